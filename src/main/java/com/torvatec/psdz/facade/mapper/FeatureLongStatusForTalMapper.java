package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the actual SFA state of the vehicle into the form the TAL generator works on.
 */
@Mapper
public class FeatureLongStatusForTalMapper {

    public static final FeatureLongStatusForTalMapper INSTANCE = Mappers.getMapper(FeatureLongStatusForTalMapper.class);

    /**
     * The TAL generator keeps feature id and states as numbers.
     */
    public FeatureLongStatusForTal mapToInternal(FeatureLongStatusCto pStatusCto) {
        if (pStatusCto == null) {
            return null;
        }
        return new FeatureLongStatusForTal(EcuIdentifierMapper.INSTANCE.mapToInternal(pStatusCto.getECUIdentifierCto()),
                pStatusCto.getFeatureId().getValue(), pStatusCto.getFeatureStatus().getNumericalValue(),
                pStatusCto.getValidationStatus().getNumericalValue(), pStatusCto.getTokenId());
    }

    /**
     * A null set gives an empty set.
     */
    public Set<FeatureLongStatusForTal> mapSetToInternal(Set<FeatureLongStatusCto> pStatusCtos) {
        Set<FeatureLongStatusForTal> result = new HashSet<>();
        if (pStatusCtos == null) {
            return result;
        }
        for (FeatureLongStatusCto statusCto : pStatusCtos) {
            result.add(mapToInternal(statusCto));
        }
        return result;
    }
}
