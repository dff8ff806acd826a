// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The flash sessions of a location.
 */
public interface MCDDbFlashSessions {

    MCDDbFlashSession getItemByName(String pShortName) throws MCDException;
}
