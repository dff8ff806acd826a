package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the NCDs to be signed into the form the signing service takes.
 */
@Mapper
public class SgbmNumberMapper {

    public static final SgbmNumberMapper INSTANCE = Mappers.getMapper(SgbmNumberMapper.class);

    /**
     * Keeps the order of the list.
     */
    public List<RequestSignatureNcd> mapSgbmNumbersToSgbmidObjectsForBtldAsList(List<RequestSignatureNcdEto> pNcdsToSign) {
        if (pNcdsToSign == null) {
            return null;
        }
        List<RequestSignatureNcd> result = new ArrayList<>(pNcdsToSign.size());
        for (RequestSignatureNcdEto ncdToSign : pNcdsToSign) {
            result.add(new RequestSignatureNcd(ncdToSign.getNcd(), ncdToSign.getBtld(), ncdToSign.getCafdId()));
        }
        return result;
    }
}
