/*
 * Groups the per-item extended results of one PSdZ action under the action's function type and a
 * single overall status. The caller supplies the overall status; nothing here derives it from the
 * item results. The list is stored and returned as given, without copying.
 */
package com.torvatec.psdz.api.data.to;

import java.util.List;

/**
 * Transfer object encapsulating the results of a PSdZ Action.
 *
 */
public class PSdZOverallResultCto<T> {

	private final PSdZFunctionTypeEto mPSdZFunctionType;

	private final PsdzResultStatusEto mOverallStatus;

	private final List<ExtendedGenericPSdZResultCto<T>> mPSdZResults;

	public PSdZOverallResultCto(PSdZFunctionTypeEto pPSdZFunctionType, PsdzResultStatusEto pOverallStatus,
		List<ExtendedGenericPSdZResultCto<T>> pPsdzResults) {
		this.mPSdZFunctionType = pPSdZFunctionType;
		this.mOverallStatus = pOverallStatus;
		this.mPSdZResults = pPsdzResults;
	}

	public PSdZFunctionTypeEto getPSdZFunctionType() {
		return mPSdZFunctionType;
	}

	public PsdzResultStatusEto getOverallStatus() {
		return mOverallStatus;
	}

	public List<ExtendedGenericPSdZResultCto<T>> getPSdZResults() {
		return mPSdZResults;
	}

	@Override
	public String toString() {
		// Renders the function type and status through their readable strings, so a null for
		// either throws. The result list is printed with its own toString.
		return "PSdZOverallResultCto [mPSdZFunctionType=" + mPSdZFunctionType.getStringRepresentation() + ", mOverallStatus=" + mOverallStatus.getStringRepresentation()
			+ ", getPSdZResults=" + getPSdZResults() + "]";
	}
}
