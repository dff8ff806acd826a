/*
 * Converts feature groups between the API enum and the internal enum by matching constant names,
 * so both enums need the same set of names.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.FeatureGroupEto;
import com.torvatec.psdz.secure.feature.activation.data.FeatureGroup;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps feature groups by constant name. Null gives null.
 */
@Mapper
public class FeatureGroupMapper {

    public static final FeatureGroupMapper INSTANCE = Mappers.getMapper(FeatureGroupMapper.class);

    public FeatureGroup mapToInternal(FeatureGroupEto pFeatureGroupEto) {
        if (pFeatureGroupEto == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException when the target enum has no constant with that
        // name, for example when a constant exists in only one of the two enums. mapToEto below
        // behaves the same.
        return FeatureGroup.valueOf(pFeatureGroupEto.name());
    }

    public FeatureGroupEto mapToEto(FeatureGroup pFeatureGroup) {
        if (pFeatureGroup == null) {
            return null;
        }
        return FeatureGroupEto.valueOf(pFeatureGroup.name());
    }
}
