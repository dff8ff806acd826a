/*
 * Supplies the bodies that SecureTokenMapper leaves abstract. The inbound single-token conversion
 * creates an empty SecureToken and fills it field by field through setters. The ECU identifier
 * goes through the inherited helper, and the feature id goes through the local feature-id
 * converter. Each set conversion loops over its input and calls the matching single-element
 * mapper, so inbound sets reach mapToInternal and outbound sets reach the inherited mapToCto.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;

import java.util.HashSet;
import java.util.Set;

public class SecureTokenMapperImpl extends SecureTokenMapper {

    @Override
    public SecureToken mapToInternal(SecureTokenEto pSecureTokenEto) {
        if ( pSecureTokenEto == null ) {
            return null;
        }

        SecureToken secureToken = new SecureToken();

        secureToken.setEcuIdentifier( mapEcuIdentifierCtoToInternal( pSecureTokenEto.getEcuIdentifier() ) );
        // The feature id is rebuilt as a new FeatureId holding only the value, through
        // mapFeatureIdToInternal below.
        secureToken.setFeatureId( mapFeatureIdToInternal( pSecureTokenEto.getFeatureId() ) );
        secureToken.setTokenId( pSecureTokenEto.getTokenId() );
        secureToken.setSerializedSecureToken( pSecureTokenEto.getSerializedSecureToken() );

        return secureToken;
    }

    @Override
    public FeatureId mapFeatureIdToInternal(FeatureIdCto pFeatureIdCto) {
        if ( pFeatureIdCto == null ) {
            return null;
        }

        FeatureId featureId = new FeatureId();

        featureId.setValue( pFeatureIdCto.getValue() );

        return featureId;
    }

    @Override
    public Set<SecureToken> mapSetOfSecureTokenEtoToInternal(Set<SecureTokenEto> pSecureTokensCto) {
        if ( pSecureTokensCto == null ) {
            return null;
        }

        // The capacity is chosen so the set never rehashes at the default 0.75 load factor. For 30
        // tokens, 30/.75 = 40, plus 1 gives 41, which holds 30.75 entries. For 5 tokens the result
        // of 7 is raised to the minimum of 16.
        Set<SecureToken> set = new HashSet<SecureToken>( Math.max( (int) ( pSecureTokensCto.size() / .75f ) + 1, 16 ) );
        for ( SecureTokenEto secureTokenCto : pSecureTokensCto ) {
            // A null element becomes a null entry, and tokens that are equal after conversion
            // collapse into one.
            set.add( mapToInternal( secureTokenCto ) );
        }

        return set;
    }

    @Override
    public Set<SecureTokenEto> mapSetOfSecureTokenToCto(Set<SecureToken> pSTokens) {
        if ( pSTokens == null ) {
            return null;
        }

        // Same presizing as the inbound set; each element goes through the inherited mapToCto.
        Set<SecureTokenEto> set = new HashSet<SecureTokenEto>( Math.max( (int) ( pSTokens.size() / .75f ) + 1, 16 ) );
        for ( SecureToken secureToken : pSTokens ) {
            set.add( mapToCto( secureToken ) );
        }

        return set;
    }
}
