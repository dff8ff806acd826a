// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The parameters of a response or structure, by index or short name.
 */
public interface MCDResponseParameters {

    long getCount();

    MCDResponseParameter getItemByIndex(long pIndex) throws MCDException;

    MCDResponseParameter getItemByName(String pShortName) throws MCDException;
}
