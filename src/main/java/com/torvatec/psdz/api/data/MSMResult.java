package com.torvatec.psdz.api.data;

/**
 * Result of a job on the master security module: the result code the vehicle returned (0 means
 * success) and its text.
 */
public class MSMResult {

    public static final int RESULT_OK = 0;

    private final int mResultCode;
    private final String mResultText;

    public MSMResult(int pResultCode, String pResultText) {
        mResultCode = pResultCode;
        mResultText = pResultText;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultText() {
        return mResultText;
    }

    public boolean isSuccessful() {
        return mResultCode == RESULT_OK;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[code=" + mResultCode + ", text=" + mResultText + "]";
    }
}
