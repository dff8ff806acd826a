// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The request of a diagnostic primitive: its PDU and its parameters.
 */
public interface MCDRequest {

    MCDValue getPDU() throws MCDException;

    MCDRequestParameters getRequestParameters() throws MCDException;
}
