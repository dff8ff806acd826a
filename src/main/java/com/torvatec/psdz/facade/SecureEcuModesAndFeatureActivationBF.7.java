package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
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
 * Facade for secure ECU modes and feature activation. It checks arguments, maps between API
 * transfer objects and internal types, and delegates to the token manager, the security backend
 * service and the SVT filter.
 */
public class SecureEcuModesAndFeatureActivationBF
        implements SecureEcuModesAndFeatureActivation {

    private static final Logger LOGGER;

    private final SecureTokenManagerBCI mSecureTokenManagerBCI;
    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;
    private final EcuSvtFilterBCI mEcuSvtFilterBCI;

    private static int[] $SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto;

    /**
     * Logging wrapper around the call. It logs before the call and after a successful return, or
     * logs the throwable on failure. The after-log is skipped when the call throws.
     */
    private static final Object requestNewestSecureTokenPackageForVehicle_aroundBody59$advice(
            SecureEcuModesAndFeatureActivationBF self, List pUrls, String pClient, String pSystem, int pRetries,
            int pRetrytime, VIN pVin17, SVT pSvtist, Boolean pRebuildTokens, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestNewestSecureTokenPackageForVehicle_aroundBody58(self, pUrls, pClient, pSystem, pRetries,
                    pRetrytime, pVin17, pSvtist, pRebuildTokens, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            // Only PSdZRuntimeException additionally raises a warning event. Other throwables are
            // only logged.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            // The throwable is rethrown unchanged, so callers see the original exception type.
            throw throwable;
        }
    }

    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu_aroundBody60(
            SecureEcuModesAndFeatureActivationBF self, List pUrls, String pClient, String pSystem, int pRetries,
            int pRetrytime, VIN pVin17, SVT pSvtist, Boolean pRebuildTokens, ECUIdentifierCto pEcu,
            JoinPoint point) {

        // pSvtist, pRetries and pRetrytime are not checked here and are passed on as given.
        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pEcu, "pEcu");
        Precondition.notNull(pRebuildTokens, "pRebuildTokens");

        // The URL list is copied so later changes to the caller's list do not reach the request
        // parameter.
        final List urls = new ArrayList<>(pUrls);

        SecurityBackendRequestId requestID = self.mSecurityBackendServiceBCI.generateRandomId();

        final SecurityBackendRequestIdEto securityBackendRequestIdEto = SecurityBackendRequestIdMapper.INSTANCE
                .mapToCto(requestID);

        // An empty result holder is registered under the new id before the calculation is
        // requested, so the id handed back already has an entry.
        self.mSecurityBackendServiceBCI.registerEntry(requestID, new FetchCalculationSecureTokensResult());

        final SendRequestToSecurityBackendParameter parameter = new EcuTokensRequestParameter(requestID,
                urls, pClient, pSystem, pRetries, pRetrytime, pVin17, pSvtist, pRebuildTokens, pEcu);

        // Only the request id is returned. The tokens are not part of this result and have to be
        // fetched later under that id.
        self.mSecureTokenManagerBCI.requestSecureTokenCalculation(parameter);

        return securityBackendRequestIdEto;
    }

    /**
     * Same logging wrapper as above, for the per-ECU token request.
     */
    private static final Object requestNewestSecureTokenPackageForEcu_aroundBody61$advice(
            SecureEcuModesAndFeatureActivationBF self, List pUrls, String pClient, String pSystem, int pRetries,
            int pRetrytime, VIN pVin17, SVT pSvtist, Boolean pRebuildTokens, ECUIdentifierCto pEcu,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestNewestSecureTokenPackageForEcu_aroundBody60(self, pUrls, pClient, pSystem, pRetries,
                    pRetrytime, pVin17, pSvtist, pRebuildTokens, pEcu, pProceedingJoinPoint);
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

    private static final Set filterEcuList_aroundBody62(SecureEcuModesAndFeatureActivationBF self, SVT pSvt,
            Set pWhiteList, Set pBlackList, JoinPoint point) {
        Precondition.notNull(pSvt, "pSvt");

        Set<ECUIdentifier> filteredEcuList = new HashSet<>();
        // Only ECUs whose status info is present and marks them as certificate-enabled are
        // candidates. An ECU with no status info is left out, and an SVT without matching ECUs
        // gives an empty set, never null.
        for (ECU svtEcu : (List<ECU>) pSvt.getECUList()) {
            ECUStatusInfo statusInfo = svtEcu.getStatusInfo();
            if (null != statusInfo && statusInfo.isCertEnabled()) {
                filteredEcuList.add(svtEcu.getPrimaryKey());
            }
        }

        // A null or empty whitelist means no restriction, not that nothing is allowed. The
        // whitelist holds diagnostic addresses, which are matched against each ECU's diagnostic
        // address.
        if (pWhiteList != null && !pWhiteList.isEmpty()) {
            // Removals go to a copy because removing from the set being iterated would throw
            // ConcurrentModificationException.
            Set<ECUIdentifier> tempList = new HashSet<>(filteredEcuList);
            for (ECUIdentifier ecu : filteredEcuList) {
                if (!pWhiteList.contains(ecu.getDiagAddress())) {
                    tempList.remove(ecu);
                }
            }

            filteredEcuList = tempList;
        }

        // The blacklist is applied after the whitelist, so an address in both lists is removed.
        // Example: ECUs at 0x10, 0x12 and 0x40, whitelist {0x10, 0x12} and blacklist {0x12} leave
        // only 0x10.
        if (pBlackList != null && !pBlackList.isEmpty()) {
            Set<ECUIdentifier> tempList = new HashSet<>(filteredEcuList);
            for (ECUIdentifier ecu : filteredEcuList) {
                if (pBlackList.contains(ecu.getDiagAddress())) {
                    tempList.remove(ecu);
                }
            }

            filteredEcuList = tempList;
        }

        return filteredEcuList;
    }

    /**
     * Same logging wrapper as above, for the status-info based filter.
     */
    private static final Object filterEcuList_aroundBody63$advice(SecureEcuModesAndFeatureActivationBF self,
            SVT pSvt, Set pWhiteList, Set pBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = filterEcuList_aroundBody62(self, pSvt, pWhiteList, pBlackList, pProceedingJoinPoint);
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
     * Same filtering as the overload above, but the criterion depends on pEcuFilterType and the
     * result holds newly built ECUIdentifierCto values. pEcuFilterType is not checked, so null
     * fails at ordinal() with NullPointerException.
     */
    private static final Set filterEcuList_aroundBody64(SecureEcuModesAndFeatureActivationBF self, SVT pSvt,
            Set pWhiteList, Set pBlackList, EcuFilterTypeEto pEcuFilterType, JoinPoint point) {
        Precondition.notNull(pSvt, "pSvt");

        Set<ECUIdentifierCto> filteredEcuList = new HashSet<>();
        List<ECU> ecuList = (List<ECU>) pSvt.getECUList();

        for (ECU svtEcu : ecuList) {
            ECUStatusInfo statusInfo = svtEcu.getStatusInfo();
            ECUPdxInfos pdxInfos = svtEcu.getPdxInfos();

            // the switch table maps the filter type's ordinal to the case labels below
            switch ($SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto()[pEcuFilterType.ordinal()]) {
            // Only this filter type reads the status info. All other types read the PDX infos, and
            // an ECU without PDX infos never passes them.
            case 1:
                if (null != statusInfo && statusInfo.isCertEnabled()) {
                    // The identifier is rebuilt from the diagnostic address offset and base
                    // variant, so the returned elements do not share objects with the SVT's ECUs.
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 2:
                if (null != pdxInfos && pdxInfos.isSecOcEnabled()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 3:
                if (null != pdxInfos && pdxInfos.isSfaEnabled()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 4:
                if (null != pdxInfos && pdxInfos.isCertEnabled()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 5:
                if (null != pdxInfos && pdxInfos.isCert2018()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 6:
                if (null != pdxInfos && pdxInfos.isCert2021()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 7:
                if (null != pdxInfos && pdxInfos.isIPSecEnabled()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 8:
                if (null != pdxInfos && pdxInfos.isLcsServicePackSupported()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 9:
                if (null != pdxInfos && pdxInfos.isLcsSystemTimeSwitchSupported()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            case 10:
                if (null != pdxInfos && pdxInfos.isEcuAuthEnabled()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            // Reached for an enum constant without a case. A new EcuFilterTypeEto constant needs
            // its own case here or every call with it throws.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pEcuFilterType);
            }
        }

        if (pWhiteList != null && !pWhiteList.isEmpty()) {
            Set<ECUIdentifierCto> tempList = new HashSet<>(filteredEcuList);
            for (ECUIdentifierCto ecu : filteredEcuList) {
                // The list entries are compared with a freshly built DiagAddressCto through
                // contains, so matching relies on DiagAddressCto equality by offset. Entries of
                // any other type never match.
                if (!pWhiteList.contains(new DiagAddressCto(ecu.getDiagAddress().getOffsetAsInt()))) {
                    tempList.remove(ecu);
                }
            }

            filteredEcuList = tempList;
        }

        if (pBlackList != null && !pBlackList.isEmpty()) {
            Set<ECUIdentifierCto> tempList = new HashSet<>(filteredEcuList);
            for (ECUIdentifierCto ecu : filteredEcuList) {
                if (pBlackList.contains(new DiagAddressCto(ecu.getDiagAddress().getOffsetAsInt()))) {
                    tempList.remove(ecu);
                }
            }

            filteredEcuList = tempList;
        }

        return filteredEcuList;
    }

    /**
     * Same logging wrapper as above, for the filter-type based filter.
     */
    private static final Object filterEcuList_aroundBody65$advice(SecureEcuModesAndFeatureActivationBF self,
            SVT pSvt, Set pWhiteList, Set pBlackList, EcuFilterTypeEto pEcuFilterType, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = filterEcuList_aroundBody64(self, pSvt, pWhiteList, pBlackList, pEcuFilterType,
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

    private static final GenericPsdzResult resetEcus_aroundBody66(SecureEcuModesAndFeatureActivationBF self,
            Connection pConnection, SVT pIstSvt, Set pEcusToBeReset, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pIstSvt, "pSVTist");
        Precondition.notNull(pEcusToBeReset, "pEcusToBeReset");

        // Starts empty so that, when no ECU passes validation, the failure-response step gets an
        // empty reset result instead of null.
        Set resetEcusResult = new HashSet<>();

        // An empty request is an error, not an empty result. It is logged and thrown with the same
        // error code.
        if (pEcusToBeReset.isEmpty()) {
            LOGGER.error(PSdZErrorCodes.NO_ECUS_FOUND_TO_RESET);

            throw new PSdZRuntimeException(PSdZErrorCodes.NO_ECUS_FOUND_TO_RESET);
        }

        Set validEcus = self.mEcuSvtFilterBCI.filterValidECUs(
                EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcusToBeReset), pIstSvt);

        // The reset runs only for ECUs that the SVT filter accepts. If none are valid, no reset is
        // sent at all.
        if (!validEcus.isEmpty()) {
            resetEcusResult = getSessionScopedService(pConnection).resetEcus(pIstSvt, validEcus);
        }

        // The full requested set is passed here, not only the valid ECUs, so ECUs dropped by the
        // validity filter still take part in building the failure responses.
        final Set ecuFailureResponses = self.mEcuSvtFilterBCI
                .getEcuFailureResponses(
                        EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcusToBeReset), pIstSvt,
                        resetEcusResult);

        // The overall status is derived from the failure responses alone.
        PsdzResultStatusEto psdzResultStatusEto = GenericPsdzStatusHelper
                .getStatusSetOfFailureResponse(ecuFailureResponses);

        return new GenericPsdzResult(
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(ecuFailureResponses),
                psdzResultStatusEto);
    }

    /**
     * Same logging wrapper as above. The exception for an empty reset set also raises the warning
     * event here.
     */
    private static final Object resetEcus_aroundBody67$advice(SecureEcuModesAndFeatureActivationBF self,
            Connection pConnection, SVT pIstSvt, Set pEcusToBeReset, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = resetEcus_aroundBody66(self, pConnection, pIstSvt, pEcusToBeReset, pProceedingJoinPoint);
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
