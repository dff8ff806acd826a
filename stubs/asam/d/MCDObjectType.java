// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * Object types of the MCD-3D API that primitives can be created by.
 */
public enum MCDObjectType {
    eMCDPROTOCOLPARAMETERSET
}
