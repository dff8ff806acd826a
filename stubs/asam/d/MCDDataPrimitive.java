// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A diagnostic primitive that exchanges data with the ECU and can be executed synchronously.
 */
public interface MCDDataPrimitive extends MCDDiagComPrimitive {

    MCDResult executeSync() throws MCDException;
}
