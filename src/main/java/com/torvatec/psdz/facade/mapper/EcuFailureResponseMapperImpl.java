/*
 * Implements the abstract conversions of EcuFailureResponseMapper by building a fresh object and
 * copying its two fields. The ECU goes through the parent's identifier helpers and the cause
 * through its static message overloads. The set conversions loop over the single-item methods, so
 * a null set gives null and a null element gives a null entry. Both set methods size their HashSet
 * up front from the input size.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class EcuFailureResponseMapperImpl extends EcuFailureResponseMapper {
  @Override
  public EcuFailureResponse mapEntityTo(EcuFailureResponseCto pEcuFailureResponceCto) {
    if (pEcuFailureResponceCto == null) {
      return null;
    }

    EcuFailureResponse ecuFailureResponse = new EcuFailureResponse();

    // Each field is converted independently; a null ECU stays null because EcuIdentifierMapper
    // returns null for null, and a null cause is handed to LocalizableMessageMapper unchanged.
    ecuFailureResponse.setEcu(mapEcuIdentifierCtoToInternal(pEcuFailureResponceCto.getEcu()));
    ecuFailureResponse.setCause(EcuFailureResponseMapper.mapLocalizableMessage(pEcuFailureResponceCto.getCause()));

    return ecuFailureResponse;
  }

  @Override
  public EcuFailureResponseCto mapToEntity(EcuFailureResponse pEcuFailureResponse) {
    if (pEcuFailureResponse == null) {
      return null;
    }

    EcuFailureResponseCto ecuFailureResponseCto = new EcuFailureResponseCto();

    ecuFailureResponseCto.setEcu(mapEcuIdentifierToCto(pEcuFailureResponse.getEcu()));
    ecuFailureResponseCto.setCause(EcuFailureResponseMapper.mapLocalizableMessage(pEcuFailureResponse.getCause()));

    return ecuFailureResponseCto;
  }

  @Override
  public Set<EcuFailureResponseCto> mapSetOfEcuFailureResponseToCto(Set<EcuFailureResponse> pEcuFailureResponses) {
    if (pEcuFailureResponses == null) {
      return null;
    }

    // The capacity lets the set hold every element without resizing under the default 0.75 load
    // factor, with 16 as a floor. For 30 inputs, 30 / 0.75 = 40, plus 1 gives 41. For 6 inputs the
    // result is 9, raised to 16. Mapped elements that are equal collapse, so the result can hold
    // fewer entries than the input.
    Set<EcuFailureResponseCto> set = new HashSet<EcuFailureResponseCto>(Math.max((int) (pEcuFailureResponses.size()
          / .75f) + 1, 16));
    for (EcuFailureResponse ecuFailureResponse : pEcuFailureResponses) {
      set.add(mapToEntity(ecuFailureResponse));
    }

    return set;
  }

  @Override
  public Set<EcuFailureResponse> mapSetOfEcuFailureResponseToInternal(Set<EcuFailureResponseCto>
        pEcuFailureResponseCtos) {
    if (pEcuFailureResponseCtos == null) {
      return null;
    }

    Set<EcuFailureResponse> set = new HashSet<EcuFailureResponse>(Math.max((int) (pEcuFailureResponseCtos.size() / .75f)
          + 1, 16));
    for (EcuFailureResponseCto ecuFailureResponseCto : pEcuFailureResponseCtos) {
      set.add(mapEntityTo(ecuFailureResponseCto));
    }

    return set;
  }
}
