/*
 * Builds the response Cto for an NCD signature request from the internal SwlSecResult. It converts
 * the failure set, the progress status and the signature list through their own mappers, and
 * copies the duration of the last request unchanged.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;

import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class RequestNcdSignatureResponseMapper {

    public static final RequestNcdSignatureResponseMapper INSTANCE = Mappers.getMapper(RequestNcdSignatureResponseMapper.class);
    
    /**
     * The argument must not be null, because its getters are called without a check. All four
     * parts are converted before the constructor is called.
     */
    public RequestNcdSignatureResponseCto mapSwlSecResultToCto(SwlSecResult swlSecResult) {
        Set<SecurityBackendRequestFailureCto> failures = SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(swlSecResult.getFailures());
        SecurityBackendRequestProgressStatusTo progressStatus = SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(swlSecResult.getProgressStatus());
        int durationOfLastRequest = swlSecResult.getDurationOfLastRequest();
        List<SignatureResultCto> ncdSignatureList = SignatureResultMapper.INSTANCE.mapToCtos(swlSecResult.getSignatureResults());
        // The constructor takes signatures, duration, failures and progress status in that order,
        // which differs from the order in which the values were read.
        RequestNcdSignatureResponseCto requestNcdSignatureResponseCto = new RequestNcdSignatureResponseCto(ncdSignatureList, durationOfLastRequest, failures,
                progressStatus);
        return requestNcdSignatureResponseCto;
    }

}
