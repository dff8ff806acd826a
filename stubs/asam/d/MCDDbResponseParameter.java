// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A response parameter definition in the database.
 */
public interface MCDDbResponseParameter {

    String getShortName();
}
