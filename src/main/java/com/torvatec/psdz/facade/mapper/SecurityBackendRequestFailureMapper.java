/*
 * Converts security backend request failures between the internal communication type and the API
 * transfer object, in both directions. URL and retry are copied directly, and the cause goes
 * through LocalizableMessageMapper. mapSetOfInternalToCto applies mapToEntity to each element of a
 * set, and callers share the INSTANCE that MapStruct's Mappers.getMapper returns.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the failures of security backend requests: URL, retry and cause. Null gives null.
 */
@Mapper
public class SecurityBackendRequestFailureMapper {

    /**
     * Mappers.getMapper instantiates the companion Impl subclass, and all callers share this one
     * instance.
     */
    public static final SecurityBackendRequestFailureMapper INSTANCE = Mappers.getMapper(SecurityBackendRequestFailureMapper.class);

    public SecurityBackendRequestFailureCto mapToEntity(SecurityBackendRequestFailure pFailure) {
        if (pFailure == null) {
            return null;
        }
        SecurityBackendRequestFailureCto failureCto = new SecurityBackendRequestFailureCto();
        failureCto.setUrl(pFailure.getUrl());
        failureCto.setRetry(pFailure.getRetry());
        // The cause is converted by a static method of LocalizableMessageMapper, not by an
        // INSTANCE.
        failureCto.setCause(LocalizableMessageMapper.mapToEntity(pFailure.getCause()));
        return failureCto;
    }

    public SecurityBackendRequestFailure mapEntityTo(SecurityBackendRequestFailureCto pFailureCto) {
        if (pFailureCto == null) {
            return null;
        }
        SecurityBackendRequestFailure failure = new SecurityBackendRequestFailure();
        failure.setUrl(pFailureCto.getUrl());
        failure.setRetry(pFailureCto.getRetry());
        failure.setCause(LocalizableMessageMapper.mapEntityTo(pFailureCto.getCause()));
        return failure;
    }

    /**
     * A null set gives an empty set, so a result without failures shows none.
     */
    public Set<SecurityBackendRequestFailureCto> mapSetOfInternalToCto(Set<SecurityBackendRequestFailure> pFailures) {
        // The set is created before the null check, so a null argument returns an empty,
        // modifiable HashSet rather than null.
        Set<SecurityBackendRequestFailureCto> result = new HashSet<>();
        if (pFailures == null) {
            return result;
        }
        for (SecurityBackendRequestFailure failure : pFailures) {
            // A HashSet keeps one of any CTOs that their equals treats as equal, and a null
            // element maps to null and is kept as a single null entry.
            result.add(mapToEntity(failure));
        }
        return result;
    }
}
