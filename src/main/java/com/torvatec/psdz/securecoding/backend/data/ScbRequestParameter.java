/*
 * Holds one NCD calculation at the secure coding backend: the generated CalcRequest, the requested
 * NCDs and a polling time. Request id, URLs, retries and timeout go to the common backend
 * parameter.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.ArrayList;
import java.util.List;

/** An NCD calculation at the secure coding backend: base URLs, the request, the CAFDs asked for, the polling time (ms). */
public class ScbRequestParameter extends SendRequestToSecurityBackendParameter {

    private final CalcRequest mCalcRequest;
    private final List<RequestNcd> mRequestNcds;
    private final int mPollingTimeout;

    public ScbRequestParameter(SecurityBackendRequestId pRequestId, List<String> pScbUrls, int pRetries, int pTimeout,
        CalcRequest pCalcRequest, List<RequestNcd> pRequestNcds, int pPollingTimeout) {
        super(pRequestId, pScbUrls, pRetries, pTimeout);
        mCalcRequest = pCalcRequest;
        // The constructor copies the list, so later changes to the caller's list do not reach this
        // parameter. The getter returns this copy itself, which can still be changed.
        mRequestNcds = new ArrayList<>(pRequestNcds);
        mPollingTimeout = pPollingTimeout;
    }

    public CalcRequest getCalcRequest() {
        return mCalcRequest;
    }

    public List<RequestNcd> getRequestNcds() {
        return mRequestNcds;
    }

    public int getPollingTimeout() {
        return mPollingTimeout;
    }
}
