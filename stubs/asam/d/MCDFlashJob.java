// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A Java job that flashes an ECU.
 */
public interface MCDFlashJob extends MCDDataPrimitive {
}
