// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * Database side of a project.
 */
public interface MCDDbProject {

    MCDVersion getVersion() throws MCDException;
}
