/*
 * Validates a tester license and then serves the certificates and keys it unlocks. init runs the
 * steps in a fixed order: it loads PEM certificates into the chain slots and lookup tables,
 * applies optional properties, opens the PKCS12 license store, and verifies every client
 * certificate against the PEM intermediate and root. Only then is the license marked valid, and
 * session keys are decrypted with the license's system private key. Each public crypto or lookup
 * method first checks the shared licenseValid flag. clear resets that flag and empties most
 * tables.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.CertData;
import com.torvatec.psdz.security.data.PdxKey;
import com.torvatec.psdz.security.data.PdxSessionKey;
import com.torvatec.psdz.security.img.ResourceImgReader;
import com.torvatec.psdz.security.parsers.SecKeyRefParser;
import com.torvatec.psdz.security.parsers.TldParser;
import com.torvatec.psdz.security.parsers.ZDparser;
import com.torvatec.psdz.security.utils.BasicCrypto;
import com.torvatec.psdz.security.utils.BasicUtils;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.pkcs.pkcs7.IssuerAndSerialNumber;
import iaik.pkcs.pkcs7.RecipientInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.crypto.SecretKey;
import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * Holds all loaded trust material in instance fields, so one instance serves one initialised
 * license until clear is called.
 */
final class TesterLicenseValidator implements LicenseValidator {

  private static final Logger LOGGER = LoggerFactory.create();
  private static final byte[] DEFAULT_CERT_SERIAL_NO = { 0x00, 0x00, 0x00, 0x54, (byte) 0xAE };
  private final String noLicenseMessage = "No valid tester license file given.";
  /**
   * Set only from the DevSigAllowed property; it decides whether getCodingSignCert may return the
   * developer coding certificate.
   */
  private boolean devSigAllowed = false;
  /**
   * Parsed from the TesterLicenseID property; when it is null, getCertSerNo4TD_ID falls back to
   * DEFAULT_CERT_SERIAL_NO.
   */
  private byte[] testerLicenseId = null;

  /**
   * Alias of the keystore entry whose name contains "-sys", recorded by loadTldLicense and used to
   * pick the private key for signing and for session-key decryption.
   */
  private String tldAlias = "";
  /**
   * Becomes true only at the end of verifyClientCertificates, and is set back to false on any
   * failure in loading, so every gated method sees false after a failed init.
   */
  private boolean licenseValid = false;

  private KeyStore keyStore;
  /**
   * Slot 2 holds the root, slot 1 the intermediate from the PEM file, and slot 0 is filled for a
   * moment with each certificate being verified, then cleared.
   */
  private final X509Certificate[] certChain = new X509Certificate[3];
  private X509Certificate tldCert = null;
  private X509Certificate devCodingCert = null;
  private X509Certificate fieldCodingCert = null;
  private X509Certificate kisSignCert = null;
  /**
   * Maps each PEM alias to its certificate, as returned by the PEM parser.
   */
  private Hashtable allCerts;
  private String devCodingFingerprint = "";
  private String fieldCodingFingerprint = "";
  /**
   * Maps a key reference name to the decrypted session Key; it holds only keys whose license
   * reference matches this license's subject.
   */
  private Hashtable sessionKeys;
  /**
   * Maps a certificate serial number, as a BigInteger, to its central FSCS certificate.
   */
  private Hashtable fscsCerts;
  /**
   * Maps each license encryption certificate to its keystore alias, so a recipient's issuer and
   * serial can be turned back into an alias.
   */
  private Hashtable encCertAliases;
  private ResourceImgReader imgReader;
  /**
   * Maps every keystore alias to the private key stored under it.
   */
  private Hashtable tldPrivateKeys;

  TesterLicenseValidator() {
    // do nothing
  }

  @Override
  public boolean isLicenseValid() {
    return licenseValid;
  }

  @Override
  public byte[] routeSign4FZGsec(int signId, byte[] dataToBeSigned, String rsaSignAlgorithmName) {
    // Signing is refused before init has completed, because tldAlias and the private key table are
    // filled only by init.
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.INVALID_CALL_FOR_CRYPTO_ROUTINES_FOR_MSM, noLicenseMessage);
    }

    // Signs with the key of the "-sys" entry; getTldPrivateKey throws if no alias contains
    // tldAlias.
    PrivateKey tldPrivateKey = this.getTldPrivateKey(tldAlias);
    byte[] signedDatas =
        BasicCrypto.signDataRFC2104(signId, tldPrivateKey, dataToBeSigned, rsaSignAlgorithmName);
    return signedDatas;
  }

  @Override
  public SecretKey routeEncKey4XML(RecipientInfo recipientInfo, String certSubject) {
    SecretKey secKey;
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.INVALID_CALL_XML_CRYPTO_OPERATIONEN, noLicenseMessage);
    }
    if (recipientInfo != null) {

      // certSubject is matched as a substring of the keystore aliases, so any alias containing it
      // can supply the decryption key.
      PrivateKey tldPrivateKey = this.getTldPrivateKey(certSubject);
      secKey = recipientInfo.decryptKey(tldPrivateKey);
    } else {
      throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENT_ISN_T_ALLOWED);
    }
    return secKey;
  }

  @Override
  public Key routeDecryptKeyWithSessionKey(PdxKey pdxKey, String keyReference) {
    Key key = null;
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.INVALID_CALL_FOR_DECRYPT_WITH_SESSION_KEY, noLicenseMessage);
    }
    // The key data, the SGBM number and the reference must all be present, even though a plain key
    // does not use the reference.
    if (pdxKey != null && pdxKey.getHexKeyData() != null && pdxKey.getBtldSgbmNo() != null
        && keyReference != null) {
      // Encrypted keys are unwrapped with the session key named by keyReference; plain keys are
      // only converted from hex with their key type.
      if (!pdxKey.getIsPlain()) {
        Key sessionKey = this.getSessionKey(keyReference);
        key = BasicCrypto.decryptWithSessionKey(pdxKey, sessionKey);
      } else {
        key = BasicCrypto.toKey(pdxKey.getHexKeyData(), pdxKey.getKeyTypeId());
      }
    } else {
      throw new SecLibArgumentException(
          SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_CORRECT_PARAMETERS);
    }
    return key;
  }

  @Override
  public X509Certificate getTLDcert() {
    X509Certificate x509Certificate = null;
    // Returns null instead of throwing when the license is not valid, as the other certificate
    // getters also do.
    if (isLicenseValid()) {
      x509Certificate = this.tldCert;
    }
    return x509Certificate;

  }

  @Override
  public X509Certificate getMfscsCert(long mfscsCertSecNumber) {
    X509Certificate x509Certificate = null;
    // fscsCerts is keyed by BigInteger serial numbers, so the long is converted before lookup; a
    // serial of 255 is reported as "ff" in the error.
    BigInteger bi = BigInteger.valueOf(mfscsCertSecNumber);
    // With an invalid license the lookup is skipped and null is returned, even for a serial that
    // would be unknown.
    if (isLicenseValid()) {
      if (fscsCerts.containsKey(bi)) {
        x509Certificate = (X509Certificate) fscsCerts.get(bi);
      } else {
        throw new SecLibSecurityException(
            SecLibErrorCodes.UNABLE_TO_FIND_A_SUITABLE_M_FSCS_CERTIFICATE_FOR_GIVEN_SERIAL_NUMBER,
            bi.toString(16));
      }
    }
    return x509Certificate;
  }

  @Override
  public X509Certificate getFZGsecCert() {
    X509Certificate fzgSecCertificate = null;
    if (isLicenseValid()) {
      // Slot 1 is the intermediate certificate found by loadPemCertificates under the "fzgsec-ca"
      // alias.
      fzgSecCertificate = this.certChain[1];
    }
    return fzgSecCertificate;
  }

  @Override
  public X509Certificate getFzgRootCert() {
    X509Certificate fzgRootCertificate = null;
    if (isLicenseValid()) {
      // Slot 2 is the root certificate, checked in loadPemCertificates to be issued by the root
      // subject.
      fzgRootCertificate = this.certChain[2];
    }
    return fzgRootCertificate;
  }

  @Override
  public X509Certificate getCodingSignCert(String codingSignCertUid) {
    X509Certificate codingSignCert = null;
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST);
    }
    // The UID is compared, ignoring case, with the hex SHA-1 of each coding certificate's public
    // key; the field certificate is checked first, so it wins if both fingerprints match.
    // codingSignCertUid must be non-null.
    if (codingSignCertUid.equalsIgnoreCase(fieldCodingFingerprint)) {
      codingSignCert = fieldCodingCert;
    } else if (codingSignCertUid.equalsIgnoreCase(devCodingFingerprint)) {
      // A developer-signed item is served only when the DevSigAllowed property was true during
      // init; otherwise it is rejected with its own error code.
      if (devSigAllowed) {
        codingSignCert = devCodingCert;
      } else {
        throw new SecLibSecurityException(
            SecLibErrorCodes.DEVELOPER_SIGNED_CAF_SIGNED_CANNOT_BE_PROCESSED_REQUIRED_PSDZ_PROPERTY_IS_MISSING);
      }
    } else {
      throw new SecLibSecurityException(SecLibErrorCodes.CERTIFICATE_FOR_FINGERPRINT_NOT_FOUND,
          codingSignCertUid);
    }
    return codingSignCert;
  }

  @Override
  public X509Certificate getKISsignCert() {
    X509Certificate kisSigningCertificate = null;
    if (isLicenseValid()) {
      kisSigningCertificate = this.kisSignCert;
    }
    return kisSigningCertificate;
  }

  @Override
  public Hashtable getAllCerts() {
    return this.allCerts;
  }

  @Override
  public boolean isSessionKeyRefValid(String keyRef) {
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.INVALID_CALL_VALIDATE_SESSION_KEY_REFERENCE, noLicenseMessage);
    }
    // A null or empty reference throws rather than returning false; false comes back only for a
    // well-formed reference that is absent from a non-empty table.
    if (keyRef != null && keyRef.length() != 0) {
      if (this.sessionKeys != null && !this.sessionKeys.isEmpty()) {
        return this.sessionKeys.containsKey(keyRef);
      } else {
        throw new SecLibSecurityException(
            SecLibErrorCodes.SESSION_KEY_LIST_IS_NULL_OR_CONTAINS_NO_SESSION_KEYS);
      }
    } else {
      throw new SecLibSecurityException(
          SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_CALL_WITH_A_NOT_NULL_ARGUMENT);
    }
  }

  @Override
  public void clear() {
    // Clearing the flag first makes every gated method refuse to work before the tables are
    // emptied.
    this.devSigAllowed = false;
    setLicenseValid(false);
    this.keyStore = null;
    if (this.sessionKeys != null) {
      this.sessionKeys.clear();
    }
    if (this.fscsCerts != null) {
      this.fscsCerts.clear();
    }
    if (this.encCertAliases != null) {
      this.encCertAliases.clear();
    }
    // Also clears the static KeyReferenceCache, so the reset reaches beyond this instance.
    KeyReferenceCache.clear();
    // The array itself is final, so its slots are nulled one by one instead of being replaced.
    if (this.certChain != null) {
      for (int i = 0; i < this.certChain.length; i++) {
        this.certChain[i] = null;
      }
    }
    this.tldCert = null;

    this.devCodingCert = null;
    this.fieldCodingCert = null;
    this.kisSignCert = null;

    // Security.removeProvider throws SecurityException when a security manager denies it; that is
    // only logged, so clear still completes.
    try {
      Security.removeProvider("iaik.security.provider.IAIK");
    } catch (SecurityException e) {
      LOGGER.warn("****** Unable to remove security provider:" + "iaik.security.provider.IAIK");
    }
  }

  private Key getSessionKey(String sessionKeyName) {
    Key key;
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.INVALID_CALL_FOR_KEY_REFERENCE_KEYS, noLicenseMessage);
    }
    if (sessionKeyName != null && sessionKeyName.length() != 0) {
      // Keys are looked up by exact name; an unknown name throws instead of returning null.
      key = (Key) this.sessionKeys.get(sessionKeyName);
      if (key == null) {
        throw new SecLibArgumentException(
            SecLibErrorCodes.UNABLE_TO_GET_SESSION_KEY_WITH_NAME, sessionKeyName);
      }
    } else {
      throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED);
    }
    return key;
  }

  private PrivateKey getTldPrivateKey(String certSubject) {
    Enumeration aliases;
    aliases = this.tldPrivateKeys.keys();
    PrivateKey tldPrivateKey = null;
    // Hashtable enumeration order is not defined, so if several aliases contain certSubject,
    // whichever comes first is used.
    while (aliases.hasMoreElements()) {
      String alias = (String) aliases.nextElement();

      if (alias != null && alias.indexOf(certSubject) >= 0) {
        tldPrivateKey = (PrivateKey) this.tldPrivateKeys.get(alias);
        break;
      }
    }
    if (tldPrivateKey == null) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.TLD_RSA_KEY_WAS_NOT_FOUND_WITHIN_THE_TLD_INVALID_TLD_FILE);
    }
    return tldPrivateKey;
  }

  /**
   * Verifies a chain ordered leaf first and root last by walking it backwards. For [client,
   * intermediate, root]: the root must have the same subject and issuer and verify under its own
   * key. The intermediate's issuer must equal the root's subject, and it must verify under the
   * root key. The client is checked the same way against the intermediate. Every element must be
   * non-null. Expired or not-yet-valid certificates are only logged, while name or signature
   * mismatches throw.
   */
  static void verifyCertificateChain(Certificate[] clientCertChain) {
    X509Certificate clientCert = null;
    X509Certificate parentCert = null;
    String clientSubject = "";
    String clientIssuer = "";
    String parentSubject = "";
    if (clientCertChain != null && clientCertChain.length != 0) {

      try {
        for (int i = clientCertChain.length - 1; i >= 0; i--) {
          // Each certificate is re-created from its encoding through BasicCrypto, so checks run on
          // that library's X509 object.
          clientCert = BasicCrypto.createX509cert(clientCertChain[i].getEncoded());
          clientSubject = clientCert.getSubjectDN().getName();
          clientIssuer = clientCert.getIssuerDN().getName();
          // parentCert is still null only on the first pass, which is the last array element and
          // must be the self-issued root.
          if (parentCert == null) {
            if (clientSubject.compareTo(clientIssuer) != 0) {
              throw new SecLibSecurityException(
                  SecLibErrorCodes.SUBJECT_AND_ISSUER_FROM_ROOT_CERTIFICATE_DOESN_T_MATCH,
                  clientSubject, clientIssuer);
            } else {
              clientCert.verify(clientCert.getPublicKey());
            }
          } else {
            if (parentSubject.compareTo(clientIssuer) != 0) {
              throw new SecLibSecurityException(
                  SecLibErrorCodes.SUBJECT_OF_PARENT_CERTIFICATE_DOESN_T_MATCH_TO_ISSUER_OF_CLIENT_CERTIFICATE,
                  parentSubject, clientIssuer);
            } else {
              clientCert.verify(parentCert.getPublicKey());
            }
          }
          // Date validity is only advisory here: both validity exceptions are caught and logged,
          // and the walk continues.
          try {
            clientCert.checkValidity();
          } catch (CertificateNotYetValidException e) {
            LOGGER.warn("Client Certificate " + clientSubject + " is not yet valid!");
          } catch (CertificateExpiredException e) {
            LOGGER.warn("Client certificate " + clientSubject + " validity " + "has expired!");
          }
          // The current certificate becomes the parent for the next, lower index.
          parentCert = clientCert;
          parentSubject = clientSubject;
        }
      } catch (SignatureException e) {
        throw new SecLibSecurityException(
            SecLibErrorCodes.COULDN_T_VERIFY_CLIENT_SIGNATURE_OF_CERTIFICATE, e, clientSubject);
      } catch (NoSuchProviderException e) {
        throw new SecLibSecurityException(
            SecLibErrorCodes.COULDN_T_USE_JCE_PROVIDER_TO_VERIFY_CERTIFICATE_SIGNATURE, e);
      } catch (CertificateException e) {
        throw new SecLibSecurityException(
            SecLibErrorCodes.COULDN_T_CHECK_CERTIFICATE_CHAIN, e);
      } catch (InvalidKeyException e) {
        throw new SecLibSecurityException(
            SecLibErrorCodes.INVALID_KEY_USED_TO_CHECK_CERTIFICATE_SIGNATURE, e);
      } catch (NoSuchAlgorithmException e) {
        throw new SecLibSecurityException(
            SecLibErrorCodes.UNABLE_TO_OBTAIN_CRYPTOGRAPHICAL_ALGORITHM_TO_CHECK_CERTIFICATE_SIGNATURE,
            e);
      }
    } else {
      throw new SecLibSecurityException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED);
    }
  }

  private void setLicenseValid(boolean licenseValid) {
    this.licenseValid = licenseValid;
  }

  @Override
  public void init(File pathToTestercertPem, File pathKeyReferenceFile,
      Properties properties) {
    // Both arguments are used as directories: the license file and the PEM and key reference files
    // are resolved inside them by fixed names.
    LOGGER.info("fPathTLD: " + pathToTestercertPem.getAbsolutePath());
    LOGGER.info("pPathPDXKeyData: " + pathKeyReferenceFile.getAbsolutePath());
    File pemFile;
    pemFile = new File(pathKeyReferenceFile.getAbsolutePath(), "sec_certificates.pem");
    // Must come before loadTldLicense, which verifies license certificates against chain slots 1
    // and 2 filled here.
    this.loadPemCertificates(pemFile);
    if (properties != null) {
      // Properties are applied before the license is loaded, so devSigAllowed and testerLicenseId
      // are set even if later steps throw.
      this.processProperties(properties);
    }
    File tldFile = new File(pathToTestercertPem.getAbsolutePath(), "sec_security.lic");
    this.loadTldLicense(tldFile);
    // Verifies the coding and KIS certificates against the same chain; it is the only place that
    // sets the license to valid.
    this.verifyClientCertificates();
    if (!isLicenseValid()) {
      throw new SecLibStateException(
          SecLibErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
    }
    // The session key file names its license by subject with spaces removed: a subject printed as
    // "CN=a, O=b" becomes "CN=a,O=b".
    String tldReference = this.tldCert.getSubjectDN().toString().replaceAll(" ", "");
    this.loadSessionKeys(pathKeyReferenceFile, tldReference);
  }

  private void processProperties(Properties properties) {
    String devSigAllowedKeyName = "DevSigAllowed";
    String testerLicenceIdKeyName = "TesterLicenseID";
    LOGGER.info("Start processing PSdZ properties");
    if (properties.containsKey(devSigAllowedKeyName)) {
      String bDevSigAllowed = (String) properties.get(devSigAllowedKeyName);
      // Boolean.valueOf is true only for "true" in any case, so any other value, such as "yes",
      // turns developer signatures off.
      this.devSigAllowed = Boolean.valueOf(bDevSigAllowed).booleanValue();
      LOGGER.info(
          "Update variable bDevSigAllowed to: [" + Boolean.valueOf(bDevSigAllowed) + "]");
    }
    if (properties.containsKey(testerLicenceIdKeyName)) {
      String testerLicenseIdString = properties.getProperty(testerLicenceIdKeyName);
      // parseHexBinary turns "00A1" into the two bytes 0x00 and 0xA1; odd-length or non-hex text
      // throws IllegalArgumentException out of init.
      byte[] mTesterLicenseId = DatatypeConverter.parseHexBinary(testerLicenseIdString);
      LOGGER.info(
          "Update variable mTesterLicenseId to: " + Arrays.toString(mTesterLicenseId));
      this.testerLicenseId = mTesterLicenseId;
    }
    LOGGER.info("Finished processing PSdZ properties");
  }

  /**
   * Turns the raw bytes into the hex text of their SHA-1 digest; the result serves as both the
   * keystore password and the key password.
   */
  private char[] sha1HexPassword(byte[] byPass) {
    String sha1;
    sha1 = BasicUtils.toHexString(BasicCrypto.hash(byPass, "SHA1"));
    return sha1.toCharArray();
  }

  private void loadPemCertificates(File pemCertFile) {
    String rootCaSubject = "fzg-root-ca";
    String fzgSecSubject = "fzgsec-ca";
    String codierSignSubject = "codier-sign";
    String kisSignSubject = "kis-sign";
    String fscsZentraleSubject = "zentrale master freischaltcodestelle";
    String codieringDevUID = "uid=develop";
    String codieringFieldUID = "uid=field";

    String subjectOfCertLowerCase;
    String issuerOfCertLowerCase;
    // Validity is cleared before parsing, so a failure anywhere in loading leaves the validator
    // unusable.
    setLicenseValid(false);
    ZDparser zdParser = new ZDparser(pemCertFile);
    this.fscsCerts = new Hashtable();
    LOGGER.info("Found " + zdParser.getAllParsedCertificates().size()
        + " certificates within PEM file.");
    this.allCerts = zdParser.getAllParsedCertificates();
    String certAlias;
    Enumeration certAliases = this.allCerts.keys();

    while (certAliases.hasMoreElements()) {
      certAlias = (String) certAliases.nextElement();
      X509Certificate currentCert = (X509Certificate) this.allCerts.get(certAlias);
      // Certificates are sorted by lowercased alias text; the checks run in order, so an alias
      // containing both the root and the coding names counts as the root.
      subjectOfCertLowerCase = certAlias.toLowerCase();
      if (subjectOfCertLowerCase.indexOf(rootCaSubject) >= 0) {

        issuerOfCertLowerCase = currentCert.getIssuerDN().getName();
        // The issuer name is searched as getName returns it, without lowercasing, for the root
        // subject text.
        if (issuerOfCertLowerCase.indexOf(rootCaSubject) < 0) {
          throw new SecLibSecurityException(
              SecLibErrorCodes.ROOT_CERTIFICATE_IS_NOT_SELF_SIGNED_ISSUER_IS_SUBJECT_IS,
              issuerOfCertLowerCase, rootCaSubject);
        }
        // A later alias matching the same rule replaces an earlier certificate in the same slot or
        // field.
        this.certChain[2] = currentCert;
      } else if (subjectOfCertLowerCase.indexOf(fzgSecSubject) >= 0) {
        this.certChain[1] = currentCert;
      } else if (subjectOfCertLowerCase.indexOf(codierSignSubject) >= 0) {
        // The fingerprint is the SHA-1 of the encoded public key, in hex; getCodingSignCert
        // compares callers' UIDs against it.
        byte[] certUID = BasicCrypto.hashSHA1(currentCert.getPublicKey().getEncoded());
        // Developer and field coding certificates are told apart by the alias prefix, not by a
        // substring anywhere in it.
        if (subjectOfCertLowerCase.startsWith(codieringDevUID)) {
          this.devCodingFingerprint = BasicUtils.toHexString(certUID);
          this.devCodingCert = currentCert;
        } else if (subjectOfCertLowerCase.startsWith(codieringFieldUID)) {
          this.fieldCodingFingerprint = BasicUtils.toHexString(certUID);
          this.fieldCodingCert = currentCert;
        } else {
          LOGGER.warn("Found a coding certficate with an wrong UID in Subject: "
              + subjectOfCertLowerCase);
        }

      } else if (subjectOfCertLowerCase.indexOf(kisSignSubject) >= 0) {
        this.kisSignCert = currentCert;
      } else {
        if (subjectOfCertLowerCase.indexOf(fscsZentraleSubject) >= 0) {
          LOGGER.info("Found a FSCS certificate: " + subjectOfCertLowerCase);
          // Keyed by serial number, so two FSCS certificates with the same serial keep only the
          // last one seen.
          fscsCerts.put(currentCert.getSerialNumber(), currentCert);
        } else {
          LOGGER.warn("Certificate is not listed as trusted certificates! "
              + "This certificate is not used! " + "SubjectCN is: "
              + subjectOfCertLowerCase);
        }

      }
    }
  }

  private void verifyClientCertificates() {
    // A field coding certificate is required; the developer and KIS certificates are verified only
    // when present.
    if (fieldCodingCert == null) {
      setLicenseValid(false);
      throw new SecLibStateException(
          SecLibErrorCodes.ERROR_CHECKING_CERTIFICATE_CHAIN_NO_CLIENT_CERTIFICATES_WERE_READ);
    }
    // Each client certificate is placed in slot 0 in turn and verified against the intermediate
    // and root in slots 1 and 2.
    this.certChain[0] = this.fieldCodingCert;
    TesterLicenseValidator.verifyCertificateChain(certChain);
    if (this.devCodingCert != null) {
      this.certChain[0] = this.devCodingCert;
      TesterLicenseValidator.verifyCertificateChain(certChain);
    }
    if (this.kisSignCert != null) {
      this.certChain[0] = this.kisSignCert;
      TesterLicenseValidator.verifyCertificateChain(certChain);
    }

    // Slot 0 is cleared so that only the intermediate and root stay in the chain, as the
    // certificate getters expect.
    this.certChain[0] = null;
    setLicenseValid(true);
  }

  private void loadSessionKeys(File pathKeyReferenceFile, String tldReference) {
    PrivateKey tldPrivateKey;
    Key sessionKey;
    SecKeyRefParser secKeyRefParser = null;
    String keyReference;
    PdxSessionKey pdxSessionKey;

    try {
      // The key reference argument is the directory passed to init; parsing or decryption failures
      // are all caught below and wrapped.
      secKeyRefParser = SecKeyRefParser.parsePdxKeyRefFile(pathKeyReferenceFile);
      this.sessionKeys = new Hashtable();
      // Session keys are unwrapped with the private key of the "-sys" entry chosen in
      // loadTldLicense.
      tldPrivateKey = getTldPrivateKey(tldAlias);
      Enumeration sessionKeysRefs = secKeyRefParser.getParsedEncSessionKeys().keys();
      while (sessionKeysRefs.hasMoreElements()) {
        keyReference = (String) sessionKeysRefs.nextElement();
        pdxSessionKey = (PdxSessionKey) secKeyRefParser.getParsedEncSessionKeys().get(keyReference);
        // Only entries addressed to this license's subject, compared ignoring case, are decrypted;
        // others are skipped silently.
        if (pdxSessionKey.getTldReference().compareToIgnoreCase(tldReference) == 0) {
          sessionKey = BasicCrypto
              .toKey(BasicCrypto.decryptWithLicense(pdxSessionKey.getHexSessionKeyData(), tldPrivateKey),
                  pdxSessionKey.getKeyTypeId());
          try {
            // Hashtable.put throws only for a null key or value; such a failure is rewrapped and
            // ends in the outer handler.
            sessionKeys.put(keyReference, sessionKey);
          } catch (Exception e) {
            throw new Exception("Double keyReference entry for same license key." + e.toString());
          }
        }
      }

      // Hands the parser's last-modified value to KeyReferenceCache only after every matching key
      // was decrypted.
      KeyReferenceCache.setKeyRefLastModified(secKeyRefParser.getKeyRefLastModified());
    } catch (Exception e) {
      LOGGER.warn("Clearing key reference table!");
      if (sessionKeys != null) {
        sessionKeys.clear();
      }
      setLicenseValid(false);
      throw new SecLibSecurityException(
          SecLibErrorCodes.ERROR_ANALYSING_KEYREFERENCE_FILE, e);
    } finally {
      secKeyRefParser = null;
    }
    // A file with no entry for this license also invalidates it, even though no exception
    // occurred.
    if (sessionKeys == null || sessionKeys.isEmpty()) {
      setLicenseValid(false);
      throw new SecLibSecurityException(
          SecLibErrorCodes.NO_SESSION_KEY_FOUND_FOR_TLD_ACCESS_TO_AUTH_AND_NCD_KEYS_AREN_T_ALLOWED);
    }
  }

  private void loadTldLicense(File tldFile) {
    String eSysCertAlias = "-sys";
    String eCodingCertAlias = "codier-encrypt";

    Key key;
    TldParser tldParser;

    setLicenseValid(false);
    tldParser = new TldParser(tldFile);
    this.encCertAliases = new Hashtable();
    this.tldPrivateKeys = new Hashtable();
    try {

      char[] keyStorePassword;
      Certificate[] keyStoreCertChain;
      this.imgReader = new ResourceImgReader();
      // The keystore password is derived from image metadata selected by the license file's PP id,
      // then hashed by sha1HexPassword.
      keyStorePassword = sha1HexPassword(imgReader.getMetaData(tldParser.getPPid()));
      keyStore = KeyStore.getInstance("PKCS12");
      keyStore.load(tldParser.getTldInputStream(), keyStorePassword);
      Enumeration aliases = keyStore.aliases();
      while (aliases.hasMoreElements()) {

        String alias = (String) aliases.nextElement();
        keyStoreCertChain = keyStore.getCertificateChain(alias);
        if (keyStoreCertChain == null) {
          setLicenseValid(false);
          throw new SecLibSecurityException(SecLibErrorCodes.NO_CERTIFICATES_FOUND_IN_TLD);
        }
        // A one-element chain has its certificate replaced by a built-in one chosen by alias,
        // "codier-encrypt" or "e-sys"; other aliases keep their single certificate.
        if (keyStoreCertChain.length == 1) {
          LOGGER.warn("****** Using workaround for buggy TLD.");
          if (alias.toLowerCase().indexOf(eCodingCertAlias) >= 0) {
            keyStoreCertChain[0] = CertData.getCert(eCodingCertAlias);
          } else if (alias.toLowerCase().indexOf("e-sys") >= 0) {
            keyStoreCertChain[0] = CertData.getCert("e-sys");
          }
        }
        // The first certificate's subject must equal the alias, ignoring case, so aliases double
        // as subject names for later substring lookups.
        if (!((X509Certificate) keyStoreCertChain[0]).getSubjectDN().toString()
            .equalsIgnoreCase(alias)) {

          String aliasMessage = "[Different TLD alias (" + alias
              + ") and Certificate subject: "
              + ((X509Certificate) keyStoreCertChain[0]).getSubjectDN().toString() + "]";
          throw new SecLibSecurityException(
              SecLibErrorCodes.CERTIFICATE_SUBJECT_IS_NOT_A_WELL_DEFINED_TLD_SUBJECT,
              aliasMessage);
        }
        key = keyStore.getKey(alias, keyStorePassword);
        if (key != null) {
          // Every alias contributes its private key, including encryption entries;
          // getTldPrivateKey later finds them by alias substring.
          this.tldPrivateKeys.put(alias, (PrivateKey) key);
        } else {
          throw new SecLibSecurityException(
              SecLibErrorCodes.NO_CRYPTOGRAPHIC_KEYS_FOUND_WITHIN_TLD_INVALID_TLD_FILE);
        }
        // "codier-encrypt" is checked before "-sys", so an alias containing both is stored as an
        // encryption certificate.
        if (alias.toLowerCase().indexOf(eCodingCertAlias) >= 0) {
          this.encCertAliases.put((X509Certificate) keyStoreCertChain[0], alias);
        } else if (alias.toLowerCase().indexOf(eSysCertAlias) >= 0) {
          tldCert = (X509Certificate) keyStoreCertChain[0];
          tldAlias = alias;
        } else {
          setLicenseValid(false);
          throw new SecLibSecurityException(
              SecLibErrorCodes.CERTIFICATE_SUBJECT_IS_NOT_A_WELL_DEFINED_TLD_SUBJECT, alias);
        }
      }
    } catch (IllegalArgumentException e) {
      setLicenseValid(false);
      throw new SecLibArgumentException(SecLibErrorCodes.TESTER_LICENSE_FILE_NOT_FOUND, e,
          tldFile.getAbsolutePath());
    } catch (FileNotFoundException e) {
      setLicenseValid(false);
      throw new SecLibArgumentException(SecLibErrorCodes.TESTER_LICENSE_FILE_NOT_FOUND, e,
          tldFile.getAbsolutePath());
    } catch (IOException e) {
      setLicenseValid(false);
      throw new SecLibArgumentException(SecLibErrorCodes.COULDN_T_READ, e,
          tldFile.getAbsolutePath());
    } catch (KeyStoreException e) {
      setLicenseValid(false);
      throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, e,
          tldFile.getAbsolutePath());
    } catch (CertificateException e) {
      setLicenseValid(false);
      throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, e);
    } catch (UnrecoverableKeyException e) {
      setLicenseValid(false);
      throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, e);
    } catch (NoSuchAlgorithmException e) {
      setLicenseValid(false);
      throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_DECRYPT_TLD, e);
    } finally {
      // The parser is cleared on every path, including every error path above.
      tldParser.clear();
    }
    // At least one encryption entry and one "-sys" entry must be found, or the license is rejected
    // as incomplete.
    if (this.encCertAliases.isEmpty() || this.tldCert == null) {
      setLicenseValid(false);
      throw new SecLibSecurityException(
          SecLibErrorCodes.IT_WAS_NOT_POSSIBLE_TO_READ_COMPLETE_CERTIFICATE_CHAIN_FROM,
          "sec_security.lic");
    }
    this.certChain[0] = this.tldCert;
    // Each license certificate must chain to the intermediate and root from the PEM file, which
    // therefore must already be loaded.
    verifyCertificateChain(this.certChain);
    Enumeration encCertAliases = this.encCertAliases.keys();
    while (encCertAliases.hasMoreElements()) {
      certChain[0] = (X509Certificate) encCertAliases.nextElement();
      verifyCertificateChain(this.certChain);
    }
    certChain[0] = null;
  }

  @Override
  public byte[] getCertSerNo4TD_ID() {
    if (this.testerLicenseId != null) {
      return this.testerLicenseId;
    } else {
      return DEFAULT_CERT_SERIAL_NO;
    }
  }

  @Override
  public String getEncCertSubject(IssuerAndSerialNumber issuerAndSerialNumber) {
    String encCertSubject = "";
    Enumeration certs = this.encCertAliases.keys();
    while (certs.hasMoreElements()) {
      X509Certificate cert = (X509Certificate) certs.nextElement();
      // Returns the alias of the first encryption certificate whose issuer and serial match; the
      // result is later passed to routeEncKey4XML as certSubject.
      if (issuerAndSerialNumber.isIssuerOf(cert)) {
        encCertSubject = (String) this.encCertAliases.get(cert);
        break;
      }
    }
    return encCertSubject;

  }

  @Override
  public String getJKSPW() {
    if (!isLicenseValid()) {
      throw new SecLibSecurityException(
          SecLibErrorCodes.PSD_Z_SEC_LIB_NOT_CORRECT_INITIALIZED_PLEASE_CALL_INIT_FIRST);
    }

    // imgReader exists only after loadTldLicense, which is why the call is gated on a valid
    // license; the bytes are turned into a String with the platform default charset.
    return new String(this.imgReader.getMetaData("20"));
  }

  @Override
  public LicenseValidatorType getType() {
    return LicenseValidatorType.CRYPTO;
  }

}
