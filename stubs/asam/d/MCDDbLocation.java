// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A location (ECU variant) in the diagnostic database with its flash sessions.
 */
public interface MCDDbLocation {

    String getAccessKey() throws MCDException;

    MCDDbFlashSessions getDbFlashSessions() throws MCDException;
}
