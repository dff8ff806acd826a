/*
 * Ties one token status to one ECU diagnostic address and one feature id, all three fixed at
 * construction. It is the element type of the per-ECU status set in the token calculation result.
 * There, equals and hashCode over all three fields decide which entries count as duplicates.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.Serializable;
import java.util.Objects;

/**
 * Calculation status of the secure token of one feature for one ECU.
 */
public class DetailedStatusCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DiagAddressCto mDiagAddressCto;
	private final FeatureIdCto mFeatureIdCto;
	private final TokenDetailedStatusEto mTokenDetailedStatusEto;

	public DetailedStatusCto(DiagAddressCto pDiagAddressCto, FeatureIdCto pFeatureIdCto, TokenDetailedStatusEto pTokenDetailedStatusEto) {
		mDiagAddressCto = pDiagAddressCto;
		mFeatureIdCto = pFeatureIdCto;
		mTokenDetailedStatusEto = pTokenDetailedStatusEto;
	}

	public DiagAddressCto getDiagAddressCto() {
		return mDiagAddressCto;
	}

	public FeatureIdCto getFeatureIdCto() {
		return mFeatureIdCto;
	}

	public TokenDetailedStatusEto getTokenDetailedStatusEto() {
		return mTokenDetailedStatusEto;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		DetailedStatusCto other = (DetailedStatusCto) pObj;
		// Two entries with the same address and feature but different statuses are not equal, so
		// one set can hold both.
		return Objects.equals(mDiagAddressCto, other.mDiagAddressCto)
				&& Objects.equals(mFeatureIdCto, other.mFeatureIdCto)
				&& Objects.equals(mTokenDetailedStatusEto, other.mTokenDetailedStatusEto);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDiagAddressCto, mFeatureIdCto, mTokenDetailedStatusEto);
	}

	@Override
	public String toString() {
		return "DetailedStatusCto [" + "mDiagAddressCto=" + mDiagAddressCto + ", mFeatureIdCto=" + mFeatureIdCto + ", mTokenDetailedStatusEto=" + mTokenDetailedStatusEto + "]";
	}
}
