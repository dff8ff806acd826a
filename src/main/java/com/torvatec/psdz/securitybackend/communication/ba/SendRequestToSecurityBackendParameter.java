/*
 * Value object with final fields for a backend request: request id, URL list, retry count and
 * timeout, with equality over all four.
 */
package com.torvatec.psdz.securitybackend.communication.ba;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** What every request to a security backend needs: its id, the backend URLs, retries and timeout (ms). */
public class SendRequestToSecurityBackendParameter {

    private final SecurityBackendRequestId mRequestId;
    private final List<String> mSecurityBackendUrls;
    private final int mRetries;
    private final int mTimeout;

    public SendRequestToSecurityBackendParameter(SecurityBackendRequestId pRequestId, List<String> pSecurityBackendUrls,
        int pRetries, int pTimeout) {
        mRequestId = pRequestId;
        // Copies the given list so later changes by the caller don't show here; null becomes an
        // empty list, so equals and hashCode never see a null list.
        mSecurityBackendUrls = pSecurityBackendUrls == null ? new ArrayList<>() : new ArrayList<>(pSecurityBackendUrls);
        mRetries = pRetries;
        mTimeout = pTimeout;
    }

    public SecurityBackendRequestId getRequestId() {
        return mRequestId;
    }

    public List<String> getSecurityBackendUrls() {
        // The stored copy itself, not a further copy.
        return mSecurityBackendUrls;
    }

    public int getRetries() {
        return mRetries;
    }

    public int getTimeout() {
        return mTimeout;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        // The getClass comparison means a subclass instance is never equal to an instance of this
        // class.
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        SendRequestToSecurityBackendParameter o = (SendRequestToSecurityBackendParameter) pOther;
        // The request id may be null, hence Objects.equals; the URL lists are compared element by
        // element in order.
        return mRetries == o.mRetries && mTimeout == o.mTimeout && Objects.equals(mRequestId, o.mRequestId)
            && mSecurityBackendUrls.equals(o.mSecurityBackendUrls);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, which keeps the two consistent.
        return Objects.hash(mRequestId, mSecurityBackendUrls, mRetries, mTimeout);
    }
}
