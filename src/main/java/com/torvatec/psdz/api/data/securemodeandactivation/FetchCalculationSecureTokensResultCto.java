/*
 * Holds, fixed at construction, the full outcome of a secure token calculation. It carries the
 * tokens, an overall token status, a set of per-ECU and per-feature statuses, two reference
 * strings, the duration of the last request, the failures and the progress status. Each set is
 * stored and returned exactly as the caller passed it, so the result shares those sets with
 * whoever built it. equals and hashCode cover all eight fields.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Result of a secure token calculation: the tokens, their status overall and per feature and ECU,
 * the references of the feature set and token package, and the failures.
 */
public class FetchCalculationSecureTokensResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Set<DetailedStatusCto> mDetailedStatus;
	private final int mDurationOfLastRequest;
	private final Set<SecurityBackendRequestFailureCto> mFailures;
	private final String mFeatureSetReference;
	private final SecurityBackendRequestProgressStatusTo mProgressStatus;
	private final Set<SecureTokenEto> mSecureTokens;
	private final TokenOverallStatusEto mTokenOverallStatusEto;
	private final String mTokenPackageReference;

	/**
	 * Parameters come in alphabetical order of the field names. The two reference strings sit
	 * fourth and eighth, and because both are String, the compiler cannot tell them apart if they
	 * are swapped.
	 */
	public FetchCalculationSecureTokensResultCto(Set<DetailedStatusCto> pDetailedStatus, int pDurationOfLastRequest, Set<SecurityBackendRequestFailureCto> pFailures, String pFeatureSetReference, SecurityBackendRequestProgressStatusTo pProgressStatus, Set<SecureTokenEto> pSecureTokens, TokenOverallStatusEto pTokenOverallStatusEto, String pTokenPackageReference) {
		mDetailedStatus = pDetailedStatus;
		mDurationOfLastRequest = pDurationOfLastRequest;
		mFailures = pFailures;
		mFeatureSetReference = pFeatureSetReference;
		mProgressStatus = pProgressStatus;
		mSecureTokens = pSecureTokens;
		mTokenOverallStatusEto = pTokenOverallStatusEto;
		mTokenPackageReference = pTokenPackageReference;
	}

	public Set<DetailedStatusCto> getDetailedStatus() {
		return mDetailedStatus;
	}

	public int getDurationOfLastRequest() {
		return mDurationOfLastRequest;
	}

	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return mFailures;
	}

	public String getFeatureSetReference() {
		return mFeatureSetReference;
	}

	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return mProgressStatus;
	}

	public Set<SecureTokenEto> getSecureTokens() {
		return mSecureTokens;
	}

	public TokenOverallStatusEto getTokenOverallStatusEto() {
		return mTokenOverallStatusEto;
	}

	public String getTokenPackageReference() {
		return mTokenPackageReference;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		FetchCalculationSecureTokensResultCto other = (FetchCalculationSecureTokensResultCto) pObj;
		// Set equality ignores order, so the detailed statuses match when each entry has an equal
		// counterpart. Each entry comparison covers address, feature and token status.
		return Objects.equals(mDetailedStatus, other.mDetailedStatus)
				&& mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mFeatureSetReference, other.mFeatureSetReference)
				&& Objects.equals(mProgressStatus, other.mProgressStatus)
				&& Objects.equals(mSecureTokens, other.mSecureTokens)
				&& Objects.equals(mTokenOverallStatusEto, other.mTokenOverallStatusEto)
				&& Objects.equals(mTokenPackageReference, other.mTokenPackageReference);
	}

	@Override
	public int hashCode() {
		// Set.hashCode sums the hashes of its elements, so the same sets give the same result hash
		// in any iteration order.
		return Objects.hash(mDetailedStatus, mDurationOfLastRequest, mFailures, mFeatureSetReference, mProgressStatus, mSecureTokens, mTokenOverallStatusEto, mTokenPackageReference);
	}

	@Override
	public String toString() {
		return "FetchCalculationSecureTokensResultCto [" + "mDetailedStatus=" + mDetailedStatus + ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mFeatureSetReference=" + mFeatureSetReference + ", mProgressStatus=" + mProgressStatus + ", mSecureTokens=" + mSecureTokens + ", mTokenOverallStatusEto=" + mTokenOverallStatusEto + ", mTokenPackageReference=" + mTokenPackageReference + "]";
	}
}
