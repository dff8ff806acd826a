package com.torvatec.psdz.api.data.ecu;

/**
 * Security and protocol capabilities of an ECU taken from its PDX data. The certificate version is
 * 0 (no certificates), 1 (2018 certificates) or 2 (2021 certificates).
 */
public class ECUPdxInfos {

    public static final int CERT_VERSION_NONE = 0;
    public static final int CERT_VERSION_2018 = 1;
    public static final int CERT_VERSION_2021 = 2;

    private final boolean mSecOcEnabled;
    private final boolean mSfaEnabled;
    private final int mCertVersion;
    private final boolean mIPSecEnabled;
    private final boolean mLcsServicePackSupported;
    private final boolean mLcsSystemTimeSwitchSupported;
    private final boolean mMirrorProtocolSupported;
    private final boolean mEcuAuthEnabled;

    public ECUPdxInfos(boolean pSecOcEnabled, boolean pSfaEnabled, int pCertVersion, boolean pIPSecEnabled,
            boolean pLcsServicePackSupported, boolean pLcsSystemTimeSwitchSupported, boolean pMirrorProtocolSupported,
            boolean pEcuAuthEnabled) {
        mSecOcEnabled = pSecOcEnabled;
        mSfaEnabled = pSfaEnabled;
        mCertVersion = pCertVersion;
        mIPSecEnabled = pIPSecEnabled;
        mLcsServicePackSupported = pLcsServicePackSupported;
        mLcsSystemTimeSwitchSupported = pLcsSystemTimeSwitchSupported;
        mMirrorProtocolSupported = pMirrorProtocolSupported;
        mEcuAuthEnabled = pEcuAuthEnabled;
    }

    public boolean isSecOcEnabled() {
        return mSecOcEnabled;
    }

    public boolean isSfaEnabled() {
        return mSfaEnabled;
    }

    public int getCertVersionValue() {
        return mCertVersion;
    }

    public boolean isCertEnabled() {
        return mCertVersion > CERT_VERSION_NONE;
    }

    public boolean isCert2018() {
        return mCertVersion == CERT_VERSION_2018;
    }

    public boolean isCert2021() {
        return mCertVersion == CERT_VERSION_2021;
    }

    public boolean isIPSecEnabled() {
        return mIPSecEnabled;
    }

    public boolean isLcsServicePackSupported() {
        return mLcsServicePackSupported;
    }

    public boolean isLcsSystemTimeSwitchSupported() {
        return mLcsSystemTimeSwitchSupported;
    }

    public boolean isMirrorProtocolSupported() {
        return mMirrorProtocolSupported;
    }

    public boolean isEcuAuthEnabled() {
        return mEcuAuthEnabled;
    }

    @Override
    public String toString() {
        return "ECUPdxInfos[secOcEnabled=" + mSecOcEnabled + ", sfaEnabled=" + mSfaEnabled + ", certVersion=" + mCertVersion
                + ", IPSecEnabled=" + mIPSecEnabled + ", lcsServicePackSupported=" + mLcsServicePackSupported
                + ", lcsSystemTimeSwitchSupported=" + mLcsSystemTimeSwitchSupported + ", mirrorProtocolSupported="
                + mMirrorProtocolSupported + ", ecuAuthEnabled=" + mEcuAuthEnabled + "]";
    }
}
