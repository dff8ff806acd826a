/*
 * Loads every X.509 certificate of a PEM file into a table keyed by RFC 2253 subject name. The
 * file is read once in the constructor, and the table is then served as is.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

/** Reads the X.509 certificates of a PEM file, keyed by their subject name (RFC 2253 form). */
public class ZDparser {

    private final Hashtable<String, X509Certificate> mCertificates = new Hashtable<>();

    public ZDparser(File pPemFile) {
        try (InputStream in = new FileInputStream(pPemFile)) {
            for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                X509Certificate cert = (X509Certificate) c;
                // Two certificates with the same subject collapse into one entry, and the later
                // one in the file wins.
                mCertificates.put(cert.getSubjectX500Principal().getName(), cert);
            }
        } catch (IOException | CertificateException e) {
            // Read errors and certificate format errors both become COULDN_T_READ with the path.
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, e, pPemFile.getAbsolutePath());
        }
    }

    public Hashtable<String, X509Certificate> getAllParsedCertificates() {
        // The internal table, not a copy.
        return mCertificates;
    }
}
