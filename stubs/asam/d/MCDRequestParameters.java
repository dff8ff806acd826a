// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The parameters of a request or structure, by index or short name.
 */
public interface MCDRequestParameters {

    long getCount();

    MCDRequestParameter getItemByIndex(long pIndex) throws MCDException;

    MCDRequestParameter getItemByName(String pShortName) throws MCDException;

    boolean containsShortName(String pShortName);
}
