/*
 * Converts security tokens between the API SecureTokenEto and the core SecureToken, singly and as
 * sets. It also converts the feature id, ECU identifier and ECU failure response types they carry.
 * SecureTokenMapperImpl supplies the abstract methods and calls back into the hand-written helpers
 * here. Nested ECU identifiers, feature ids and failure responses are converted through the shared
 * INSTANCE of their own mappers, and null input gives null output throughout.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureTokenMapper {

    public static final SecureTokenMapper INSTANCE = Mappers.getMapper( SecureTokenMapper.class );

    public abstract SecureToken mapToInternal(SecureTokenEto pSecureTokenEto);

    public SecureTokenEto mapToCto(SecureToken pSecureToken) {
        if ( pSecureToken == null ) {
            return null;
        }

        // The outbound token is built through its constructor. The ECU identifier and feature id
        // are converted by their own mappers, while the token id and serialized token are passed
        // as read.
        return new SecureTokenEto(
                EcuIdentifierMapper.INSTANCE.mapToCto(pSecureToken.getEcuIdentifier()),
                FeatureIdMapper.INSTANCE.mapToCto(pSecureToken.getFeatureId()),
                pSecureToken.getTokenId(),
                pSecureToken.getSerializedSecureToken()
        );
    }

    public abstract FeatureId mapFeatureIdToInternal(FeatureIdCto pFeatureIdCto);

    public abstract Set<SecureToken> mapSetOfSecureTokenEtoToInternal(Set<SecureTokenEto> pSecureTokensCto);

    public abstract Set<SecureTokenEto> mapSetOfSecureTokenToCto(Set<SecureToken> pSTokens);

    /**
     * Used by SecureTokenMapperImpl.mapToInternal for the token's ECU identifier. It checks for
     * null first and then delegates to EcuIdentifierMapper.
     */
    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        if (pEcuIdentifierCto == null) {
            return null;
        }
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }


    /**
     * Converts an API failure response by delegating to EcuFailureResponseMapper.mapEntityTo after
     * its own null check.
     */
    public EcuFailureResponse mapEcuFailureResponseCtoToInternal(EcuFailureResponseCto pEcuFailureResponseCto) {
        if(pEcuFailureResponseCto==null){
            return null;
        }
        return EcuFailureResponseMapper.INSTANCE.mapEntityTo(pEcuFailureResponseCto);
    }
}
