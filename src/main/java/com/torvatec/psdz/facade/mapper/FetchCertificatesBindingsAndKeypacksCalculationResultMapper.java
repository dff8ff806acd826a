/*
 * Converts the result of a certificate, binding and keypack calculation between the API transfer
 * object and the internal form, in both directions. The abstract methods are left to the Impl that
 * INSTANCE loads. When MapStruct implements the class, it converts each nested property with a
 * declared method whose types fit, so the overloads cover calculated objects, failures, detailed
 * status maps, memory objects, statuses and progress. ECU identifiers and localizable messages go
 * to their own mappers through the concrete methods at the end.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the result of a certificate, binding and keypack calculation between the API and the internal form; the conversions are in the
 * Impl, the helpers for the nested ECU identifiers and messages are here.
 */
@Mapper
public abstract class FetchCertificatesBindingsAndKeypacksCalculationResultMapper {

    /**
     * getMapper loads the Impl class by name. If that class cannot be found, getMapper throws and
     * this class fails to initialise.
     */
    public static final FetchCertificatesBindingsAndKeypacksCalculationResultMapper INSTANCE = Mappers.getMapper(FetchCertificatesBindingsAndKeypacksCalculationResultMapper.class);

    /**
     * Goes from the API transfer object to the internal result; mapToEntity is the reverse.
     */
    public abstract FetchCertificatesBindingsAndKeypacksResult mapEntityTo(FetchCertificatesBindingsAndKeypacksCalculationResultCto pFetchBindingCalculationRequestCto);

    public abstract FetchCertificatesBindingsAndKeypacksCalculationResultCto mapToEntity(FetchCertificatesBindingsAndKeypacksResult pFetchBindingCalculationRestult);

    /**
     * Set<SecurityCalculatedObjectCto> and Set<SecurityCalculatedObject> both erase to Set, so the
     * two directions need distinct names: internaluse and internaluse2 here, and internaluse3 and
     * internaluse4 for failures. Each single-element method shares its name with the set method
     * that uses it.
     */
    public abstract Set<SecurityCalculatedObject> internaluse(Set<SecurityCalculatedObjectCto> pValue);

    public abstract SecurityCalculatedObject internaluse(SecurityCalculatedObjectCto pValue);

    public abstract Set<SecurityCalculatedObjectCto> internaluse2(Set<SecurityCalculatedObject> pValue);

    public abstract SecurityCalculatedObjectCto internaluse2(SecurityCalculatedObject pValue);

    public abstract Set<SecurityBackendRequestFailure> internaluse3(Set<SecurityBackendRequestFailureCto> pValue);

    public abstract SecurityBackendRequestFailure internaluse3(SecurityBackendRequestFailureCto pValue);

    public abstract Set<SecurityBackendRequestFailureCto> internaluse4(Set<SecurityBackendRequestFailure> pValue);

    public abstract SecurityBackendRequestFailureCto internaluse4(SecurityBackendRequestFailure pValue);

    public abstract SecurityMemoryObject internaluse(SecurityMemoryObjectEto pValue);

    /**
     * Map parameters also erase to one type, so the two directions of the detailed status map are
     * split between internaluse and internaluse2. The keys are String on both sides, so only the
     * values need the element methods next to them.
     */
    public abstract Map<String, SecurityCalculationDetailedStatusEto> internaluse(Map<String, SecurityCalculationDetailedStatus> pValue);

    public abstract SecurityCalculationDetailedStatusEto internaluse(SecurityCalculationDetailedStatus pValue);

    public abstract Map<String, SecurityCalculationDetailedStatus> internaluse2(Map<String, SecurityCalculationDetailedStatusEto> pValue);

    public abstract SecurityCalculationDetailedStatus internaluse2(SecurityCalculationDetailedStatusEto pValue);

    /**
     * The internaluse methods take enums from the API side to the internal side, and the map
     * methods below go back. When MapStruct implements enum mappings, it matches constants by name
     * and reports a build error for a source constant that has no target.
     */
    public abstract SecurityCalculationOverallStatus internaluse(SecurityCalculationOverallStatusEto pValue);

    public abstract SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pValue);

    public abstract SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pExternal);

    /**
     * Both progress status directions can share the name map, because their parameter types differ
     * and are not generic.
     */
    public abstract SecurityBackendRequestProgressStatusTo map(SecurityBackendRequestProgressStatus pValue);

    public abstract SecurityBackendRequestProgressStatus map(SecurityBackendRequestProgressStatusTo pValue);

    public abstract SecurityMemoryObjectEto map(SecurityMemoryObject pValue);

    public abstract SecurityMemoryObjectTypeEto map(SecurityMemoryObjectType pValue);

    public abstract SecurityMemoryObjectSourceEto map(SecurityMemoryObjectSource pInternal);

    public abstract SecurityCalculationOverallStatusEto map(SecurityCalculationOverallStatus pValue);

    /**
     * Routes nested ECU identifiers through EcuIdentifierMapper so that they follow the same rules
     * as everywhere else.
     */
    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }

    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    /**
     * Both internaluse6 methods hand messages to LocalizableMessageMapper's static methods. The
     * two are told apart by parameter type: the transfer object gives the internal message, and
     * the internal message gives the transfer object.
     */
    public LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }
}
