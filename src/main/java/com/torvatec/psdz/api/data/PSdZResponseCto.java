package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import javax.annotation.Nullable;

/**
 * Result of one step: whether it succeeded, its result and, on failure, the cause.
 *
 * @param <T> the type of the result
 */
public class PSdZResponseCto<T> {

    private final boolean mSuccessful;
    private final T mResult;
    private final LocalizableMessageTo mCause;

    public PSdZResponseCto(boolean pSuccessful, @Nullable T pResult, @Nullable LocalizableMessageTo pCause) {
        mSuccessful = pSuccessful;
        mResult = pResult;
        mCause = pCause;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public T getResult() {
        return mResult;
    }

    public LocalizableMessageTo getCause() {
        return mCause;
    }

    @Override
    public String toString() {
        return "PSdZResponseCto[successful=" + mSuccessful + ", result=" + mResult + (mCause == null ? "" : ", cause=" + mCause)
                + "]";
    }
}
