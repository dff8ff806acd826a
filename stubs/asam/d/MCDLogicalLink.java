// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * A logical link to one ECU (or a functional group) in the selected project.
 */
public interface MCDLogicalLink {

    void open() throws MCDException;

    void close() throws MCDException;

    MCDDiagComPrimitive createDiagComPrimitiveByName(String pShortName) throws MCDException;

    MCDDiagComPrimitive createDiagComPrimitiveByType(MCDObjectType pType) throws MCDException;

    void removeDiagComPrimitive(MCDDiagComPrimitive pPrimitive) throws MCDException;

    MCDDbLogicalLink getDbObject() throws MCDException;
}
