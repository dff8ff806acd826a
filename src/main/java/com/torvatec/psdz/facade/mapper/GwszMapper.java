package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.GWSZ;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the total distance read from the gateway (GWSZ).
 */
@Mapper
public class GwszMapper {

    public static final GwszMapper INSTANCE = Mappers.getMapper(GwszMapper.class);

    /**
     * The gateway reports the total distance as a number; no value read gives null.
     */
    public GWSZ mapTo2Entity(Long pGwsz) {
        if (pGwsz == null) {
            return null;
        }
        return new GWSZ(pGwsz.longValue());
    }
}
