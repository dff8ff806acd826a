// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A parameter of a request; structures and fields hold nested parameters.
 */
public interface MCDRequestParameter {

    String getShortName();

    int getType();

    MCDValue getValue() throws MCDException;

    MCDValue createValue() throws MCDException;

    MCDRequestParameters getParameters() throws MCDException;

    void addParameters(int pCount) throws MCDException;
}
