/*
 * Converts ECU feature token relations from their transfer object into
 * EcuFeatureTokenRelationForTal, in one direction only. The ECU identifier goes through
 * EcuIdentifierMapper, while the feature id and feature group are reduced to their raw value and
 * numerical value instead of being mapped to objects. The set method repeats the single conversion
 * for each element.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuFeatureTokenRelationForTalMapper {
  public static final EcuFeatureTokenRelationForTalMapper INSTANCE = Mappers
                                                                      .getMapper(EcuFeatureTokenRelationForTalMapper.class);

  public EcuFeatureTokenRelationForTal mapToInternal(EcuFeatureTokenRelationCto ecuFeatureTokenRelationCto) {
    if (ecuFeatureTokenRelationCto == null) {
      return null;
    }
    ECUIdentifier ecu = EcuIdentifierMapper.INSTANCE.mapToInternal(ecuFeatureTokenRelationCto.getECUIdentifier());
    // Argument order is ECU, feature id value, feature group number, token id. getFeatureId() and
    // getFeatureGroup() must be non-null because both are dereferenced without a check, whereas a
    // null ECU identifier just yields a null ECU.
    EcuFeatureTokenRelationForTal result = new EcuFeatureTokenRelationForTal(
        ecu,
        ecuFeatureTokenRelationCto.getFeatureId().getValue(),
        ecuFeatureTokenRelationCto.getFeatureGroup().getNumericalValue(),
        ecuFeatureTokenRelationCto.getTokenId());
    return result;
  }

  public Set<EcuFeatureTokenRelationForTal> mapSetToInternal(Set<EcuFeatureTokenRelationCto> ecuFeatureTokenRelationCtos) {
    // A null input set yields an empty set, not null, so callers can iterate the result without a
    // check; a null element maps to null and is stored as a null entry.
    Set<EcuFeatureTokenRelationForTal> result = new HashSet<>();
    if (ecuFeatureTokenRelationCtos == null) {
      return result;
    }

    if (ecuFeatureTokenRelationCtos == null) {
      return result;
    }
    for (EcuFeatureTokenRelationCto c : ecuFeatureTokenRelationCtos) {
      result.add(this.mapToInternal(c));
    }
    return result;
  }
}
