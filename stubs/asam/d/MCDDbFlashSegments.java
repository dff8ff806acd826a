// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * The segments of a flash data block.
 */
public interface MCDDbFlashSegments {

    int getCount();

    MCDDbFlashSegment getItemByIndex(int pIndex) throws MCDException;
}
