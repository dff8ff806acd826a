/*
 * Registered as a singleton whose implementor is SecurityBackendServiceBF. A request's id methods
 * follow one order: generateRandomId, registerEntry with a starting result, registerThread for its
 * worker, writeResult as the work goes on, fetchSecurityBackendResult for polling, and
 * deregisterEntry at the end, which also interrupts the worker. The connection methods hand each
 * URL on to the authentication layer.
 */
package com.torvatec.psdz.securitybackend.communication.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securitybackend.communication.bf.SecurityBackendServiceBF;

import com.torvatec.psdz.api.data.BackendNameEto;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

/**
 * Keeps the results of asynchronous security backend requests by request id, the threads working on
 * them, and opens the backend connections.
 */

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecurityBackendServiceBF.class)
public interface SecurityBackendServiceBCI {

    SecurityBackendRequestId generateRandomId();

    void registerEntry(SecurityBackendRequestId pRequestId, SecurityBackendResult pResult);

    SecurityBackendResult fetchSecurityBackendResult(SecurityBackendRequestId pRequestId);

    SecurityBackendResult deregisterEntry(SecurityBackendRequestId pRequestId);

    /**
     * Only replaces a result already registered under the id; for an unregistered id nothing is
     * stored, so registerEntry must come first.
     */
    void writeResult(SecurityBackendRequestId pRequestId, SecurityBackendResult pResult);

    void registerThread(SecurityBackendRequestId pRequestId, Thread pThread);

    /**
     * Interrupts the worker registered for the id, unless the caller is that worker itself.
     */
    void stopThreadForRequest(SecurityBackendRequestId pRequestId);

    List<PSdZResponse<String>> checkBackendConnection(List<String> pUrls, int pTimeout);

    URLConnection openSfaBackendConnection(String pUrl) throws IOException;

    URLConnection openSwlSecBasicAuthenticationConnection(String pUrl) throws IOException;

    URLConnection openSSLConnection(String pUrl, BackendNameEto pBackendName) throws IOException;

    URLConnection tryOpenBackendConnection(String pUrl) throws IOException;
}
