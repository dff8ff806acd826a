// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The result of executing a diagnostic primitive.
 */
public interface MCDResult {

    boolean hasError() throws MCDException;

    MCDError getError() throws MCDException;

    MCDResponses getResponses() throws MCDException;
}
