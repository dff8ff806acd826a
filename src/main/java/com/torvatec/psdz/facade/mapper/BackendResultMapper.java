/*
 * Assembles the transport response from a generic backend result. It delegates the failures and
 * the progress status to their own mappers' shared instances and copies the raw server response
 * bytes. The result is always a fully built response object, with an empty byte array standing in
 * for an absent server response.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BackendResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.securitybackend.communication.data.GenericBackendResult;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class BackendResultMapper {

    public static final BackendResultMapper INSTANCE = Mappers.getMapper(BackendResultMapper.class);

    /**
     * pResult must not be null, because its getters are called directly with no check.
     */
    public BackendResponseCto mapBackendResultToCto(GenericBackendResult pResult) {
        Set<SecurityBackendRequestFailureCto> failures = SecurityBackendRequestFailureMapper.INSTANCE
            .mapSetOfInternalToCto(pResult.getFailures());

        SecurityBackendRequestProgressStatusTo progressStatus = SecurityBackendRequestProgressStatusMapper.INSTANCE
            .mapToExternal(pResult.getProgressStatus());

        // Defaulting to a zero-length array means the response never carries a null payload. A
        // missing server response becomes a 0-byte array.
        byte[] serverResponseAsBytes = new byte[0];
        if (pResult.getServerResponse() != null) {
            // The array is passed on as returned by the getter, so the response and the result
            // refer to the same bytes.
            serverResponseAsBytes = pResult.getServerResponse();
        }

        return new BackendResponseCto(progressStatus, serverResponseAsBytes, failures);
    }
}
