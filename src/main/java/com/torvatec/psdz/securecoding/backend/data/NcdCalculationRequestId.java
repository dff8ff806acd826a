package com.torvatec.psdz.securecoding.backend.data;

/** The id the secure coding backend gave an NCD calculation request; the result is polled with it. */
public class NcdCalculationRequestId {

    private int mValue;
    private String mBackendId;

    public int getValue() {
        return mValue;
    }

    public void setValue(int pValue) {
        mValue = pValue;
    }

    /** The id as it appears in the backend's response URL: the backend's own id text where it gave one. */
    public String getRequestId() {
        return mBackendId != null ? mBackendId : String.valueOf(mValue);
    }

    /** Keeps the id text the backend answered (it need not be a number). */
    public void setRequestId(String pBackendId) {
        mBackendId = pBackendId;
        try {
            mValue = Integer.parseInt(pBackendId);
        } catch (NumberFormatException e) {
            mValue = pBackendId.hashCode();
        }
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof NcdCalculationRequestId && ((NcdCalculationRequestId) pOther).getRequestId().equals(getRequestId());
    }

    @Override
    public int hashCode() {
        return getRequestId().hashCode();
    }

    @Override
    public String toString() {
        return getRequestId();
    }
}
