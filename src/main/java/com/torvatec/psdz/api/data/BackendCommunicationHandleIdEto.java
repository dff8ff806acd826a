/*
 * Wraps an int handle with value equality. Two instances holding the same number are equal and use
 * that number as hash code, so they are interchangeable as map keys.
 */
package com.torvatec.psdz.api.data;

/**
 * Handle of a running communication with a security backend.
 */
public class BackendCommunicationHandleIdEto {

    private final int mValue;

    public BackendCommunicationHandleIdEto(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof BackendCommunicationHandleIdEto && ((BackendCommunicationHandleIdEto) pObj).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return mValue;
    }

    @Override
    public String toString() {
        return "BackendCommunicationHandleIdEto[" + mValue + "]";
    }
}
