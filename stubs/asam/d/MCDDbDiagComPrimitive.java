// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * Database side of a diagnostic primitive: its response definitions.
 */
public interface MCDDbDiagComPrimitive {

    MCDDbResponses getDbResponses() throws MCDException;
}
