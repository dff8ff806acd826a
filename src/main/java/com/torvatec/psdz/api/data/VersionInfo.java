package com.torvatec.psdz.api.data;

import javax.annotation.Nonnull;

/**
 * Holds the versions of the PSdZ components.
 *
 */
public class VersionInfo {

  private final KISVersion mKISVersion;
  private final String mMcdVersion;
  private final String mPsdzVersion;
  /**
   * These two are not final and are not set by the constructor. They stay null until
   * setPsdzApiVersion or setCallerApplication is called.
   */
  private String mPsdzApiVersion;
  private String mCallerApplication;
  private final String mCslVersion;
  private final String mJobMinVersion;

  /**
   * Creates a new VersionInfo instance to hold information about various component versions.
   *
   * @param pKISVersion KIS version
   * @param pMCDVersion MCD version as String
   * @param pPSdZVersion PSdZ version as String
   * @param pCslVersion CSL version as String
   * @param pJobMindVersion required minimum job version as String
   */
  public VersionInfo(@Nonnull final KISVersion pKISVersion, @Nonnull final String pMCDVersion, @Nonnull final String pPSdZVersion, @Nonnull final String pCslVersion,
      @Nonnull final String pJobMindVersion) {

    mKISVersion = pKISVersion;
    mMcdVersion = pMCDVersion;
    mPsdzVersion = pPSdZVersion;
    mCslVersion = pCslVersion;
    mJobMinVersion = pJobMindVersion;

  }

  /**
   * @return MCD version
   */
  public String requestMCDVersion() {
    return mMcdVersion;
  }

  /**
   * @return PSdZ version
   */
  public String requestPSdZVersion() {
    return mPsdzVersion;
  }

  /**
   * @return PSdZ API version
   */
  public String requestPSdZApiVersion() {
    return mPsdzApiVersion;
  }

  /**
   * @return Required minimum job version
   */
  public String requestPSdZJobMinVersion() {
    return mJobMinVersion;
  }

  public void setPsdzApiVersion(@Nonnull final String pPsdzApiVersion) {
    mPsdzApiVersion = pPsdzApiVersion;
  }

  public void setCallerApplication(@Nonnull final String pCallerApplication) {
    mCallerApplication = pCallerApplication;
  }

  public String requestCallerApplication() {
    return mCallerApplication;
  }

  /**
   * @return KIS version
   */
  public KISVersion requestKISVersion() {
    return mKISVersion;
  }

  /**
   * @return CodeSysLib version
   */
  public String requestCodeSysLibVersion() {
    return mCslVersion;
  }


  @Override
  public String toString() {
    final StringBuilder buf = new StringBuilder(128);
    buf.append("PSdZ-Core: ").append(mPsdzVersion);
    // Prints "null" when the API version was never set. The caller application is not part of this
    // text.
    buf.append("\nPSdZ-API: ").append(mPsdzApiVersion);
    buf.append("\nMCD : ").append(mMcdVersion);
    buf.append("\nKIS : ").append(mKISVersion);
    buf.append("\nCodeSysLib : ").append(mCslVersion);
    buf.append("\nRequired minimum job version: ").append(mJobMinVersion);
    return buf.toString();
  }
}
