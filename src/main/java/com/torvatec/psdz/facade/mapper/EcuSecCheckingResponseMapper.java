/*
 * Converts one ECU security checking response between the API entity and the internal form, with
 * its checking status and its binding, other-binding and keypack detail statuses. The abstract
 * methods are left to the Impl that INSTANCE loads. When MapStruct implements a class like this,
 * it converts each nested property with a declared method whose parameter and return types fit,
 * which is why these overloads exist. ECU identifiers inside the statuses go to
 * EcuIdentifierMapper through the two concrete helpers at the end.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps one ECU security checking response between the API and the internal form; the conversions are in the
 * Impl, the helpers for the nested ECU identifiers are here.
 */
@Mapper
public abstract class EcuSecCheckingResponseMapper {

    /**
     * getMapper loads EcuSecCheckingResponseMapperImpl by name. If that class cannot be found,
     * getMapper throws and this class fails to initialise.
     */
    public static final EcuSecCheckingResponseMapper INSTANCE = Mappers.getMapper(EcuSecCheckingResponseMapper.class);

    /**
     * This direction goes from the API entity to the internal response; mapToEntity goes back.
     */
    public abstract EcuSecCheckingResponse mapEntityTo(EcuSecCheckingResponseEto pEcuCertCheckingResponseEto);

    public abstract EcuSecCheckingResponseEto mapToEntity(EcuSecCheckingResponse pEcuCertCheckingResponse);

    public abstract EcuSecCheckingStatus internaluse(EcuSecCheckingStatusEto pValue);

    /**
     * Set<BindingDetailStatus> and Set<BindingDetailStatusCto> both erase to Set, so the two
     * directions cannot share one name. That is why the set methods carry numbered names such as
     * internaluse2, internaluse3 and internaluse4, while the single-element methods overload on
     * their distinct parameter types.
     */
    public abstract Set<BindingDetailStatusCto> internaluse(Set<BindingDetailStatus> pValue);

    public abstract BindingDetailStatusCto internaluse(BindingDetailStatus pValue);

    public abstract KeypackDetailStatus internaluse(KeypackDetailStatusCto pValue);

    public abstract KeypackDetailStatusCto internaluse(KeypackDetailStatus pValue);

    public abstract Set<BindingDetailStatus> internaluse2(Set<BindingDetailStatusCto> pValue);

    public abstract OtherBindingDetailStatusCto internaluse4(OtherBindingDetailStatus pValue);

    public abstract Set<OtherBindingDetailStatus> internaluse3(Set<OtherBindingDetailStatusCto> pValue);

    public abstract Set<KeypackDetailStatus> internaluse4(Set<KeypackDetailStatusCto> pValue);

    public abstract OtherBindingDetailStatus internaluse(OtherBindingDetailStatusCto pValue);

    public abstract BindingDetailStatus internaluse(BindingDetailStatusCto pValue);

    public abstract EcuSecCheckingStatusEto internaluse(EcuSecCheckingStatus pValue);

    /**
     * Lets nested ECU identifiers follow EcuIdentifierMapper's rules instead of a separate field
     * copy. The reverse helper below does the same toward the API.
     */
    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }

    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }
}
