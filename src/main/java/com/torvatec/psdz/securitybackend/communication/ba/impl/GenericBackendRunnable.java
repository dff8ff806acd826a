/*
 * Backend request task for generic requests. It passes the parameter, request data and service to
 * SecurityBackendRunnable and supplies the backend name and authentication type from the
 * BackendRequestParameter. On an HTTP OK it looks up the request's result in the service by
 * request id. It stores the server text as UTF-8 bytes when that result is a GenericBackendResult,
 * then marks the result SUCCESS.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;
import com.torvatec.psdz.securitybackend.communication.data.GenericBackendResult;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.nio.charset.StandardCharsets;

/** Sends the request body of a BackendRequestParameter and keeps the server's answer in the GenericBackendResult. */
public class GenericBackendRunnable extends SecurityBackendRunnable {

    private final BackendRequestParameter mParameter;
    private final SecurityBackendServiceBCI mService;

    public GenericBackendRunnable(BackendRequestParameter pParameter, String pRequestData,
        SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
        super(pParameter, pRequestData, pSecurityBackendServiceBCI);
        mParameter = pParameter;
        mService = pSecurityBackendServiceBCI;
    }

    @Override
    public String getBackendName() {
        return mParameter.getBackendName();
    }

    @Override
    public void processHttpOk(String pSecurityBackendUrl, int pActualRetry, String pServerResult) {
        // The result object lives in the service and is found by request id, so the answer is
        // written where the service can hand it out.
        SecurityBackendResult result = mService.fetchSecurityBackendResult(mParameter.getRequestId());
        if (result instanceof GenericBackendResult) {
            ((GenericBackendResult) result).setServerResponse(
                pServerResult == null ? null : pServerResult.getBytes(StandardCharsets.UTF_8));
        }
        // Any result type is set to SUCCESS, including one that is not a GenericBackendResult.
        result.setProgressStatus(SecurityBackendRequestProgressStatus.SUCCESS);
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        return mParameter.getAuthenticationType();
    }
}
