/*
 * Builds TLS material from the standard javax.net.ssl system properties. load reads a store file
 * with its type and password properties, and initSslContext combines the key store as client
 * credentials with the trust store. Each call reads the properties and files again, so changes
 * take effect on the next call. Failures surface as IllegalStateException.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.securitybackend.communication.ba.JavaKeyStoreBA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Key and trust store from the JDK's standard system properties javax.net.ssl.keyStore /
 * keyStorePassword / keyStoreType and javax.net.ssl.trustStore / trustStorePassword / trustStoreType;
 * a store whose property is not set is absent (null).
 */
public class JavaKeyStoreBAImpl implements JavaKeyStoreBA {

    @Override
    public KeyStore getKeyStore() {
        return load("javax.net.ssl.keyStore");
    }

    @Override
    public KeyStore getTrustStore() {
        return load("javax.net.ssl.trustStore");
    }

    @Override
    public SSLContext initSslContext() {
        try {
            KeyStore keyStore = getKeyStore();
            KeyManagerFactory kmf = null;
            // Without a key store, kmf stays null and the context is initialised with null key
            // managers.
            if (keyStore != null) {
                kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, password("javax.net.ssl.keyStorePassword"));
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null trust store makes TrustManagerFactory fall back to the provider's default
            // trust store.
            tmf.init(getTrustStore());
            SSLContext context = SSLContext.getInstance("TLS");
            // A null SecureRandom selects the default randomness source.
            context.init(kmf == null ? null : kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to set up TLS for the security backends", e);
        }
    }

    private static char[] password(String pProperty) {
        String value = System.getProperty(pProperty);
        // An unset property yields null, which is passed on as is.
        return value == null ? null : value.toCharArray();
    }

    private static KeyStore load(String pProperty) {
        String path = System.getProperty(pProperty);
        // An unset or empty path means there is no store, not an error.
        if (path == null || path.isEmpty()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            // The type comes from the matching Type property, e.g. javax.net.ssl.keyStoreType, and
            // otherwise from KeyStore.getDefaultType().
            KeyStore store = KeyStore.getInstance(System.getProperty(pProperty + "Type", KeyStore.getDefaultType()));
            store.load(in, password(pProperty + "Password"));
            return store;
        } catch (IOException | GeneralSecurityException e) {
            // Read errors and format errors abort with the path in the message.
            throw new IllegalStateException("Unable to read the key store " + path, e);
        }
    }
}
