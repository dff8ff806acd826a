/*
 * Lays out a root directory with security folders, a licence file holding plain text and a small
 * CAF file, points the Configuration at it, and calls Logic.decryptVerifyCAF. The test walks the
 * cause chain of the thrown exception. It expects the licence message and not the service
 * initiation message, so the failure must come from the licence check rather than from starting
 * the security service.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Decrypting an encrypted CAF needs the tester licence: a licence file that is none stops the job in the security library. */
class CafDecryptionLicenceTest {

    @Test
    void refusesToDecryptACafWithoutATesterLicence(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("security/keys"));
        // The licence file sits at security/tld/sec_security.lic and holds text that is not a
        // licence.
        Files.writeString(Files.createDirectories(root.resolve("security/tld")).resolve("sec_security.lic"), "no licence\n");
        File caf = Files.write(root.resolve("CAFD_00002002_001_002_003.caf"), new byte[] { 0x30, 0x03, 0x02, 0x01, 0x07 }).toFile();
        // The root is set only after all files exist, so the decryption call sees the finished
        // layout.
        Registry.getInstance().get(Configuration.class).setRootDirectory(root.toFile());

        RuntimeException e = assertThrows(RuntimeException.class, () -> Registry.getInstance().get(Logic.class).decryptVerifyCAF(caf));
        StringBuilder messages = new StringBuilder();
        // The messages of every cause are joined, because the licence text may sit at any level of
        // the chain.
        for (Throwable t = e; t != null; t = t.getCause()) {
            messages.append(t.getMessage()).append('\n');
        }
        assertTrue(messages.toString().contains("No valid tester license file given."), messages.toString());
        assertFalse(messages.toString().contains("Sec lib service initiation error"), messages.toString());
    }
}
