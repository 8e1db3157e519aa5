/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: own code, written
 * from what MetsCreator calls. What its sections share: a DOM element in the METS namespace.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

abstract class METSElement {
    static final String NAMESPACE = "http://www.loc.gov/METS/";
    final Element element;

    METSElement(Element element) {
        this.element = element;
    }

    // a new METS element of this document, not yet placed
    Element create(String name) {
        return element.getOwnerDocument().createElementNS(NAMESPACE, "mets:" + name);
    }

    // places the child under this element; a child placed before is moved, not copied
    void place(METSElement child) {
        element.appendChild(child.element);
    }
}
