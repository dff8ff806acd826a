package com.torvatec.psdz.security.data;

import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Built-in certificates, read from the class path resource "certdata/&lt;name&gt;.pem" beside this class.
 * No such certificates ship with this build; asking for one that is absent fails.
 */
public final class CertData {

    private CertData() {
    }

    public static Certificate getCert(String pName) {
        try (InputStream in = CertData.class.getResourceAsStream("certdata/" + pName + ".pem")) {
            if (in == null) {
                throw new SecLibSecurityException(SecLibErrorCodes.BUILT_IN_CERTIFICATE_NOT_AVAILABLE, pName);
            }
            return CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (IOException | CertificateException e) {
            throw new SecLibSecurityException(SecLibErrorCodes.BUILT_IN_CERTIFICATE_NOT_AVAILABLE, e, pName);
        }
    }
}
