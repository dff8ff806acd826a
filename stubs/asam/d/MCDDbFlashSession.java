// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A flash session: the data blocks to flash.
 */
public interface MCDDbFlashSession {

    MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException;
}
