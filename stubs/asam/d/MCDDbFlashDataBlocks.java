// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The data blocks of a flash session.
 */
public interface MCDDbFlashDataBlocks {

    MCDDbFlashDataBlock getItemByIndex(long pIndex) throws MCDException;
}
