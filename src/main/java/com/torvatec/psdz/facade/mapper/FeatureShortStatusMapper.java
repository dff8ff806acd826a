/*
 * Converts a feature's short status between API and internal form. The feature id goes through
 * FeatureIdMapper, and the status enum is matched by constant name.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.FeatureShortStatusTo;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.FeatureShortStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the short status of one feature (feature id and status). Null gives null.
 */
@Mapper
public class FeatureShortStatusMapper {

    public static final FeatureShortStatusMapper INSTANCE = Mappers.getMapper(FeatureShortStatusMapper.class);

    public FeatureShortStatus mapToInternal(FeatureShortStatusTo pStatusTo) {
        if (pStatusTo == null) {
            return null;
        }
        // A null status stays null while the feature id is still mapped. A status name missing
        // from the internal enum makes valueOf throw IllegalArgumentException, and the same
        // applies in mapToCto.
        return new FeatureShortStatus(FeatureIdMapper.INSTANCE.mapToInternal(pStatusTo.getFeatureIdCto()),
                pStatusTo.getFeatureStatusEto() == null ? null : FeatureStatus.valueOf(pStatusTo.getFeatureStatusEto().name()));
    }

    public FeatureShortStatusTo mapToCto(FeatureShortStatus pStatus) {
        if (pStatus == null) {
            return null;
        }
        return new FeatureShortStatusTo(FeatureIdMapper.INSTANCE.mapToCto(pStatus.getFeatureId()),
                pStatus.getFeatureStatus() == null ? null : FeatureStatusEto.valueOf(pStatus.getFeatureStatus().name()));
    }
}
