/*
 * Checks and unpacks KIS zip archives using the certificates of the shared LicenseValidator.
 * verifyKIS checks the manifest entries first and then the archive signature, and it either
 * returns true or throws. unpackAndVerifyKIS runs verifyKIS before it writes any file. Read and
 * write failures become SecLibArgumentException with COULDN_T_READ and the archive path.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.KISUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Checks KIS archives against the .manifest hashes and the signatures of the licence's certificates. */
class KISSecurityImpl implements KISSecurity {

    private final LicenseValidator mValidator;

    KISSecurityImpl(LicenseValidator pValidator) {
        mValidator = pValidator;
    }

    @Override
    public void clear() {
        mValidator.clear();
    }

    @Override
    public boolean init(File pPathTLD, File pPathKeyFiles) {
        mValidator.init(pPathTLD, pPathKeyFiles, null);
        // True only if the validator accepts the licence it has just loaded.
        return mValidator.isLicenseValid();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean verifyKIS(File pKIS) {
        // Only checks that the KIS signing certificate exists, and throws SecLibStateException if
        // it does not. The signature check itself uses all of the licence's certificates.
        ServiceFactory.required(mValidator.getKISsignCert());
        try (ZipFile zip = new ZipFile(pKIS)) {
            KISUtil.checkManifestEntries(zip);
            KISUtil.verifyKISSignature(zip, mValidator.getAllCerts());
            return true;
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, e, pKIS.getAbsolutePath());
        }
    }

    @Override
    public boolean unpackAndVerifyKIS(File pServicePackage, File pExtractionDirectory) {
        verifyKIS(pServicePackage);
        // Made absolute and normalised so that the prefix test below compares like with like.
        Path target = pExtractionDirectory.toPath().toAbsolutePath().normalize();
        try (ZipFile zip = new ZipFile(pServicePackage)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                Path out = target.resolve(entry.getName()).normalize();
                // An entry such as "../x" resolves outside the target and is refused with the
                // manifest error. Entries extracted before it stay on disk.
                if (!out.startsWith(target)) {
                    throw new SecLibArgumentException(SecLibErrorCodes.MANIFEST_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT, entry.getName());
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Zip files need not list parent directories, so the parents are created for
                    // each file. REPLACE_EXISTING overwrites any file already there.
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, e, pServicePackage.getAbsolutePath());
        }
    }
}
