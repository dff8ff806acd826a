// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A response definition of a diagnostic primitive in the database.
 */
public interface MCDDbResponse {

    String getShortName();
}
