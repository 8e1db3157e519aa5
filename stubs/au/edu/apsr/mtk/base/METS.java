/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: the root mets
 * element, which makes and holds the dmdSec and amdSec sections.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

public class METS extends METSElement {
    METS(Element element) {
        super(element);
    }

    public DmdSec newDmdSec() {
        return new DmdSec(create("dmdSec"));
    }

    public void addDmdSec(DmdSec dmdSec) {
        place(dmdSec);
    }

    public AmdSec newAmdSec() {
        return new AmdSec(create("amdSec"));
    }

    public void addAmdSec(AmdSec amdSec) {
        place(amdSec);
    }
}
