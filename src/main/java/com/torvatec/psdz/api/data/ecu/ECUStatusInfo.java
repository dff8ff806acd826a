package com.torvatec.psdz.api.data.ecu;

/**
 * Status flags of an ECU gathered while reading the SVT. Immutable; to change a flag, a new
 * instance is built.
 */
public class ECUStatusInfo {

    private final boolean mInSVTSoll;
    private final boolean mSVKReadAnswered;
    private final boolean mIdentityResponseValid;
    private final boolean mECUChanged;
    private final boolean mUnsupportedSVKVersion;
    private final boolean mFlexrayISOTP;
    private final boolean mCertEnabled;
    private final boolean mHasIndividualData;

    public ECUStatusInfo(boolean pInSVTSoll, boolean pSVKReadAnswered, boolean pIdentityResponseValid, boolean pECUChanged,
            boolean pUnsupportedSVKVersion, boolean pFlexrayISOTP, boolean pCertEnabled, boolean pHasIndividualData) {
        mInSVTSoll = pInSVTSoll;
        mSVKReadAnswered = pSVKReadAnswered;
        mIdentityResponseValid = pIdentityResponseValid;
        mECUChanged = pECUChanged;
        mUnsupportedSVKVersion = pUnsupportedSVKVersion;
        mFlexrayISOTP = pFlexrayISOTP;
        mCertEnabled = pCertEnabled;
        mHasIndividualData = pHasIndividualData;
    }

    public boolean isInSVTSoll() {
        return mInSVTSoll;
    }

    public boolean isSVKReadAnswered() {
        return mSVKReadAnswered;
    }

    public boolean isIdentityResponseValid() {
        return mIdentityResponseValid;
    }

    public boolean isECUChanged() {
        return mECUChanged;
    }

    public boolean isUnsupportedSVKVersion() {
        return mUnsupportedSVKVersion;
    }

    public boolean isFlexrayISOTP() {
        return mFlexrayISOTP;
    }

    /**
     * @deprecated the PDX infos carry the certificate version; see ECUPdxInfos.isCertEnabled.
     */
    @Deprecated
    public boolean isCertEnabled() {
        return mCertEnabled;
    }

    public boolean isHasIndividualData() {
        return mHasIndividualData;
    }

    @Override
    public String toString() {
        return "ECUStatusInfo[inSVTSoll=" + mInSVTSoll + ", SVKReadAnswered=" + mSVKReadAnswered + ", identityResponseValid="
                + mIdentityResponseValid + ", ECUChanged=" + mECUChanged + ", unsupportedSVKVersion=" + mUnsupportedSVKVersion
                + ", flexrayISOTP=" + mFlexrayISOTP + ", certEnabled=" + mCertEnabled + ", hasIndividualData=" + mHasIndividualData
                + "]";
    }
}
