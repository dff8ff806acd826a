/*
 * Holds what one call to the secure coding backend gave back: the returned status, a request id,
 * the duration of the last request, the failures and the progress status. All five are fixed at
 * construction. The constructor keeps each argument by reference, and the getters return those
 * same references, so a failure set passed in stays shared with the caller. equals, hashCode and
 * toString each cover all five fields.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Result of a request to the secure coding backend.
 */
public class ScbResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ScbResultStatusCto mScbResultStatus;
	private final NcdCalculationRequestIdEto mScbRequestId;
	private final int mDurationOfLastRequest;
	private final Set<SecurityBackendRequestFailureCto> mFailures;
	private final SecurityBackendRequestProgressStatusTo mProgressStatus;

	public ScbResultCto(ScbResultStatusCto pScbResultStatus, NcdCalculationRequestIdEto pScbRequestId, int pDurationOfLastRequest, Set<SecurityBackendRequestFailureCto> pFailures, SecurityBackendRequestProgressStatusTo pProgressStatus) {
		mScbResultStatus = pScbResultStatus;
		mScbRequestId = pScbRequestId;
		mDurationOfLastRequest = pDurationOfLastRequest;
		mFailures = pFailures;
		mProgressStatus = pProgressStatus;
	}

	public ScbResultStatusCto getScbResultStatus() {
		return mScbResultStatus;
	}

	public NcdCalculationRequestIdEto getScbRequestId() {
		return mScbRequestId;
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
		// getClass() rather than instanceof means an instance of a subclass never equals an
		// instance of this class, which keeps equals symmetric.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		ScbResultCto other = (ScbResultCto) pObj;
		// Objects.equals makes a null field equal only to a null field. The failure sets count as
		// equal when they hold equal elements, whatever their order.
		return Objects.equals(mScbResultStatus, other.mScbResultStatus)
				&& Objects.equals(mScbRequestId, other.mScbRequestId)
				&& mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mProgressStatus, other.mProgressStatus);
	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals, so equal results give equal hash codes. The int
		// duration is boxed before hashing.
		return Objects.hash(mScbResultStatus, mScbRequestId, mDurationOfLastRequest, mFailures, mProgressStatus);
	}

	@Override
	public String toString() {
		return "ScbResultCto [" + "mScbResultStatus=" + mScbResultStatus + ", mScbRequestId=" + mScbRequestId + ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mProgressStatus=" + mProgressStatus + "]";
	}
}
