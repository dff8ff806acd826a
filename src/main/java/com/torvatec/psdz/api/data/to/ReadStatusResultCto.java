/*
 * Pairs a set of feature long statuses with a set of failure responses from a status read. Both
 * sets are stored as passed, without copying, and returned by reference, so callers share them.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.Set;

public class ReadStatusResultCto {
    final Set<FeatureLongStatusCto> mFeatureStatusSet;
    final Set<EcuFailureResponseCto> mFailures;

    public ReadStatusResultCto( Set<FeatureLongStatusCto> pFeatureStatusSet, Set<EcuFailureResponseCto> pFailures ) {
        super();
        this.mFeatureStatusSet = pFeatureStatusSet;
        this.mFailures = pFailures;
    }

    public Set<FeatureLongStatusCto> getFeatureStatusSet() {
        return mFeatureStatusSet;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }
}
