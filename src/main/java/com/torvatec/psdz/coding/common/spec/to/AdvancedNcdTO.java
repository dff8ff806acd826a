/*
 * Holds advanced NCD container data as an immutable value object: every array is copied in the
 * constructor and again in each array getter, so neither the caller's arrays nor returned arrays
 * share storage with the fields. Strings and ints are stored and returned as given.
 */
package com.torvatec.psdz.coding.common.spec.to;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;

import javax.annotation.concurrent.Immutable;

/**
 *
 * Value Object for advanced NCD container data.
 *
 */
@Immutable
public final class AdvancedNcdTO {

    private final byte[] mUserData;
    private final int mCodingArea;
    private final byte[] mCafId;
    private final String mVersion;
    private final byte[] mStructHash;
    private final boolean mIsSigned;
    private final int mSignatureLength;
    private final String mObdCrc32DefaultValue;
    private final int[] mObdRelevantBytes;

    /**
     * Constructor for all attributes.
     *
     */
    public AdvancedNcdTO(final byte[] pUserData, final int pCodingArea, final byte[] pCafId,
		    final String pVersion, final int pSignatureLength, final String pObdCrc32DefaultValue, 
		    final int[] pObdRelevantBytes, final boolean pIsSigned, final byte[] pStructHash) {
	// Four reference arguments are checked here; pSignatureLength, pIsSigned and
	// pObdCrc32DefaultValue are not checked, so the CRC default value may be null.
	Precondition.notNull(pUserData, "pUserData");
	Precondition.notNull(pCodingArea, "pCodingArea");
	Precondition.notNull(pCafId, "pCafId");
	Precondition.notNull(pVersion, "pVersion");
	Precondition.notNull(pObdRelevantBytes, "pObdRelevantBytes");

	// Copying means later writes to the caller's array do not change this object.
	mUserData = Arrays.copyOf(pUserData, pUserData.length);
	mCodingArea = pCodingArea;
	mCafId = Arrays.copyOf(pCafId, pCafId.length);
	mVersion = pVersion;
	mSignatureLength = pSignatureLength;
	mObdCrc32DefaultValue = pObdCrc32DefaultValue;
	mObdRelevantBytes = Arrays.copyOf(pObdRelevantBytes, pObdRelevantBytes.length);
	mIsSigned = pIsSigned;
	// pStructHash is not checked above, so a null value fails here with a NullPointerException
	// when its length is read.
	mStructHash = Arrays.copyOf(pStructHash, pStructHash.length);
    }

    /**
     * Each call returns a new copy, so changing the result leaves the stored bytes unchanged.
     */
    public byte[] getUserData() {
	return Arrays.copyOf(mUserData, mUserData.length);
    }

    public int getCodingArea() {
	return mCodingArea;
    }

    public byte[] getCafId() {
	return Arrays.copyOf(mCafId, mCafId.length);
    }

    public String getVersion() {
	return mVersion;
    }

    public boolean isSigned() {
	return mIsSigned;
    }

    public int getSignatureLength() {
	return mSignatureLength;
    }
    
    public String getObdCrc32DefaultValue() {
	return mObdCrc32DefaultValue;
    }

    public int[] getObdRelevantBytes() {
	return Arrays.copyOf(mObdRelevantBytes, mObdRelevantBytes.length);
    }    

    public byte[] getStructHash() {
	return Arrays.copyOf(mStructHash, mStructHash.length);
    }
}
