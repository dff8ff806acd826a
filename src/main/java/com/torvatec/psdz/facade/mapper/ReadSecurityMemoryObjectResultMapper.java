/*
 * Converts the result of reading security memory objects in both directions between the API
 * transfer types and the internal certificate-management types. MapStruct implements every
 * abstract method in a generated subclass and chooses nested conversions by parameter and return
 * type, not by the overloaded names. The top-level methods reach the memory objects and failures
 * through the set methods, which use the single-element methods for each entry. Object types and
 * sources are enum pairs, and ECU identifiers and localizable messages go through the concrete
 * helpers, which delegate to EcuIdentifierMapper and LocalizableMessageMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the security memory objects read from the ECUs between the API and the internal form; the conversions are in the
 * Impl, the helpers for the nested ECU identifiers and messages are here.
 */
@Mapper
public abstract class ReadSecurityMemoryObjectResultMapper {

    /**
     * Set once when the class initialises from the class named after this one with the suffix
     * Impl, which Mappers.getMapper instantiates; all callers share that one instance.
     */
    public static final ReadSecurityMemoryObjectResultMapper INSTANCE = Mappers.getMapper(ReadSecurityMemoryObjectResultMapper.class);

    /**
     * Goes from the internal result to the API transfer object, despite the name; mapEntityTo is
     * the reverse direction.
     */
    public abstract ReadSecurityMemoryObjectResultCto mapToEntity(ReadSecurityMemoryObjectResult pReadSecurityMemoryObjectResult);

    public abstract ReadSecurityMemoryObjectResult mapEntityTo(ReadSecurityMemoryObjectResultCto pReadSecurityMemoryObjectResultCto);

    /**
     * Set overloads let MapStruct convert set-typed properties, building each new set with the
     * single-element method of matching types.
     */
    public abstract Set<SecurityMemoryObject> internaluse1(Set<SecurityMemoryObjectEto> pValue);

    public abstract SecurityMemoryObject internaluse(SecurityMemoryObjectEto pValue);

    public abstract Set<SecurityMemoryObjectEto> internaluse2(Set<SecurityMemoryObject> pValue);

    public abstract SecurityMemoryObjectEto internaluse(SecurityMemoryObject pValue);

    /**
     * Failure sets use the same pattern: each element is converted by the overload whose types
     * match.
     */
    public abstract Set<EcuFailureResponse> internaluse4(Set<EcuFailureResponseCto> pValue);

    public abstract EcuFailureResponse internaluse(EcuFailureResponseCto pValue);

    public abstract Set<EcuFailureResponseCto> internaluse5(Set<EcuFailureResponse> pValue);

    public abstract EcuFailureResponseCto internaluse(EcuFailureResponse pValue);

    /**
     * Memory object types are mapped constant by constant by name, which is MapStruct's default
     * for enum pairs.
     */
    public abstract SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto external);

    public abstract SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType internal);

    /**
     * Sources follow the same name-based enum mapping as the types.
     */
    public abstract SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pExternal);

    public abstract SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource pInternal);

    /**
     * The generated code calls this wherever an internal ECU identifier must be built, so
     * identifier conversion stays in EcuIdentifierMapper.
     */
    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }

    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    /**
     * Messages go through LocalizableMessageMapper, which turns the message id back into a library
     * code; null stays null in both directions.
     */
    public LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }
}
