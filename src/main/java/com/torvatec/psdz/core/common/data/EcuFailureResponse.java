/*
 * A mutable pair that ties an ECU identifier to the localizable message explaining its failure. It
 * is filled either through the two-argument constructor or through the setters after the empty
 * constructor.
 */
package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Without equals or hashCode overrides, two responses for the same ECU and cause count as distinct
 * elements in a set.
 */
public class EcuFailureResponse {

    public EcuFailureResponse(ECUIdentifier pEcu, LocalizableMessage pCause) {
        mEcu = pEcu;
        mCause = pCause;
    }

    public EcuFailureResponse() {
    }

    private LocalizableMessage mCause;

    private ECUIdentifier mEcu;

    public void setEcu(ECUIdentifier pEcu) {
        mEcu = pEcu;
    }

    public void setCause(LocalizableMessage pCause) {
        mCause = pCause;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public LocalizableMessage getCause() {
        return mCause;
    }
}
