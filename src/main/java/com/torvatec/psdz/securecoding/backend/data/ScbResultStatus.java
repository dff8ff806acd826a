/*
 * Holds the status text of a secure coding backend answer: a code, an error message and an
 * application error id, each null until set.
 */
package com.torvatec.psdz.securecoding.backend.data;
import com.torvatec.psdz.common.base.codes.PSdZCode;

public class ScbResultStatus {

    private String mCode;

    public String getCode() {
        return mCode;
    }

    public void setCode(String pCode) {
        mCode = pCode;
    }

    private String mErrorMessage;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String pErrorMessage) {
        mErrorMessage = pErrorMessage;
    }

    private String mAppErrorId;

    public String getAppErrorId() {
        return mAppErrorId;
    }

    public void setAppErrorId(String pAppErrorId) {
        mAppErrorId = pAppErrorId;
    }
}
