/*
 * Records one failed try of a backend request as URL, try number and cause, with value equality
 * over all three fields. SecurityBackendResult keeps these in a set, so recording the same URL,
 * try and cause twice leaves one entry.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

import java.util.Objects;

/** One failed try of a backend request: URL, try number and cause. */
public class SecurityBackendRequestFailure {

    private String mUrl;
    private int mRetry;
    private LocalizableMessage mCause;

    /**
     * Leaves URL and cause null and the try number 0, to be filled in through the setters.
     */
    public SecurityBackendRequestFailure() {
    }

    public SecurityBackendRequestFailure(String pUrl, int pRetry, LocalizableMessage pCause) {
        mUrl = pUrl;
        mRetry = pRetry;
        mCause = pCause;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }

    public int getRetry() {
        return mRetry;
    }

    public void setRetry(int pRetry) {
        mRetry = pRetry;
    }

    public LocalizableMessage getCause() {
        return mCause;
    }

    public void setCause(LocalizableMessage pCause) {
        mCause = pCause;
    }

    @Override
    public boolean equals(Object pOther) {
        // Null or an object of another class compares unequal; instanceof also lets a subclass
        // compare equal by the same three fields.
        if (!(pOther instanceof SecurityBackendRequestFailure)) {
            return false;
        }
        SecurityBackendRequestFailure o = (SecurityBackendRequestFailure) pOther;
        return mRetry == o.mRetry && Objects.equals(mUrl, o.mUrl) && Objects.equals(mCause, o.mCause);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUrl, mRetry, mCause);
    }

    @Override
    public String toString() {
        return "SecurityBackendRequestFailure[url=" + mUrl + ", retry=" + mRetry + ", cause=" + mCause + "]";
    }
}
