/*
 * Writes an NCD calculation request to a file instead of sending it over the network. The
 * requested NCDs, the FA and a tester number are combined into a CalcRequest by SecureCodingUtils,
 * which the SCB JSON helper turns into text, and the text is written to the given file as UTF-8.
 * The returned set of failures is empty when the write succeeds and holds one entry when it fails.
 * The tester number depends only on this machine's host name, so repeated calls on one host give
 * the same number.
 */
package com.torvatec.psdz.securecoding.backend.bf;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.bci.SecureCodingBackendServiceBCI;
import com.torvatec.psdz.securecoding.backend.util.SecureCodingUtils;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Offline NCD calculation: the CalcRequest JSON the secure coding backend takes at &lt;scb&gt;/v2/request is written
 * to a file instead. The only failure is a file that cannot be written.
 */
public class SecureCodingBackendServiceBF implements SecureCodingBackendServiceBCI {

    private static final Logger LOGGER = LoggerFactory.create();

    private final ScbJsonHelperBA mJsonHelper;

    public SecureCodingBackendServiceBF(ScbJsonHelperBA pJsonHelper) {
        mJsonHelper = pJsonHelper;
    }

    @Override
    public Set requestCalculationNcdAndSignatureOffline(List pRequestNcds, File pRequestFile, FA pFa) {
        Set<SecurityBackendRequestFailure> failures = new LinkedHashSet<>();
        // The raw list is taken as a list of RequestNcd without checking its elements.
        @SuppressWarnings("unchecked")
        List<RequestNcd> requestNcds = pRequestNcds;
        String json = mJsonHelper.createJsonRequest(SecureCodingUtils.generateCalcRequest(requestNcds, pFa, testerNo()));
        // newBufferedWriter with no options creates the file or empties an existing one.
        // Try-with-resources flushes and closes it, so an error while closing also reaches the
        // catch.
        try (Writer writer = Files.newBufferedWriter(pRequestFile.toPath(), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (IOException e) {
            LOGGER.error("The NCD calculation request file " + pRequestFile + " could not be written", e);
            // The failure is keyed by the file path, with 0 as its numeric argument.
            // String.valueOf turns a null exception message into "null" instead of passing null
            // on.
            failures.add(new SecurityBackendRequestFailure(pRequestFile.getPath(), 0, new LocalizableMessage(
                PSdZErrorCodes.ERROR_AT_REQUEST_TO_SECURITY__BACKEND__, BackendNameEto.SCB.name(),
                String.valueOf(e.getMessage()))));
        }
        return failures;
    }

    /** The tester number, as in the online request: three bytes of the hash of this machine's name. */
    private static int[] testerNo() {
        String host;
        try {
            // If the host name cannot be resolved, "localhost" is used, so a tester number is
            // still produced.
            host = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            host = "localhost";
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(host.getBytes(StandardCharsets.UTF_8));
            // The & 0xFF turns Java's signed bytes into values from 0 to 255; for example, a byte
            // of -1 becomes 255.
            return new int[] {hash[0] & 0xFF, hash[1] & 0xFF, hash[2] & 0xFF};
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is expected only on a broken
            // runtime.
            throw new IllegalStateException("SHA-256 is missing in this JVM", e);
        }
    }
}
