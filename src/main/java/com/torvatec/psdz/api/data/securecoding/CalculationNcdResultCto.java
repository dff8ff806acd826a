/*
 * Serializable result of an NCD calculation request, holding the NCDs with their bootloader and
 * CAFD, the duration of the last request, the failure set and a progress status. All four are
 * stored as passed, with no copying or null checks. Equality covers all four fields, and hashCode
 * uses the same four, so equal results hash alike.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Answer to an NCD calculation request: the calculated and signed NCDs and the failures.
 */
public class CalculationNcdResultCto implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private final List<RequestSignatureNcdEto> mCalculatedNcds;
	private final int mDurationOfLastRequest;
	private final Set<SecurityBackendRequestFailureCto> mFailures;
	private final SecurityBackendRequestProgressStatusTo mProgressStatus;

	/**
	 * Serializing an instance works only if the list, set and status objects passed here are
	 * serializable too.
	 */
	public CalculationNcdResultCto(List<RequestSignatureNcdEto> pCalculatedNcds, int pDurationOfLastRequest, Set<SecurityBackendRequestFailureCto> pFailures, SecurityBackendRequestProgressStatusTo pProgressStatus) {
		mCalculatedNcds = pCalculatedNcds;
		mDurationOfLastRequest = pDurationOfLastRequest;
		mFailures = pFailures;
		mProgressStatus = pProgressStatus;
	}

	public List<RequestSignatureNcdEto> getCalculatedNcds() {
		return mCalculatedNcds;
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
		// Compares exact classes, so an instance of a subclass is never equal to an instance of
		// this class.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		CalculationNcdResultCto other = (CalculationNcdResultCto) pObj;
		return Objects.equals(mCalculatedNcds, other.mCalculatedNcds)
				&& mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mProgressStatus, other.mProgressStatus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mCalculatedNcds, mDurationOfLastRequest, mFailures, mProgressStatus);
	}

	@Override
	public String toString() {
		return "CalculationNcdResultCto [" + "mCalculatedNcds=" + mCalculatedNcds + ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mProgressStatus=" + mProgressStatus + "]";
	}
}
