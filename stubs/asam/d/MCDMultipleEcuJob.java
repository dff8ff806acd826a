// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A Java job that runs against several ECUs.
 */
public interface MCDMultipleEcuJob extends MCDDataPrimitive {
}
