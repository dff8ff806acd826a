/*
 * Converts errors of the ASAM MCD interface into PSdZMCDErrorException. buildErrorMessage formats
 * the text, the three-argument factory copies the numeric codes, and the exception-taking factory
 * combines both and attaches the original exception as suppressed. A null error is turned into
 * code 0 rather than an exception.
 */
package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDError;
import asam.d.MCDException;

import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

/**
 * Turns MCD errors into library exceptions.
 */
public final class MCDErrorHandling {

    /**
     * Holds only static helpers, so no instances are made.
     */
    private MCDErrorHandling() {
    }

    /**
     * @return "[ErrorCode=n] description", with the interface's vendor code and description when
     *     it gives one
     */
    public static String buildErrorMessage(MCDError pError) {
        // A null error gives code-0 text instead of failing, matching the zero codes the factory
        // below uses for null.
        if (pError == null) {
            return "[ErrorCode=0] unknown error";
        }
        StringBuilder message = new StringBuilder();
        message.append("[ErrorCode=").append(pError.getCode()).append("] ").append(pError.getCodeDescription());
        // Vendor code 0 adds nothing: code 5 with description D gives "[ErrorCode=5] D".
        if (pError.getVendorCode() != 0) {
            message.append(" [VendorCode=").append(pError.getVendorCode()).append("] [VendorCodeDescription=")
                    .append(pError.getVendorCodeDescription()).append(']');
        }
        return message.toString();
    }

    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDError pError, String pMessage, ExecutionContext pContext) {
        // The int casts keep only the low 32 bits of each code; a null error gives 0, 0 and an
        // empty vendor description.
        int code = pError != null ? (int) pError.getCode() : 0;
        int vendorCode = pError != null ? (int) pError.getVendorCode() : 0;
        String vendorDescription = pError != null ? pError.getVendorCodeDescription() : "";
        return new PSdZMCDErrorException(pMessage, code, vendorCode, vendorDescription, pContext);
    }

    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pException, ExecutionContext pContext) {
        MCDError error = pException.getError();
        String message = buildErrorMessage(error);
        PSdZMCDErrorException result = createPSdZMCDErrorException(error, message, pContext);
        // The MCD exception is kept as suppressed, not as the cause, so its trace still appears
        // with the new exception.
        result.addSuppressed(pException);
        return result;
    }
}
