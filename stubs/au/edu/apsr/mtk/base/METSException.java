/*
 * Stand-in for the METS toolkit au.edu.apsr.mtk, which no registry here serves: the checked
 * exception that its calls throw.
 */
package au.edu.apsr.mtk.base;

public class METSException extends Exception {
    METSException(Throwable cause) {
        super(cause);
    }
}
