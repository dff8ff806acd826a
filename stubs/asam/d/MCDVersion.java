// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A version of the kernel or of a database: major, minor and revision.
 */
public interface MCDVersion {

    long getMajor();

    long getMinor();

    long getRevision();
}
