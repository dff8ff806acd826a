// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A selected project of the diagnostic database.
 */
public interface MCDProject {

    MCDDbProject getDbProject() throws MCDException;

    void selectVehicleInformationByName(String pShortName) throws MCDException;

    MCDLogicalLink createLogicalLinkByName(String pShortName) throws MCDException;

    void removeLogicalLink(MCDLogicalLink pLink) throws MCDException;
}
