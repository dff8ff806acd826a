/*
 * Declares the conversions between the Cto and internal forms of an ECU security-checking request
 * result, including its failure entries, and leaves the abstract method bodies to the Impl
 * subclass. The concrete and static helpers pass ECU identifiers to EcuIdentifierMapper and
 * localizable messages to LocalizableMessageMapper, so the Impl can call them for nested fields.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class RequestEcuSecurityCheckingResultMapper {

   public static final RequestEcuSecurityCheckingResultMapper INSTANCE = Mappers
         .getMapper(RequestEcuSecurityCheckingResultMapper.class);

   /**
    * Takes the Cto and returns the internal result; mapToEntity below runs the other way, from
    * internal to Cto.
    */
   public abstract RequestEcuSecCheckingResult mapEntityTo(RequestEcuSecCheckingResultCto pRequestEcuSecCheckingResultCto);

   public abstract RequestEcuSecCheckingResultCto mapToEntity(RequestEcuSecCheckingResult pRequestEcuSecCheckingResult);

   public abstract Set<EcuFailureResponse> internaluse(Set<EcuFailureResponseCto> pValue);

   public abstract EcuFailureResponse internaluse(EcuFailureResponseCto pValue);

   public abstract Set<EcuFailureResponseCto> internaluse2(Set<EcuFailureResponse> pValue);

   public abstract EcuFailureResponseCto internaluse2(EcuFailureResponse pValue);

   /**
    * The two internaluse6 overloads differ only by parameter type, so the argument's static type
    * picks the direction: LocalizableMessageTo to LocalizableMessage here, and the reverse below.
    */
   public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
      return LocalizableMessageMapper.mapEntityTo(pValue);
   }

   public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
      return LocalizableMessageMapper.mapToEntity(pValue);
   }

   public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
      return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
   }

   public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
      return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
   }
}
