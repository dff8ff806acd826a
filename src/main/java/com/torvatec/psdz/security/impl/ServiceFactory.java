package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Creates the security services over a tester licence validator loaded from the given TLD and key directories.
 * A licence that cannot be loaded leaves the validator without a valid licence: the service is still created
 * and every operation that needs the licence is refused by the validator.
 */
public final class ServiceFactory {

    private static final Logger LOGGER = LoggerFactory.create();

    private ServiceFactory() {
    }

    public static Object createService(Class<?> pInterface, File pPathTLD, File pPathKeyFiles) {
        LicenseValidator validator = new TesterLicenseValidator();
        try {
            validator.init(pPathTLD, pPathKeyFiles, null);
        } catch (SecLibException e) {
            LOGGER.warn("Tester licence not loaded from " + pPathTLD + ": " + e.getMessage());
        }
        if (pInterface == AuSSecurity.class) {
            return new AuSSecurityImpl(validator);
        } else if (pInterface == FzgSecurity.class) {
            return new FzgSecurityImpl(validator);
        } else if (pInterface == KISSecurity.class) {
            return new KISSecurityImpl(validator);
        } else if (pInterface == XMLSecurity.class) {
            return new XMLSecurityImpl(validator);
        }
        throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, String.valueOf(pInterface));
    }

    /** A value the validator gives only with a valid licence. */
    static <T> T required(T pValue) {
        if (pValue == null) {
            throw new SecLibStateException(SecLibErrorCodes.PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST);
        }
        return pValue;
    }

    /** JCA RSA signature name for a hash name such as "SHA-256" or "SHA256". */
    static String rsaSignatureAlgorithm(String pHashAlgorithm) {
        return (pHashAlgorithm == null ? "SHA256" : pHashAlgorithm.replace("-", "")) + "withRSA";
    }
}
