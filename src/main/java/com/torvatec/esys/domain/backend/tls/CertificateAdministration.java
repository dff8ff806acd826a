package com.torvatec.esys.domain.backend.tls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Enumeration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * The key and trust stores of the TLS connections to the security backends. They are the stores
 * the Java runtime is configured with (javax.net.ssl.keyStore, javax.net.ssl.trustStore and their
 * type and password properties); loading them makes them the default of new connections.
 */
public final class CertificateAdministration {

	private static final CertificateAdministration INSTANCE = new CertificateAdministration();

	private KeyStore keyStore;

	private CertificateAdministration() {
	}

	public static CertificateAdministration getInstance() {
		return INSTANCE;
	}

	private static KeyStore load(String fileProperty, String typeProperty, String passwordProperty) throws EsysException {
		String path = System.getProperty(fileProperty);
		if (path == null || path.isEmpty()) {
			return null;
		}
		File file = new File(path);
		String password = System.getProperty(passwordProperty);
		try (InputStream in = new FileInputStream(file)) {
			KeyStore store = KeyStore.getInstance(System.getProperty(typeProperty, KeyStore.getDefaultType()));
			store.load(in, password == null ? null : password.toCharArray());
			return store;
		} catch (IOException | GeneralSecurityException ex) {
			throw new EsysAppException("D019", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Reads the key store and trust store anew and makes new connections use them.
	 */
	public synchronized void unloadAndLoadSwlSecKeyAndTrustStore() throws EsysException {
		unloadKeyAndTrustStore();
		keyStore = load("javax.net.ssl.keyStore", "javax.net.ssl.keyStoreType", "javax.net.ssl.keyStorePassword");
		load("javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword");
		try {
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			String keyPassword = System.getProperty("javax.net.ssl.keyStorePassword");
			keyManagerFactory.init(keyStore, keyPassword == null ? null : keyPassword.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManagerFactory.getKeyManagers(), null, null);
			SSLContext.setDefault(context);
		} catch (GeneralSecurityException ex) {
			throw new EsysAppException("D019", new Object[] { "TLS" }, ex);
		}
	}

	/**
	 * Forgets the loaded stores.
	 */
	public synchronized void unloadKeyAndTrustStore() throws EsysException {
		keyStore = null;
	}

	/**
	 * @return true if the key store holds a client key with certificate (for the backend of
	 *         customer NCDs)
	 */
	public synchronized boolean isCbbClientCertificateImported() throws EsysException {
		KeyStore store = keyStore != null ? keyStore : load("javax.net.ssl.keyStore", "javax.net.ssl.keyStoreType", "javax.net.ssl.keyStorePassword");
		if (store == null) {
			return false;
		}
		try {
			Enumeration<String> aliases = store.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				if (store.isKeyEntry(alias) && store.getCertificate(alias) != null) {
					return true;
				}
			}
			return false;
		} catch (GeneralSecurityException ex) {
			throw new EsysAppException("D019", new Object[] { "key store" }, ex);
		}
	}
}
