/*
 * Converts the id of a security backend request between the internal type and the API transfer
 * object by copying its single value, one method per direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the id of a security backend request by its value. Null gives null.
 */
@Mapper
public class SecurityBackendRequestIdMapper {

    /**
     * Mappers.getMapper instantiates the companion Impl subclass, and all callers share this
     * instance.
     */
    public static final SecurityBackendRequestIdMapper INSTANCE = Mappers.getMapper(SecurityBackendRequestIdMapper.class);

    public SecurityBackendRequestIdEto mapToCto(SecurityBackendRequestId pRequestId) {
        if (pRequestId == null) {
            return null;
        }
        // The transfer object takes its value through the constructor, while the internal id below
        // is built empty and filled by setValue.
        return new SecurityBackendRequestIdEto(pRequestId.getValue());
    }

    public SecurityBackendRequestId mapToInternal(SecurityBackendRequestIdEto pRequestId) {
        if (pRequestId == null) {
            return null;
        }
        SecurityBackendRequestId securityBackendRequestId = new SecurityBackendRequestId();
        securityBackendRequestId.setValue(pRequestId.getValue());
        return securityBackendRequestId;
    }
}
