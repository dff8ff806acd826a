package com.torvatec.psdz.api.data;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * holds version of VCM Components
 *
 */
public class VCMVersionsInfo {

  /**
   * All fields are final ints set once in the constructor, so an instance never changes after
   * construction.
   */
  private final int mVCMComponent;
  private final int mRequirementSpecification;
  private final int mSupportedVersionFA;
  private final int mSupportedVersionFP;
  private final int mSupportedVersionVPC;
  private final int mSupportedVersionILevelTriple;
  private final int mSupportedVersionSVTSoll;

  public VCMVersionsInfo(@Nonnull final int pVCMComponent, @Nonnull final int pRequirementSpecification, @Nonnull final int pSupportedVersionFA,
                         @Nonnull final int pSupportedVersionFP, @Nonnull final int pSupportedVersionVPC, @Nonnull final int pSupportedVersionILevelTriple,
                         @Nonnull final int pSupportedVersionSVTSoll) {
    mVCMComponent = pVCMComponent;
    mRequirementSpecification = pRequirementSpecification;
    mSupportedVersionFA = pSupportedVersionFA;
    mSupportedVersionFP = pSupportedVersionFP;
    mSupportedVersionVPC = pSupportedVersionVPC;
    mSupportedVersionILevelTriple = pSupportedVersionILevelTriple;
    mSupportedVersionSVTSoll = pSupportedVersionSVTSoll;

  }

  /**
   * get the component
   *
   * @return component
   */
  public int getVCMComponent() {
    return mVCMComponent;
  }

  /**
   * get the requirement specification
   *
   * @return requirement specification
   */
  public int getRequirementSpecification() {
    return mRequirementSpecification;
  }

  /**
   * get the supported version FA
   *
   * @return version The supported version FA by the Component
   */
  public int getSupportedVersionFA() {
    return mSupportedVersionFA;
  }

  /**
   * get the supported version FP
   *
   * @return version The supported version FP by the Component
   */
  public int getmSupportedVersionFP() {
    return mSupportedVersionFP;
  }

  /**
   * get the supported version VPC
   *
   * @return version The supported version VPC by the Component
   */
  public int getSupportedVersionVPC() {
    return mSupportedVersionVPC;
  }

  /**
   * get the supported version I-Level triple
   *
   * @return version The supported version I-Level triple by the Component
   */
  public int getSupportedVersionILevelTriple() {
    return mSupportedVersionILevelTriple;
  }

  /**
   * get the supported version SVT-Soll
   *
   * @return version The supported version SVT-Soll by the Component
   */
  public int getSupportedVersionSVTSoll() {
    return mSupportedVersionSVTSoll;
  }

  /**
   * This must hash the same seven fields that equals compares. Change both together.
   */
  @Override
  public int hashCode() {
    return Objects.hash(mRequirementSpecification, mSupportedVersionFA, mSupportedVersionFP, mSupportedVersionILevelTriple, mSupportedVersionSVTSoll,
        mSupportedVersionVPC, mVCMComponent);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The exact class comparison means a subclass instance never equals a plain VCMVersionsInfo,
    // even with the same values.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final VCMVersionsInfo other = (VCMVersionsInfo) obj;
    return mRequirementSpecification == other.mRequirementSpecification && mSupportedVersionFA == other.mSupportedVersionFA
        && mSupportedVersionFP == other.mSupportedVersionFP && mSupportedVersionILevelTriple == other.mSupportedVersionILevelTriple
        && mSupportedVersionSVTSoll == other.mSupportedVersionSVTSoll && mSupportedVersionVPC == other.mSupportedVersionVPC
        && mVCMComponent == other.mVCMComponent;
  }

  @Override
  public String toString() {
    // Lists every field under its member name, in constructor order except the order is fixed here
    // by hand.
    return "VCMVersionsInfo [mVCMComponent=" + mVCMComponent + ", mRequirementSpecification=" + mRequirementSpecification + ", mSupportedVersionFA=" + mSupportedVersionFA
        + ", mSupportedVersionFP=" + mSupportedVersionFP + ", mSupportedVersionVPC=" + mSupportedVersionVPC + ", mSupportedVersionILevelTriple=" + mSupportedVersionILevelTriple
        + ", mSupportedVersionSVTSoll=" + mSupportedVersionSVTSoll + "]";
  }
  
}
