// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A diagnostic primitive (service or job) created on a logical link.
 */
public interface MCDDiagComPrimitive {

    MCDRequest getRequest() throws MCDException;

    void cancel() throws MCDException;
}
