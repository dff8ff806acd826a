/*
 * Signs VCM data and ECU authentication challenges by calling SecurityLibraryInitiator with the
 * TLD and key directories. Both directories are resolved again on every call from the
 * configuration's properties, and fall back to fixed paths below the root directory. Failures are
 * logged and rethrown as PSdZ exceptions: a system exception for VCM signing and an ECU-bound
 * state exception for challenges.
 */
package com.torvatec.psdz.programmer.behavior.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programmer.behavior.SecurityBA;
import com.torvatec.psdz.security.api.SecurityLibraryInitiator;

import java.io.File;
import java.util.Properties;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Signs through the security library. Its TLD and key directories are the library properties
 * {@value #TLD_DIR_PROPERTY} and {@value #KEY_DIR_PROPERTY}, by default "security/tld" and
 * "security/keys" below the library root directory.
 */
public class SecurityBAImpl implements SecurityBA {

    static final String TLD_DIR_PROPERTY = "psdz.security.tld.dir";

    static final String KEY_DIR_PROPERTY = "psdz.security.keys.dir";

    private static final String VCM_HASH_ALGORITHM = "SHA-256";

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConfigurationBCI mConfiguration;

    public SecurityBAImpl(ConfigurationBCI pConfiguration) {
        mConfiguration = pConfiguration;
    }

    /**
     * A configured value is used trimmed when it is set and not blank. A blank or missing value,
     * or no properties at all, selects pDefault below the root directory. A relative configured
     * path is not joined to the root, so it resolves against the working directory.
     */
    private File getDirectory(String pProperty, String pDefault) {
        Properties properties = mConfiguration.getPSdZProperties();
        String configured = properties != null ? properties.getProperty(pProperty) : null;
        if (configured != null && !configured.trim().isEmpty()) {
            return new File(configured.trim());
        }
        return new File(mConfiguration.getRootDirectory(), pDefault);
    }

    private File getTldDirectory() {
        // File.separator keeps the default path in the platform's native form.
        return getDirectory(TLD_DIR_PROPERTY, "security" + File.separator + "tld");
    }

    private File getKeyDirectory() {
        return getDirectory(KEY_DIR_PROPERTY, "security" + File.separator + "keys");
    }

    @Override
    public byte[] signVCMData(ECUIdentifier pEcuIdentifier, byte[] pData) {
        try {
            // The hash algorithm is fixed to SHA-256; pEcuIdentifier appears only in the log
            // message.
            return SecurityLibraryInitiator.getFzgSecurity(getTldDirectory(), getKeyDirectory()).signVCMData(pData, VCM_HASH_ALGORITHM);
        } catch (Exception e) {
            S_LOGGER.warn("signing VCM data for " + pEcuIdentifier + " failed", e);
            // Any exception, checked or not, becomes a PSdZSystemException that carries the cause
            // and its message.
            throw new PSdZSystemException(PSdZErrorCodes.SYSTEM_ERROR__, e, "signVCMData: " + e.getMessage());
        }
    }

    @Override
    public byte[] signEcuChallenge(ECUIdentifier pEcuIdentifier, String pSeed, String pExtendedAuthValue, int pAuthenticationLevel) {
        // Hex text becomes bytes, e.g. "0A1B" gives 0x0A, 0x1B. This parsing runs before the try,
        // so odd-length or non-hex input throws IllegalArgumentException without the logging and
        // wrapping below.
        byte[] seed = DatatypeConverter.parseHexBinary(pSeed);
        // An empty extended value counts the same as null, so the shorter signChallengeECU
        // overload is chosen.
        byte[] extended = pExtendedAuthValue != null && !pExtendedAuthValue.isEmpty() ? DatatypeConverter.parseHexBinary(pExtendedAuthValue)
                : null;
        try {
            if (extended != null) {
                // Both overloads get null as their third argument; only whether an extended value
                // exists decides which one is called.
                return SecurityLibraryInitiator.getAuSSecurity(getTldDirectory(), getKeyDirectory()).signChallengeECU(pAuthenticationLevel,
                        seed, null, extended);
            }
            return SecurityLibraryInitiator.getAuSSecurity(getTldDirectory(), getKeyDirectory()).signChallengeECU(pAuthenticationLevel, seed,
                    null);
        } catch (Exception e) {
            S_LOGGER.warn("signing the challenge of " + pEcuIdentifier + " failed", e);
            // The error carries a SECURITY execution context for the ECU, plus the ECU identifier
            // as message argument.
            throw new PSdZStateException(PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
                    new ExecutionContext(ContextCategory.SECURITY, pEcuIdentifier), e, pEcuIdentifier);
        }
    }
}
