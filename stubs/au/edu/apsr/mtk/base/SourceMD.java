/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: a sourceMD, the source metadata of an amdSec.
 */
package au.edu.apsr.mtk.base;

import org.w3c.dom.Element;

public class SourceMD extends WrappingSection {
    SourceMD(Element element) {
        super(element);
    }
}
