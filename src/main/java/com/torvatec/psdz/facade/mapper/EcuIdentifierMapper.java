/*
 * Converts ECU identifiers, a diag address plus a base variant, between the internal type and the
 * transfer object, singly and as sets. The address goes through DiagAdressMapper and the base
 * variant is passed straight through. The other mappers in this package call this class's INSTANCE
 * whenever they carry an ECU. Null in gives null out, for single values and sets alike.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuIdentifierMapper {
  public static final EcuIdentifierMapper INSTANCE = Mappers.getMapper(EcuIdentifierMapper.class);

  public ECUIdentifier mapToInternal(ECUIdentifierCto pEcuIdentifierCto) {
    if (pEcuIdentifierCto == null) {
      return null;
    }

    // Argument order is diag address then base variant, matching mapToCto, so a round trip keeps
    // both fields in place.
    return new ECUIdentifier(
        DiagAdressMapper.INSTANCE.mapToInternal(pEcuIdentifierCto.getDiagAddress()),
        pEcuIdentifierCto.getBaseVariant());
  }

  public ECUIdentifierCto mapToCto(ECUIdentifier pEcuIdentifier) {
    if (pEcuIdentifier == null) {
      return null;
    }

    return new ECUIdentifierCto(
        DiagAdressMapper.INSTANCE.mapToCto(pEcuIdentifier.getDiagAddress()),
        pEcuIdentifier.getBaseVariant());
  }

  public Set<ECUIdentifier> mapSetOfEcuIdentifierCtoToInternal(Set<ECUIdentifierCto> pEcuIdentifierCtos) {
    // A null set gives null here, whereas the feature token relation mappers return an empty set,
    // so callers must check; elements that map to equal identifiers collapse in the HashSet.
    if (pEcuIdentifierCtos == null) {
      return null;
    }
    Set<ECUIdentifier> result = new HashSet<>();
    for (ECUIdentifierCto c : pEcuIdentifierCtos) {
      result.add(this.mapToInternal(c));
    }
    return result;
  }

  public Set<ECUIdentifierCto> mapSetOfEcuIdentifiersToCto(Set<ECUIdentifier> pEcuIdentifiers) {
    if (pEcuIdentifiers == null) {
      return null;
    }
    Set<ECUIdentifierCto> result = new HashSet<>();
    for (ECUIdentifier c : pEcuIdentifiers) {
      result.add(this.mapToCto(c));
    }
    return result;
  }
}
