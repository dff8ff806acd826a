/*
 * Immutable, serializable value linking one ECU, a feature group, a feature ID and a token ID.
 * hashCode and equals both cover all four fields and treat null as equal only to null, so
 * instances behave as keys in hash-based collections.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;

/**
 * Data structure showing relation
 * - ECU
 * - Feature
 * - Token id
 * 
 */
public class EcuFeatureTokenRelationCto implements Serializable {

    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -8461031000756530112L;
    
    private final ECUIdentifierCto mECUIdentifier;
    private final FeatureGroupEto mFeatureGroup ; 
    private final FeatureIdCto mFeatureId;
    private final String mTokenId;
      
           /**
     * Data structure showing relation
     *  - ECU
     *  - Feature
     *  - Token id
     */
    public EcuFeatureTokenRelationCto (ECUIdentifierCto pECUIdentifier, FeatureGroupEto pFeatureGroup, FeatureIdCto pFeatureId, String pTokenId ) {
        this.mECUIdentifier = pECUIdentifier;
        this.mFeatureGroup = pFeatureGroup;
        this.mFeatureId = pFeatureId;
        this.mTokenId = pTokenId;
    }
    

    /**
     * @return the serialVersionUID
     */
    public static long getSerialversionuid() {
        // Static accessor that only returns the serial version constant.
        return serialVersionUID;
    }

    /**
     * @return the mECUIdentifier
     */
    public ECUIdentifierCto getECUIdentifier() {
        return mECUIdentifier;
    }

    /**
     * @return the mFeatureGroup
     */
    public FeatureGroupEto getFeatureGroup() {
        return mFeatureGroup;
    }

    /**
     * @return the mFeatureId
     */
    public FeatureIdCto getFeatureId() {
        return mFeatureId;
    }

    /**
     * @return the mTokenId
     */
    public String getTokenId() {
        return mTokenId;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Standard 31-based fold starting at 1, with null fields contributing 0; with all four
        // fields null the result is 1, 31, 961, 29791, then 923521.
        result = prime * result + ((mECUIdentifier == null) ? 0 : mECUIdentifier.hashCode());
        result = prime * result + ((mFeatureGroup == null) ? 0 : mFeatureGroup.hashCode());
        result = prime * result + ((mFeatureId == null) ? 0 : mFeatureId.hashCode());
        result = prime * result + ((mTokenId == null) ? 0 : mTokenId.hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EcuFeatureTokenRelationCto other = (EcuFeatureTokenRelationCto) obj;
        if (mECUIdentifier == null) {
            if (other.mECUIdentifier != null) {
                return false;
            }
        } else if (!mECUIdentifier.equals(other.mECUIdentifier)) {
            return false;
        }
        // The feature group is an enum, so identity comparison is enough, and two null groups
        // match, as they also hash alike.
        if (mFeatureGroup != other.mFeatureGroup) {
            return false;
        }
        // Null-safe comparison, so the feature ID's own equals decides only when this side is
        // non-null.
        if (mFeatureId == null) {
            if (other.mFeatureId != null) {
                return false;
            }
        } else if (!mFeatureId.equals(other.mFeatureId)) {
            return false;
        }
        // Token IDs compare by String content, not identity.
        if (mTokenId == null) {
            if (other.mTokenId != null) {
                return false;
            }
        } else if (!mTokenId.equals(other.mTokenId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists all four fields, each through its own toString.
        return "EcuFeatureTokenRelationCto [mECUIdentifier=" + mECUIdentifier + ", mFeatureGroup=" + mFeatureGroup
                + ", mFeatureId=" + mFeatureId + ", mTokenId=" + mTokenId + "]";
    }
    
}
