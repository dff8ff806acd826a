package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.common.base.data.PSdZResponse;

/**
 * Maps the outcome of a call (success, result, cause) to its transfer form. Null gives null.
 */
public final class PSdZResponseMapper {

    private PSdZResponseMapper() {
    }

    public static <T> PSdZResponseCto<T> mapToEntity(PSdZResponse<T> pResponse) {
        if (pResponse == null) {
            return null;
        }
        return new PSdZResponseCto<>(pResponse.isSuccessful(), pResponse.getResult(),
                LocalizableMessageMapper.mapToEntity(pResponse.getCause()));
    }
}
