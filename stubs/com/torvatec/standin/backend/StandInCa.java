// Stand-in for a remote security backend (test equipment on this machine); no part of the product.
package com.torvatec.standin.backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Hex;

/**
 * The certificate authority of the stand-in backends, made anew at every start: a self-signed RSA
 * root that issues the TLS server certificate (127.0.0.1 / localhost), a client certificate for
 * the program, the NCD signing certificate, the token signing certificate and the ECU certificates
 * and bindings of the certificate backend. Writes the trust store and the client key store that
 * the program is pointed at.
 */
public final class StandInCa {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final SecureRandom mRandom = new SecureRandom();
    private final AtomicLong mSerial = new AtomicLong(System.currentTimeMillis());
    private final KeyPair mCaKeys;
    private final X509Certificate mCaCert;
    private final KeyPair mServerKeys;
    private final X509Certificate mServerCert;
    private final char[] mStorePassword;

    public StandInCa() throws GeneralSecurityException {
        mCaKeys = newRsaKeyPair();
        X500Name caName = new X500Name("CN=Stand-in Backend Root CA,O=Stand-in,OU=Test only");
        mCaCert = issue(caName, caName, mCaKeys.getPublic(), mCaKeys.getPrivate(), 3650, true, null, null);
        mServerKeys = newRsaKeyPair();
        mServerCert = issue(new X500Name("CN=127.0.0.1,O=Stand-in,OU=Backend"), mServerKeys.getPublic(), 825,
                KeyPurposeId.id_kp_serverAuth,
                new GeneralNames(new GeneralName[] { new GeneralName(GeneralName.iPAddress, "127.0.0.1"),
                        new GeneralName(GeneralName.dNSName, "localhost") }));
        byte[] pw = new byte[12];
        mRandom.nextBytes(pw);
        mStorePassword = Hex.toHexString(pw).toCharArray();
    }

    public static KeyPair newRsaKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    public static KeyPair newEcKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    public X509Certificate getCaCertificate() {
        return mCaCert;
    }

    public char[] getStorePassword() {
        return mStorePassword.clone();
    }

    /**
     * Issues an end-entity certificate for the given key, signed by the CA.
     */
    public X509Certificate issue(X500Name pSubject, PublicKey pKey, int pValidDays, KeyPurposeId pPurpose,
            GeneralNames pAltNames) throws GeneralSecurityException {
        return issue(X500Name.getInstance(mCaCert.getSubjectX500Principal().getEncoded()), pSubject, pKey, mCaKeys.getPrivate(),
                pValidDays, false, pPurpose, pAltNames);
    }

    private X509Certificate issue(X500Name pIssuer, X500Name pSubject, PublicKey pKey, PrivateKey pSigner, int pValidDays,
            boolean pCa, KeyPurposeId pPurpose, GeneralNames pAltNames) throws GeneralSecurityException {
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(pIssuer, BigInteger.valueOf(mSerial.incrementAndGet()),
                new Date(now - DAY_MS), new Date(now + pValidDays * DAY_MS), pSubject, pKey);
        try {
            JcaX509ExtensionUtils utils = new JcaX509ExtensionUtils();
            builder.addExtension(Extension.subjectKeyIdentifier, false, utils.createSubjectKeyIdentifier(pKey));
            if (pCa) {
                builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
                builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
            } else {
                builder.addExtension(Extension.authorityKeyIdentifier, false, utils.createAuthorityKeyIdentifier(mCaCert));
                builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
                builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
                if (pPurpose != null) {
                    builder.addExtension(Extension.extendedKeyUsage, false, new ExtendedKeyUsage(pPurpose));
                }
            }
            if (pAltNames != null) {
                builder.addExtension(Extension.subjectAlternativeName, false, pAltNames);
            }
            String algorithm = "RSA".equals(pSigner.getAlgorithm()) ? "SHA256withRSA" : "SHA256withECDSA";
            return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder(algorithm).build(pSigner)));
        } catch (IOException | OperatorCreationException e) {
            throw new GeneralSecurityException("certificate could not be issued: " + e.getMessage(), e);
        }
    }

    /**
     * @return a TLS context with the server certificate; client certificates issued by this CA are
     *         trusted
     */
    public SSLContext createServerContext() throws GeneralSecurityException, IOException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("server", mServerKeys.getPrivate(), mStorePassword, new Certificate[] { mServerCert, mCaCert });
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, mStorePassword);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), trustManagers(), mRandom);
        return context;
    }

    private TrustManager[] trustManagers() throws GeneralSecurityException, IOException {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin-ca", mCaCert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        return tmf.getTrustManagers();
    }

    /**
     * Writes truststore.p12 (the CA), client-keystore.p12 (a client key and certificate issued by
     * the CA, alias "client") and ca.pem into the directory.
     */
    public void writeStores(File pDir, String pClientName) throws GeneralSecurityException, IOException {
        if (!pDir.isDirectory() && !pDir.mkdirs()) {
            throw new IOException("cannot create " + pDir);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin-ca", mCaCert);
        store(trust, new File(pDir, "truststore.p12"));

        KeyPair clientKeys = newRsaKeyPair();
        X509Certificate clientCert = issue(new X500Name("CN=" + pClientName + ",O=Stand-in,OU=Client"), clientKeys.getPublic(), 365,
                KeyPurposeId.id_kp_clientAuth, null);
        KeyStore client = KeyStore.getInstance("PKCS12");
        client.load(null, null);
        client.setKeyEntry("client", clientKeys.getPrivate(), mStorePassword, new Certificate[] { clientCert, mCaCert });
        store(client, new File(pDir, "client-keystore.p12"));

        try (OutputStream out = new FileOutputStream(new File(pDir, "ca.pem"))) {
            out.write(toPem(mCaCert).getBytes(StandardCharsets.US_ASCII));
        }
    }

    private void store(KeyStore pStore, File pFile) throws GeneralSecurityException, IOException {
        try (OutputStream out = new FileOutputStream(pFile)) {
            pStore.store(out, mStorePassword);
        }
    }

    public static String toPem(Object pObject) throws IOException {
        StringWriter text = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(text)) {
            writer.writeObject(pObject);
        }
        return text.toString();
    }
}
