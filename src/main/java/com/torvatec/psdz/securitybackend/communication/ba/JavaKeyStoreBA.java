package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.JavaKeyStoreBAImpl;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;

/** The key store (client certificate) and trust store used for TLS connections to security backends. */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = JavaKeyStoreBAImpl.class)
public interface JavaKeyStoreBA {

    KeyStore getKeyStore();

    KeyStore getTrustStore();

    SSLContext initSslContext();
}
