/*
 * Verifies data read from the vehicle configuration management against its stored signature, using
 * the security library's vehicle security object. The directories for that object are found again
 * on every call: from the PSdZ properties when they are set, otherwise below the configured root
 * directory. Any failure is logged and counts as a failed check.
 */
package com.torvatec.psdz.vehicle.configuration.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.security.api.SecurityLibraryInitiator;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Verifies VCM data with the vehicle security of the security library (same directories as the
 * signing: the library properties "psdz.security.tld.dir" and "psdz.security.keys.dir").
 */
public class VCMJobs implements VCMJobsBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConfigurationBCI mConfiguration;

    public VCMJobs(ConfigurationBCI pConfiguration) {
        mConfiguration = pConfiguration;
    }

    /**
     * A set, non-blank property wins and is used trimmed, so a relative value resolves against the
     * JVM's working directory, not the root. Null properties, a missing key or a blank value all
     * fall back to root/pDefault, e.g. root/security/tld.
     */
    private File getDirectory(String pProperty, String pDefault) {
        Properties properties = mConfiguration.getPSdZProperties();
        String configured = properties != null ? properties.getProperty(pProperty) : null;
        return configured != null && !configured.trim().isEmpty() ? new File(configured.trim())
                : new File(mConfiguration.getRootDirectory(), pDefault);
    }

    @Override
    public boolean verifyVCMData(ECUIdentifier pVcmHost, byte[] pData, byte[] pSignature) {
        File tld = getDirectory("psdz.security.tld.dir", "security" + File.separator + "tld");
        File keys = getDirectory("psdz.security.keys.dir", "security" + File.separator + "keys");
        try {
            // The security object is fetched on each call, and the hash algorithm is fixed to
            // SHA-256.
            return SecurityLibraryInitiator.getFzgSecurity(tld, keys).verifyVCMData(pData, pSignature, "SHA-256");
        } catch (Exception e) {
            // Any exception turns into false, so callers cannot tell an invalid signature from a
            // library or directory failure.
            S_LOGGER.warn("VCM data of " + pVcmHost + " could not be verified", e);
            return false;
        }
    }
}
