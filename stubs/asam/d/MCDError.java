// Stands in for the ASAM MCD-3D API (asam.d), which no package registry serves.
package asam.d;

/**
 * An error of the MCD-3D kernel: the standard code with its description, and the vendor code and
 * description of the kernel or interface (0 when it gives none).
 */
public interface MCDError {

    long getCode();

    String getCodeDescription();

    long getVendorCode();

    String getVendorCodeDescription();
}
