/*
 * Implements the transport-to-internal id conversion by building a new internal id and copying the
 * single value across.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BackendCommunicationHandleIdEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

public class BackendCommunicationRequestIdMapperImpl extends BackendCommunicationRequestIdMapper {

    @Override
    public SecurityBackendRequestId mapToInternal( BackendCommunicationHandleIdEto pRequestId ) {
        if ( pRequestId == null ) {
            return null;
        }

        // A fresh object is built on every call, so the result never shares identity with an
        // earlier result.
        SecurityBackendRequestId securityBackendRequestId = new SecurityBackendRequestId();

        // Only the value is copied. Any other state the transport object holds is dropped.
        securityBackendRequestId.setValue( pRequestId.getValue() );

        return securityBackendRequestId;
    }
}
