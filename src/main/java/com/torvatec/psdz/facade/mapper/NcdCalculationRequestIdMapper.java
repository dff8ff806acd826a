/*
 * Wraps and unwraps the value of an NCD calculation request id. The transfer form is built through
 * its constructor and the internal form through a setter; in both cases the value itself is taken
 * as it is.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.NcdCalculationRequestIdEto;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the id of an NCD calculation request by its value. Null gives null.
 */
@Mapper
public class NcdCalculationRequestIdMapper {

    public static final NcdCalculationRequestIdMapper INSTANCE = Mappers.getMapper(NcdCalculationRequestIdMapper.class);

    public NcdCalculationRequestIdEto mapToEto(NcdCalculationRequestId pRequestId) {
        if (pRequestId == null) {
            return null;
        }
        // The value is passed straight to the constructor, so the transfer id holds exactly what
        // the internal id held.
        return new NcdCalculationRequestIdEto(pRequestId.getValue());
    }

    public NcdCalculationRequestId mapToInternal(NcdCalculationRequestIdEto pRequestId) {
        if (pRequestId == null) {
            return null;
        }
        NcdCalculationRequestId requestId = new NcdCalculationRequestId();
        // The internal id is created with its no-argument constructor, so the value has to be set
        // afterwards.
        requestId.setValue(pRequestId.getValue());
        return requestId;
    }
}
