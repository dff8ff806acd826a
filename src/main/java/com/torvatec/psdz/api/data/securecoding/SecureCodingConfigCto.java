/*
 * Collects the secure coding settings in a mutable bean: the choices for backend calculation,
 * signature and NCD recalculation, the NCD directory, two lists of backend URLs, a polling
 * timeout, a retry count, a connection timeout and an authentication type. An instance starts
 * empty and is filled through the setters in any order. Until a setter runs, the object fields
 * stay null and the int fields stay 0. equals, hashCode and toString read every one of the ten
 * fields.
 */
package com.torvatec.psdz.api.data.securecoding;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Configuration of secure coding: where NCDs are calculated and signed, the backend URLs, the NCD
 * directory, timeouts and retries.
 */
public class SecureCodingConfigCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private BackendNcdCalculationEto mBackendNcdCalculation;
	private BackendSignatureEto mBackendSignature;
	private NcdRecalculationEto mNcdRecalculation;
	private File mNcdDirectory;
	private List<String> mSwlSecBackendUrls;
	private List<String> mScbUrls;
	private int mScbPollingTimeout;
	private int mRetries;
	private int mConnectionTimeout;
	private AuthenticationTypeEto mAuthenticationTypeSWL;

	/**
	 * Leaves all fields at their defaults. Nothing here checks that a value was ever set before it
	 * is read.
	 */
	public SecureCodingConfigCto() {
	}

	public BackendNcdCalculationEto getBackendNcdCalculation() {
		return mBackendNcdCalculation;
	}

	public void setBackendNcdCalculation(BackendNcdCalculationEto pBackendNcdCalculation) {
		mBackendNcdCalculation = pBackendNcdCalculation;
	}

	public BackendSignatureEto getBackendSignature() {
		return mBackendSignature;
	}

	public void setBackendSignature(BackendSignatureEto pBackendSignature) {
		mBackendSignature = pBackendSignature;
	}

	public NcdRecalculationEto getNcdRecalculation() {
		return mNcdRecalculation;
	}

	public void setNcdRecalculation(NcdRecalculationEto pNcdRecalculation) {
		mNcdRecalculation = pNcdRecalculation;
	}

	public File getNcdDirectory() {
		return mNcdDirectory;
	}

	public void setNcdDirectory(File pNcdDirectory) {
		mNcdDirectory = pNcdDirectory;
	}

	public List<String> getSwlSecBackendUrls() {
		return mSwlSecBackendUrls;
	}

	public void setSwlSecBackendUrls(List<String> pSwlSecBackendUrls) {
		// Stores the given list object itself, so later changes the caller makes to that list show
		// up in this config and in its hash code.
		mSwlSecBackendUrls = pSwlSecBackendUrls;
	}

	public List<String> getScbUrls() {
		return mScbUrls;
	}

	public void setScbUrls(List<String> pScbUrls) {
		mScbUrls = pScbUrls;
	}

	public int getScbPollingTimeout() {
		return mScbPollingTimeout;
	}

	public void setScbPollingTimeout(int pScbPollingTimeout) {
		mScbPollingTimeout = pScbPollingTimeout;
	}

	public int getRetries() {
		return mRetries;
	}

	public void setRetries(int pRetries) {
		mRetries = pRetries;
	}

	public int getConnectionTimeout() {
		return mConnectionTimeout;
	}

	public void setConnectionTimeout(int pConnectionTimeout) {
		mConnectionTimeout = pConnectionTimeout;
	}

	public AuthenticationTypeEto getAuthenticationTypeSWL() {
		return mAuthenticationTypeSWL;
	}

	public void setAuthenticationTypeSWL(AuthenticationTypeEto pAuthenticationTypeSWL) {
		mAuthenticationTypeSWL = pAuthenticationTypeSWL;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecureCodingConfigCto other = (SecureCodingConfigCto) pObj;
		// File.equals compares abstract path names, not the files on disk. Two different paths
		// naming the same directory therefore make two configs unequal.
		return Objects.equals(mBackendNcdCalculation, other.mBackendNcdCalculation)
				&& Objects.equals(mBackendSignature, other.mBackendSignature)
				&& Objects.equals(mNcdRecalculation, other.mNcdRecalculation)
				&& Objects.equals(mNcdDirectory, other.mNcdDirectory)
				&& Objects.equals(mSwlSecBackendUrls, other.mSwlSecBackendUrls)
				&& Objects.equals(mScbUrls, other.mScbUrls)
				&& mScbPollingTimeout == other.mScbPollingTimeout
				&& mRetries == other.mRetries
				&& mConnectionTimeout == other.mConnectionTimeout
				&& Objects.equals(mAuthenticationTypeSWL, other.mAuthenticationTypeSWL);
	}

	@Override
	public int hashCode() {
		// All ten fields feed the hash, so any setter call can change the hash code. An instance
		// kept in a hash set, or used as a map key, must not be changed while it is there.
		return Objects.hash(mBackendNcdCalculation, mBackendSignature, mNcdRecalculation, mNcdDirectory, mSwlSecBackendUrls, mScbUrls, mScbPollingTimeout, mRetries, mConnectionTimeout, mAuthenticationTypeSWL);
	}

	@Override
	public String toString() {
		return "SecureCodingConfigCto [" + "mBackendNcdCalculation=" + mBackendNcdCalculation + ", mBackendSignature=" + mBackendSignature + ", mNcdRecalculation=" + mNcdRecalculation + ", mNcdDirectory=" + mNcdDirectory + ", mSwlSecBackendUrls=" + mSwlSecBackendUrls + ", mScbUrls=" + mScbUrls + ", mScbPollingTimeout=" + mScbPollingTimeout + ", mRetries=" + mRetries + ", mConnectionTimeout=" + mConnectionTimeout + ", mAuthenticationTypeSWL=" + mAuthenticationTypeSWL + "]";
	}
}
