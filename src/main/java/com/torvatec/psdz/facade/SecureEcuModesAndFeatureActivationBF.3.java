package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestTypeMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.SfaRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Facade for secure ECU modes and secure token requests. Each operation has a body method that
 * checks arguments and does the work, plus a wrapper that logs around the body and turns
 * PSdZRuntimeException into a warn event.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {

    private static final Logger LOGGER;
    private final SecureTokenManagerBCI mSecureTokenManagerBCI;
    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;
    private final EcuSvtFilterBCI mEcuSvtFilterBCI;

    // logs around the call and reports runtime exceptions as warn events
    private static final Object readSecureEcuMode_aroundBody1$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        Connection pConnection, Set pEcus, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect ajc$aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = readSecureEcuMode_aroundBody0(ajc$this, pConnection, pEcus, pSvtIst, pProceedingJoinPoint);
            // The after-log is reached only when the body returns normally. Any throwable skips it
            // and goes to the exception logger instead.
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            // Every throwable is logged and rethrown unchanged. Only PSdZRuntimeException also
            // raises a warn event through the aspect's event manager; other throwables produce the
            // log entry alone.
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Writes the given secure tokens to those of their ECUs that the SVT lists as installed. It
     * reports failures for every ECU named by a token, not only for the ECUs that were written.
     */
    private static final GenericPsdzResult writeSecureToken_aroundBody2(SecureEcuModesAndFeatureActivationBF ajc$this,
        Connection pConnection, Set pSecureTokens, SVT pSvtIst, JoinPoint point) {
        // A null connection, token set or SVT fails here, before any token is mapped or written.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSecureTokens, "pSecureTokens");
        Precondition.notNull(pSvtIst, "pSvtIst");

        Set lWriteSecureEcuModesResult = new HashSet<>();

        // prepare objects for processing below
        final Set lEcuIds = new HashSet<>();
        final Set<SecureTokenEto> lSecureTokesToUse = new HashSet<>();

        // Every token's ECU goes into lEcuIds, but a token is kept only if its ECU is among the
        // installed ECUs of pSvtIst. Example: tokens for ECUs A, B and C with only A and B
        // installed give lEcuIds {A, B, C} and write the tokens for A and B. Both sets drop
        // duplicates by equality, so two tokens for one ECU add one id.
        for (SecureTokenEto eSecureToken : (Set<SecureTokenEto>) pSecureTokens) {
            lEcuIds.add(EcuIdentifierMapper.INSTANCE.mapToInternal(eSecureToken.getEcuIdentifier()));
            if (pSvtIst.getInstalledEcus()
                .contains(EcuIdentifierMapper.INSTANCE.mapToInternal(eSecureToken.getEcuIdentifier()))) {
                lSecureTokesToUse.add(eSecureToken);
            }
        }

        // delegate to session scoped service
        lWriteSecureEcuModesResult = getSessionScopedService(pConnection).writeSecureTokens(
            SecureTokenMapper.INSTANCE.mapSetOfSecureTokenEtoToInternal(lSecureTokesToUse),
            pSvtIst
        );

        // filter ecu responses given the ecus that were used for secure token operation
        final Set lEcuFailureResponses = ajc$this.mEcuSvtFilterBCI.getEcuFailureResponses(lEcuIds, pSvtIst, lWriteSecureEcuModesResult);

        // The overall status depends only on the filtered failure responses, so an empty failure
        // set decides the status by itself.
        final PsdzResultStatusEto lStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lEcuFailureResponses);
        return new GenericPsdzResult(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(lEcuFailureResponses), lStatus);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object writeSecureToken_aroundBody3$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        Connection pConnection, Set pSecureTokens, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect ajc$aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // Same wrapper order as for readSecureEcuMode: log before, run the body, log after
            // only on success, rethrow after logging.
            lResult = writeSecureToken_aroundBody2(ajc$this, pConnection, pSecureTokens, pSvtIst, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Switches the requested ECUs to the field secure mode. Only ECUs that pass the SVT filter are
     * sent to the service, but failures are evaluated against every requested ECU.
     */
    private static final GenericPsdzResult switchToSecureEcuModeField_aroundBody4(SecureEcuModesAndFeatureActivationBF ajc$this,
        Connection pConnection, Set pEcus, SVT pSvtIst, JoinPoint point) {

        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pEcus, "pEcus");
        Precondition.notNull(pSvtIst, "pSvtIst");

        // Starts empty, so when no ECU passes the filter the failure evaluation gets an empty
        // result set rather than null.
        Set lSwitchToSecureFieldModeResult = new HashSet<>();

        // filter for valid ecus for operation
        Set lValidEcus = ajc$this.mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

        // The session service is not called at all when the filter leaves no ECU. This includes an
        // empty pEcus.
        if (!lValidEcus.isEmpty()) {
            // delegate to session scoped service
            lSwitchToSecureFieldModeResult = getSessionScopedService(pConnection).switchToSecureEcuModeField(lValidEcus, pSvtIst);
        }

        // filter ecu responses given all requested ecus
        final Set lEcuFailureResponses = ajc$this.mEcuSvtFilterBCI.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
            pSvtIst
            , lSwitchToSecureFieldModeResult);

        // The status depends only on the failure responses built from all requested ECUs.
        final PsdzResultStatusEto lStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lEcuFailureResponses);
        return new GenericPsdzResult(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(lEcuFailureResponses), lStatus);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object switchToSecureEcuModeField_aroundBody5$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        Connection pConnection, Set pEcus, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect ajc$aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = switchToSecureEcuModeField_aroundBody4(ajc$this, pConnection, pEcus, pSvtIst, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Starts a secure token calculation and returns at once with the request id. The caller uses
     * the id to pick up the result later. This method also writes a deprecation warning on every
     * call.
     */
    private static final SecurityBackendRequestIdEto requestCalculationSecureTokens_aroundBody6(SecureEcuModesAndFeatureActivationBF ajc$this,
        SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
        List pCbbUrls,
        String pClient,
        String pSystem,
        int pRetries,
        int pTimeout,
        List pCrl,
        VIN pVin17,
        String pSfaReference,
        SecureTokenRequestCto pSecureTokenRequestCto,
        SVT pSvtIst,
        JoinPoint point) {
        // pRetries and pTimeout pass through unchecked. The request type and request CTO are
        // checked only as the DIRECT branch below requires.
        Precondition.notNull(pCbbUrls, "pCbbUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pSvtIst, "pSvtIst");
        LOGGER.warn("This method is deprecated and will be completely removed with PSdZ 5.15. ");
        // The URL list is copied, so changes the caller makes to pCbbUrls after this call do not
        // reach the parameter object. The copy is shallow.
        List pCbbUrlsFx = new ArrayList<>(pCbbUrls);

        // Only a DIRECT request needs a request CTO. A null request type compares false here, so
        // it skips this check.
        if (SecureTokenRequestTypeEto.DIRECT == pSecureTokenRequestTypeEto) {
            Precondition.notNull(pSecureTokenRequestCto, "pSecureTokenRequest");
        }

        // generate id to use as caller key for asynchronous call
        final SecurityBackendRequestId lRequestID = ajc$this.mSecurityBackendServiceBCI.generateRandomId();
        // The request id is registered with a fresh result holder before the calculation is
        // started. This way the holder exists under that id before the token manager can report
        // into it.
        final SecurityBackendRequestIdEto lSecurityBackendRequestIdEto = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lRequestID);

        // prepare synchronization structure for result set
        ajc$this.mSecurityBackendServiceBCI.registerEntry(lRequestID, new FetchCalculationSecureTokensResult());

        // fill parameter object
        final SendRequestToSecurityBackendParameter lParam = new SfaRequestParameter(
            lRequestID,
            SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequestCto),
            SecureTokenRequestTypeMapper.INSTANCE.mapToInternal(pSecureTokenRequestTypeEto),
            pCbbUrlsFx,
            pClient,
            pSystem,
            pVin17,
            pRetries,
            pTimeout,
            pSvtIst
        );
        // call to executing class
        ajc$this.mSecureTokenManagerBCI.requestSecureTokenCalculation(lParam);
        // The returned id wraps the same SecurityBackendRequestId used for registration and for
        // the parameter object.
        return lSecurityBackendRequestIdEto;
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestCalculationSecureTokens_aroundBody7$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        SecureTokenRequestTypeEto pSecureTokenRequestTypeEto, List pCbbUrls, String pClient, String pSystem,
        int pRetries, int pTimeout, List pCrl, VIN pVin17, String pSfaReference,
        SecureTokenRequestCto pSecureTokenRequestCto, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect ajc$aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestCalculationSecureTokens_aroundBody6(ajc$this, pSecureTokenRequestTypeEto, pCbbUrls, pClient,
                pSystem, pRetries, pTimeout, pCrl, pVin17, pSfaReference, pSecureTokenRequestCto, pSvtIst,
                pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * pCrl is dropped. The call goes to the public overload of requestDirectSecureTokensPackage
     * without a CRL list, and every other argument is forwarded unchanged.
     */
    private static final SecurityBackendRequestIdEto requestDirectSecureTokensPackage_aroundBody8(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        return ajc$this.requestDirectSecureTokensPackage(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pSecureTokenRequest);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestDirectSecureTokensPackage_aroundBody9$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint thisJoinPoint, APILoggingAspect ajc$aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // Same wrapper order as the other operations: the after-log runs only on success, and
            // any throwable is logged and rethrown.
            lResult = requestDirectSecureTokensPackage_aroundBody8(ajc$this, pUrls, pCrl, pClient, pSystem, pRetries,
                pTimeout, pVin17, pSvtIst, pSecureTokenRequest, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * pCrl is dropped. The call goes to the public overload of requestSecureTokenPackageForOrder
     * without a CRL list, and pRebuildTokens and pFeatureSetReference are passed through as given.
     */
    private static final SecurityBackendRequestIdEto requestSecureTokenPackageForOrder_aroundBody10(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        return ajc$this.requestSecureTokenPackageForOrder(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestSecureTokenPackageForOrder_aroundBody11$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint thisJoinPoint,
        APILoggingAspect ajc$aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // Same wrapper order as the other operations. PSdZRuntimeException alone adds a warn
            // event before the rethrow.
            lResult = requestSecureTokenPackageForOrder_aroundBody10(ajc$this, pUrls, pCrl, pClient, pSystem, pRetries,
                pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * pCrl is dropped. The call goes to the public overload of
     * requestNewestSecureTokenPackageForVehicle without a CRL list. No arguments are checked here;
     * checking is left to that overload.
     */
    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle_aroundBody12(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        return ajc$this.requestNewestSecureTokenPackageForVehicle(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestNewestSecureTokenPackageForVehicle_aroundBody13$advice(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, JoinPoint thisJoinPoint, APILoggingAspect ajc$aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // Same wrapper order as the other operations: before-log, body, after-log only on
            // success.
            lResult = requestNewestSecureTokenPackageForVehicle_aroundBody12(ajc$this, pUrls, pCrl, pClient, pSystem,
                pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * pCrl is dropped. The call goes to the public overload of
     * requestNewestSecureTokenPackageForEcu without a CRL list, and pEcu is forwarded as given.
     */
    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu_aroundBody14(SecureEcuModesAndFeatureActivationBF ajc$this,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens,
        ECUIdentifierCto pEcu, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        return ajc$this.requestNewestSecureTokenPackageForEcu(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu);
    }
}
