/*
 * Converts backend request identifiers between the internal and transport forms by carrying across
 * only their value. The transport direction is written by hand; the internal direction is left
 * abstract for the implementation class.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BackendCommunicationHandleIdEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper class mapping {@code SecurityBackendRequestId} and its transport object
 * representation.
 */
@Mapper
public abstract class BackendCommunicationRequestIdMapper {

    public static final BackendCommunicationRequestIdMapper INSTANCE =
        Mappers.getMapper(BackendCommunicationRequestIdMapper.class);


    /**
     * Wraps the internal id's value in a new transport object. A null id gives null instead of
     * throwing.
     */
    public BackendCommunicationHandleIdEto mapToCto(SecurityBackendRequestId pRequestId) {
        if (pRequestId != null) {
            return new BackendCommunicationHandleIdEto(pRequestId.getValue());
        } else {
            return null;
        }
    }

    /**
     * Implemented in the subclass, which copies the value into a fresh internal id.
     */
    public abstract SecurityBackendRequestId mapToInternal(BackendCommunicationHandleIdEto pRequestId);

}
