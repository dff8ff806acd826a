/*
 * Carries the long feature status read from ECUs together with a set of ECU failure responses. The
 * one-argument constructor starts with an empty failure set, so that path never yields null
 * failures. Both fields are final but package-visible, so classes in this package can read them
 * directly.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.HashSet;
import java.util.Set;

/**
 * Transfer object with the result of a read feature status request.
 *
 */
public class ReadLongStatusResultCto {

	final FeatureLongStatusCto mFeatureStatusSet;
	final Set<EcuFailureResponseCto> mFailures;

	/**
	 * Keeps the caller's failure set as given, null included.
	 */
	public ReadLongStatusResultCto(FeatureLongStatusCto pFeatureStatusSet, Set<EcuFailureResponseCto> pFailures) {
		this.mFeatureStatusSet = pFeatureStatusSet;
		this.mFailures = pFailures;
	}

	public ReadLongStatusResultCto(FeatureLongStatusCto pFeatureStatusSet) {
		this.mFeatureStatusSet = pFeatureStatusSet;
		// A fresh HashSet gives callers a mutable, initially empty set they can add failures to
		// through getFailures.
		this.mFailures = new HashSet<EcuFailureResponseCto>();
	}

	public FeatureLongStatusCto getFeatureStatus() {
		return mFeatureStatusSet;
	}

	public Set<EcuFailureResponseCto> getFailures() {
		return mFailures;
	}

	@Override
	public String toString() {
		// Null fields print as "null" here rather than throwing, because string concatenation
		// handles null.
		return "ReadLongStatusResultCto [mFeatureStatusSet=" + mFeatureStatusSet + ", mFailures=" + mFailures + "]";
	}
}
