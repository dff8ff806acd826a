package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the target SFA state: the feature-token relations per ECU. Null gives null.
 */
@Mapper
public class SollSfaMapper {

    public static final SollSfaMapper INSTANCE = Mappers.getMapper(SollSfaMapper.class);

    public SollSfaCto mapToCto(SollSfa pSollSfa) {
        if (pSollSfa == null) {
            return null;
        }
        return new SollSfaCto(EcuFeatureTokenRelationMapper.INSTANCE.mapSetToCto(pSollSfa.getSollFeatures()));
    }
}
