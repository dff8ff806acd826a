// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * One response of an ECU. The state tells positive, negative (0x6802) or other responses apart.
 */
public interface MCDResponse {

    int getState() throws MCDException;

    boolean hasError() throws MCDException;

    MCDError getError() throws MCDException;

    MCDResponseParameters getResponseParameters() throws MCDException;
}
