package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the NCD signatures the backend returned (CAFD, bootloader, signature, CPS, scheme and digest).
 */
@Mapper
public class SignatureResultMapper {

    public static final SignatureResultMapper INSTANCE = Mappers.getMapper(SignatureResultMapper.class);

    public SignatureResultCto mapToCto(SignatureResult pResult) {
        if (pResult == null) {
            return null;
        }
        return new SignatureResultCto(pResult.getOriginalCafd(), pResult.getBootloaderId(), pResult.getSignature(),
                pResult.getCps(), pResult.getSignatureScheme(), pResult.getDigestAlgorithm());
    }

    /**
     * Keeps the order of the list; null gives an empty list.
     */
    public List<SignatureResultCto> mapToCtos(List<SignatureResult> pResults) {
        List<SignatureResultCto> result = new ArrayList<>();
        if (pResults == null) {
            return result;
        }
        for (SignatureResult signatureResult : pResults) {
            result.add(mapToCto(signatureResult));
        }
        return result;
    }
}
