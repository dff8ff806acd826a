/*
 * Turns licence-encrypted XML into a DOM Document. Raw bytes from a file, or the base64 text of a
 * root element flagged isEncrypted, both reach the private decrypt. It parses the CMS envelope,
 * asks the shared LicenseValidator for the content key, then AES-decrypts and parses the content.
 * init and clear only forward to that validator, so its licence state governs every decryption. A
 * Document not flagged as encrypted comes back unchanged.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.w3c.dom.Document;

/**
 * Decrypts encrypted XML data (CAFs): a CMS EnvelopedData (DER) whose content key is wrapped for one of the
 * licence's encryption certificates and whose content (AES/CBC) is the XML document. The document form has the
 * base64 of that structure as the text of a root element marked isEncrypted="true".
 */
class XMLSecurityImpl implements XMLSecurity {

    /**
     * Shared by every call; it supplies the licence check, the encryption certificate subject and
     * the content key.
     */
    private final LicenseValidator mValidator;

    XMLSecurityImpl(LicenseValidator pValidator) {
        mValidator = pValidator;
    }

    @Override
    public void init(File pPathTLD, File pPathHsmFiles, Properties pAdditionalProps) {
        mValidator.init(pPathTLD, pPathHsmFiles, pAdditionalProps);
    }

    @Override
    public Document decryptVerifyXML(File pXmlFile) {
        try {
            // The file is taken as the DER envelope itself, not as an XML wrapper; a read failure
            // becomes COULDN_T_READ with the absolute path.
            return decrypt(Files.readAllBytes(pXmlFile.toPath()));
        } catch (IOException e) {
            throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, e, pXmlFile.getAbsolutePath());
        }
    }

    @Override
    public Document decryptVerifyXML(Document pDocument) {
        // Takes exactly the decryptXML path; nothing else happens here.
        return decryptXML(pDocument);
    }

    @Override
    public Document decryptXML(Document pDocument) {
        if (pDocument == null) {
            throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
        }
        // A missing attribute never equals "true", so only an explicit isEncrypted="true" triggers
        // decryption; any other document is returned as the same instance.
        if (!"true".equals(pDocument.getDocumentElement().getAttribute("isEncrypted"))) {
            return pDocument;
        }
        // The MIME decoder skips line breaks inside the base64, and trim drops whitespace around
        // the element text.
        return decrypt(Base64.getMimeDecoder().decode(pDocument.getDocumentElement().getTextContent().trim()));
    }

    @Override
    public void clear() {
        mValidator.clear();
    }

    /** The content key goes through the validator, which refuses without a licence before it looks at the data. */
    private Document decrypt(byte[] pEnveloped) {
        // Stays null when the bytes are not a parsable envelope; decrypt still goes on so that the
        // validator makes the refusal.
        EnvelopedData enveloped = null;
        IssuerAndSerialNumber issuer = null;
        RecipientInfo recipient = null;
        try {
            // Only the first recipient info is read; further recipients in the envelope are
            // ignored.
            enveloped = EnvelopedData.getInstance(ContentInfo.getInstance(pEnveloped).getContent());
            KeyTransRecipientInfo keyTrans = KeyTransRecipientInfo.getInstance(
                org.bouncycastle.asn1.cms.RecipientInfo.getInstance(enveloped.getRecipientInfos().getObjectAt(0)).getInfo());
            org.bouncycastle.asn1.cms.IssuerAndSerialNumber bcIssuer =
                org.bouncycastle.asn1.cms.IssuerAndSerialNumber.getInstance(keyTrans.getRecipientIdentifier().getId());
            // Converts the Bouncy Castle issuer name and serial number into the IAIK type the
            // validator works with.
            issuer = new IssuerAndSerialNumber(new X500Principal(bcIssuer.getName().getEncoded()),
                bcIssuer.getSerialNumber().getValue());
            // Bundles the encrypted content key with its RSA/PKCS#1 transport algorithm and the
            // AES target algorithm for routeEncKey4XML.
            recipient = new RecipientInfo(issuer, "RSA/ECB/PKCS1Padding", keyTrans.getEncryptedKey().getOctets(), "AES");
        } catch (IOException | RuntimeException e) {
            // not an enveloped structure: the validator refuses the missing recipient
        }
        // The subject lookup runs only for a valid licence with a parsed issuer; otherwise an
        // empty subject is passed on.
        String subject = mValidator.isLicenseValid() && issuer != null ? mValidator.getEncCertSubject(issuer) : "";
        // Called even when parsing failed, then with a null recipient, so the validator decides
        // how to fail.
        SecretKey key = mValidator.routeEncKey4XML(recipient, subject);
        try {
            EncryptedContentInfo content = enveloped.getEncryptedContentInfo();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is the octet string stored as the parameters of the content encryption
            // algorithm.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(
                ASN1OctetString.getInstance(content.getContentEncryptionAlgorithm().getParameters()).getOctets()));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Rejects any document with a DOCTYPE, so the decrypted content cannot bring entity
            // declarations into parsing.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(cipher.doFinal(content.getEncryptedContent().getOctets())));
        } catch (SecLibSecurityException | SecLibArgumentException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a wrong key, bad padding or malformed XML, becomes
            // UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION.
            throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_PERFORM_CRYPTOGRAPHIC_OPERATION, e);
        }
    }
}
