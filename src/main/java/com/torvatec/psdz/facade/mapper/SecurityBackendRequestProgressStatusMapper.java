/*
 * Converts the progress status of a security backend request between the internal communication
 * enum and the API transfer enum. There is one method per direction, and each matches constants by
 * name.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the progress of a security backend request by constant name. Null gives null.
 */
@Mapper
public class SecurityBackendRequestProgressStatusMapper {

    /**
     * Mappers.getMapper instantiates the companion Impl subclass, and all callers share this
     * instance.
     */
    public static final SecurityBackendRequestProgressStatusMapper INSTANCE = Mappers.getMapper(SecurityBackendRequestProgressStatusMapper.class);

    public SecurityBackendRequestProgressStatusTo mapToExternal(SecurityBackendRequestProgressStatus pStatus) {
        if (pStatus == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException when a constant exists on one side only, so the
        // two enums must stay aligned by name in both directions.
        return SecurityBackendRequestProgressStatusTo.valueOf(pStatus.name());
    }

    public SecurityBackendRequestProgressStatus mapToInternal(SecurityBackendRequestProgressStatusTo pStatus) {
        if (pStatus == null) {
            return null;
        }
        return SecurityBackendRequestProgressStatus.valueOf(pStatus.name());
    }
}
