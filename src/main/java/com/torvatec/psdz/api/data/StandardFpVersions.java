package com.torvatec.psdz.api.data;

/**
 * Collection of supported FP versions
 */
public enum StandardFpVersions {

  FP_VERSION_UP_TO_SP2018(1),
  /**
   * Every version from 2 on uses two-byte criterion counts in StandardFP streams.
   */
  FP_VERSION_FROM_SP2021(2),
  FP_VERSION_FROM_SP2025(3);

  private int mFpVersionValue;

  private StandardFpVersions(final int pFpVersionValue) {
    mFpVersionValue = pFpVersionValue;
  }

  /**
   * Returns version number as int.
   *
   * @return Version number as int.
   */
  public int getValue() {
    return mFpVersionValue;
  }

  /**
   * Returns null for a value without a constant, so callers must check.
   */
  public static StandardFpVersions parseFromInt(int pInt) {
    for (StandardFpVersions type : StandardFpVersions.values()) {
      if (type.getValue() == pInt) {
        return type;
      }
    }
    return null;
  }

}
