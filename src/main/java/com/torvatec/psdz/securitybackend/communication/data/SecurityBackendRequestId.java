package com.torvatec.psdz.securitybackend.communication.data;

/** The id under which an asynchronous security backend request is registered and polled. */
public class SecurityBackendRequestId {

    private int mValue;

    public int getValue() {
        return mValue;
    }

    public void setValue(int pValue) {
        mValue = pValue;
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof SecurityBackendRequestId && ((SecurityBackendRequestId) pOther).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(mValue);
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
