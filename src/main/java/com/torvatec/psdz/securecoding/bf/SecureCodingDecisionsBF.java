/*
 * Answers four yes/no questions for secure coding, each from one setting of the config alone; the
 * VIN, ECU, bootloader and CAFD ids passed in are never read. Local work is refused only under
 * FORCE, and online work only under MUST_NOT, so ALLOW permits both.
 */
package com.torvatec.psdz.securecoding.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;
import com.torvatec.psdz.securecoding.data.BackendSignature;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingDecisionsBCI;

import java.util.List;

/**
 * Decides where NCDs are calculated and signed, from the secure coding configuration: FORCE means the
 * backend only, MUST_NOT means locally only, ALLOW means both; the backend needs at least one URL.
 */
public class SecureCodingDecisionsBF implements SecureCodingDecisionsBCI {

    @Override
    public boolean decisionIfLocalNCDCalculationAllowed(SecureCodingConfig pConfig, VIN pVin, SGBMID pEcuId,
        SGBMID pBtld) {
        return pConfig.getBackendNcdCalculation() != BackendNcdCalculation.FORCE;
    }

    @Override
    public boolean decisionIfOnlineNCDCalculationAllowed(SecureCodingConfig pConfig, VIN pVin, SGBMID pEcuId,
        SGBMID pBtld) {
        // Example: ALLOW with an empty SCB URL list gives false here, while local calculation
        // stays allowed.
        return pConfig.getBackendNcdCalculation() != BackendNcdCalculation.MUST_NOT && hasUrls(pConfig.getScbUrls());
    }

    @Override
    public boolean decisionIfLocalSignatureCalculationAllowed(SecureCodingConfig pConfig, SGBMID pCafdId) {
        return pConfig.getBackendSignature() != BackendSignature.FORCE;
    }

    @Override
    public boolean decisionIfOnlineSignatureCalculationAllowed(SecureCodingConfig pConfig, SGBMID pCafdId) {
        return pConfig.getBackendSignature() != BackendSignature.MUST_NOT && hasUrls(pConfig.getSwlSecBackendUrls());
    }

    private static boolean hasUrls(List<String> pUrls) {
        // A null list counts as empty, so a config without URLs turns online work off whatever its
        // setting says.
        return pUrls != null && !pUrls.isEmpty();
    }
}
