// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A parameter of a response; structures and fields hold nested parameters.
 */
public interface MCDResponseParameter {

    String getShortName();

    MCDValue getValue() throws MCDException;

    MCDResponseParameters getParameters() throws MCDException;
}
