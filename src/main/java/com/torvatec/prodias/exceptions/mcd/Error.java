/*
 * An immutable MCDError. The constants are built through the private constructors with vendor code
 * 0 and an empty vendor description. createMCDError is the only other way to obtain an instance:
 * it copies a constant's code and description and adds a text. Because derived errors keep their
 * constant's code, comparing codes (as Result.hasError does) works where identity would not. Codes
 * fall into groups by high byte: 0x01 for parameters and internal errors, 0x02 for files, 0x03 for
 * communication and 0xE5 for timeouts.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;

/**
 * An error of the diagnostic kernel with its code and description. The constants are the errors
 * the kernel reports itself; createMCDError attaches a specific description to one of them.
 */
public final class Error implements MCDError {

    public static final Error NO_ERROR = new Error(0, "no error");
    public static final Error PARAM_NULL = new Error(0x0101, "parameter is null");
    public static final Error PARAMETER_EXTRACTION_FAILED = new Error(0x0102, "parameter extraction failed");
    public static final Error CAST_FAILED = new Error(0x0103, "object has an unexpected type");
    public static final Error UNSUPPORTED = new Error(0x0104, "function is not supported");
    public static final Error OTHER = new Error(0x0105, "internal error");
    public static final Error FLASH_FILE_CORRUPT = new Error(0x0201, "flash or job file corrupt");
    public static final Error COMMUNICATION_DEAD = new Error(0x0301, "communication to the vehicle is dead");
    public static final Error INTERFACE_ERROR = new Error(0x0302, "error of the vehicle interface");
    public static final Error ECU_CONNECTION_INTERRUPTED = new Error(0x0303, "connection to the ECU interrupted");
    public static final Error T2_TIMEOUT = new Error(0xE510, "send timeout (T2)");
    public static final Error P2_TIMEOUT = new Error(0xE511, "response timeout (P2)");
    public static final Error CANCEL_TIMEOUT = new Error(0xE512, "cancelled or timed out");

    private final long mCode;
    private final String mDescription;
    private final long mVendorCode;
    private final String mVendorDescription;

    private Error(long pCode, String pDescription) {
        // Vendor code 0 and an empty vendor description mean no vendor detail; toString leaves out
        // the suffix when that description is empty.
        this(pCode, pDescription, 0, "");
    }

    private Error(long pCode, String pDescription, long pVendorCode, String pVendorDescription) {
        mCode = pCode;
        mDescription = pDescription;
        mVendorCode = pVendorCode;
        mVendorDescription = pVendorDescription;
    }

    /**
     * An error with the code of the given one and the given text as vendor description.
     */
    public static MCDError createMCDError(Error pError, String pMessage) {
        // Sets the vendor code to the same value as the code. For example,
        // createMCDError(P2_TIMEOUT, "ECU silent") gives code and vendor code 0xE511, description
        // "response timeout (P2)" and vendor text "ECU silent". A null message becomes "", so
        // toString never sees null.
        return new Error(pError.mCode, pError.mDescription, pError.mCode, pMessage == null ? "" : pMessage);
    }

    @Override
    public long getCode() {
        return mCode;
    }

    @Override
    public String getCodeDescription() {
        return mDescription;
    }

    @Override
    public long getVendorCode() {
        return mVendorCode;
    }

    @Override
    public String getVendorCodeDescription() {
        return mVendorDescription;
    }

    @Override
    public String toString() {
        // PARAM_NULL prints "Error[0x101 parameter is null]"; when there is a vendor text, ":
        // text" is inserted before the closing bracket.
        return "Error[0x" + Long.toHexString(mCode) + " " + mDescription + (mVendorDescription.isEmpty() ? "" : ": "
                + mVendorDescription) + "]";
    }
}
