/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: a dmdSec, descriptive metadata.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

public class DmdSec extends WrappingSection {
    DmdSec(Element element) {
        super(element);
    }
}
