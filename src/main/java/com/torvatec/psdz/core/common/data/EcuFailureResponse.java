package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class EcuFailureResponse {

    public EcuFailureResponse(ECUIdentifier p0, LocalizableMessage p1) {
        mEcu = p0;
        mCause = p1;
    }

    public EcuFailureResponse() {
    }

    private LocalizableMessage mCause;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier p0) {
        mEcu = p0;
    }

    public void setCause(LocalizableMessage p0) {
        mCause = p0;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public LocalizableMessage getCause() {
        return mCause;
    }
}
