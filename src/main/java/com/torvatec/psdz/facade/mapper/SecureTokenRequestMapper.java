/*
 * Converts secure token requests between the API SecureTokenRequestCto and the internal
 * SecureTokenRequest, including the map from each ECU identifier to its set of feature requests.
 * The request methods call the two map converters. Each map converter translates every key with
 * EcuIdentifierMapper.INSTANCE and every value set with the set helpers, which convert each
 * feature request through FeatureRequestMapper.INSTANCE. SecureTokenRequestMapperImpl fills in
 * mapToInternals by calling mapToInternal per element.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureTokenRequestMapper {

    public static final SecureTokenRequestMapper INSTANCE = Mappers.getMapper( SecureTokenRequestMapper.class );

    /**
     * Implemented in SecureTokenRequestMapperImpl as a loop over mapToInternal.
     */
    public abstract Set<SecureTokenRequest> mapToInternals(Set<SecureTokenRequestCto> pSecureTokenRequest);

    public SecureTokenRequest mapToInternal(SecureTokenRequestCto pSecureTokenRequestCto) {
        if ( pSecureTokenRequestCto == null ) {
            return null;
        }

        SecureTokenRequest secureTokenRequest = new SecureTokenRequest();

        // The setter is skipped when the source map is null, so the value the new
        // SecureTokenRequest already holds is kept rather than overwritten with null.
        Map<ECUIdentifier, Set<FeatureRequest>> map = mapMapOfEcuIdentifierCtoSetFeatureRequestCtoToInternal( pSecureTokenRequestCto.getEcuFeatureRequests() );
        if ( map != null ) {
            secureTokenRequest.setEcuFeatureRequests( map );
        }
        // The VIN is copied as read, with no conversion or check.
        secureTokenRequest.setVIN( pSecureTokenRequestCto.getVIN() );

        return secureTokenRequest;
    }

    public SecureTokenRequestCto mapToCto(SecureTokenRequest pSecureTokenRequest) {
        if ( pSecureTokenRequest == null ) {
            return null;
        }

        // Outbound the converted map is passed even when it is null, unlike the inbound path,
        // which skips null.
        return new SecureTokenRequestCto(
                pSecureTokenRequest.getVIN(),
                mapMapOfEcuIdentifierSetFeatureRequestToCto( pSecureTokenRequest.getEcuFeatureRequests() )
        );
    }

    public Map<ECUIdentifier, Set<FeatureRequest>> mapMapOfEcuIdentifierCtoSetFeatureRequestCtoToInternal(Map<ECUIdentifierCto, Set<FeatureRequestCto>> pMap) {
        if ( pMap == null ) {
            return null;
        }

        // If two API keys convert to equal ECUIdentifier objects, put keeps only the set of
        // whichever entry the iteration reaches last. For example, two keys for the same ECU
        // carrying {A} and {B} end up as a single entry holding one of those sets, not {A, B}.
        Map<ECUIdentifier, Set<FeatureRequest>> map = new HashMap<ECUIdentifier, Set<FeatureRequest>>();
        for ( Map.Entry<ECUIdentifierCto, Set<FeatureRequestCto>> entry : pMap.entrySet() ) {
            ECUIdentifier key = EcuIdentifierMapper.INSTANCE.mapToInternal( entry.getKey() );
            Set<FeatureRequest> value = mapSetOfFeatureRequestToInternal( entry.getValue() );

            map.put( key, value );
        }

        return map;
    }

    public Map<ECUIdentifierCto, Set<FeatureRequestCto>> mapMapOfEcuIdentifierSetFeatureRequestToCto(Map<ECUIdentifier, Set<FeatureRequest>> pMap) {
        if ( pMap == null ) {
            return null;
        }

        // The outbound direction has the same collision rule: equal converted keys keep only the
        // last value set seen.
        Map<ECUIdentifierCto, Set<FeatureRequestCto>> map = new HashMap<ECUIdentifierCto, Set<FeatureRequestCto>>();
        for ( Map.Entry<ECUIdentifier, Set<FeatureRequest>> entry : pMap.entrySet() ) {
            ECUIdentifierCto key = EcuIdentifierMapper.INSTANCE.mapToCto( entry.getKey() );
            Set<FeatureRequestCto> value = mapSetOfFeatureRequestToCto( entry.getValue() );

            map.put( key, value );
        }

        return map;
    }

    public Set<FeatureRequestCto> mapSetOfFeatureRequestToCto(Set<FeatureRequest> value) {
        if ( value == null ) {
            return null;
        }

        // Feature requests that are equal after conversion collapse into one, and a null element
        // maps to whatever FeatureRequestMapper returns for null.
        Set<FeatureRequestCto> set = new HashSet<>();
        for ( FeatureRequest featureRequest : value ) {
            set.add( FeatureRequestMapper.INSTANCE.mapFeatureRequestToCto( featureRequest ) );
        }

        return set;
    }

    public Set<FeatureRequest> mapSetOfFeatureRequestToInternal(Set<FeatureRequestCto> value) {
        if ( value == null ) {
            return null;
        }

        // Mirrors the outbound helper: each feature request is converted through
        // FeatureRequestMapper.INSTANCE into a new HashSet.
        Set<FeatureRequest> set = new HashSet<>();
        for ( FeatureRequestCto featureRequestCto : value ) {
            set.add( FeatureRequestMapper.INSTANCE.mapFeatureRequestCtoToInternal( featureRequestCto ) );
        }

        return set;
    }
}
