package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.ArrayList;
import java.util.List;

/** State of an NCD calculation at the secure coding backend: its request id there, its status and the NCDs it made. */
public class ScbCalculationResult extends SecurityBackendResult {

    private NcdCalculationRequestId mScbRequestId;
    private ScbResultStatus mScbResultStatus;
    private final List<RequestSignatureNcd> mCalculatedNcds = new ArrayList<>();

    public NcdCalculationRequestId getScbRequestId() {
        return mScbRequestId;
    }

    public void setScbRequestId(NcdCalculationRequestId pScbRequestId) {
        mScbRequestId = pScbRequestId;
    }

    public ScbResultStatus getScbResultStatus() {
        return mScbResultStatus;
    }

    public void setScbResultStatus(ScbResultStatus pScbResultStatus) {
        mScbResultStatus = pScbResultStatus;
    }

    public List<RequestSignatureNcd> getCalculatedNcds() {
        return mCalculatedNcds;
    }
}
