/*
 * Extends the base request parameter, which takes the request id, URLs, retries and timeout, with
 * three values set once in the constructor: the backend name, the authentication type and the
 * request body.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;

import java.util.List;

/** A generic backend request: the backend it goes to, how to authenticate, and the JSON body to send. */
public class BackendRequestParameter extends SendRequestToSecurityBackendParameter {

    /**
     * None of the three values is checked here; null is stored as given and returned by its
     * getter.
     */
    private final String mBackendName;
    private final AuthenticationType mAuthenticationType;
    private final String mRequestData;

    public BackendRequestParameter(SecurityBackendRequestId pRequestId, List<String> pUrls, int pRetries, int pTimeout,
        String pBackendName, AuthenticationType pAuthenticationType, String pRequestData) {
        super(pRequestId, pUrls, pRetries, pTimeout);
        mBackendName = pBackendName;
        mAuthenticationType = pAuthenticationType;
        mRequestData = pRequestData;
    }

    public String getBackendName() {
        return mBackendName;
    }

    public AuthenticationType getAuthenticationType() {
        return mAuthenticationType;
    }

    public String getRequestData() {
        return mRequestData;
    }
}
