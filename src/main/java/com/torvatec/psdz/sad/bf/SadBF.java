/*
 * Carries out local security operations by handing each call to the security library and turning
 * its failures into PSdZSystemException. Every operation resolves the library again through
 * SecurityLibraryInitiator with the TLD and key directories. getDirectory recomputes these from
 * the configuration on each call, so changed properties take effect on the next call without a new
 * instance. isHashAlgorithmKnown is the one operation whose exceptions are not wrapped.
 */
package com.torvatec.psdz.sad.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.mapper.SignatureKeyStatusMapper;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.SecurityLibraryInitiator;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * The local security services (SAD) over the security library: CAF decryption, FSC certificates, local NCD
 * signatures and key status. The library's TLD and key directories come from the library properties
 * psdz.security.tld.dir and psdz.security.keys.dir, by default security/tld and security/keys under the root
 * directory. The library's own checks (tester licence) stay in force: their failures are passed on.
 */
public class SadBF implements SadBCI {

    static final String TLD_DIR_PROPERTY = "psdz.security.tld.dir";
    static final String KEY_DIR_PROPERTY = "psdz.security.keys.dir";
    /** The hash for coding 1 signatures; the little endian flag of the bootloader only selects the byte order. */
    private static final String CODING1_HASH_ALGORITHM = "SHA-256";
    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * Consulted on every call for the properties and the root directory.
     */
    private final ConfigurationBCI mConfiguration;

    public SadBF(ConfigurationBCI pConfiguration) {
        mConfiguration = pConfiguration;
    }

    /**
     * Catching Exception broadly turns any library failure, checked or not, into
     * PSdZSystemException through failure.
     */
    @Override
    public byte[] getCertificate4fscClassic(byte[] pRequest) {
        try {
            return aus().getCertificate4fscClassic(pRequest);
        } catch (Exception e) {
            throw failure("getCertificate4fscClassic", e);
        }
    }

    @Override
    public Document decryptVerifyXML(File pFile) {
        try {
            // Uses the XML security object instead of aus(), but with the same two directories.
            XMLSecurity xmlSecurity = SecurityLibraryInitiator.getXMLSecurity(getTldDirectory(), getKeyDirectory());
            return xmlSecurity.decryptVerifyXML(pFile);
        } catch (Exception e) {
            throw failure("decryptVerifyXML " + pFile, e);
        }
    }

    @Override
    public SignatureKeyStatusEnum readKeyStatus(String pUseFlag) {
        try {
            // The mapper turns the library's status into the internal enum; a mapping failure is
            // wrapped as well.
            return SignatureKeyStatusMapper.INSTANCE.mapToInternal(aus().readKeyStatus(pUseFlag));
        } catch (Exception e) {
            throw failure("readKeyStatus " + pUseFlag, e);
        }
    }

    @Override
    public boolean isHashAlgorithmKnown(String pHashAlgorithm) {
        // Not wrapped, so any library exception reaches the caller unchanged.
        return aus().isHashAlgorithmKnown(pHashAlgorithm);
    }

    /** Signs the coding 1 user data; the signature (and a TLID block the library fills in) go into the values. */
    @Override
    public PsdzNcdSecurityValues signCodingData(PsdzNcdSecurityParams pParams, SGBMID pBootloader,
        boolean pLittleEndian) {
        LOGGER.debug("Signing coding 1 data locally for " + pBootloader + (pLittleEndian ? " (little endian)" : ""));
        try {
            // Only the signature is copied from the library's values into a result built from
            // pParams.
            NcdSecurityValues values = aus().signCodingData(pParams.getUserData(), pParams.getNcdSecurityParams(),
                CODING1_HASH_ALGORITHM, false);
            PsdzNcdSecurityValues result = new PsdzNcdSecurityValues(pParams);
            result.setNCDsignature(values.getNCDsignature());
            return result;
        } catch (Exception e) {
            throw failure("signCodingData " + pBootloader, e);
        }
    }

    @Override
    public byte[] signCodingData2(byte[] pUserData, byte[] pCafId, byte[] pCps, String pBootloaderId) {
        try {
            return aus().signCoding2Data(new NcdCoding2ParamsForSigning(pUserData, pCafId, pCps, pBootloaderId, pCafId));
        } catch (Exception e) {
            throw failure("signCodingData2 " + pBootloaderId, e);
        }
    }

    @Override
    public byte[] signCodingData3(byte[] pUserData, byte[] pCafId, byte[] pCps, String pBootloaderId,
        byte[] pStructHash) {
        try {
            return aus().signCoding3Data(
                new NcdCoding3ParamsForSigning(pUserData, pCafId, pCps, pBootloaderId, pCafId, pStructHash));
        } catch (Exception e) {
            throw failure("signCodingData3 " + pBootloaderId, e);
        }
    }

    private AuSSecurity aus() {
        return SecurityLibraryInitiator.getAuSSecurity(getTldDirectory(), getKeyDirectory());
    }

    /**
     * Returns rather than throws, so callers write throw failure(...). A PSdZSystemException is
     * returned as it is and not logged here. Anything else is logged at warn and wrapped with
     * SYSTEM_ERROR__ and the action in the message.
     */
    private static PSdZSystemException failure(String pAction, Exception pCause) {
        if (pCause instanceof PSdZSystemException) {
            return (PSdZSystemException) pCause;
        }
        LOGGER.warn("Security library: " + pAction + " failed", pCause);
        return new PSdZSystemException(PSdZErrorCodes.SYSTEM_ERROR__, pCause, pAction + ": " + pCause.getMessage());
    }

    /**
     * A property of " /data/tld " gives /data/tld. A missing or whitespace-only value, or no
     * properties at all, gives the default under the root directory. A relative configured value
     * resolves against the working directory, not the root.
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
        return getDirectory(TLD_DIR_PROPERTY, "security" + File.separator + "tld");
    }

    private File getKeyDirectory() {
        return getDirectory(KEY_DIR_PROPERTY, "security" + File.separator + "keys");
    }
}
