/*
 * Serializable answer to an NCD signature request, holding the signature results, the duration of
 * the last request, the failure set and a progress status. All four are kept as the references
 * passed in, without copying. Equality compares all four fields, the list in order, and hashCode
 * hashes the same four, so equal answers give equal hashes.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Answer to an online NCD signature request: the signatures and the failures.
 */
public class RequestNcdSignatureResponseCto implements Serializable {

	/**
	 * Fixed serial version id; changing it stops deserialization of instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	private final List<SignatureResultCto> mSignatureResults;
	private final int mDurationOfLastRequest;
	private final Set<SecurityBackendRequestFailureCto> mFailures;
	private final SecurityBackendRequestProgressStatusTo mProgressStatus;

	/**
	 * No argument is checked or copied, so a null list or set comes back later as null from the
	 * getters. Serializing needs each passed object to be serializable.
	 */
	public RequestNcdSignatureResponseCto(List<SignatureResultCto> pSignatureResults, int pDurationOfLastRequest, Set<SecurityBackendRequestFailureCto> pFailures, SecurityBackendRequestProgressStatusTo pProgressStatus) {
		mSignatureResults = pSignatureResults;
		mDurationOfLastRequest = pDurationOfLastRequest;
		mFailures = pFailures;
		mProgressStatus = pProgressStatus;
	}

	public List<SignatureResultCto> getSignatureResults() {
		return mSignatureResults;
	}

	public int getDurationOfLastRequest() {
		return mDurationOfLastRequest;
	}

	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return mFailures;
	}

	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return mProgressStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// Uses getClass rather than instanceof, so a subclass instance never equals an instance of
		// this class.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		RequestNcdSignatureResponseCto other = (RequestNcdSignatureResponseCto) pObj;
		return Objects.equals(mSignatureResults, other.mSignatureResults)
				&& mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mProgressStatus, other.mProgressStatus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mSignatureResults, mDurationOfLastRequest, mFailures, mProgressStatus);
	}

	@Override
	public String toString() {
		return "RequestNcdSignatureResponseCto [" + "mSignatureResults=" + mSignatureResults + ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mProgressStatus=" + mProgressStatus + "]";
	}
}
