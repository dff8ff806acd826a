// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * Services a Java job may use while it runs.
 */
public interface MCDJobApi {
}
