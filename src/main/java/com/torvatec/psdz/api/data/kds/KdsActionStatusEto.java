package com.torvatec.psdz.api.data.kds;

/**
 * Overall status of a KDS action as the vehicle reports it.
 */
public enum KdsActionStatusEto {
    SUCCESS(0),
    PARTIAL(1),
    ERROR(2);

    private final int mNumericalValue;

    private KdsActionStatusEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }
}
