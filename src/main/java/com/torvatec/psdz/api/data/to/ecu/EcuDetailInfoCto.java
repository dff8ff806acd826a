package com.torvatec.psdz.api.data.to.ecu;

/**
 * Transfer form of the ECU detail flags; the byte has the layout of ECUDetailInfo.
 */
public class EcuDetailInfoCto {

    private final byte mValue;

    public EcuDetailInfoCto(byte pValue) {
        mValue = pValue;
    }

    public byte getValue() {
        return mValue;
    }

    @Override
    public boolean equals(Object pObj) {
        return pObj instanceof EcuDetailInfoCto && ((EcuDetailInfoCto) pObj).mValue == mValue;
    }

    @Override
    public int hashCode() {
        return mValue;
    }

    @Override
    public String toString() {
        return "EcuDetailInfoCto[0x" + Integer.toHexString(mValue & 0xFF) + "]";
    }
}
