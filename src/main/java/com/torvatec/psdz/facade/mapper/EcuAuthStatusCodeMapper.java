/*
 * Converts auth status codes between the enum exposed at the API boundary and the internal
 * certificate-management enum, one constant at a time. Both methods are hand-written switches over
 * the same five constants, so a value that crosses the boundary and comes back is the constant it
 * started as. Callers use the shared INSTANCE, and null passes through in both directions as null
 * rather than failing.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuAuthStatusCodeEto;
import com.torvatec.psdz.certificate.management.data.EcuAuthStatusCode;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcuAuthStatusCodeMapper {
  /**
   * Mappers.getMapper resolves the class with the Impl suffix in this package, so this field holds
   * an EcuAuthStatusCodeMapperImpl; renaming or removing that subclass makes class initialization
   * fail.
   */
  public static final EcuAuthStatusCodeMapper INSTANCE = Mappers.getMapper(EcuAuthStatusCodeMapper.class);

  public EcuAuthStatusCode mapToInternal(EcuAuthStatusCodeEto pEcuAuthStatusCodeEto) {
    if (pEcuAuthStatusCodeEto == null) {
      return null;
    }

    EcuAuthStatusCode ecuAuthStatusCode;
    // Matching is by constant, not by name or ordinal, so the two enums may declare their
    // constants in different orders; ERROR maps to EcuAuthStatusCode.ERROR wherever it sits in
    // either declaration.
    switch (pEcuAuthStatusCodeEto) {
    case OK:
      ecuAuthStatusCode = EcuAuthStatusCode.OK;
      break;
    case ERROR:
      ecuAuthStatusCode = EcuAuthStatusCode.ERROR;
      break;
    case OPERATION_ALREADY_RUNNING:
      ecuAuthStatusCode = EcuAuthStatusCode.OPERATION_ALREADY_RUNNING;
      break;
    case FORBIDDEN:
      ecuAuthStatusCode = EcuAuthStatusCode.FORBIDDEN;
      break;
    case INVALID:
      ecuAuthStatusCode = EcuAuthStatusCode.INVALID;
      break;
    default:
      // Any API constant without a case above lands here, so the call fails loudly instead of
      // returning null; a new constant needs a case in both methods.
      throw new IllegalArgumentException("Unexpected enum constant: " + pEcuAuthStatusCodeEto);
    }

    return ecuAuthStatusCode;
  }

  public EcuAuthStatusCodeEto mapToEto(EcuAuthStatusCode pEcuAuthStatusCode) {
    if (pEcuAuthStatusCode == null) {
      return null;
    }

    EcuAuthStatusCodeEto ecuAuthStatusCodeEto;
    // Each case here must stay paired with the matching case in mapToInternal for round trips to
    // hold.
    switch (pEcuAuthStatusCode) {
    case OK:
      ecuAuthStatusCodeEto = EcuAuthStatusCodeEto.OK;
      break;
    case ERROR:
      ecuAuthStatusCodeEto = EcuAuthStatusCodeEto.ERROR;
      break;
    case OPERATION_ALREADY_RUNNING:
      ecuAuthStatusCodeEto = EcuAuthStatusCodeEto.OPERATION_ALREADY_RUNNING;
      break;
    case FORBIDDEN:
      ecuAuthStatusCodeEto = EcuAuthStatusCodeEto.FORBIDDEN;
      break;
    case INVALID:
      ecuAuthStatusCodeEto = EcuAuthStatusCodeEto.INVALID;
      break;
    default:
      throw new IllegalArgumentException("Unexpected enum constant: " + pEcuAuthStatusCode);
    }

    return ecuAuthStatusCodeEto;
  }
}
