package com.torvatec.psdz.api.data.ecu;

/**
 * Capability flags of an ECU packed into one byte: bit 0 ISO 14229 (UDS), bit 1 flash, bit 2
 * coding, bit 3 NGSC, bit 4 security, bit 5 SWT, bit 6 active notify.
 */
public class ECUDetailInfo {

    private static final int ISO14229 = 0x01;
    private static final int FLASH = 0x02;
    private static final int CODING = 0x04;
    private static final int NGSC = 0x08;
    private static final int SECURITY = 0x10;
    private static final int SWT = 0x20;
    private static final int ACTIVE_NOTIFY = 0x40;

    private final byte mValue;

    public ECUDetailInfo(byte pValue) {
        mValue = pValue;
    }

    public ECUDetailInfo(boolean pISO14229Enabled, boolean pFlashEnabled, boolean pCodingEnabled, boolean pNGSCEnabled,
            boolean pSecurityEnabled, boolean pSWTEnabled, boolean pActiveNotifyEnabled) {
        int value = (pISO14229Enabled ? ISO14229 : 0) | (pFlashEnabled ? FLASH : 0) | (pCodingEnabled ? CODING : 0)
                | (pNGSCEnabled ? NGSC : 0) | (pSecurityEnabled ? SECURITY : 0) | (pSWTEnabled ? SWT : 0)
                | (pActiveNotifyEnabled ? ACTIVE_NOTIFY : 0);
        mValue = (byte) value;
    }

    public byte getValue() {
        return mValue;
    }

    private boolean isSet(int pBit) {
        return (mValue & pBit) != 0;
    }

    public boolean isISO14229Enabled() {
        return isSet(ISO14229);
    }

    public boolean isFlashEnabled() {
        return isSet(FLASH);
    }

    public boolean isCodingEnabled() {
        return isSet(CODING);
    }

    public boolean isNGSCEnabled() {
        return isSet(NGSC);
    }

    public boolean isSecurityEnabled() {
        return isSet(SECURITY);
    }

    public boolean isSWTEnabled() {
        return isSet(SWT);
    }

    public boolean isActiveNotifyEnabled() {
        return isSet(ACTIVE_NOTIFY);
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof ECUDetailInfo && ((ECUDetailInfo) pObj).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return mValue;
    }

    @Override
    public String toString() {
        return "ECUDetailInfo[ISO14229=" + isISO14229Enabled() + ", flash=" + isFlashEnabled() + ", coding=" + isCodingEnabled()
                + ", NGSC=" + isNGSCEnabled() + ", security=" + isSecurityEnabled() + ", SWT=" + isSWTEnabled()
                + ", activeNotify=" + isActiveNotifyEnabled() + "]";
    }
}
