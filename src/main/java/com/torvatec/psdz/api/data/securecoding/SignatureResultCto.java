/*
 * Holds what the backend returned for one signing, fixed at construction: two SGBMIDs, the
 * signature bytes, an int array, and the names of the signature scheme and the digest algorithm.
 * Both arrays are stored and returned as given. equals, hashCode and toString read the arrays by
 * content through java.util.Arrays.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Signature of an NCD made by the backend, with the coding proof stamp and the algorithms used.
 */
public class SignatureResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final SGBMID mCafd;
	private final SGBMID mBtld;
	private final byte[] mSignature;
	private final int[] mCps;
	private final String mSignatureScheme;
	private final String mDigestAlgorithm;

	public SignatureResultCto(SGBMID pCafd, SGBMID pBtld, byte[] pSignature, int[] pCps, String pSignatureScheme, String pDigestAlgorithm) {
		mCafd = pCafd;
		mBtld = pBtld;
		mSignature = pSignature;
		mCps = pCps;
		mSignatureScheme = pSignatureScheme;
		mDigestAlgorithm = pDigestAlgorithm;
	}

	public SGBMID getCafd() {
		return mCafd;
	}

	public SGBMID getBtld() {
		return mBtld;
	}

	public byte[] getSignature() {
		return mSignature;
	}

	public int[] getCps() {
		return mCps;
	}

	public String getSignatureScheme() {
		return mSignatureScheme;
	}

	public String getDigestAlgorithm() {
		return mDigestAlgorithm;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SignatureResultCto other = (SignatureResultCto) pObj;
		// Arrays.equals compares element by element. Two null arrays are equal, but a null array
		// never equals an empty one.
		return Objects.equals(mCafd, other.mCafd)
				&& Objects.equals(mBtld, other.mBtld)
				&& Arrays.equals(mSignature, other.mSignature)
				&& Arrays.equals(mCps, other.mCps)
				&& Objects.equals(mSignatureScheme, other.mSignatureScheme)
				&& Objects.equals(mDigestAlgorithm, other.mDigestAlgorithm);
	}

	@Override
	public int hashCode() {
		// Combines Objects.hash over the four object fields, multiplied by 961, with the content
		// hashes of both arrays. These are the same six fields equals uses. A null array adds 0
		// and an empty array adds 1, and any int overflow just wraps.
		return 31 * 31 * Objects.hash(mCafd, mBtld, mSignatureScheme, mDigestAlgorithm) + Arrays.hashCode(mSignature) + Arrays.hashCode(mCps);
	}

	@Override
	public String toString() {
		return "SignatureResultCto [" + "mCafd=" + mCafd + ", mBtld=" + mBtld + ", mSignature=" + Arrays.toString(mSignature) + ", mCps=" + Arrays.toString(mCps) + ", mSignatureScheme=" + mSignatureScheme + ", mDigestAlgorithm=" + mDigestAlgorithm + "]";
	}
}
