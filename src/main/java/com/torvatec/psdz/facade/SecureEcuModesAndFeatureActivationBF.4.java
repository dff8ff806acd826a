package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.EcuLcsValueMapper;
import com.torvatec.psdz.facade.mapper.FetchCalculationSecureTokensResultMapper;
import com.torvatec.psdz.facade.mapper.ReadLcsResultMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestTypeMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.mapper.SoftwareVersionResultMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Each operation has a static body method that receives the facade as a parameter. An advice
 * method wraps the body and logs entry, exit and failures. Precondition checks sit in the bodies,
 * so they run after the entry has been logged.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {
    private static final Logger LOGGER;

    private final SecureTokenManagerBCI mSecureTokenManagerBCI;

    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;

    private final EcuSvtFilterBCI mEcuSvtFilterBCI;

    // Logs entry, exit and failures around the plain body.
    private static final Object requestNewestSecureTokenPackageForEcu_aroundBody15$advice(SecureEcuModesAndFeatureActivationBF facade,
            List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
            Boolean pRebuildTokens, ECUIdentifierCto pEcu, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        // Entry is logged before the body runs, so it is written even when a precondition in the
        // body fails.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestNewestSecureTokenPackageForEcu_aroundBody14(facade, pUrls, pCrl, pClient, pSystem,
                    pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu, pProceedingJoinPoint);
            // Reached only on a normal return. On failure the exit is not logged, only the
            // throwable.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                // Only PSdZRuntimeException raises a warn event. Any other throwable is logged and
                // rethrown without one.
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            // Rethrows the same throwable, so callers see the exception the body threw.
            throw throwable;
        }
    }

    /**
     * Asks the token manager to calculate secure tokens from a request file. Returns the failures
     * it reports, mapped to the external type.
     */
    private static final Set requestCalculationSecureTokensOffline_aroundBody16(SecureEcuModesAndFeatureActivationBF facade,
            File pRequestFile, String pClient, String pSystem, SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
            VIN pVin17, String pSfaReference, SecureTokenRequestCto pSecureTokenRequestCto, JoinPoint point) {
        // VIN, request file, client and system are mandatory. pSfaReference and the request type
        // are not checked.
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pRequestFile, "pRequestFile");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        // This warning is logged on every call, not once.
        LOGGER.warn("This method is deprecated and will be completely removed with PSdZ 5.15. ");
        // The constant is compared first, so a null request type skips this check instead of
        // throwing. A request object is required only for DIRECT. For other types it may be null
        // and is handed to the mapper as given.
        if (SecureTokenRequestTypeEto.DIRECT == pSecureTokenRequestTypeEto) {
            Precondition.notNull(pSecureTokenRequestCto, "pSecureTokenRequest");
        }
        Set result = facade.mSecureTokenManagerBCI.requestSecureTokenCalculationOffline(pRequestFile, pClient,
                pSystem, SecureTokenRequestTypeMapper.INSTANCE.mapToInternal(pSecureTokenRequestTypeEto), pVin17,
                pSfaReference, SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequestCto));
        return SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(result);
    }

    /**
     * Same logging wrapper as above, around the offline calculation request.
     */
    private static final Object requestCalculationSecureTokensOffline_aroundBody17$advice(SecureEcuModesAndFeatureActivationBF facade,
            File pRequestFile, String pClient, String pSystem, SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
            VIN pVin17, String pSfaReference, SecureTokenRequestCto pSecureTokenRequestCto, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestCalculationSecureTokensOffline_aroundBody16(facade, pRequestFile, pClient, pSystem,
                    pSecureTokenRequestTypeEto, pVin17, pSfaReference, pSecureTokenRequestCto, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Fetches the result of a backend token calculation by request id and returns it with its
     * status. The id is mandatory.
     */
    private static final GenericPsdzResult fetchResultOfSecureTokenCalculation_aroundBody18(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackensRequestIdEto, JoinPoint point) {
        Precondition.notNull(pSecurityBackensRequestIdEto, "pSecurityBackensRequestIdEto");
        SecurityBackendRequestId requestIdInternal = SecurityBackendRequestIdMapper.INSTANCE.mapToInternal(pSecurityBackensRequestIdEto);
        // The cast expects the id to belong to a token calculation request. An id whose backend
        // result has any other type throws a ClassCastException here.
        FetchCalculationSecureTokensResult fetchingResult = (FetchCalculationSecureTokensResult) facade.mSecurityBackendServiceBCI.fetchSecurityBackendResult(requestIdInternal);
        FetchCalculationSecureTokensResultCto externalCalculationResult = FetchCalculationSecureTokensResultMapper.INSTANCE.mapToCto(fetchingResult);
        // The status is taken from the internal result, not from the mapped Cto.
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(fetchingResult);
        return new GenericPsdzResult(externalCalculationResult, status);
    }

    /**
     * Same logging wrapper, around the fetch by request id.
     */
    private static final Object fetchResultOfSecureTokenCalculation_aroundBody19$advice(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackensRequestIdEto, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = fetchResultOfSecureTokenCalculation_aroundBody18(facade, pSecurityBackensRequestIdEto,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads a token calculation result from a file, checked against the given SVT. Both arguments
     * are mandatory.
     */
    private static final GenericPsdzResult fetchCalculationOfSecureTokensOffline_aroundBody20(SecureEcuModesAndFeatureActivationBF facade,
            File pSecureTokenFile, SVT pSVTist, JoinPoint point) {
        Precondition.notNull(pSecureTokenFile, "pSecureTokenFile");
        Precondition.notNull(pSVTist, "pSVTist");
        FetchCalculationSecureTokensResult calculationResult = facade.mSecureTokenManagerBCI.fetchCalculationOfSecureTokensOffline(pSecureTokenFile,
                pSVTist);
        FetchCalculationSecureTokensResultCto fetchCalculationSecureTokenResultCto = FetchCalculationSecureTokensResultMapper.INSTANCE.mapToCto(calculationResult);
        // As in the online fetch, the status comes from the internal result.
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(calculationResult);
        return new GenericPsdzResult(fetchCalculationSecureTokenResultCto, status);
    }

    /**
     * Same logging wrapper, around the offline fetch from file.
     */
    private static final Object fetchCalculationOfSecureTokensOffline_aroundBody21$advice(SecureEcuModesAndFeatureActivationBF facade,
            File pSecureTokenFile, SVT pSVTist, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = fetchCalculationOfSecureTokensOffline_aroundBody20(facade, pSecureTokenFile, pSVTist,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Removes the backend entry registered under the given id. The id is mandatory.
     */
    private static final void releaseResult_aroundBody22(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackendRequestIdEto, JoinPoint point) {
        Precondition.notNull(pSecurityBackendRequestIdEto, "pSecurityBackendRequestIdEto");
        SecurityBackendRequestId requestIdInternal = SecurityBackendRequestIdMapper.INSTANCE.mapToInternal(pSecurityBackendRequestIdEto);
        facade.mSecurityBackendServiceBCI.deregisterEntry(requestIdInternal);
    }

    /**
     * Same logging wrapper, around the release of a backend entry.
     */
    private static final Object releaseResult_aroundBody23$advice(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackendRequestIdEto, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            releaseResult_aroundBody22(facade, pSecurityBackendRequestIdEto, pProceedingJoinPoint);
            // The body returns nothing, so the advice always returns null.
            result = null;
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads the software version of one ECU over the connection. Both arguments are mandatory.
     */
    private static final GenericPsdzResult readSoftwareVersion_aroundBody24(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, ECUIdentifierCto pEcuIdentifier, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
        SoftwareVersionResult softwareVersionResult = getSessionScopedService(pConnection)
                .readSoftwareVersion(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifier));
        // The status depends only on the failure carried by the result. The version data is mapped
        // either way.
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(softwareVersionResult.getFailure());
        SoftwareVersionResultEto softwareVersionResultsEto = SoftwareVersionResultMapper.INSTANCE.mapSoftwareVersioNResultToEto(softwareVersionResult);
        return new GenericPsdzResult(softwareVersionResultsEto, status);
    }

    /**
     * Same logging wrapper, around the software version read.
     */
    private static final Object readSoftwareVersion_aroundBody25$advice(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, ECUIdentifierCto pEcuIdentifier, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = readSoftwareVersion_aroundBody24(facade, pConnection, pEcuIdentifier, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads the life cycle state of the requested ECUs. pConnection and pSvt are mandatory. ECUs
     * not found in the SVT are reported as failures instead of making the call fail.
     */
    private static final GenericPsdzResult readLcs_aroundBody26(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, SVT pSvt, Collection pEcus, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvt, "pSvt");
        Set failures = new HashSet<>();
        ReadLcsResult readLcsResult = new ReadLcsResult();
        // pEcus is not checked, but it must not be null: copying it throws a NullPointerException.
        // The copy also merges identifiers that are equal, so an ECU listed twice is handled once.
        Set ecus = new HashSet<>(pEcus);
        Set validEcus = facade.mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(ecus),
                pSvt);
        // Only ECUs present in the SVT are read; the others are reported as failures below.
        if (!validEcus.isEmpty()) {
            // Runs only when at least one requested ECU is in the SVT. Otherwise readLcsResult
            // stays the fresh result created above and the service is never called.
            readLcsResult = getSessionScopedService(pConnection).readLcs(pSvt, validEcus);
            failures = readLcsResult.getFailures();
        }
        // Built from the full requested set, not only the valid ECUs, and merged with the read
        // failures. When no ECU was valid, failures is still the empty set created above.
        Set failureResponses = facade.mEcuSvtFilterBCI.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(ecus),
                pSvt, failures);
        // Replaces the failures the session service returned with the merged set, so ECUs rejected
        // by the SVT filter and ECUs that failed the read end up in one place.
        readLcsResult.setFailures(failureResponses);
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(failureResponses);
        ReadLcsResultCto readLcsResultCto = ReadLcsResultMapper.INSTANCE.mapToCto(readLcsResult);
        return new GenericPsdzResult(readLcsResultCto, status);
    }

    /**
     * Same logging wrapper, around the LCS read.
     */
    private static final Object readLcs_aroundBody27$advice(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, SVT pSvt, Collection pEcus, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = readLcs_aroundBody26(facade, pConnection, pSvt, pEcus, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Writes the given LCS values through the session service. Both arguments are mandatory.
     */
    private static final GenericPsdzResult setLcs_aroundBody28(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, Set pLcsValues, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pLcsValues, "pLcsValues");
        List failureResponses = getSessionScopedService(pConnection)
                .setLcs(EcuLcsValueMapper.INSTANCE.mapSetToInternal(pLcsValues));
        // This set is used only to work out the status, so equal failure responses count once
        // there. The result below maps the original list, which keeps every entry in its original
        // order.
        Set failureResponsesSet = new HashSet<>(failureResponses);
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(failureResponsesSet);
        return new GenericPsdzResult(EcuFailureResponseMapper.INSTANCE.mapListOfEcuFailureResponseToCto(failureResponses),
                status);
    }

    /**
     * Same logging wrapper, around the LCS write.
     */
    private static final Object setLcs_aroundBody29$advice(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, Set pLcsValues, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = setLcs_aroundBody28(facade, pConnection, pLcsValues, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }
}
