// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * Entry point of the MCD-3D kernel: selects and deselects projects.
 */
public interface MCDSystem {

    MCDProject selectProjectByName(String pShortName) throws MCDException;

    void deselectProject() throws MCDException;
}
