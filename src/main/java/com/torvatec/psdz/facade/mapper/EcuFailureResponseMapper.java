/*
 * Converts ECU failure responses, each an ECU identifier paired with a cause, between the internal
 * type and its transfer object: singly, as sets and as a list. The single and set conversions are
 * abstract and implemented in EcuFailureResponseMapperImpl. That subclass calls back into the
 * concrete helpers here, which convert the identifier through EcuIdentifierMapper and the cause
 * through LocalizableMessageMapper. Only the list conversion is implemented in this class, and it
 * loops over the abstract single-item method.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuFailureResponseMapper {
  public static final EcuFailureResponseMapper INSTANCE = Mappers.getMapper(EcuFailureResponseMapper.class);

  public abstract EcuFailureResponse mapEntityTo(EcuFailureResponseCto pEcuFailureResponceCto);

  public abstract EcuFailureResponseCto mapToEntity(EcuFailureResponse pEcuFailureResponse);

  /**
   * The two static overloads share a name and differ only in parameter type, so the compiler picks
   * the direction from the static type of the argument; the Impl calls them with getCause() from
   * each side.
   */
  public static LocalizableMessage mapLocalizableMessage(LocalizableMessageTo pValue) {
    return LocalizableMessageMapper.mapEntityTo(pValue);
  }

  public static LocalizableMessageTo mapLocalizableMessage(LocalizableMessage pValue) {
    return LocalizableMessageMapper.mapToEntity(pValue);
  }

  public abstract Set<EcuFailureResponseCto> mapSetOfEcuFailureResponseToCto(Set<EcuFailureResponse> pEcuFailureResponses);

  public abstract Set<EcuFailureResponse> mapSetOfEcuFailureResponseToInternal(Set<EcuFailureResponseCto>
        pEcuFailureResponseCtos);

  public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
    return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
  }

  public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
    return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
  }

  /**
   * Unlike the set methods, the list keeps input order and duplicates, and a null element becomes
   * a null entry because the implementing mapToEntity returns null for null.
   */
  public List<EcuFailureResponseCto> mapListOfEcuFailureResponseToCto(List<EcuFailureResponse>
        pEcuFailureResponses) {
    // A null list yields null, not an empty list, the same as the set methods.
    if (pEcuFailureResponses == null) {
      return null;
    }

    List<EcuFailureResponseCto> list = new ArrayList<>();
    for (EcuFailureResponse ecuFailureResponse : pEcuFailureResponses) {
      list.add(mapToEntity(ecuFailureResponse));
    }

    return list;
  }
}
