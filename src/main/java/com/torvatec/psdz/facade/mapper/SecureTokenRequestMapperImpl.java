/*
 * Implements the bulk inbound conversion left abstract in SecureTokenRequestMapper. It converts
 * each request with the inherited mapToInternal into a new HashSet, and a null set maps to null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;

import java.util.HashSet;
import java.util.Set;

public class SecureTokenRequestMapperImpl extends SecureTokenRequestMapper {

    @Override
    public Set<SecureTokenRequest> mapToInternals(Set<SecureTokenRequestCto> pSecureTokenRequest) {
        if ( pSecureTokenRequest == null ) {
            return null;
        }

        // The set is presized to avoid rehashing; for 12 requests, 12/.75 + 1 = 17.
        Set<SecureTokenRequest> set = new HashSet<SecureTokenRequest>( Math.max( (int) ( pSecureTokenRequest.size() / .75f ) + 1, 16 ) );
        for ( SecureTokenRequestCto secureTokenRequestCto : pSecureTokenRequest ) {
            set.add( mapToInternal( secureTokenRequestCto ) );
        }

        return set;
    }
}
