/*
 * Converts a feature token request between API and internal form in both directions. The feature
 * id goes through FeatureIdMapper, link type and condition type are matched by enum constant name,
 * and the ECU uid is rewrapped from its single value. Enable type and field type and value are
 * copied unchanged. Toward the API the object is assembled with FeatureRequestCto's builder: its
 * factory takes the feature id and link type, and with-calls supply the rest.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.ValidityConditionCto;
import com.torvatec.psdz.api.data.to.ConditionTypeEto;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.secure.feature.activation.data.ConditionType;
import com.torvatec.psdz.secure.feature.activation.data.FeatureRequest;
import com.torvatec.psdz.secure.feature.activation.data.FeatureSpecificField;
import com.torvatec.psdz.secure.feature.activation.data.SfaLinkType;
import com.torvatec.psdz.secure.feature.activation.data.ValidityCondition;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the request for one feature token: feature id, link type, ECU uid, enable type, the
 * feature-specific fields and the validity conditions. Null gives null.
 */
@Mapper
public class FeatureRequestMapper {

    public static final FeatureRequestMapper INSTANCE = Mappers.getMapper(FeatureRequestMapper.class);

    public FeatureRequest mapFeatureRequestCtoToInternal(FeatureRequestCto pRequestCto) {
        if (pRequestCto == null) {
            return null;
        }
        // Both lists keep their order and length. A null list stays null, and a null element is
        // carried over as a null element.
        List<FeatureSpecificField> fields = null;
        if (pRequestCto.getFeatureSpecificFields() != null) {
            fields = new ArrayList<>();
            for (FeatureSpecificFieldCto field : pRequestCto.getFeatureSpecificFields()) {
                fields.add(field == null ? null : new FeatureSpecificField(field.getFieldType(), field.getFieldValue()));
            }
        }
        List<ValidityCondition> conditions = null;
        if (pRequestCto.getValidityConditions() != null) {
            conditions = new ArrayList<>();
            for (ValidityConditionCto condition : pRequestCto.getValidityConditions()) {
                // A condition without a type keeps its validity value and gets a null type.
                // valueOf throws IllegalArgumentException for a type name that the internal enum
                // lacks.
                conditions.add(condition == null ? null : new ValidityCondition(
                        condition.getConditionType() == null ? null : ConditionType.valueOf(condition.getConditionType().name()),
                        condition.getValidityValue()));
            }
        }
        // A null ECU uid wrapper gives null; otherwise a new EcuUid holds the same uid value. The
        // link type follows the same rule, null first and then lookup by name.
        return new FeatureRequest(FeatureIdMapper.INSTANCE.mapToInternal(pRequestCto.getFeatureId()),
                pRequestCto.getLinkType() == null ? null : SfaLinkType.valueOf(pRequestCto.getLinkType().name()),
                pRequestCto.getEcuUid() == null ? null : new EcuUid(pRequestCto.getEcuUid().getEcuUid()),
                pRequestCto.getEnableType(), fields, conditions);
    }

    /**
     * Mirrors mapFeatureRequestCtoToInternal, with the same null rules for the lists, their
     * elements, the enums and the ECU uid.
     */
    public FeatureRequestCto mapFeatureRequestToCto(FeatureRequest pRequest) {
        if (pRequest == null) {
            return null;
        }
        List<FeatureSpecificFieldCto> fields = null;
        List<FeatureSpecificField> internalFields = pRequest.getFeatureSpecificFields();
        if (internalFields != null) {
            fields = new ArrayList<>();
            for (FeatureSpecificField field : internalFields) {
                fields.add(field == null ? null : new FeatureSpecificFieldCto(field.getFieldType(), field.getFieldValue()));
            }
        }
        List<ValidityConditionCto> conditions = null;
        List<ValidityCondition> internalConditions = pRequest.getValidityConditions();
        if (internalConditions != null) {
            conditions = new ArrayList<>();
            for (ValidityCondition condition : internalConditions) {
                conditions.add(condition == null ? null : new ValidityConditionCto(
                        condition.getConditionType() == null ? null : ConditionTypeEto.valueOf(condition.getConditionType().name()),
                        condition.getValidityValue()));
            }
        }
        // The factory takes the mapped feature id and link type. The ECU uid, enable type and both
        // lists, null ones included, are passed through with-calls before build.
        return FeatureRequestCto.getFeatureRequestBuilder(FeatureIdMapper.INSTANCE.mapToCto(pRequest.getFeatureId()),
                pRequest.getLinkType() == null ? null : SfaLinkTypeEto.valueOf(pRequest.getLinkType().name()))
                .withEcuUid(pRequest.getEcuUid() == null ? null : new EcuUidCto(pRequest.getEcuUid().getEcuUid()))
                .withEnableType(pRequest.getEnableType()).withFeatureSpecificFields(fields)
                .withValidityConditions(conditions).build();
    }
}
