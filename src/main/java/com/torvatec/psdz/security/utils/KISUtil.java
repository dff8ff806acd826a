/*
 * Verifies a KIS ZIP archive in two independent steps. The signature step reads signed lines from
 * .manifest.signature and looks up each signer's certificate by subject in a caller-supplied map.
 * It then walks issuer links up to a self-issued root, compares the root's SHA-512 fingerprint
 * with a fixed value, and checks an RSA-PSS signature over the digest of the .manifest entry. The
 * manifest step parses .manifest into name-to-hash records and requires every other file in the
 * archive to match exactly one record, with none left over. Failures are logged and raised as
 * SecLibSecurityException, and methods marked with Lombok's @SneakyThrows also let checked
 * exceptions escape undeclared.
 */
package com.torvatec.psdz.security.utils;

import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.KISManifestEntry;
import com.torvatec.psdz.security.data.KISSignatureEntry;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import iaik.asn1.structures.AlgorithmID;
import iaik.pkcs.pkcs1.RSAPssParameterSpec;
import iaik.security.provider.IAIK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.security.auth.x500.X500Principal;
import javax.xml.bind.DatatypeConverter;

import lombok.SneakyThrows;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;

public final class KISUtil {
  private static final Logger logger = LoggerFactory.create();

  private KISUtil() {}

  // throws SecLibSecurityException
  /**
   * Checks if signature is valid for a particular KIS. It throws a
   * {@link SecLibSecurityException} if any error occurs.
   * 
   * @param zipFile
   *          KIS zip file
   * @param certificateStore
   *          a store of certificates
   */
  public static void verifyKISSignature(ZipFile zipFile,
    Map<String, X509Certificate> certificateStore) {
    // read out .manifest.signature
    List<KISSignatureEntry> signatureEntries = parseSignatureEntries(zipFile);

    // An archive whose .manifest.signature yields no entries is rejected before any certificate
    // lookup takes place.
    if (signatureEntries.isEmpty()) {
      logger.error("No signature entries found in .manifest.signature");
      throw new SecLibSecurityException(
        SecLibErrorCodes.SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT);
    }

    // One-based count of the entries handled so far, compared with the list size to tell whether
    // the current entry is the last one.
    int i = 0;
    // check signature for all signature entries
    for (KISSignatureEntry signatureEntry : signatureEntries) {
      String keySubject = signatureEntry.getKeySubject();
      // find certificate with keys subject
      X509Certificate certificate =
        findCertificate(certificateStore, keySubject);

      i++;
      // For a found certificate the checks run in a fixed order: chain, then root fingerprint,
      // then manifest signature; the first failure throws and ends the loop.
      if (certificate != null) {
        logger.debug("Found certificate from .manifest.signature " + keySubject
          + "in certificate store");
        // The certificate must be stored on the entry before verifyEntrySignature runs, because
        // that method takes the verifying public key from the entry rather than from a parameter.
        signatureEntry.setCertificate(certificate);
        // verify the certificate chain
        X509Certificate rootCertificate =
          verifyCertificateChain(certificateStore, certificate);

        // shows that root certificate can be trusted
        verifyRootFingerprint(rootCertificate);

        // verify the signature
        verifyEntrySignature(signatureEntry, zipFile);
      } else {
        logger.warn(
          "Could not find certificate from .manifest.signature: " + keySubject);
        if (i == signatureEntries.size()) {
          throw new SecLibSecurityException(
            SecLibErrorCodes.SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT);
        }
      }
    }
  }

  /**
   * Checks if files of KIS file matches what is in .manifest file.
   * 
   * @param zipFile
   *          KIS ZIP file
   */
  public static void checkManifestEntries(ZipFile zipFile) {
    // parseManifest throws when .manifest is absent, so files are compared only when there is a
    // manifest to compare them against.
    Map<String, KISManifestEntry> allManifestEntries =
      parseManifest(zipFile);
    verifyFilesAgainstManifest(zipFile, allManifestEntries);
  }

  /**
   * Verifies if signature comparsion of decrypted hash and calculated hash of
   * .manifest file are equal. An exception is thrown if any error occurs.
   * 
   * @param signatureEntry
   *          signature of entry
   * @param zipFile
   *          KIS zip file
   */
  @SneakyThrows
  private static void verifyEntrySignature(KISSignatureEntry signatureEntry,
    ZipFile zipFile) {
    // get digest of .manifest file
    byte[] manifestBytes = readEntryBytes(zipFile, ".manifest");
    MessageDigest messageDigest;

    // The digest algorithm name comes from the signature line, for example SHA-256, and must be a
    // name MessageDigest accepts; the same string, upper-cased, selects the PSS hash below.
    messageDigest = MessageDigest
      .getInstance(signatureEntry.getHashAlgorithm());
    byte[] digest = messageDigest.digest(manifestBytes);
    // initialize the verification
    Signature rawSignature =
      Signature.getInstance("RawRSASSA-PSS", "IAIK");
    // The public key comes from the certificate that verifyKISSignature attached to this entry.
    rawSignature.initVerify(signatureEntry.getCertificate());
    AlgorithmID hashAlg = AlgorithmID.getAlgorithmID(
      signatureEntry.getHashAlgorithm().toUpperCase());
    // mgf1 is a shared constant, so it is cloned before its parameter is set; MGF1 then uses the
    // same hash as the message digest.
    AlgorithmID mgfAlg = (AlgorithmID) AlgorithmID.mgf1.clone();
    mgfAlg.setParameter(hashAlg.toASN1Object());
    // Salt length equals the digest length, for example 32 bytes for SHA-256 or 64 bytes for
    // SHA-512.
    rawSignature.setParameter(
      new RSAPssParameterSpec(hashAlg, mgfAlg, digest.length));
    // The raw PSS signature is fed the precomputed digest of .manifest, not the manifest bytes,
    // and the stored signature is hex text decoded to bytes for the check.
    rawSignature.update(digest);
    boolean verified = rawSignature
      .verify(DatatypeConverter.parseHexBinary(signatureEntry.getSignature()));

    if (!verified) {
      logger.error("Signature for certificate "
        + signatureEntry.getKeySubject() + " is invalid");
      throw new SecLibSecurityException(
        SecLibErrorCodes.SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT,
        new String[] { zipFile.getName() });
    }
  }

  /**
   * Compares the SHA-512 fingerprint of the root certificate with the expected
   * one. Throws an exception if they differ.
   * 
   * @param rootCertificate
   *          root certificate of the chain
   */
  @SneakyThrows
  private static void verifyRootFingerprint(X509Certificate rootCertificate) {
    // The fingerprint is the SHA-512 digest of the certificate's DER encoding, printed as 128
    // uppercase hex characters; the comparison ignores case.
    String fingerprint = DatatypeConverter.printHexBinary(
      MessageDigest.getInstance("SHA-512").digest(rootCertificate.getEncoded()));
    if (!fingerprint.equalsIgnoreCase(
      "BF42C094132B80380E50985486831115B3F04CFA7DE764AB5406D9DCFB8FD3676300398C241610C84791EB977B8A57F399E117B096926FDFF35B97D5136F3EAA")) {
      logger.error("Fingerprint for root certificate "
        + rootCertificate.getSubjectX500Principal().toString()
        + " is incorrect");
      throw new SecLibSecurityException(
        SecLibErrorCodes.SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT);
    }
  }

  /**
   * Verifies a certificate chain of a X.509 certificate. Throws an exception if
   * any error occurs.
   * 
   * @param cerificateStore
   *          store of certificates
   * @param intermediateCertificate
   *          starting certificate
   * @return root certificate of X.509 certificate
   */
  @SneakyThrows
  private static X509Certificate verifyCertificateChain(
    Map<String, X509Certificate> cerificateStore,
    X509Certificate intermediateCertificate) {
    X509Certificate currentCertificate = null;
    X500Principal issuerX500Principal =
      intermediateCertificate.getIssuerX500Principal();
    currentCertificate = intermediateCertificate;

    // The walk ends when the current certificate's issuer equals its own subject, so a self-issued
    // starting certificate is returned without any verify call. Example: a leaf is issued by an
    // intermediate, which is issued by a self-issued root. Pass one verifies the leaf with the
    // intermediate's key, pass two verifies the intermediate with the root's key, and the root is
    // returned.
    while (!issuerX500Principal
      .equals(currentCertificate.getSubjectX500Principal())) {
      // find issuer certificate in store
      X509Certificate issuerCert = findCertificate(cerificateStore,
        issuerX500Principal.getName());
      // The lookup key is the issuer name in X500Principal.getName() form (RFC 2253), so store
      // keys must use that exact string format to be found.
      if (issuerCert != null) {
        // The issuer's own issuer is read for the next pass; the call below checks the current
        // certificate's signature against the issuer's public key through the IAIK provider and
        // throws on mismatch.
        issuerX500Principal = issuerCert.getIssuerX500Principal();
        // verify the issuer signature of current certificate
        currentCertificate.verify(issuerCert.getPublicKey(),
          IAIK.getInstance().getName());
        currentCertificate = issuerCert;
      } else {
        logger.error("The issuer ceritifcate with subject "
          + issuerX500Principal.toString()
          + " can not be found in certificate store");

        throw new SecLibSecurityException(
          SecLibErrorCodes.UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE);

      }
    }
    return currentCertificate;
  }

  /**
   * Matches the subject against the map keys by exact string equality, not against the
   * certificates' own subject fields, and returns null when no key matches.
   */
  private static X509Certificate findCertificate(
    Map<String, X509Certificate> store, String subject) {
    for (Map.Entry<String, X509Certificate> entry : store.entrySet()) {
      if (subject.equals(entry.getKey())) {
        return entry.getValue();
      }
    }
    return null;
  }

  @SneakyThrows
  private static void verifyFilesAgainstManifest(ZipFile zipFile,
    Map<String, KISManifestEntry> allManifestEntries) {
    Enumeration<? extends ZipEntry> e = zipFile.entries();
    InputStream entryInputStream = null;
    while (e.hasMoreElements()) {
      try {
        ZipEntry entry = e.nextElement();

        if (!entry.isDirectory()) {
          // .manifest and .manifest.signature are not checked against the records.
          if (!isManifestEntry(entry)) {
            KISManifestEntry manifestEntry =
              allManifestEntries.remove(entry.getName());

            if (manifestEntry == null) {
              String message = "Unknown file not present in .manifest but in KIS: "
                + entry.getName();
              logger.error(message);
              throw new SecLibSecurityException(
                SecLibErrorCodes.MANIFEST_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT,
                new String[] { entry.getName() });
            }

            entryInputStream = zipFile.getInputStream(entry);

            MessageDigest messageDigest = MessageDigest
              .getInstance(manifestEntry.getHashAlgorithm());
            byte hash[] = computeDigest(messageDigest, entryInputStream);

            // The computed hash is compared byte for byte with the bytes decoded from the
            // manifest's hex field.
            if (!Arrays.equals(manifestEntry.getHash(), hash)) {
              logger.error("The hash of file " + entry.getName() + " is incorrect");
              throw new SecLibSecurityException(
                SecLibErrorCodes.MANIFEST_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT,
                new String[] { entry.getName() });
            }
          }
        }
      } finally {
        if (entryInputStream != null) {
          entryInputStream.close();
        }
      }
    }

    // Reported under the archive name, because several files may be missing at once.
    if (!allManifestEntries.isEmpty()) {
      logger.error("There are files missing from KIS archive: "
        + (allManifestEntries.keySet()));
      throw new SecLibSecurityException(
        SecLibErrorCodes.MANIFEST_FROM_KIS_JAR_OR_ZIP_FILE__INCORRECT,
        new String[] { zipFile.getName() });
    }
  }

  private static boolean isManifestEntry(ZipEntry entry) {
    String entryName = entry.getName();
    // Names are matched exactly and case-sensitively at the archive root, so an entry such as
    // dir/.manifest is an ordinary file that must be hashed.
    return (".manifest".equals(entryName))
      || (".manifest.signature".equals(entryName));
  }

  private static byte[] computeDigest(MessageDigest messageDigest,
    InputStream input) throws IOException {

    // Reads in 1024-byte chunks, so large entries are hashed without being loaded whole into
    // memory.
    byte[] byteArray = new byte[1024];
    int bytesCount = 0;

    while ((bytesCount = input.read(byteArray)) != -1) {
      messageDigest.update(byteArray, 0, bytesCount);
    }

    input.close();
    // digest() also resets the MessageDigest; each caller here passes a freshly created instance.
    byte[] digest = messageDigest.digest();
    return digest;
  }

  /**
   * Reads out zip entry and returns its contend as byte-array.
   * 
   * @param zipFile
   *          archive containing entries
   * @param entryName
   *          name of entry to read
   * @return its content as byte-array if entry exists, else empty array
   */
  @SneakyThrows
  private static byte[] readEntryBytes(ZipFile zipFile, String entryName) {
    // Linear scan for the first entry whose name matches exactly.
    Enumeration<? extends ZipEntry> e = zipFile.entries();
    while (e.hasMoreElements()) {
      ZipEntry entry = e.nextElement();
      if (entryName.equals(entry.getName())) {
        ByteArrayOutputStream manifestFile = new ByteArrayOutputStream();
        try (InputStream ip = zipFile.getInputStream(entry)) {
          int readBytesCount;
          byte[] buffer = new byte[4096];
          while ((-1 != (readBytesCount = ip.read(buffer)))) {
            manifestFile.write(buffer, 0, readBytesCount);
          }
          byte[] manifestBytes = manifestFile.toByteArray();

          if (manifestFile.size() == manifestBytes.length) {
            return manifestBytes;
          } else {
            throw new SecLibSecurityException(
              SecLibErrorCodes.UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE);
          }
        } catch (IOException e1) {
          logger.error("KIS entry with name " + entry.getName() + " could not be read.");
          logger.error(e1);
        } finally {
          manifestFile.close();
        }
      }
    }
    return new byte[0];
  }

  /**
   * Parses .manifest file of KIS archive.
   * 
   * @param zipFile
   *          KIS zip file
   * @return map of hash entries of .manifest file
   */
  private static Map<String, KISManifestEntry> parseManifest(ZipFile zipFile) {
    Map<String, KISManifestEntry> result = null;

    if (zipFile.getEntry(".manifest") != null) {
      String content = readEntryAsString(zipFile, ".manifest");
      Scanner scanner = new Scanner(content);

      result = new HashMap<>();

      // After whitespace cleanup each line has the form name;algorithm;hex-hash, such as
      // lib/a.jar;SHA-256;<hex>. Lines starting with # are skipped, and every other line needs all
      // three fields for the split indexing to succeed.
      while (scanner.hasNextLine()) {
        String line = scanner.nextLine();
        line = removeWhitespace(line);

        if (!line.startsWith("#")) {
          String[] split = line.split(";");
          // A later line with the same name replaces the earlier record.
          result.put(split[0],
            new KISManifestEntry(split[1], DatatypeConverter.parseHexBinary(split[2])));
        }
      }
      scanner.close();
    } else {
      throw new SecLibSecurityException(
        SecLibErrorCodes.NO_MANIFEST_CONTAINED_WITHIN_KIS_FILE_THEREFORE_NO_SIGNATURE_CHECK_POSSIBLE);
    }
    return result;
  }

  @SneakyThrows
  private static String readEntryAsString(ZipFile zipFile, String entryName) {
    try (InputStream stream = zipFile.getInputStream(zipFile.getEntry(entryName))) {
      return readStream(stream);
    }
  }

  private static String readStream(InputStream stream) throws IOException {
    StringBuilder result = new StringBuilder();
    // InputStreamReader uses the platform default charset here. readLine drops \n, \r\n and \r
    // terminators, and each line is re-terminated with \n, so the text only ever uses \n endings.
    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
    String line;
    while ((line = reader.readLine()) != null) {
      result.append(line + "\n");
    }
    return result.toString();
  }

  /**
   * Removes whitespaces.
   * 
   * @param line
   *          input string
   * @return normalized string
   */
  private static String removeWhitespace(String line) {
    // Removes runs of two or more whitespace characters and any line breaks, but keeps a single
    // space or tab. Example: "a.jar;  SHA-256" becomes "a.jar;SHA-256", while "a.jar; SHA-256"
    // keeps its space.
    line = line.replaceAll("\\s\\s+|\\n|\\r", "");
    return line;
  }

  private static List<KISSignatureEntry> parseSignatureEntries(ZipFile zipFile) {
    String fullText = readEntryAsString(zipFile, ".manifest.signature");
    // Starts with an empty Scanner so the finally block never has a null scanner to close.
    Scanner scanner = new Scanner("");
    try {
      // Splits on \n, the only line terminator readStream produces.
      scanner = new Scanner(fullText).useDelimiter(Pattern.compile("\n"));
      List<KISSignatureEntry> signatureFileEntries = new ArrayList<>();

      while (scanner.hasNext()) {
        String entry = scanner.next();
        // Each line is subject;hashAlgorithm;hexSignature. Only the signature field goes through
        // removeWhitespace, so the subject must match a store key character for character, spaces
        // included.
        String[] split = entry.split(";");
        String subject = split[0];
        String hashAlgorithm = split[1];
        String signature = removeWhitespace(split[2]);
        signatureFileEntries
          .add(new KISSignatureEntry(subject, hashAlgorithm, signature));
      }
      return signatureFileEntries;

    } finally {
      scanner.close();
    }
  }

}
