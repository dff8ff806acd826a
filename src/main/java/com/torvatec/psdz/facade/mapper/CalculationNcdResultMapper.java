package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the NCDs the secure coding backend calculated (NCD, BTLD, CAFD), with the failures,
 * progress and duration of the request. Null gives null.
 */
@Mapper
public class CalculationNcdResultMapper {

    public static final CalculationNcdResultMapper INSTANCE = Mappers.getMapper(CalculationNcdResultMapper.class);

    /**
     * All NCDs the backend calculated, also when it failed for others.
     */
    public CalculationNcdResultCto mapToCto(CalculationNcdResult pResult) {
        if (pResult == null) {
            return null;
        }
        return new CalculationNcdResultCto(mapNcds(pResult), pResult.getDurationOfLastRequest(),
                SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pResult.getFailures()),
                SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pResult.getProgressStatus()));
    }

    /**
     * All or nothing: as soon as the backend failed for one NCD, none is handed out.
     */
    public CalculationNcdResultCto mapToCtoWithoutPartialSuccess(CalculationNcdResult pResult) {
        if (pResult == null) {
            return null;
        }
        boolean failed = pResult.getFailures() != null && !pResult.getFailures().isEmpty();
        return new CalculationNcdResultCto(failed ? new ArrayList<RequestSignatureNcdEto>() : mapNcds(pResult),
                pResult.getDurationOfLastRequest(),
                SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pResult.getFailures()),
                SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pResult.getProgressStatus()));
    }

    private static List<RequestSignatureNcdEto> mapNcds(CalculationNcdResult pResult) {
        List<RequestSignatureNcdEto> ncds = new ArrayList<>();
        if (pResult.getCalculatedNcds() != null) {
            for (RequestSignatureNcd calculated : pResult.getCalculatedNcds()) {
                ncds.add(new RequestSignatureNcdEto(calculated.getNcd(), calculated.getBtld(), calculated.getCafdId()));
            }
        }
        return ncds;
    }
}
