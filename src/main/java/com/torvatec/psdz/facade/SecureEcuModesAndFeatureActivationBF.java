package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.data.to.ecu.SoftwareVersionResultEto;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.secure.feature.activation.bci.SecureEcuModeAndSfaServiceBCI;
import com.torvatec.psdz.secure.feature.activation.bci.SecureTokenManagerBCI;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Facade over the secure-ECU-mode, secure-token and LCS services. Every public method builds an
 * AspectJ join point from its arguments and hands it to the APILoggingAspect advice, so each call
 * is logged on its way in and out.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {
    private static final Logger LOGGER;

    private static final String WARNING_FOR_USING_NEWER_METDOD_INTERNAL =
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs";

    private static final String WARNING_FOR_METHODS_WILL_BE_COMPLETELY_REMOVED =
            "This method is deprecated and will be completely removed with PSdZ 5.15. ";

    /**
     * All three collaborators are final and set only by the constructor, so one facade instance
     * keeps the same collaborators for its whole life.
     */
    private final SecureTokenManagerBCI mSecureTokenManagerBCI;

    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;

    private final EcuSvtFilterBCI mEcuSvtFilterBCI;

    private static int[] $SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto;

    // Static join point descriptors used by the API logging aspect
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;
    private static JoinPoint.StaticPart ajc$tjp_32;
    private static JoinPoint.StaticPart ajc$tjp_33;

    static {
        // This runs before the logger is created, so the join point descriptors are filled in by
        // the time any instance method can build a join point from them.
        ajc$preClinit();
        LOGGER = LoggerFactory.create();
    }

    /**
     * The constructor is package-private, so instances are created within the facade package and
     * not by API clients.
     */
    SecureEcuModesAndFeatureActivationBF(final SecureTokenManagerBCI pSecureTokenManagerBci,
            final SecurityBackendServiceBCI pSecurityBackendServiceBCI, final EcuSvtFilterBCI pEcuSvtFilterBCI) {
        mSecureTokenManagerBCI = pSecureTokenManagerBci;
        mSecurityBackendServiceBCI = pSecurityBackendServiceBCI;
        mEcuSvtFilterBCI = pEcuSvtFilterBCI;
    }

    @Override
    public GenericPsdzResult<ReadSecureEcuModeResultCto> readSecureEcuMode(@Nonnull final Connection pConnection,
            final Set<ECUIdentifierCto> pEcus, final SVT pSvtIst) {
        // The argument array must list the parameters in declaration order, since the aspect sees
        // the arguments by position. Keep it in step if a parameter is added or reordered.
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[] {pConnection, pEcus, pSvtIst});
        // The advice returns Object, so the result is cast back to the declared type. A mismatch
        // would only show up at run time as a ClassCastException.
        return (GenericPsdzResult) readSecureEcuMode_aroundBody1$advice(this, pConnection, pEcus, pSvtIst, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(final Connection pConnection,
            final Set<SecureTokenEto> pSecureTokens, final SVT pSvtIst) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this,
                new Object[] {pConnection, pSecureTokens, pSvtIst});
        return (GenericPsdzResult) writeSecureToken_aroundBody3$advice(this, pConnection, pSecureTokens, pSvtIst,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(final Connection pConnection,
            final Set<ECUIdentifierCto> pEcus, final SVT pSvtIst) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this,
                new Object[] {pConnection, pEcus, pSvtIst});
        return (GenericPsdzResult) switchToSecureEcuModeField_aroundBody5$advice(this, pConnection, pEcus, pSvtIst,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The int parameters are boxed with Conversions.intObject because the join point argument
     * array can only hold references.
     */
    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestCalculationSecureTokens(
            final SecureTokenRequestTypeEto pSecureTokenRequestTypeEto, final List<String> pCbbUrls,
            final String pClient, final String pSystem, final int pRetries, final int pTimeout, final List<File> pCrl,
            final VIN pVin17, final String pSfaReference, final SecureTokenRequestCto pSecureTokenRequestCto,
            final SVT pSvtIst) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this,
                new Object[] {pSecureTokenRequestTypeEto, pCbbUrls, pClient, pSystem,
                        Conversions.intObject(pRetries), Conversions.intObject(pTimeout), pCrl, pVin17,
                        pSfaReference, pSecureTokenRequestCto, pSvtIst});
        // The request methods return a SecurityBackendRequestIdEto. That same id type is what
        // fetchResultOfSecureTokenCalculation and releaseResult take, which ties the request,
        // fetch and release steps together.
        return (SecurityBackendRequestIdEto) requestCalculationSecureTokens_aroundBody7$advice(this,
                pSecureTokenRequestTypeEto, pCbbUrls, pClient, pSystem, pRetries, pTimeout, pCrl, pVin17,
                pSfaReference, pSecureTokenRequestCto, pSvtIst, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(final List<String> pUrls,
            final List<File> pCrl,
            final String pClient, final String pSystem, final int pRetries, final int pTimeout,
            final VIN pVin17, final SVT pSvtIst,
            final SecureTokenRequestCto pSecureTokenRequest) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pSecureTokenRequest});
        return (SecurityBackendRequestIdEto) requestDirectSecureTokensPackage_aroundBody9$advice(this, pUrls, pCrl,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pSecureTokenRequest, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(final List<String> pUrls,
            final List<File> pCrl, final String pClient,
            final String pSystem, final int pRetries, final int pTimeout, final VIN pVin17, final SVT pSvtIst,
            final Boolean pRebuildTokens, final String pFeatureSetReference) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference});
        return (SecurityBackendRequestIdEto) requestSecureTokenPackageForOrder_aroundBody11$advice(this, pUrls, pCrl,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(final List<String> pUrls,
            final List<File> pCrl, final String pClient,
            final String pSystem, final int pRetries, final int pTimeout, final VIN pVin17, final SVT pSvtIst,
            final Boolean pRebuildTokens) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pRebuildTokens});
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForVehicle_aroundBody13$advice(this, pUrls,
                pCrl, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(final List<String> pUrls,
            final List<File> pCrl, final String pClient,
            final String pSystem, final int pRetries, final int pTimeout, final VIN pVin17, final SVT pSvtIst,
            final Boolean pRebuildTokens,
            final ECUIdentifierCto pEcu) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pRebuildTokens, pEcu});
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForEcu_aroundBody15$advice(this, pUrls,
                pCrl, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Unlike the online request methods, this one returns failures directly instead of a request
     * id. There is nothing for the caller to fetch or release afterwards.
     */
    @Deprecated
    @Override
    public Set<SecurityBackendRequestFailureCto> requestCalculationSecureTokensOffline(final File pRequestFile,
            final String pClient, final String pSystem, final SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
            final VIN pVin17, final String pSfaReference, final SecureTokenRequestCto pSecureTokenRequestCto) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this,
                new Object[] {pRequestFile, pClient, pSystem, pSecureTokenRequestTypeEto, pVin17, pSfaReference,
                        pSecureTokenRequestCto});
        return (Set) requestCalculationSecureTokensOffline_aroundBody17$advice(this, pRequestFile, pClient, pSystem,
                pSecureTokenRequestTypeEto, pVin17, pSfaReference, pSecureTokenRequestCto, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(
            final SecurityBackendRequestIdEto pSecurityBackensRequestIdEto) {
        // Factory.makeJP has overloads for zero, one and two arguments. Only three or more
        // arguments need an explicit Object array, as the other methods do.
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, pSecurityBackensRequestIdEto);
        return (GenericPsdzResult) fetchResultOfSecureTokenCalculation_aroundBody19$advice(this,
                pSecurityBackensRequestIdEto, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(
            final File pSecureTokenFile,
            final SVT pSVTist) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this, pSecureTokenFile, pSVTist);
        return (GenericPsdzResult) fetchCalculationOfSecureTokensOffline_aroundBody21$advice(this, pSecureTokenFile,
                pSVTist, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void releaseResult(final SecurityBackendRequestIdEto pSecurityBackendRequestIdEto) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, pSecurityBackendRequestIdEto);
        // The method is void, so any value the advice returns is discarded.
        releaseResult_aroundBody23$advice(this, pSecurityBackendRequestIdEto, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Resolves the service for this connection's session. The lookup is keyed by the session data
     * of the unwrapped connection, so each connection session gets its own service instance. The
     * connection must be one that ConnectionBF can unwrap.
     */
    private static SecureEcuModeAndSfaServiceBCI getSessionScopedService(final Connection pConnection) {
        final ConnectionSessionData connectionSessionData =
                ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
        final SecureEcuModeAndSfaServiceBCI sessionScopedCertificateService =
                Registry.getInstance().get(SecureEcuModeAndSfaServiceBCI.class, connectionSessionData);
        return sessionScopedCertificateService;
    }

    @Override
    public GenericPsdzResult<SoftwareVersionResultEto> readSoftwareVersion(final Connection pConnection,
            final ECUIdentifierCto pEcuIdentifier) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this, pConnection, pEcuIdentifier);
        return (GenericPsdzResult) readSoftwareVersion_aroundBody25$advice(this, pConnection, pEcuIdentifier,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The argument order here is connection, SVT, ECUs, unlike the other methods, which put the
     * ECUs before the SVT. The join point array follows this order.
     */
    @Override
    public GenericPsdzResult<ReadLcsResultCto> readLcs(final Connection pConnection, final SVT pSvt,
            final Collection<ECUIdentifierCto> pEcus) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this,
                new Object[] {pConnection, pSvt, pEcus});
        return (GenericPsdzResult) readLcs_aroundBody27$advice(this, pConnection, pSvt, pEcus, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(final Connection pConnection,
            final Set<EcuLcsValueCto> pLcsValues) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this, pConnection, pLcsValues);
        return (GenericPsdzResult) setLcs_aroundBody29$advice(this, pConnection, pLcsValues, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(final Connection pConnection,
            final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureIdCto) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this,
                new Object[] {pConnection, pEcuIdentifier, pFeatureIdCto});
        return (GenericPsdzResult) clearFeature_aroundBody31$advice(this, pConnection, pEcuIdentifier, pFeatureIdCto,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Each overload has its own join point descriptor, so the aspect can tell the ECU-set variant
     * from the ReadStatusResultCto variant. The same holds for every method: each descriptor pairs
     * with exactly one signature, and reusing one would log a call under the wrong method.
     */
    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(final Connection pConnection,
            final Set<ECUIdentifierCto> pEcuIdentifiers, final SVT pSvt) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this,
                new Object[] {pConnection, pEcuIdentifiers, pSvt});
        return (GenericPsdzResult) verifySecureTokens_aroundBody33$advice(this, pConnection, pEcuIdentifiers, pSvt,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * This overload takes a ReadStatusResultCto in place of an explicit ECU set. Otherwise it
     * follows the same path as the ECU-set variant.
     */
    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(final Connection pConnection,
            final ReadStatusResultCto pReadStatusResultCto, final SVT pSvt) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this,
                new Object[] {pConnection, pReadStatusResultCto, pSvt});
        return (GenericPsdzResult) verifySecureTokens_aroundBody35$advice(this, pConnection, pReadStatusResultCto,
                pSvt, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

}
