/*
 * Converts ECU feature token relations in both directions between the internal type and the
 * transfer object, as single objects and as sets. A relation has four parts. The ECU identifier,
 * feature group and feature id are each converted by their own mapper's INSTANCE, and the token id
 * string is carried across without a mapper. The set methods repeat the single conversion for each
 * element and never return null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureGroupEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.data.EcuFeatureTokenRelation;
import com.torvatec.psdz.secure.feature.activation.data.FeatureGroup;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuFeatureTokenRelationMapper {
  public static final EcuFeatureTokenRelationMapper INSTANCE = Mappers.getMapper(EcuFeatureTokenRelationMapper.class);

  public EcuFeatureTokenRelation mapToInternal(EcuFeatureTokenRelationCto pEcuFeatureTokenRelationCto) {
    if (pEcuFeatureTokenRelationCto == null) {
      return null;
    }

    // No part is checked here, so a null part in the transfer object comes through as whatever its
    // mapper returns for null; EcuIdentifierMapper gives null.
    ECUIdentifier diag = EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuFeatureTokenRelationCto.getECUIdentifier());
    FeatureGroup featureGroup = FeatureGroupMapper.INSTANCE.mapToInternal(pEcuFeatureTokenRelationCto
          .getFeatureGroup());
    FeatureId fId = FeatureIdMapper.INSTANCE.mapToInternal(pEcuFeatureTokenRelationCto.getFeatureId());
    String tId = pEcuFeatureTokenRelationCto.getTokenId();
    // Constructor order is ECU, feature group, feature id, token id, the same order mapToCto uses
    // for the transfer object, so a round trip keeps each part in its slot.
    EcuFeatureTokenRelation result = new EcuFeatureTokenRelation(diag, featureGroup, fId, tId);
    return result;
  }

  public Set<EcuFeatureTokenRelation> mapSetToInternal(Set<EcuFeatureTokenRelationCto> pEcuFeatureTokenRelationCto) {
    // A null input set gives an empty set rather than null, unlike EcuIdentifierMapper's set
    // methods; equal mapped elements collapse, so the result can be smaller than the input.
    Set<EcuFeatureTokenRelation> result = new HashSet<>();
    if (pEcuFeatureTokenRelationCto == null) {
      return result;
    }
    for (EcuFeatureTokenRelationCto c : pEcuFeatureTokenRelationCto) {
      result.add(this.mapToInternal(c));
    }
    return result;
  }

  public EcuFeatureTokenRelationCto mapToCto(EcuFeatureTokenRelation pEcuFeatureTokenRelation) {
    if (pEcuFeatureTokenRelation == null) {
      return null;
    }

    ECUIdentifierCto diag = EcuIdentifierMapper.INSTANCE.mapToCto(pEcuFeatureTokenRelation.getECUIdentifier());
    FeatureGroupEto featureGroup = FeatureGroupMapper.INSTANCE.mapToEto(pEcuFeatureTokenRelation.getFeatureGroup());
    FeatureIdCto fId = FeatureIdMapper.INSTANCE.mapToCto(pEcuFeatureTokenRelation.getFeatureId());
    String tId = pEcuFeatureTokenRelation.getTokenId();
    // The token id is the only one of the four parts not run through a mapper.
    EcuFeatureTokenRelationCto result = new EcuFeatureTokenRelationCto(diag, featureGroup, fId, tId);
    return result;
  }

  public Set<EcuFeatureTokenRelationCto> mapSetToCto(Set<EcuFeatureTokenRelation> pEcuFeatureTokenRelation) {
    // Follows the same empty-set-on-null rule as mapSetToInternal, and a null element becomes a
    // null entry because mapToCto returns null for null.
    Set<EcuFeatureTokenRelationCto> result = new HashSet<>();
    if (pEcuFeatureTokenRelation == null) {
      return result;
    }
    for (EcuFeatureTokenRelation c : pEcuFeatureTokenRelation) {
      result.add(this.mapToCto(c));
    }
    return result;
  }
}
