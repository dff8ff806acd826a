// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A flash data block. loadSegments reads the segments of the given binary file into the block.
 */
public interface MCDDbFlashDataBlock {

    MCDDbFlashSegments loadSegments(String pBinaryFileName) throws MCDException;
}
