package com.torvatec.psdz.api.data.kds;

/**
 * Result of the quick check of one KDS id when the check succeeded only partially.
 */
public enum KdsQuickCheckResultEto {
    MASTER_OK_CLIENT_INVALID(1),
    MASTER_INVALID_CLIENT_OK(2),
    MASTER_INVALID_CLIENT_INVALID(3);

    private final int mNumericalValue;

    private KdsQuickCheckResultEto(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }
}
