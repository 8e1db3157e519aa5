/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: what a dmdSec and
 * a sourceMD share, an ID and an mdWrap.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

abstract class WrappingSection extends METSElement {
    WrappingSection(Element element) {
        super(element);
    }

    public void setID(String id) {
        element.setAttribute("ID", id);
    }

    public MdWrap newMdWrap() {
        return new MdWrap(create("mdWrap"));
    }

    public void setMdWrap(MdWrap mdWrap) {
        place(mdWrap);
    }
}
