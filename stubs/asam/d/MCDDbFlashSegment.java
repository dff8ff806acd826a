// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A segment of a flash data block.
 */
public interface MCDDbFlashSegment {

    String getLongName();
}
