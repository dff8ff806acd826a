// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * Checked exception of the MCD-3D API; it carries the MCD error that caused it.
 */
public class MCDException extends Exception {

    private static final long serialVersionUID = 1L;

    private final MCDError mError;

    public MCDException(MCDError pError, String pMessage) {
        super(pMessage);
        mError = pError;
    }

    public MCDException(MCDError pError, String pMessage, Throwable pCause) {
        super(pMessage, pCause);
        mError = pError;
    }

    public MCDError getError() {
        return mError;
    }
}
