/*
 * Holds one programming token: its version, the target vehicle and ECU, the active and optional
 * new SGBMID lists, a hash over the active list, the validity start and end as raw bytes, a signed
 * flag and the token's full encoded bytes. The lists are wrapped read-only at construction. The
 * byte arrays are kept and returned as the caller's own arrays, so changes to them show through.
 * Equality and hash code compare every field, with arrays compared by content. A null VIN, ECU
 * identifier or ECU UID makes equals, hashCode and toString throw.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Transfer object holding the data of one data structure of a ProgrammingTokenList.
 *
 *
 */
public class ProgrammingTokenCto {

	private final int mTokenVersion;
	private final VIN mVin;
	private final ECUIdentifierCto mECUIdentifierCto;
	private final EcuUidCto mEcuUidCto;
	private final List<SGBMID> mActiveSGBMIDs;
	private final List<SGBMID> mNewSGBMIDs;
	private final byte[] mActiveSGBMIDsHash;
	private final byte[] mValidityStartTime;
	private final byte[] mValidityEndTime;
	/**
	 * This field is not final, but nothing here reassigns it after construction; the constructor
	 * always replaces the false initializer.
	 */
	private boolean mIsSigned = false;
	private byte[] mProgrammingTokenAsBytes;

	/**
	 * The active SGBMID list must be non-null, because wrapping it throws NullPointerException on
	 * null. A null new list is kept as null.
	 */
	public ProgrammingTokenCto(@Nonnull int pTokenVersion, @Nonnull VIN pVin, @Nonnull ECUIdentifierCto pECUIdentifierCto, @Nonnull EcuUidCto pEcuUidCto,
		@Nonnull List<SGBMID> pActiveSGBMIDs, @Nullable List<SGBMID> pNewSGBMIDs, @Nonnull byte[] pActiveSGBMIDsHash, @Nonnull byte[] pValidityStartTime,
		@Nonnull byte[] pValidityEndTime, @Nonnull boolean pIsSigned, @Nonnull byte[] pProgrammingTokenAsBytes) {

		this.mTokenVersion = pTokenVersion;
		this.mVin = pVin;
		this.mECUIdentifierCto = pECUIdentifierCto;
		this.mEcuUidCto = pEcuUidCto;
		// unmodifiableList gives a read-only view, not a copy, so later changes the caller makes
		// to its own list are still visible through this object.
		this.mActiveSGBMIDs = Collections.unmodifiableList(pActiveSGBMIDs);
		this.mNewSGBMIDs = pNewSGBMIDs == null ? null : Collections.unmodifiableList(pNewSGBMIDs);
		// The arrays are stored without copying and may be null; Arrays.equals and Arrays.hashCode
		// treat a null array as a valid value.
		this.mActiveSGBMIDsHash = pActiveSGBMIDsHash;
		this.mValidityStartTime = pValidityStartTime;
		this.mValidityEndTime = pValidityEndTime;
		this.mIsSigned = pIsSigned;
		this.mProgrammingTokenAsBytes = pProgrammingTokenAsBytes;
	}

	public int getTokenVersion() {
		return mTokenVersion;
	}

	public VIN getVin() {
		return mVin;
	}

	public ECUIdentifierCto getECUIdentifierCto() {
		return mECUIdentifierCto;
	}

	public EcuUidCto getEcuUidCto() {
		return mEcuUidCto;
	}

	public List<SGBMID> getActiveSGBMIDs() {
		// Wraps the already read-only view again; the caller gets a list it cannot modify either
		// way.
		return Collections.unmodifiableList(mActiveSGBMIDs);
	}

	public List<SGBMID> getNewSGBMIDs() {
		return mNewSGBMIDs == null ? null : Collections.unmodifiableList(mNewSGBMIDs);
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

	public byte[] getProgrammingTokenAsBytes() {
		return mProgrammingTokenAsBytes;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Accumulates with a multiplier of 31 over every field compared in equals. The boolean
		// adds 1231 or 1237, the values Boolean.hashCode uses. Arrays add content hashes, so
		// tokens that are equal by content hash alike.
		result = prime * result + mActiveSGBMIDs.hashCode();
		result = prime * result + Arrays.hashCode(mActiveSGBMIDsHash);
		result = prime * result + mECUIdentifierCto.hashCode();
		result = prime * result + mEcuUidCto.hashCode();
		result = prime * result + ((mNewSGBMIDs == null) ? 0 : mNewSGBMIDs.hashCode());
		result = prime * result + (mIsSigned ? 1231 : 1237);
		result = prime * result + mTokenVersion;
		result = prime * result + Arrays.hashCode(mValidityEndTime);
		result = prime * result + Arrays.hashCode(mValidityStartTime);
		result = prime * result + mVin.hashCode();
		result = prime * result + Arrays.hashCode(mProgrammingTokenAsBytes);
		return result;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj)
			return true;
		if (pObj == null)
			return false;
		if (getClass() != pObj.getClass())
			return false;
		ProgrammingTokenCto other = (ProgrammingTokenCto) pObj;
		if (!mActiveSGBMIDs.equals(other.mActiveSGBMIDs))
			return false;
		if (!Arrays.equals(mActiveSGBMIDsHash, other.mActiveSGBMIDsHash))
			return false;
		if (!mECUIdentifierCto.equals(other.mECUIdentifierCto))
			return false;
		if (!mEcuUidCto.equals(other.mEcuUidCto))
			return false;
		// Among the list and object fields, only the new SGBMID list gets an explicit null guard,
		// matching its nullable constructor parameter.
		if (mNewSGBMIDs == null) {
			if (other.mNewSGBMIDs != null)
				return false;
		} else if (!mNewSGBMIDs.equals(other.mNewSGBMIDs))
			return false;
		if (mIsSigned != other.mIsSigned)
			return false;
		if (mTokenVersion != other.mTokenVersion)
			return false;
		if (!Arrays.equals(mValidityEndTime, other.mValidityEndTime))
			return false;
		if (!Arrays.equals(mValidityStartTime, other.mValidityStartTime))
			return false;
		if (!mVin.equals(other.mVin))
			return false;
		if (!Arrays.equals(mProgrammingTokenAsBytes, other.mProgrammingTokenAsBytes))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints each byte array element by element, including the full encoded token. The ECU UID
		// is printed through getEcuUid, so a null UID throws here as well.
		return "ProgrammingTokenCto [mTokenVersion=" + mTokenVersion + ", mVin=" + mVin + ", mECUIdentifierCto=" + mECUIdentifierCto + ", mEcuUidCto="
			+ mEcuUidCto.getEcuUid() + ", mActiveSGBMIDs=" + mActiveSGBMIDs + ", mNewSGBMIDs=" + mNewSGBMIDs + ", mActiveSGBMIDsHash="
			+ Arrays.toString(mActiveSGBMIDsHash) + ", mValidityStartTime=" + Arrays.toString(mValidityStartTime) + ", mValidityEndTime="
			+ Arrays.toString(mValidityEndTime) + ", mIsSigned=" + mIsSigned + ", mProgrammingTokenAsBytes=" + Arrays.toString(mProgrammingTokenAsBytes) + "]";
	}
}
