package com.torvatec.psdz.api.data;

/**
 * Which of the three I-levels stored in the vehicle is meant.
 */
public enum IStufeType {
    SHIPMENT("shipment"),
    LAST("last"),
    CURRENT("current");

    private final String mType;

    private IStufeType(String pType) {
        mType = pType;
    }

    public String getType() {
        return mType;
    }
}
