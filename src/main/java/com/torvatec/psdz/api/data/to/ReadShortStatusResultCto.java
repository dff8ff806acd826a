/*
 * Holds the result of a short status read: one feature short status and a set of failure
 * responses. Both fields are final, and the getters return the stored references directly.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.HashSet;
import java.util.Set;

public class ReadShortStatusResultCto {
    final FeatureShortStatusTo mFeatureStatusSet;
    final Set<EcuFailureResponseCto> mFailures;
    
    public ReadShortStatusResultCto( FeatureShortStatusTo pFeatureStatusSet, Set<EcuFailureResponseCto> pFailures ) {
        super();
        this.mFeatureStatusSet = pFeatureStatusSet;
        this.mFailures = pFailures;
    }

    public ReadShortStatusResultCto( FeatureShortStatusTo pFeatureStatusSet ) {
        super();
        this.mFeatureStatusSet = pFeatureStatusSet;
        // Without a failure set, an empty mutable HashSet is used, so getFailures from this
        // constructor is never null.
        this.mFailures = new HashSet<>();
    }

    public FeatureShortStatusTo getFeatureStatus() {
        return mFeatureStatusSet;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }
}
