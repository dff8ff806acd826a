package com.torvatec.psdz.core.common.types;


/** How an ECU's identification data is backed up and restored, by the number the ECU reports. */
public enum IdrStrategy {
    IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED(0), IDR_CLASSIC(1), IDR_LIGHT(2), IDR_SUPPORT_PIA_CLIENT(3);

    private final int mValue;

    IdrStrategy(int pValue) {
        mValue = pValue;
    }

    public int intValue() {
        return mValue;
    }

    /** The strategy with the given number, or null if there is none. */
    public static IdrStrategy valueOf(int pValue) {
        for (IdrStrategy s : values()) {
            if (s.mValue == pValue) {
                return s;
            }
        }
        return null;
    }
}
