/*
 * Converts a feature's long status on one ECU between API and internal form, in both directions,
 * for single objects and for sets. The ECU identifier and the feature id go through
 * EcuIdentifierMapper and FeatureIdMapper. Feature status, validation status and condition type
 * are matched by enum constant name. Token id, activation mileage and activation time are copied
 * as they are, and the set methods call the single-object methods for each element.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.api.data.to.FeatureConditionCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;
import com.torvatec.psdz.secure.feature.activation.data.FeatureCondition;
import com.torvatec.psdz.secure.feature.activation.data.FeatureLongStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatus;
import com.torvatec.psdz.secure.feature.activation.data.ValidationStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the long status of a feature on one ECU, with its activation data and conditions. Enums
 * go by constant name. Null gives null.
 */
@Mapper
public class FeatureLongStatusMapper {

    public static final FeatureLongStatusMapper INSTANCE = Mappers.getMapper(FeatureLongStatusMapper.class);

    public FeatureLongStatus mapToInternal(FeatureLongStatusCto pStatusCto) {
        if (pStatusCto == null) {
            return null;
        }
        // The conditions keep their order and length. A null list stays null and a null element
        // stays a null element. A condition with no type gets a null type, but its length and
        // validity values are still copied.
        List<FeatureCondition> conditions = null;
        if (pStatusCto.getFeatureConditions() != null) {
            conditions = new ArrayList<>();
            for (FeatureConditionCto conditionCto : pStatusCto.getFeatureConditions()) {
                // valueOf throws IllegalArgumentException if the API constant has no internal
                // counterpart. The same holds for the feature status and validation status below,
                // and for the reverse lookups in mapToCto.
                conditions.add(conditionCto == null ? null : new FeatureCondition(
                        conditionCto.getConditionType() == null ? null : ConditionType.valueOf(conditionCto.getConditionType().name()),
                        conditionCto.getLength(), conditionCto.getValidityValue(), conditionCto.getCurrentValidityValue()));
            }
        }
        // The constructor takes its eight values by position: ECU, feature id, status, validation
        // status, token id, mileage, time and conditions. A change to the constructor's parameter
        // order has to be matched here and in mapToCto.
        return new FeatureLongStatus(EcuIdentifierMapper.INSTANCE.mapToInternal(pStatusCto.getECUIdentifierCto()),
                FeatureIdMapper.INSTANCE.mapToInternal(pStatusCto.getFeatureId()),
                pStatusCto.getFeatureStatus() == null ? null : FeatureStatus.valueOf(pStatusCto.getFeatureStatus().name()),
                pStatusCto.getValidationStatus() == null ? null : ValidationStatus.valueOf(pStatusCto.getValidationStatus().name()),
                pStatusCto.getTokenId(), pStatusCto.getMileageOfActivation(), pStatusCto.getTimeOfActivation(), conditions);
    }

    /**
     * Mirrors mapToInternal field for field, with the same null handling for the conditions list,
     * its elements and each enum.
     */
    public FeatureLongStatusCto mapToCto(FeatureLongStatus pStatus) {
        if (pStatus == null) {
            return null;
        }
        List<FeatureConditionCto> conditions = null;
        List<FeatureCondition> internalConditions = pStatus.getFeatureConditions();
        if (internalConditions != null) {
            conditions = new ArrayList<>();
            for (FeatureCondition condition : internalConditions) {
                conditions.add(condition == null ? null : new FeatureConditionCto(
                        condition.getConditionType() == null ? null : ConditionTypeEto.valueOf(condition.getConditionType().name()),
                        condition.getLength(), condition.getValidityValue(), condition.getCurrentValidityValue()));
            }
        }
        return new FeatureLongStatusCto(EcuIdentifierMapper.INSTANCE.mapToCto(pStatus.getECUIdentifier()),
                FeatureIdMapper.INSTANCE.mapToCto(pStatus.getFeatureId()),
                pStatus.getFeatureStatus() == null ? null : FeatureStatusEto.valueOf(pStatus.getFeatureStatus().name()),
                pStatus.getValidationStatus() == null ? null : ValidationStatusEto.valueOf(pStatus.getValidationStatus().name()),
                pStatus.getTokenId(), pStatus.getMileageOfActivation(), pStatus.getTimeOfActivation(), conditions);
    }

    /**
     * Here a null set gives null, whereas FeatureIdMapper.mapSetToInternal returns an empty set
     * for null. Statuses that map to equal objects merge in the HashSet, and a null element adds a
     * single null entry.
     */
    public Set<FeatureLongStatus> mapSetToInternal(Set<FeatureLongStatusCto> pStatusCtos) {
        if (pStatusCtos == null) {
            return null;
        }
        Set<FeatureLongStatus> result = new HashSet<>();
        for (FeatureLongStatusCto statusCto : pStatusCtos) {
            result.add(mapToInternal(statusCto));
        }
        return result;
    }

    /**
     * Same rules as mapSetToInternal, in the direction toward the API.
     */
    public Set<FeatureLongStatusCto> mapSetToCto(Set<FeatureLongStatus> pStatuses) {
        if (pStatuses == null) {
            return null;
        }
        Set<FeatureLongStatusCto> result = new HashSet<>();
        for (FeatureLongStatus status : pStatuses) {
            result.add(mapToCto(status));
        }
        return result;
    }
}
