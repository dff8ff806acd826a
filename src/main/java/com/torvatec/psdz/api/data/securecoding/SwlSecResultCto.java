/*
 * Holds, fixed at construction, the outcome of one call to the SWL security backend: the duration
 * of the last request, the failures and the progress status. Unlike the secure coding result, it
 * carries no status or request id. The failure set is kept by reference. equals and hashCode use
 * all three fields.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Outcome of a request to the SWL security backend.
 */
public class SwlSecResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mDurationOfLastRequest;
	private final Set<SecurityBackendRequestFailureCto> mFailures;
	private final SecurityBackendRequestProgressStatusTo mProgressStatus;

	public SwlSecResultCto(int pDurationOfLastRequest, Set<SecurityBackendRequestFailureCto> pFailures, SecurityBackendRequestProgressStatusTo pProgressStatus) {
		mDurationOfLastRequest = pDurationOfLastRequest;
		mFailures = pFailures;
		mProgressStatus = pProgressStatus;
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
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SwlSecResultCto other = (SwlSecResultCto) pObj;
		// The int duration is compared with ==. The failure sets are equal when they hold equal
		// elements, whatever their order, and a null set matches only another null.
		return mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mProgressStatus, other.mProgressStatus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDurationOfLastRequest, mFailures, mProgressStatus);
	}

	@Override
	public String toString() {
		return "SwlSecResultCto [" + "mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mProgressStatus=" + mProgressStatus + "]";
	}
}
