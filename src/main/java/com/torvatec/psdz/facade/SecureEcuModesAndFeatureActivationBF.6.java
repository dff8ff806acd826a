package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Facade for secure ECU modes and feature activation. Online requests validate their arguments,
 * register a new backend request id and return that id. Offline requests pass their arguments
 * straight to the token manager with pRequestFile and return a GenericPsdzResult built from the
 * failures it reports.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {

    /** facade to backend */
    private final SecureTokenManagerBCI mSecureTokenManagerBCI;

    /** security backend service */
    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;

    /** Logs entry, exit and failures around readStatus. */
    private static final Object readStatus_aroundBody45$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        StatusRequestFeatureTypeEto pFeatureType, Connection pConnection, SVT pSvt, Set pEcus,
        boolean pExtendedStatus, int pRetries, int pTimeBetweenRetries, JoinPoint pJoinPoint,
        APILoggingAspect pAspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        // Each advice method follows the same pattern. It logs before the call, delegates to the
        // matching body method and logs after a normal return. On a throwable it logs the
        // throwable and rethrows it.
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = readStatus_aroundBody44(pFacade, pFeatureType, pConnection, pSvt, pEcus, pExtendedStatus,
                pRetries, pTimeBetweenRetries, pProceedingJoinPoint);
            // The after-logger runs only on a normal return. A failure is logged by the catch
            // block instead.
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            // A PSdZRuntimeException additionally raises a warn event. Every throwable, of either
            // kind, is rethrown unchanged after logging.
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Builds a direct token request without id, URLs, retries or timeout and hands it to the
     * offline call together with pRequestFile.
     */
    private static final GenericPsdzResult requestDirectSecureTokensPackageOffline_aroundBody46(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint) {

        // Offline variants pass a null request id, null URLs and 0 for both retries and timeout,
        // because the call takes pRequestFile instead. Arguments are passed on without null checks
        // in this method.
        DirectTokensRequestParameter requestParameter = new DirectTokensRequestParameter(null, null, pClient, pSystem,
            0, 0, pVin17, pSvtIst, SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequest));

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestDirectSecureTokensPackageOffline(
            pRequestFile, requestParameter);

        // The status and the returned failure list both come from the same set of failures
        // returned by the offline call.
        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestDirectSecureTokensPackageOffline. */
    private static final Object requestDirectSecureTokensPackageOffline_aroundBody47$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestDirectSecureTokensPackageOffline_aroundBody46(pFacade, pRequestFile, pClient, pSystem,
                pVin17, pSvtIst, pSecureTokenRequest, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    private static final GenericPsdzResult requestSecureTokenPackageForOrderOffline_aroundBody48(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        String pFeatureSetReference, JoinPoint pJoinPoint) {
        // No SVT is passed for order requests made offline, and pRebuildTokens may be null here
        // because this variant checks nothing.
        OrderTokensRequestParameter requestParameter = new OrderTokensRequestParameter(null, null, pClient, pSystem,
            0, 0, pVin17, null, pRebuildTokens, pFeatureSetReference);

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestSecureTokenPackageForOrderOffline(
            pRequestFile, requestParameter);

        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestSecureTokenPackageForOrderOffline. */
    private static final Object requestSecureTokenPackageForOrderOffline_aroundBody49$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        String pFeatureSetReference, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestSecureTokenPackageForOrderOffline_aroundBody48(pFacade, pRequestFile, pClient, pSystem,
                pVin17, pRebuildTokens, pFeatureSetReference, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Builds a vehicle token request with null SVT and hands it to the offline call. None of the
     * arguments are checked here.
     */
    private static final GenericPsdzResult requestNewestSecureTokenPackageForVehicleOffline_aroundBody50(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens, JoinPoint pJoinPoint) {
        VehicleTokensRequestParameter requestParameter = new VehicleTokensRequestParameter(null, null, pClient,
            pSystem, 0, 0, pVin17, null, pRebuildTokens);

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestNewestSecureTokenPackageForVehicleOffline(
            pRequestFile, requestParameter);

        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestNewestSecureTokenPackageForVehicleOffline. */
    private static final Object requestNewestSecureTokenPackageForVehicleOffline_aroundBody51$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        JoinPoint pJoinPoint, APILoggingAspect pAspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestNewestSecureTokenPackageForVehicleOffline_aroundBody50(pFacade, pRequestFile, pClient,
                pSystem, pVin17, pRebuildTokens, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Builds an ECU token request carrying pECUIdentifierCto with null SVT and hands it to the
     * offline call. None of the arguments are checked here.
     */
    private static final GenericPsdzResult requestNewestSecureTokenPackageForEcuOffline_aroundBody52(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        ECUIdentifierCto pECUIdentifierCto, JoinPoint pJoinPoint) {
        EcuTokensRequestParameter requestParameter = new EcuTokensRequestParameter(null, null, pClient, pSystem,
            0, 0, pVin17, null, pRebuildTokens, pECUIdentifierCto);

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestNewestSecureTokenPackageForEcuOffline(
            pRequestFile, requestParameter);

        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestNewestSecureTokenPackageForEcuOffline. */
    private static final Object requestNewestSecureTokenPackageForEcuOffline_aroundBody53$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        ECUIdentifierCto pECUIdentifierCto, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestNewestSecureTokenPackageForEcuOffline_aroundBody52(pFacade, pRequestFile, pClient, pSystem,
                pVin17, pRebuildTokens, pECUIdentifierCto, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Validates the arguments, then registers a fresh request id with an empty token result. It
     * starts a direct token calculation under that id and returns the id in API form.
     */
    private static final SecurityBackendRequestIdEto requestDirectSecureTokensPackage_aroundBody54(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint) {

        // All checks run before an id is generated or registered, so a call that fails one leaves
        // no entry behind. This variant requires the VIN, the SVT and the token request.
        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pSecureTokenRequest, "pSecureTokenRequest");
        Precondition.notNull(pSvtIst, "pSvtIst");

        // The URL list is copied after its null check, so later changes to the caller's list do
        // not reach the parameter passed on below.
        List lUrlsForBci = new ArrayList<>(pUrls);

        SecurityBackendRequestId lNewRequestID = pFacade.mSecurityBackendServiceBCI.generateRandomId();
        SecurityBackendRequestIdEto lSecurityBackendRequestId = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lNewRequestID);

        // The result holder is registered under the new id before the calculation is handed over.
        // That way the id returned to the caller already has an entry whenever the calculation
        // runs. Keep this order.
        pFacade.mSecurityBackendServiceBCI.registerEntry(lNewRequestID, new FetchCalculationSecureTokensResult());

        SendRequestToSecurityBackendParameter requestParameter = new DirectTokensRequestParameter(
            lNewRequestID, lUrlsForBci, pClient, pSystem, pMaxRetries, pTimeOutMs, pVin17, pSvtIst,
            SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequest));

        pFacade.mSecureTokenManagerBCI.requestSecureTokenCalculation(requestParameter);

        // Only the id is returned. The token calculation itself was started above, and its result
        // is kept in the entry registered under this id.
        return lSecurityBackendRequestId;
    }

    /** Logs entry, exit and failures around requestDirectSecureTokensPackage. */
    private static final Object requestDirectSecureTokensPackage_aroundBody55$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestDirectSecureTokensPackage_aroundBody54(pFacade, pUrls, pClient, pSystem, pMaxRetries,
                pTimeOutMs, pVin17, pSvtIst, pSecureTokenRequest, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Order variant of the online request. It needs either a VIN or a non-empty feature set
     * reference, and accepts a null SVT.
     */
    private static final SecurityBackendRequestIdEto requestSecureTokenPackageForOrder_aroundBody56(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint pJoinPoint) {

        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        // Unlike the offline variant, the online order request requires pRebuildTokens to be
        // non-null. The VIN and SVT stay optional here.
        Precondition.notNull(pRebuildTokens, "pRebuildTokens");

        List lUrlsForBci = new ArrayList<>(pUrls);

        // The VIN may be null only when a non-empty feature set reference is given, and an empty
        // reference counts as missing. This is the only rule here that links two arguments, and it
        // throws NullPointerException directly instead of going through Precondition. It runs
        // before an id is generated, so a rejected call never registers an entry.
        if (pVin17 == null && (pFeatureSetReference == null || pFeatureSetReference.isEmpty())) {
            throw new NullPointerException(
                "Vin and FeatureSetReference must not both be null!");
        }

        // The id is generated only after all argument checks have passed.
        SecurityBackendRequestId lNewRequestID = pFacade.mSecurityBackendServiceBCI.generateRandomId();
        SecurityBackendRequestIdEto lSecurityBackendRequestId = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lNewRequestID);

        pFacade.mSecurityBackendServiceBCI.registerEntry(lNewRequestID, new FetchCalculationSecureTokensResult());

        // The order parameter passes on pVin17 and pSvtIst even when they are null, since only the
        // VIN-or-reference rule applies to them.
        SendRequestToSecurityBackendParameter requestParameter = new OrderTokensRequestParameter(
            lNewRequestID, lUrlsForBci, pClient, pSystem, pMaxRetries, pTimeOutMs, pVin17, pSvtIst, pRebuildTokens,
            pFeatureSetReference);

        pFacade.mSecureTokenManagerBCI.requestSecureTokenCalculation(requestParameter);

        return lSecurityBackendRequestId;
    }

    /** Logs entry, exit and failures around requestSecureTokenPackageForOrder. */
    private static final Object requestSecureTokenPackageForOrder_aroundBody57$advice(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint pJoinPoint,
        APILoggingAspect pAspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestSecureTokenPackageForOrder_aroundBody56(pFacade, pUrls, pClient, pSystem, pMaxRetries,
                pTimeOutMs, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Vehicle variant of the online request. It requires the VIN and pRebuildTokens, but not the
     * SVT.
     */
    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle_aroundBody58(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, JoinPoint pJoinPoint) {

        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pRebuildTokens, "pRebuildTokens");

        List lUrlsForBci = new ArrayList<>(pUrls);

        // The id is mapped to its API form before registration. Both the registered entry and the
        // returned value refer to this same id.
        SecurityBackendRequestId lNewRequestID = pFacade.mSecurityBackendServiceBCI.generateRandomId();
        SecurityBackendRequestIdEto lSecurityBackendRequestId = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lNewRequestID);

        pFacade.mSecurityBackendServiceBCI.registerEntry(lNewRequestID, new FetchCalculationSecureTokensResult());

        // pSvtIst is passed on unchecked, so it may be null in the parameter handed to the
        // calculation.
        SendRequestToSecurityBackendParameter requestParameter = new VehicleTokensRequestParameter(
            lNewRequestID, lUrlsForBci, pClient, pSystem, pMaxRetries, pTimeOutMs, pVin17, pSvtIst, pRebuildTokens);

        pFacade.mSecureTokenManagerBCI.requestSecureTokenCalculation(requestParameter);

        return lSecurityBackendRequestId;
    }
}
