package com.torvatec.psdz.jobs.api;

/**
 * The three I-steps the vehicle stores, in the order they are stored.
 */
public enum IStufeVersion {

    ISTUFE_SHIPMENT("shipment"),

    ISTUFE_LAST("last"),

    ISTUFE_CURRENT("current");

    private final String mType;

    IStufeVersion(String pType) {
        mType = pType;
    }

    /**
     * @return the position of the I-step in the stored triple
     */
    public int getIndex() {
        return ordinal();
    }

    /**
     * @param pType "shipment", "last" or "current" (any case)
     * @throws IllegalArgumentException for any other text
     */
    public static IStufeVersion parse(String pType) {
        for (IStufeVersion version : values()) {
            if (version.mType.equalsIgnoreCase(pType)) {
                return version;
            }
        }
        throw new IllegalArgumentException("unknown I-Stufe type: " + pType);
    }
}
