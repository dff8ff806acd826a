/*
 * Serializable holder for a set of feature-token relations. The set is stored as given and
 * returned by reference, so serializing it needs the set and its elements to be serializable.
 */
package com.torvatec.psdz.api.data.to;

import java.io.Serializable;
import java.util.Set;

public class SollSfaCto implements Serializable {

    private static final long serialVersionUID = -3499414879776868484L;

    private final Set<EcuFeatureTokenRelationCto> mSollFeatures;

    public SollSfaCto( Set<EcuFeatureTokenRelationCto> pSollFeatures ) {
        super();
        this.mSollFeatures = pSollFeatures;
    }

    public Set<EcuFeatureTokenRelationCto> getSollFeatures() {
        return mSollFeatures;
    }
}
