/*
 * Holds the data of one ECU programming token: the VIN, the ECU identifier and UID, the active and
 * new SGBMID lists, a hash of the active SGBMIDs, and a validity window as raw bytes. Most fields
 * are final and set in the constructor; only the signed flag and the serialized token bytes change
 * later, through setters. equals and hashCode cover every field including those two, so setting
 * either after a token is stored in a hash-based collection changes its hash. The copy constructor
 * carries over all fields, including the serialized bytes.
 */
package com.torvatec.psdz.programming.token.management.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuUid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ProgrammingToken {

  private final int mTokenVersion;
  private final VIN mVin;
  private final ECUIdentifier mECUIdentifier;
  private final EcuUid mEcuUid;
  private final List<SGBMID> mActiveSGBMIDs;
  private final List<SGBMID> mNewSGBMIDs;
  /**
   * Byte arrays are stored and returned as the same instances rather than copies, so changes made
   * through a getter's array show in this token.
   */
  private final byte[] mActiveSGBMIDsHash;
  private final byte[] mValidityStartTime;
  private final byte[] mValidityEndTime;
  /**
   * Not a constructor argument; null until setProgrammingTokenAsBytes is called, and hashCode,
   * equals and toString all accept null here.
   */
  private byte[] mProgrammingTokenAsBytes;
  private boolean mIsSigned = false;

  public ProgrammingToken(
      @Nonnull int pTokenVersion,
      @Nonnull VIN pVin,
      @Nonnull ECUIdentifier pECUIdentifier,
      @Nonnull EcuUid pEcuUid,
      @Nonnull List<SGBMID> pActiveSGBMIDs,
      @Nullable List<SGBMID> pNewSGBMIDs,
      @Nonnull byte[] pActiveSGBMIDsHash,
      @Nonnull byte[] pValidityStartTime,
      @Nonnull byte[] pValidityEndTime,
      @Nullable boolean pIsSigned) {
    mTokenVersion = pTokenVersion;
    mVin = pVin;
    mECUIdentifier = pECUIdentifier;
    mEcuUid = pEcuUid;
    // Read-only view of the caller's list, not a copy; the getters wrap it once more.
    mActiveSGBMIDs = Collections.unmodifiableList(pActiveSGBMIDs);
    // A null new list is stored as an empty list, so getNewSGBMIDs never returns null.
    if (pNewSGBMIDs != null) {
      mNewSGBMIDs = Collections.unmodifiableList(pNewSGBMIDs);
    } else {
      mNewSGBMIDs = new ArrayList<>();
    }
    mActiveSGBMIDsHash = pActiveSGBMIDsHash;
    mValidityStartTime = pValidityStartTime;
    mValidityEndTime = pValidityEndTime;
    mIsSigned = pIsSigned;
  }

  public ProgrammingToken(ProgrammingToken pProgrammingToken) {
    mTokenVersion = pProgrammingToken.mTokenVersion;
    mVin = pProgrammingToken.mVin;
    mECUIdentifier = pProgrammingToken.mECUIdentifier;
    mEcuUid = pProgrammingToken.mEcuUid;
    // Wrapping the source's views again gives read-only views of the same lists; nothing is
    // copied.
    mActiveSGBMIDs = Collections.unmodifiableList(pProgrammingToken.mActiveSGBMIDs);
    mNewSGBMIDs = Collections.unmodifiableList(pProgrammingToken.mNewSGBMIDs);
    mActiveSGBMIDsHash = pProgrammingToken.mActiveSGBMIDsHash;
    mValidityStartTime = pProgrammingToken.mValidityStartTime;
    mValidityEndTime = pProgrammingToken.mValidityEndTime;
    mIsSigned = pProgrammingToken.mIsSigned;
    // Unlike the first constructor, this one also carries the serialized bytes, so a copy equals
    // its source.
    mProgrammingTokenAsBytes = pProgrammingToken.mProgrammingTokenAsBytes;
  }

  public int getTokenVersion() {
    return mTokenVersion;
  }

  public VIN getVin() {
    return mVin;
  }

  public ECUIdentifier getECUIdentifier() {
    return mECUIdentifier;
  }

  public EcuUid getEcuUid() {
    return mEcuUid;
  }

  public List<SGBMID> getActiveSGBMIDs() {
    return Collections.unmodifiableList(mActiveSGBMIDs);
  }

  public List<SGBMID> getNewSGBMIDs() {
    return Collections.unmodifiableList(mNewSGBMIDs);
  }

  public byte[] getActiveSGBMIDsHash() {
    return mActiveSGBMIDsHash;
  }

  public byte[] getValidityStartTime() {
    return mValidityStartTime;
  }

  public byte[] getValidityEndTime() {
    return mValidityEndTime;
  }

  public boolean isIsSigned() {
    return mIsSigned;
  }

  public void setIsSigned(boolean mIsSigned) {
    this.mIsSigned = mIsSigned;
  }

  public byte[] getProgrammingTokenAsBytes() {
    return mProgrammingTokenAsBytes;
  }

  public void setProgrammingTokenAsBytes(byte[] mProgrammingTokenAsBytes) {
    this.mProgrammingTokenAsBytes = mProgrammingTokenAsBytes;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Each step multiplies the running value by 31 and adds one field's hash; for example,
    // starting from 1 with a list hash of 5 gives 31 * 1 + 5 = 36, and the next step gives 36 * 31
    // plus the array hash.
    result = prime * result + mActiveSGBMIDs.hashCode();
    result = prime * result + Arrays.hashCode(mActiveSGBMIDsHash);
    result = prime * result + mECUIdentifier.hashCode();
    result = prime * result + mEcuUid.hashCode();
    result = prime * result + ((mNewSGBMIDs == null) ? 0 : mNewSGBMIDs.hashCode());
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    result = prime * result + (mIsSigned ? 1231 : 1237);
    result = prime * result + mTokenVersion;
    result = prime * result + Arrays.hashCode(mValidityEndTime);
    result = prime * result + Arrays.hashCode(mValidityStartTime);
    result = prime * result + mVin.hashCode();
    result =
        prime * result + ((mProgrammingTokenAsBytes == null) ? 0 : Arrays.hashCode(mProgrammingTokenAsBytes));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    // Compares the same fields that hashCode uses, so equal tokens get equal hashes; the getClass
    // check rejects subclasses.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ProgrammingToken other = (ProgrammingToken) obj;
    if (!mActiveSGBMIDs.equals(other.mActiveSGBMIDs)) {
      return false;
    }
    if (!Arrays.equals(mActiveSGBMIDsHash, other.mActiveSGBMIDsHash)) {
      return false;
    }
    if (!mECUIdentifier.equals(other.mECUIdentifier)) {
      return false;
    }
    if (!mEcuUid.equals(other.mEcuUid)) {
      return false;
    }
    if (mNewSGBMIDs == null) {
      if (other.mNewSGBMIDs != null) {
        return false;
      }
    } else if (!mNewSGBMIDs.equals(other.mNewSGBMIDs)) {
      return false;
    }
    if (mIsSigned != other.mIsSigned) {
      return false;
    }
    if (mTokenVersion != other.mTokenVersion) {
      return false;
    }
    if (!Arrays.equals(mValidityEndTime, other.mValidityEndTime)) {
      return false;
    }
    if (!Arrays.equals(mValidityStartTime, other.mValidityStartTime)) {
      return false;
    }
    if (!mVin.equals(other.mVin)) {
      return false;
    }
    // Arrays.equals treats two null arrays as equal, so two tokens that were never serialized can
    // still match.
    if (!Arrays.equals(mProgrammingTokenAsBytes, other.mProgrammingTokenAsBytes)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Lists every field on one line, with arrays shown through Arrays.toString and the UID shown
    // through getEcuUid rather than the EcuUid object.
    return "ProgrammingToken [mTokenVersion="
        + mTokenVersion
        + ", mVin="
        + mVin
        + ", mECUIdentifier="
        + mECUIdentifier
        + ", mEcuUidCto="
        + mEcuUid.getEcuUid()
        + ", mActiveSGBMIDs="
        + mActiveSGBMIDs
        + ", mNewSGBMIDs="
        + mNewSGBMIDs
        + ", mActiveSGBMIDsHash="
        + Arrays.toString(mActiveSGBMIDsHash)
        + ", mValidityStartTime="
        + Arrays.toString(mValidityStartTime)
        + ", mValidityEndTime="
        + Arrays.toString(mValidityEndTime)
        + ", mIsSigned="
        + mIsSigned
        + ", mProgrammingTokenAsBytes="
        + Arrays.toString(mProgrammingTokenAsBytes)
        + "]";
  }
}
