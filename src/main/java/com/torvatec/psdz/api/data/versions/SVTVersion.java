package com.torvatec.psdz.api.data.versions;

/**
 * Which SVT is meant: the actual (ist) or the target (soll) one. The version text is "ist" or
 * "soll".
 */
public enum SVTVersion {
    SVT_IST("ist"),
    SVT_SOLL("soll");

    private final String mVersion;

    private SVTVersion(String pVersion) {
        mVersion = pVersion;
    }

    public String getVersion() {
        return mVersion;
    }
}
