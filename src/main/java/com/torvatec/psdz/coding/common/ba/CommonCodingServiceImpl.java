/*
 * Loads the CAF for an SGBMID from the configured library file and derives coding versions from
 * it. getDecryptedCaf reads the file as text first and decides from its start and root attribute
 * whether to return the parsed DOM directly or to pass the file to the SAD service. readCafVersion
 * delegates to CafDocumentUtil, and getCodingVersionOfCaf chains loading and version reading
 * through CodingVersion. getCodingVersionOf does not read any file; it relies on the version
 * stored in a CodingFdl.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.common.data.CodingFdl;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.CafDocumentUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads the CAFs of the library data and their coding version: an unencrypted CAF (XML text not marked isEncrypted) as
 * it is, an encrypted one decrypted and verified through the SAD service.
 */
public class CommonCodingServiceImpl implements CommonCodingServiceBCI {

    private static final String CAF_EXTENSION = "caf";

    @Override
    public Document getDecryptedCaf(SGBMID pCaf) {
        File file = Registry.getInstance().get(ConfigurationBCI.class).getFile(pCaf, CAF_EXTENSION);
        // A null result or a path that is not an existing regular file fails with
        // CAF_FILE_FOR_SGBMID__NOT_FOUND before any read.
        if (file == null || !file.isFile()) {
            throw new PSdZResourceException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, pCaf);
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // The BOM character is removed and whitespace trimmed only for this test; text not
            // starting with '<' skips parsing and falls through to the SAD service.
            if (text.replace("\uFEFF", "").trim().startsWith("<")) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                // Secure processing, together with disabled external entities, external DTD
                // loading and XInclude, keeps the parser from reading anything beyond the CAF file
                // itself.
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setXIncludeAware(false);
                Document caf = factory.newDocumentBuilder().parse(file);
                // An XML CAF whose root has isEncrypted="true" is not returned here but decrypted
                // below.
                if (!"true".equals(caf.getDocumentElement().getAttribute("isEncrypted"))) {
                    return caf;
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // Read and parse errors are reported with the same not-found code, with the cause
            // attached.
            throw new PSdZResourceException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, e, pCaf);
        }
        // Reached for non-XML text and for XML flagged as encrypted.
        return Registry.getInstance().get(SadBCI.class).decryptVerifyXML(file);
    }

    @Override
    public String readCafVersion(Document pCaf) {
        return CafDocumentUtil.readVersion(pCaf);
    }

    @Override
    public CodingVersion getCodingVersionOfCaf(SGBMID pCaf) {
        // Loads, and if needed decrypts, the whole CAF just to read its version.
        return CodingVersion.valueOfVersionPrefix(readCafVersion(getDecryptedCaf(pCaf)));
    }

    @Override
    public CodingVersion getCodingVersionOf(FDL pFdl) {
        if (pFdl instanceof CodingFdl) {
            return ((CodingFdl) pFdl).getCodingVersion();
        }
        // Any other FDL implementation, and null, give UNKNOWN.
        return CodingVersion.UNKNOWN;
    }
}
