/*
 * Bean for a backend calculation of certificates, bindings and keypacks: a progress status, an int
 * duration of the last request, failed backend requests, and three sets of calculated objects, one
 * each for certificates, bindings and keypacks. The three calculated sets share one element type,
 * SecurityCalculatedObjectCto, so which kind an object is depends only on the set that holds it.
 * Fields start null except the duration, which starts at 0.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Result of a certificate, binding and keypack calculation of the backend.
 */
public class FetchCertificatesBindingsAndKeypacksCalculationResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One of RUNNING, SUCCESS, ERROR or UNKNOWN_REQUEST_ID from
	 * SecurityBackendRequestProgressStatusTo; null until set.
	 */
	private SecurityBackendRequestProgressStatusTo mProgressStatus;
	/**
	 * Plain int with no unit given here; 0 is both the default and a valid value, so it cannot
	 * mark a duration that was never set.
	 */
	private int mDurationOfLastRequest;
	/**
	 * Each entry records a URL, a retry number and a cause, so repeated attempts against one URL
	 * stay separate entries as long as retry or cause differ.
	 */
	private Set<SecurityBackendRequestFailureCto> mFailures;
	private Set<SecurityCalculatedObjectCto> mCalculatedCertificates;
	private Set<SecurityCalculatedObjectCto> mCalculatedBindings;
	private Set<SecurityCalculatedObjectCto> mCalculatedKeypacks;

	public FetchCertificatesBindingsAndKeypacksCalculationResultCto() {
	}

	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return mProgressStatus;
	}

	public void setProgressStatus(SecurityBackendRequestProgressStatusTo pProgressStatus) {
		mProgressStatus = pProgressStatus;
	}

	public int getDurationOfLastRequest() {
		return mDurationOfLastRequest;
	}

	public void setDurationOfLastRequest(int pDurationOfLastRequest) {
		mDurationOfLastRequest = pDurationOfLastRequest;
	}

	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return mFailures;
	}

	public void setFailures(Set<SecurityBackendRequestFailureCto> pFailures) {
		mFailures = pFailures;
	}

	public Set<SecurityCalculatedObjectCto> getCalculatedCertificates() {
		return mCalculatedCertificates;
	}

	public void setCalculatedCertificates(Set<SecurityCalculatedObjectCto> pCalculatedCertificates) {
		mCalculatedCertificates = pCalculatedCertificates;
	}

	public Set<SecurityCalculatedObjectCto> getCalculatedBindings() {
		return mCalculatedBindings;
	}

	public void setCalculatedBindings(Set<SecurityCalculatedObjectCto> pCalculatedBindings) {
		mCalculatedBindings = pCalculatedBindings;
	}

	public Set<SecurityCalculatedObjectCto> getCalculatedKeypacks() {
		return mCalculatedKeypacks;
	}

	public void setCalculatedKeypacks(Set<SecurityCalculatedObjectCto> pCalculatedKeypacks) {
		mCalculatedKeypacks = pCalculatedKeypacks;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		FetchCertificatesBindingsAndKeypacksCalculationResultCto other = (FetchCertificatesBindingsAndKeypacksCalculationResultCto) pObj;
		return Objects.equals(mProgressStatus, other.mProgressStatus)
				&& mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mCalculatedCertificates, other.mCalculatedCertificates)
				&& Objects.equals(mCalculatedBindings, other.mCalculatedBindings)
				&& Objects.equals(mCalculatedKeypacks, other.mCalculatedKeypacks);
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes the int duration into an Integer before hashing it with the other
		// fields.
		return Objects.hash(mProgressStatus, mDurationOfLastRequest, mFailures, mCalculatedCertificates, mCalculatedBindings, mCalculatedKeypacks);
	}

	@Override
	public String toString() {
		return "FetchCertificatesBindingsAndKeypacksCalculationResultCto [" + "mProgressStatus=" + mProgressStatus + ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mCalculatedCertificates=" + mCalculatedCertificates + ", mCalculatedBindings=" + mCalculatedBindings + ", mCalculatedKeypacks=" + mCalculatedKeypacks + "]";
	}
}
