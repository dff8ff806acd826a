/*
 * Converts the result of fetching ECU security checks in both directions between the API transfer
 * types and the internal certificate-management types. MapStruct generates a subclass that
 * implements every abstract method. For each nested field, MapStruct picks the method whose
 * parameter and return types fit, so the overloaded and numbered names play no part in the choice.
 * The two top-level methods reach the responses, failures and detail statuses through the set
 * methods, which in turn use the single-element methods. Wherever an ECU identifier or a
 * localizable message appears, the generated code calls the concrete helpers at the end of the
 * class.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the result of fetching an ECU security check between the API and the internal form; the conversions are in the
 * Impl, the helpers for the nested ECU identifiers and messages are here.
 */
@Mapper
public abstract class FetchEcuSecurityCheckingResultMapper {

    /**
     * Set once when the class initialises: Mappers.getMapper instantiates the class named after
     * this one with the suffix Impl, and every caller shares that one instance.
     */
    public static final FetchEcuSecurityCheckingResultMapper INSTANCE = Mappers.getMapper(FetchEcuSecurityCheckingResultMapper.class);

    /**
     * Goes from the API transfer object to the internal result, despite the method name;
     * mapToEntity is the reverse direction.
     */
    public abstract FetchEcuSecCheckingResult mapEntityTo(FetchEcuSecCheckingResultCto apiFetchEcuCertCheckingResultCto);

    public abstract FetchEcuSecCheckingResultCto mapToEntity(FetchEcuSecCheckingResult pFetchEcuCertCheckingResult);

    /**
     * Set overloads let MapStruct convert set-typed properties, filling the new set element by
     * element with the single-element method of matching types.
     */
    public abstract Set<EcuSecCheckingResponse> internaluse(Set<EcuSecCheckingResponseEto> pValue);

    public abstract EcuSecCheckingResponse internaluse(EcuSecCheckingResponseEto pValue);

    public abstract Set<EcuSecCheckingResponseEto> internaluse2(Set<EcuSecCheckingResponse> pValue);

    public abstract EcuSecCheckingResponseEto internaluse2(EcuSecCheckingResponse pValue);

    public abstract Set<EcuFailureResponse> internaluse3(Set<EcuFailureResponseCto> pValue);

    public abstract EcuFailureResponse internaluse3(EcuFailureResponseCto pValue);

    public abstract Set<EcuFailureResponseCto> internaluse4(Set<EcuFailureResponse> pValue);

    public abstract EcuFailureResponseCto internaluse3(EcuFailureResponse pValue);

    /**
     * Enum pairs such as the checking status are mapped constant by constant by name, which is
     * MapStruct's default for enums.
     */
    public abstract EcuSecCheckingStatus internaluse3(EcuSecCheckingStatusEto pValue);

    public abstract EcuSecCheckingStatusEto internaluse3(EcuSecCheckingStatus pValue);

    public abstract Set<BindingDetailStatus> internaluse5(Set<BindingDetailStatusCto> pValue);

    public abstract Set<OtherBindingDetailStatus> internaluse7(Set<OtherBindingDetailStatusCto> pValue);

    public abstract Set<KeypackDetailStatus> internaluse9(Set<KeypackDetailStatusCto> pValue);

    public abstract KeypackDetailStatus internaluse10(KeypackDetailStatusCto pValue);

    public abstract KeypackDetailStatusCto internaluse10(KeypackDetailStatus pValue);

    public abstract BindingDetailStatus internaluse5(BindingDetailStatusCto pValue);

    public abstract Set<BindingDetailStatusCto> internaluse6(Set<BindingDetailStatus> pValue);

    public abstract BindingDetailStatusCto internaluse6(BindingDetailStatus pValue);

    public abstract OtherBindingDetailStatusCto internaluse8(OtherBindingDetailStatus pValue);

    public abstract OtherBindingDetailStatus internaluse8(OtherBindingDetailStatusCto pValue);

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
     * Messages go through LocalizableMessageMapper, which looks the message id up as a library
     * code again; null stays null.
     */
    public LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }
}
