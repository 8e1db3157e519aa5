/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: an amdSec,
 * administrative metadata, which holds sourceMD sections.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

public class AmdSec extends METSElement {
    AmdSec(Element element) {
        super(element);
    }

    public void setID(String id) {
        element.setAttribute("ID", id);
    }

    public SourceMD newSourceMD() {
        return new SourceMD(create("sourceMD"));
    }

    public void addSourceMD(SourceMD sourceMD) {
        place(sourceMD);
    }
}
