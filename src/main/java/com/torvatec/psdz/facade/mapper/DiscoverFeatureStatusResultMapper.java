/*
 * Converts the internal result of a feature status discovery into its API form. Each discovered
 * status becomes a transfer object: its feature ID and diagnostic address go through their own
 * mappers, and its two status enums are matched by constant name. The failure text is copied as
 * is.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.api.data.to.FeatureStatusTo;
import com.torvatec.psdz.api.data.to.ValidationStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.DiscoveredFeatureStatus;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the statuses of all features found in the vehicle, with the failure text if any. Null gives
 * null.
 */
@Mapper
public class DiscoverFeatureStatusResultMapper {

    public static final DiscoverFeatureStatusResultMapper INSTANCE = Mappers.getMapper(DiscoverFeatureStatusResultMapper.class);

    public DiscoverFeatureStatusResultCto mapToCto(DiscoverFeatureStatusResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A null set stays null. The result is a HashSet, so the input order is not kept.
        Set<FeatureStatusTo> statuses = null;
        Set<DiscoveredFeatureStatus> internalStatuses = pResult.getFeatureStatusSet();
        if (internalStatuses != null) {
            statuses = new HashSet<>();
            for (DiscoveredFeatureStatus status : internalStatuses) {
                // Null statuses stay null elements, and null enums stay null. An internal constant
                // without an API constant of the same name makes valueOf throw
                // IllegalArgumentException, and elements that are equal after mapping appear once.
                statuses.add(status == null ? null : new FeatureStatusTo(FeatureIdMapper.INSTANCE.mapToCto(status.getFeatureId()),
                        DiagAdressMapper.INSTANCE.mapToCto(status.getDiagAddress()),
                        status.getFeatureStatus() == null ? null : FeatureStatusEto.valueOf(status.getFeatureStatus().name()),
                        status.getValidationStatus() == null ? null : ValidationStatusEto.valueOf(status.getValidationStatus().name())));
            }
        }
        return new DiscoverFeatureStatusResultCto(statuses, pResult.getFailure());
    }
}
