package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Identifies one software part: process class, a 32-bit id and main, sub and patch version (one
 * byte each). The string form is PCLS_IIIIIIII_MMM_SSS_PPP (id in hex, versions in decimal);
 * valueOf also reads "-" between the parts and "." between the versions. The stream form is the
 * 8 bytes of an SVK entry: process class id, id (4 bytes big-endian), main, sub, patch.
 */
public class SGBMID implements Comparable<SGBMID> {

    private static final Pattern SGBMID_PATTERN = Pattern
            .compile("^\\s*([A-Za-z]{4})[_-]([0-9A-Fa-f]{1,8})[_-](\\d{1,3})[._](\\d{1,3})[._](\\d{1,3})\\s*$");
    private static final long MAX_ID = 0xFFFFFFFFL;
    private static final int MAX_VERSION = 255;

    private final ProcessClass mProcessClass;
    private final long mID;
    private final int mMainVersion;
    private final int mSubVersion;
    private final int mPatchVersion;

    public SGBMID(@Nonnull ProcessClass pProcessClass, long pID, int pMainVersion, int pSubVersion, int pPatchVersion) {
        Precondition.notNull(pProcessClass, "pProcessClass");
        if (pID < 0 || pID > MAX_ID || !isValidVersion(pMainVersion) || !isValidVersion(pSubVersion)
                || !isValidVersion(pPatchVersion)) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID,
                    new Object[] {pProcessClass + "_" + Long.toHexString(pID) + "_" + pMainVersion + "_" + pSubVersion + "_"
                            + pPatchVersion});
        }
        mProcessClass = pProcessClass;
        mID = pID;
        mMainVersion = pMainVersion;
        mSubVersion = pSubVersion;
        mPatchVersion = pPatchVersion;
    }

    private static boolean isValidVersion(int pVersion) {
        return pVersion >= 0 && pVersion <= MAX_VERSION;
    }

    /**
     * Reads "CAFD_0000ABCD_001_002_003", "cafd_0000ABCD_1.2.3" or "CAFD-0000ABCD-001.002.003". The
     * process class is matched case-insensitively.
     */
    public static SGBMID valueOf(@Nullable String pSGBMID) {
        Matcher m = pSGBMID == null ? null : SGBMID_PATTERN.matcher(pSGBMID);
        if (m == null || !m.matches()) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID, new Object[] {pSGBMID});
        }
        return new SGBMID(ProcessClass.parse(m.group(1)), Long.parseLong(m.group(2), 16), Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
    }

    public ProcessClass getProcessClass() {
        return mProcessClass;
    }

    public String getProcessClassAsString() {
        return mProcessClass.toString();
    }

    /**
     * The id as 8 upper-case hex digits, e.g. "0000ABCD".
     */
    public String getID() {
        return String.format(Locale.ROOT, "%08X", mID);
    }

    public long getIDAsLong() {
        return mID;
    }

    /**
     * The versions as 3 decimal digits, e.g. "002".
     */
    public String getMainVersion() {
        return String.format(Locale.ROOT, "%03d", mMainVersion);
    }

    public String getSubVersion() {
        return String.format(Locale.ROOT, "%03d", mSubVersion);
    }

    public String getPatchVersion() {
        return String.format(Locale.ROOT, "%03d", mPatchVersion);
    }

    public int getMainVersionAsInt() {
        return mMainVersion;
    }

    public int getSubVersionAsInt() {
        return mSubVersion;
    }

    public int getPatchVersionAsInt() {
        return mPatchVersion;
    }

    public String getMainVersionAsIntStr() {
        return Integer.toString(mMainVersion);
    }

    public String getSubVersionAsIntStr() {
        return Integer.toString(mSubVersion);
    }

    public String getPatchVersionAsIntStr() {
        return Integer.toString(mPatchVersion);
    }

    /**
     * The name of the file holding this part in the library data, e.g. "CAFD_0000ABCD.caf.1_2_3" for
     * the extension "caf".
     */
    public String toFileName(String pExtension) {
        return getProcessClassAsString() + "_" + getID() + "." + pExtension + "." + mMainVersion + "_" + mSubVersion + "_"
                + mPatchVersion;
    }

    /**
     * The 8-byte SVK entry form.
     */
    public byte[] getAsBytes() {
        return new byte[] {(byte) mProcessClass.getId(), (byte) (mID >>> 24), (byte) (mID >>> 16), (byte) (mID >>> 8),
                (byte) mID, (byte) mMainVersion, (byte) mSubVersion, (byte) mPatchVersion};
    }

    /**
     * The 8-byte form as 16 upper-case hex digits.
     */
    public String toHexString() {
        StringBuilder sb = new StringBuilder(16);
        for (byte b : getAsBytes()) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Orders by process class name, then id, main, sub and patch version.
     */
    @Override
    public int compareTo(@Nonnull SGBMID pOther) {
        int result = getProcessClassAsString().compareTo(pOther.getProcessClassAsString());
        if (result == 0) {
            result = Integer.compare(mProcessClass.getId(), pOther.mProcessClass.getId());
        }
        if (result == 0) {
            result = Long.compare(mID, pOther.mID);
        }
        if (result == 0) {
            result = Integer.compare(mMainVersion, pOther.mMainVersion);
        }
        if (result == 0) {
            result = Integer.compare(mSubVersion, pOther.mSubVersion);
        }
        if (result == 0) {
            result = Integer.compare(mPatchVersion, pOther.mPatchVersion);
        }
        return result;
    }

    @Override
    public boolean equals(Object pObj) {
        if (this == pObj) {
            return true;
        }
        if (!(pObj instanceof SGBMID)) {
            return false;
        }
        SGBMID other = (SGBMID) pObj;
        return mProcessClass == other.mProcessClass && mID == other.mID && mMainVersion == other.mMainVersion
                && mSubVersion == other.mSubVersion && mPatchVersion == other.mPatchVersion;
    }

    @Override
    public int hashCode() {
        int result = mProcessClass.hashCode();
        result = 31 * result + Long.hashCode(mID);
        result = 31 * result + mMainVersion;
        result = 31 * result + mSubVersion;
        return 31 * result + mPatchVersion;
    }

    @Override
    public String toString() {
        return getProcessClassAsString() + "_" + getID() + "_" + getMainVersion() + "_" + getSubVersion() + "_"
                + getPatchVersion();
    }
}
