/*
 * Converts the internal result of a secure token calculation into its API form; only this
 * direction exists. Each detailed status is rebuilt from its diagnostic address, feature id and
 * token status through their own mappers. Failures, progress status, secure tokens and overall
 * status are delegated to their matching mappers, while the duration and both references are
 * copied.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the result of a secure token calculation: the state per feature, the tokens, the package and
 * feature set references, progress, duration and failures. Null gives null.
 */
@Mapper
public class FetchCalculationSecureTokensResultMapper {

    public static final FetchCalculationSecureTokensResultMapper INSTANCE = Mappers.getMapper(FetchCalculationSecureTokensResultMapper.class);

    public FetchCalculationSecureTokensResultCto mapToCto(FetchCalculationSecureTokensResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A null detailed-status set stays null and a null entry stays a null entry. Entries that
        // map to equal transfer objects merge in the HashSet, so the result can hold fewer entries
        // than the input.
        Set<DetailedStatusCto> detailedStatus = null;
        Set<DetailedStatus> internalStatus = pResult.getDetailedStatus();
        if (internalStatus != null) {
            detailedStatus = new HashSet<>();
            for (DetailedStatus status : internalStatus) {
                detailedStatus.add(status == null ? null : new DetailedStatusCto(
                        DiagAdressMapper.INSTANCE.mapToCto(status.getDiagAddress()),
                        FeatureIdMapper.INSTANCE.mapToCto(status.getFeatureId()),
                        TokenDetailedStatusMapper.INSTANCE.mapToEto(status.getTokenDetailedStatus())));
            }
        }
        // The arguments are positional: detailed status, duration, failures, feature set
        // reference, progress, tokens, overall status and token package reference. A reordering of
        // the transfer object's constructor has to be followed here.
        return new FetchCalculationSecureTokensResultCto(detailedStatus, pResult.getDurationOfLastRequest(),
                SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pResult.getFailures()),
                pResult.getFeatureSetReference(),
                SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pResult.getProgressStatus()),
                SecureTokenMapper.INSTANCE.mapSetOfSecureTokenToCto(pResult.getSecureTokens()),
                TokenOverallStatusMapper.INSTANCE.mapToEto(pResult.getTokenOverallStatus()),
                pResult.getTokenPackageReference());
    }
}
