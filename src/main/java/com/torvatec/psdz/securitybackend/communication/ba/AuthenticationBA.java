/*
 * Contract for opening URLConnections to security backends and to the URLs named Cbb, SwlSec and
 * Sfa. It also covers setting credentials and HTTP headers, checking for a key store and testing a
 * connection. The registry annotation makes it a singleton implemented by AuthenticationBAImpl.
 */
package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.ba.impl.AuthenticationBAImpl;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.data.PSdZResponse;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/** Opens authenticated connections to the security backends (Basic or client certificate, through a proxy if set). */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AuthenticationBAImpl.class)
public interface AuthenticationBA {

    void setCredentialsBasicAuthentication(String pUsername, String pPassword);

    void setGeneralHttpHeader(Map<String, String> pHeaderKeyValue);

    /**
     * Every opener declares IOException, so a failed open reaches the caller as an exception.
     */
    URLConnection openConnectionToCbb(String pCbbUrl) throws IOException;

    URLConnection tryOpenBackendConnection(String pBackendUrl) throws IOException;

    URLConnection openBasicAuthenticationConnection(String pBackendUrl) throws IOException;

    URLConnection openSwlSecBasicAuthenticationConnection(String pSwlSecUrl) throws IOException;

    URLConnection openSSLConnection(String pBackendUrl, BackendNameEto pBackendName) throws IOException;

    /**
     * Unlike the openers, it declares no IOException; the outcome comes back inside a
     * PSdZResponse, and the caller gives the timeout.
     */
    PSdZResponse<String> checkBackendConnection(String pUrl, int pTimeout);

    boolean isKeystoreSet();

    /**
     * Headers here are given per BackendNameEto, next to setGeneralHttpHeader, which takes a
     * single map with no backend.
     */
    void setHttpHeaderForBackend(Map<String, String> pHttpHeader, BackendNameEto pBackendName);

    URLConnection openSfaBackendConnection(String pSfaBackendUrl) throws IOException;
}
