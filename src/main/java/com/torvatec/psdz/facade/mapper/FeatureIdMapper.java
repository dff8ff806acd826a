package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.core.common.data.FeatureId;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps feature ids by their numerical value. Null gives null.
 */
@Mapper
public class FeatureIdMapper {

    public static final FeatureIdMapper INSTANCE = Mappers.getMapper(FeatureIdMapper.class);

    public FeatureId mapToInternal(FeatureIdCto pFeatureIdCto) {
        if (pFeatureIdCto == null) {
            return null;
        }
        FeatureId featureId = new FeatureId();
        featureId.setValue(pFeatureIdCto.getValue());
        return featureId;
    }

    public FeatureIdCto mapToCto(FeatureId pFeatureId) {
        if (pFeatureId == null) {
            return null;
        }
        return new FeatureIdCto(pFeatureId.getValue());
    }

    /**
     * A null set gives an empty set, because the feature id white and black lists are optional.
     */
    public Set<FeatureId> mapSetToInternal(Set<FeatureIdCto> pFeatureIdCtos) {
        Set<FeatureId> result = new HashSet<>();
        if (pFeatureIdCtos == null) {
            return result;
        }
        for (FeatureIdCto featureIdCto : pFeatureIdCtos) {
            result.add(mapToInternal(featureIdCto));
        }
        return result;
    }
}
