package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Lifecycle (LCS) value of an ECU.
 * 
 */
public class EcuLcsValueCto {

    private final ECUIdentifierCto mEcu;
    /**
     * Boxed, so either value may be null. Callers that unbox must check first.
     */
    private final Integer mLcsNumber;
    private final Integer mLcsValue;

    /**
     * @param pEcu
     *            ECU the lifecycle value belongs to
     * @param pLcsNumber
     *            Number of the lifecycle entry
     * @param pLcsValue
     *            Value of the lifecycle entry
     */
    public EcuLcsValueCto(final ECUIdentifierCto pEcu, final Integer pLcsNumber, final Integer pLcsValue) {
        this.mEcu = pEcu;
        this.mLcsNumber = pLcsNumber;
        this.mLcsValue = pLcsValue;
    }

    /**
     * @return the {@link #mEcu}
     */
    public ECUIdentifierCto getEcu() {
        return mEcu;
    }

    /**
     * @return the {@link #mLcsNumber}
     */
    public Integer getLcsNumber() {
        return mLcsNumber;
    }

    /**
     * @return the {@link #mLcsValue}
     */
    public Integer getLcsValue() {
        return mLcsValue;
    }

    @Override
    public String toString() {
        // The ECU is left out of this text.
        return "EcuLcsValueCto [mLcsNumber=" + mLcsNumber + ", mLcsValue=" + mLcsValue + "]";
    }

}
