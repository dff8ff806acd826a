// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The responses of a result.
 */
public interface MCDResponses {

    long getCount();

    MCDResponse getItemByIndex(long pIndex) throws MCDException;
}
