/*
 * Keeps NCD data in two construction forms that leave the other form's fields empty. The coding 1
 * constructor sets the advanced user data and struct hash to null, and the version 2 and 3
 * constructor leaves the entry list empty and the S-record text null. Byte and int arrays are
 * cloned on the way in and out, so callers cannot change the stored bytes, while the entry list is
 * handed out live. The coding proof stamp, signature, signed flag and S-record text can still be
 * set after construction, and the copy constructor copies them too.
 */
package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Coding data (NCD) of one CAF for one ECU. Coding version 1 holds the user data as address blocks
 * (also kept as Motorola S-record text); versions 2 and 3 hold it as one byte block with a struct
 * hash. Either form carries the CAF id, the coding proof stamp (CPS), the signature and the block
 * addresses where the ECU expects signature and TLID.
 */
public class NCD {

    /**
     * One address block of coding version 1 user data.
     */
    public static class Coding1NcdEntry {

        private final int mBlockAddress;
        /**
         * Cloned on every set and get, so the entry owns its bytes; passing a null array throws
         * NullPointerException from clone.
         */
        private byte[] mUserData;

        public Coding1NcdEntry(int pBlockAddress, @Nonnull byte[] pUserData) {
            mBlockAddress = pBlockAddress;
            mUserData = pUserData.clone();
        }

        public int getBlockAddress() {
            return mBlockAddress;
        }

        public byte[] getUserData() {
            return mUserData.clone();
        }

        public void setUserData(@Nonnull byte[] pUserData) {
            mUserData = pUserData.clone();
        }

        @Override
        public String toString() {
            // Prints the address in hex without padding and only the byte count. Example: address
            // 4096 with 16 bytes gives Coding1NcdEntry[0x1000, 16 bytes].
            return "Coding1NcdEntry[0x" + Integer.toHexString(mBlockAddress) + ", " + mUserData.length + " bytes]";
        }
    }

    /**
     * Filled only by the coding 1 constructor and the copy constructor; otherwise it stays empty.
     */
    private final List<Coding1NcdEntry> mUserDataCoding1 = new ArrayList<>();
    private final byte[] mUserDataAdvancedCoding;
    private final byte[] mStructHash;
    private final String mCodingVersion;
    private final long mOBDCRC32;
    private final byte[] mObdRelevantBytes;
    private final byte[] mCafId;
    private String mMotorolaSString;
    private final int mSignatureBlockAddress;
    private final int mTlidBlockAddress;
    private final boolean mValid;
    /**
     * Starts empty rather than null, and setting null turns it back into an empty array, so
     * getCodingProofStamp never returns null.
     */
    private int[] mCodingProofStamp = new int[0];
    /**
     * Starts null and stays null until setSignature is called; getSignature then also returns
     * null.
     */
    private byte[] mSignature;
    private boolean mSigned;

    /**
     * A coding version 1 NCD.
     */
    public NCD(@Nonnull List<Coding1NcdEntry> pUserDataCoding1, @Nonnull String pCodingVersion, long pOBDCRC32,
            @Nullable byte[] pObdRelevantBytes, @Nonnull byte[] pCafId, @Nullable String pMotorolaSString,
            int pSignatureBlockAddress, boolean pValid, int pTlidBlockAddress, boolean pSigned) {
        Precondition.notNull(pUserDataCoding1, "pUserDataCoding1");
        Precondition.notNull(pCodingVersion, "pCodingVersion");
        Precondition.notNull(pCafId, "pCafId");
        // Adds the caller's entry objects themselves, unlike the copy constructor, so setUserData
        // on an entry also changes the caller's entry.
        mUserDataCoding1.addAll(pUserDataCoding1);
        mUserDataAdvancedCoding = null;
        mStructHash = null;
        mCodingVersion = pCodingVersion;
        mOBDCRC32 = pOBDCRC32;
        // A null array stays null here rather than becoming an empty array.
        mObdRelevantBytes = pObdRelevantBytes == null ? null : pObdRelevantBytes.clone();
        mCafId = pCafId.clone();
        mMotorolaSString = pMotorolaSString;
        mSignatureBlockAddress = pSignatureBlockAddress;
        mValid = pValid;
        mTlidBlockAddress = pTlidBlockAddress;
        mSigned = pSigned;
    }

    /**
     * A coding version 2 or 3 NCD; the struct hash is null for version 2.
     */
    public NCD(@Nonnull String pCodingVersion, @Nonnull byte[] pCafId, @Nonnull byte[] pUserDataAdvancedCoding,
            @Nullable byte[] pStructHash, long pOBDCRC32, @Nullable byte[] pObdRelevantBytes, int pSignatureBlockAddress,
            int pTlidBlockAddress, boolean pValid, boolean pSigned) {
        Precondition.notNull(pCodingVersion, "pCodingVersion");
        Precondition.notNull(pCafId, "pCafId");
        Precondition.notNull(pUserDataAdvancedCoding, "pUserDataAdvancedCoding");
        mUserDataAdvancedCoding = pUserDataAdvancedCoding.clone();
        mStructHash = pStructHash == null ? null : pStructHash.clone();
        mCodingVersion = pCodingVersion;
        mOBDCRC32 = pOBDCRC32;
        mObdRelevantBytes = pObdRelevantBytes == null ? null : pObdRelevantBytes.clone();
        mCafId = pCafId.clone();
        mMotorolaSString = null;
        mSignatureBlockAddress = pSignatureBlockAddress;
        mTlidBlockAddress = pTlidBlockAddress;
        mValid = pValid;
        mSigned = pSigned;
    }

    /**
     * A copy; the coding 1 entries are copied too, so changing them does not change the original.
     */
    public NCD(@Nonnull NCD pNCD) {
        Precondition.notNull(pNCD, "pNCD");
        for (Coding1NcdEntry entry : pNCD.mUserDataCoding1) {
            // Builds each new entry from copied bytes: getUserData returns a clone, and the entry
            // constructor clones it again.
            mUserDataCoding1.add(new Coding1NcdEntry(entry.getBlockAddress(), entry.getUserData()));
        }
        mUserDataAdvancedCoding = pNCD.mUserDataAdvancedCoding == null ? null : pNCD.mUserDataAdvancedCoding.clone();
        mStructHash = pNCD.mStructHash == null ? null : pNCD.mStructHash.clone();
        mCodingVersion = pNCD.mCodingVersion;
        mOBDCRC32 = pNCD.mOBDCRC32;
        mObdRelevantBytes = pNCD.mObdRelevantBytes == null ? null : pNCD.mObdRelevantBytes.clone();
        mCafId = pNCD.mCafId.clone();
        mMotorolaSString = pNCD.mMotorolaSString;
        mSignatureBlockAddress = pNCD.mSignatureBlockAddress;
        mTlidBlockAddress = pNCD.mTlidBlockAddress;
        mValid = pNCD.mValid;
        // The stamp and signature are set after construction, so they are copied here as well;
        // otherwise the copy would share them with the original.
        mCodingProofStamp = pNCD.mCodingProofStamp.clone();
        mSignature = pNCD.mSignature == null ? null : pNCD.mSignature.clone();
        mSigned = pNCD.mSigned;
    }

    /**
     * The live list of coding 1 entries; empty for versions 2 and 3.
     */
    public List<Coding1NcdEntry> getUserDataCoding1() {
        return mUserDataCoding1;
    }

    public byte[] getUserDataAdvancedCoding() {
        // Null for a coding 1 NCD; otherwise a fresh copy on each call.
        return mUserDataAdvancedCoding == null ? null : mUserDataAdvancedCoding.clone();
    }

    public byte[] getStructHash() {
        return mStructHash == null ? null : mStructHash.clone();
    }

    /**
     * The coding version prefix of the NCD, from which the coding version is derived.
     */
    public String getCodingVersion() {
        return mCodingVersion;
    }

    public long getOBDCRC32() {
        return mOBDCRC32;
    }

    public byte[] getObdRelevantBytes() {
        return mObdRelevantBytes == null ? null : mObdRelevantBytes.clone();
    }

    public byte[] getCafId() {
        return mCafId.clone();
    }

    public String getAsMotorolaSString() {
        return mMotorolaSString;
    }

    /**
     * Can be called on either form, so a version 2 or 3 NCD may also carry S-record text after
     * construction.
     */
    public void setMotorolaSString(@Nullable String pMotorolaSString) {
        mMotorolaSString = pMotorolaSString;
    }

    public int getSignatureBlockAddress() {
        return mSignatureBlockAddress;
    }

    /**
     * 0 when the ECU has no TLID block.
     */
    public int getTlidBlockAddress() {
        return mTlidBlockAddress;
    }

    public boolean isValid() {
        // Fixed at construction; no setter changes it.
        return mValid;
    }

    public int[] getCodingProofStamp() {
        return mCodingProofStamp.clone();
    }

    public void setCodingProofStamp(@Nullable int[] pCodingProofStamp) {
        mCodingProofStamp = pCodingProofStamp == null ? new int[0] : pCodingProofStamp.clone();
    }

    public byte[] getSignature() {
        return mSignature == null ? null : mSignature.clone();
    }

    public void setSignature(@Nullable byte[] pSignature) {
        mSignature = pSignature == null ? null : pSignature.clone();
    }

    public boolean isSigned() {
        return mSigned;
    }

    /**
     * Only the flag changes; the signature bytes are set separately through setSignature.
     */
    public void setSigned(boolean pSigned) {
        mSigned = pSigned;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the CAF id as signed decimal bytes, for example [1, -2]. User
        // data, signature and stamp are left out.
        return "NCD[codingVersion=" + mCodingVersion + ", cafId=" + Arrays.toString(mCafId) + ", signed=" + mSigned + ", valid="
                + mValid + "]";
    }
}
