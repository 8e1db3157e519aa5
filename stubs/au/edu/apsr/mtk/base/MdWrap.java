/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: an mdWrap, which
 * holds a copy of other XML in its xmlData child.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

public class MdWrap extends METSElement {
    MdWrap(Element element) {
        super(element);
    }

    public void setMDType(String type) {
        element.setAttribute("MDTYPE", type);
    }

    public void setXmlData(Element data) {
        Element xmlData = create("xmlData");
        xmlData.appendChild(element.getOwnerDocument().importNode(data, true));
        element.appendChild(xmlData);
    }
}
