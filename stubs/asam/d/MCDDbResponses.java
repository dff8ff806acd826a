// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The response definitions of a diagnostic primitive.
 */
public interface MCDDbResponses {

    long getCount();

    MCDDbResponse getItemByIndex(long pIndex) throws MCDException;
}
