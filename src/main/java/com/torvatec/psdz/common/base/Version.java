package com.torvatec.psdz.common.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version major.minor.patch. Versions are ordered by major, then minor, then patch.
 */
public final class Version implements Comparable<Version> {

	private static final Pattern PATTERN = Pattern.compile("\\s*(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?.*");

	private final int mMajor;
	private final int mMinor;
	private final int mPatch;

	public Version(int pMajor, int pMinor, int pPatch) {
		mMajor = pMajor;
		mMinor = pMinor;
		mPatch = pPatch;
	}

	/**
	 * Parses "major[.minor[.patch]]"; missing parts are 0 and text after the numbers is ignored,
	 * e.g. "5.20.0-SNAPSHOT" gives 5.20.0.
	 *
	 * @throws IllegalArgumentException
	 *             if the text does not start with a number
	 */
	public static Version valueOf(String pVersion) {
		Precondition.notNull(pVersion, "pVersion");
		Matcher m = PATTERN.matcher(pVersion);
		if (!m.matches()) {
			throw new IllegalArgumentException("'" + pVersion + "' is not a version");
		}
		return new Version(Integer.parseInt(m.group(1)), m.group(2) == null ? 0 : Integer.parseInt(m.group(2)),
				m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
	}

	public int getMajor() {
		return mMajor;
	}

	public int getMinor() {
		return mMinor;
	}

	public int getPatch() {
		return mPatch;
	}

	/**
	 * @return this version with patch 0
	 */
	public Version withoutPatch() {
		return new Version(mMajor, mMinor, 0);
	}

	/**
	 * @return the parts as three decimal digits each, e.g. 5.20.0 gives "005.020.000"
	 */
	public String parametersAsThreeDecimalDigits() {
		return String.format("%03d.%03d.%03d", mMajor, mMinor, mPatch);
	}

	@Override
	public int compareTo(Version pOther) {
		int result = Integer.compare(mMajor, pOther.mMajor);
		if (result == 0) {
			result = Integer.compare(mMinor, pOther.mMinor);
		}
		if (result == 0) {
			result = Integer.compare(mPatch, pOther.mPatch);
		}
		return result;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (!(pObj instanceof Version)) {
			return false;
		}
		Version other = (Version) pObj;
		return mMajor == other.mMajor && mMinor == other.mMinor && mPatch == other.mPatch;
	}

	@Override
	public int hashCode() {
		return (mMajor * 31 + mMinor) * 31 + mPatch;
	}

	@Override
	public String toString() {
		return mMajor + "." + mMinor + "." + mPatch;
	}
}
