/*
 * Exposes secure ECU mode, token, LCS, status and ECU filter operations as a facade. Each public
 * method wraps its arguments in an AspectJ join point and passes them to a static advice method.
 * That advice logs around a static body method and rethrows any failure. Bodies check arguments,
 * map API objects to internal ones, call the connection's session-scoped service, the token
 * manager or the backend service, and map results back. ECU-based bodies call the service only for
 * ECUs the SVT filter accepts, then merge failures for all requested ECUs. Online token requests
 * register a request id that callers later fetch and release.
 */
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
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ReadLongStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.facade.mapper.DiscoverFeatureStatusResultMapper;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.EcuLcsValueMapper;
import com.torvatec.psdz.facade.mapper.FeatureIdMapper;
import com.torvatec.psdz.facade.mapper.FetchCalculationSecureTokensResultMapper;
import com.torvatec.psdz.facade.mapper.ReadLcsResultMapper;
import com.torvatec.psdz.facade.mapper.ReadLongStatusResultMapper;
import com.torvatec.psdz.facade.mapper.ReadSecureEcuModeResultMapper;
import com.torvatec.psdz.facade.mapper.ReadShortStatusResultMapper;
import com.torvatec.psdz.facade.mapper.ReadStatusResultMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestTypeMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapper;
import com.torvatec.psdz.facade.mapper.SoftwareVersionResultMapper;
import com.torvatec.psdz.facade.mapper.StatusRequestFeatureTypeMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SfaRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds no per-call state. The three collaborator fields are final and set once. Every body and
 * advice method is static and receives the instance as its first argument. All request data
 * therefore lives in parameters, in the backend service's registered entries, or in the
 * session-scoped service looked up per connection.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {
    /**
     * Created in the static block after the join points. Only body methods write to it: warnings
     * from the CRL-taking request bodies and the online and offline calculation request bodies,
     * and the error that resetEcusBody logs before it throws.
     */
    private static final Logger LOGGER;

    private static final String WARNING_FOR_USING_NEWER_METDOD_INTERNAL =
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs";

    private static final String WARNING_FOR_METHODS_WILL_BE_COMPLETELY_REMOVED =
            "This method is deprecated and will be completely removed with PSdZ 5.15. ";

    /**
     * Token manager for token work that is not tied to a connection. It starts online calculations
     * through requestSecureTokenCalculation with a request parameter object. It also handles the
     * offline request and fetch calls that take a File.
     */
    private final SecureTokenManagerBCI mSecureTokenManagerBCI;

    /**
     * Backend service that owns request bookkeeping. It generates each request id, holds a
     * FetchCalculationSecureTokensResult per registered id, returns that entry on fetch and drops
     * it on release. The online request bodies register the entry before they start the
     * calculation.
     */
    private final SecurityBackendServiceBCI mSecurityBackendServiceBCI;

    /**
     * SVT filter used by the ECU-set bodies in two steps. filterValidECUs narrows the requested
     * ECUs before the service call. getEcuFailureResponses then builds the final failure set from
     * all requested ECUs plus the service's failures; per the readLcs body, ECUs dropped in the
     * first step are reported there as failures.
     */
    private final EcuSvtFilterBCI mEcuSvtFilterBCI;

    /**
     * Cache for ecuFilterTypeCases. It is null until the first call, then holds the table indexed
     * by EcuFilterTypeEto ordinal. The field is not volatile and the build takes no lock, so two
     * threads may each build a table. Both tables get the same values, and the last write stays.
     */
    private static int[] sEcuFilterTypeCases;

    // Static join point descriptors used by the API logging aspect
    private static JoinPoint.StaticPart READ_SECURE_ECU_MODE_JP;
    private static JoinPoint.StaticPart WRITE_SECURE_TOKEN_JP;
    private static JoinPoint.StaticPart SWITCH_TO_SECURE_ECU_MODE_FIELD_JP;
    private static JoinPoint.StaticPart REQUEST_CALCULATION_SECURE_TOKENS_JP;
    /**
     * This static part and the three *_CRL_JP fields after it describe the overloads that take a
     * List pCrl right after the URL list. The overloads without pCrl use the same-named fields
     * without the suffix, so each overload is logged under its own signature.
     */
    private static JoinPoint.StaticPart REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_CRL_JP;
    private static JoinPoint.StaticPart REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_CRL_JP;
    private static JoinPoint.StaticPart REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_CRL_JP;
    private static JoinPoint.StaticPart REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_CRL_JP;
    /**
     * Static part for the File-based calculation request. Its signature returns java.util.Set,
     * matching the raw Set that public method returns. The newer offline requests instead wrap
     * their failures in a GenericPsdzResult.
     */
    private static JoinPoint.StaticPart REQUEST_CALCULATION_SECURE_TOKENS_OFFLINE_JP;
    /**
     * Used by fetchResultOfSecureTokenCalculation, the read side of the online requests. Its
     * single argument is a request id returned by one of the online request methods.
     */
    private static JoinPoint.StaticPart FETCH_RESULT_OF_SECURE_TOKEN_CALCULATION_JP;
    private static JoinPoint.StaticPart FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE_JP;
    private static JoinPoint.StaticPart RELEASE_RESULT_JP;
    private static JoinPoint.StaticPart READ_SOFTWARE_VERSION_JP;
    private static JoinPoint.StaticPart READ_LCS_JP;
    private static JoinPoint.StaticPart SET_LCS_JP;
    private static JoinPoint.StaticPart CLEAR_FEATURE_JP;
    private static JoinPoint.StaticPart VERIFY_SECURE_TOKENS_ECUS_JP;
    private static JoinPoint.StaticPart VERIFY_SECURE_TOKENS_READ_STATUS_JP;
    private static JoinPoint.StaticPart DELETE_SECURE_TOKEN_JP;
    private static JoinPoint.StaticPart DISCOVER_ALL_FEATURE_STATUS_JP;
    private static JoinPoint.StaticPart READ_SHORT_STATUS_JP;
    private static JoinPoint.StaticPart READ_LONG_STATUS_JP;
    private static JoinPoint.StaticPart READ_STATUS_JP;
    private static JoinPoint.StaticPart REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE_JP;
    private static JoinPoint.StaticPart REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_OFFLINE_JP;
    private static JoinPoint.StaticPart REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_OFFLINE_JP;
    private static JoinPoint.StaticPart REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_OFFLINE_JP;
    private static JoinPoint.StaticPart REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_JP;
    private static JoinPoint.StaticPart REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_JP;
    private static JoinPoint.StaticPart REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_JP;
    private static JoinPoint.StaticPart REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_JP;
    /**
     * FILTER_ECU_LIST_JP and FILTER_ECU_LIST_FILTER_TYPE_JP separate the two filterEcuList
     * overloads. Their parameter type strings differ only by the trailing EcuFilterTypeEto.
     */
    private static JoinPoint.StaticPart FILTER_ECU_LIST_JP;
    private static JoinPoint.StaticPart FILTER_ECU_LIST_FILTER_TYPE_JP;
    private static JoinPoint.StaticPart RESET_ECUS_JP;

    static {
        // Must run before anything reads the *_JP fields, because each public method passes one of
        // them to Factory.makeJP. Class initialization completes before a constructor can run, so
        // no public method sees these fields unset.
        initJoinPoints();
        // The logger is made after the join points. initJoinPoints does not log, so the order
        // between these two statements has no effect on the code shown.
        LOGGER = LoggerFactory.create();
    }

    /**
     * Package-private, so instances come from code in this package. The arguments are stored
     * without null checks. A null collaborator only shows up as a NullPointerException inside the
     * first body that uses it, which the advice then logs and rethrows.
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
        // Three or more arguments go into an Object[] for Factory.makeJP. The array order matches
        // the parameter names listed for READ_SECURE_ECU_MODE_JP in initJoinPoints, so getArgs on
        // this join point lines up with the names in its signature.
        final JoinPoint joinPoint = Factory.makeJP(READ_SECURE_ECU_MODE_JP, this, this,
                new Object[] {pConnection, pEcus, pSvtIst});
        // The same join point is passed twice: once as a JoinPoint and once cast to
        // ProceedingJoinPoint. The cast holds because the object Factory.makeJP returns implements
        // both. The advice returns Object, so the cast to the raw GenericPsdzResult is unchecked
        // and relies on readSecureEcuModeBody returning that type.
        return (GenericPsdzResult) readSecureEcuModeAdvice(this, pConnection, pEcus, pSvtIst, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> writeSecureToken(final Connection pConnection,
            final Set<SecureTokenEto> pSecureTokens, final SVT pSvtIst) {
        // Same pattern as readSecureEcuMode. The argument array feeds only the join point. The
        // body works on the typed parameters that the advice passes again, not on the join point's
        // argument array.
        final JoinPoint joinPoint = Factory.makeJP(WRITE_SECURE_TOKEN_JP, this, this,
                new Object[] {pConnection, pSecureTokens, pSvtIst});
        return (GenericPsdzResult) writeSecureTokenAdvice(this, pConnection, pSecureTokens, pSvtIst,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> switchToSecureEcuModeField(final Connection pConnection,
            final Set<ECUIdentifierCto> pEcus, final SVT pSvtIst) {
        final JoinPoint joinPoint = Factory.makeJP(SWITCH_TO_SECURE_ECU_MODE_FIELD_JP, this, this,
                new Object[] {pConnection, pEcus, pSvtIst});
        // Passes the instance as self, because the body methods are static and reach the filter
        // and the services through that reference.
        return (GenericPsdzResult) switchToSecureEcuModeFieldAdvice(this, pConnection, pEcus, pSvtIst,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestCalculationSecureTokens(
            final SecureTokenRequestTypeEto pSecureTokenRequestTypeEto, final List<String> pCbbUrls,
            final String pClient, final String pSystem, final int pRetries, final int pTimeout, final List<File> pCrl,
            final VIN pVin17, final String pSfaReference, final SecureTokenRequestCto pSecureTokenRequestCto,
            final SVT pSvtIst) {
        // Primitive int arguments are boxed with Conversions.intObject because the join point
        // holds an Object[]; the advice still receives the raw ints. All eleven parameters are
        // recorded in declaration order.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_CALCULATION_SECURE_TOKENS_JP, this, this,
                new Object[] {pSecureTokenRequestTypeEto, pCbbUrls, pClient, pSystem,
                        Conversions.intObject(pRetries), Conversions.intObject(pTimeout), pCrl, pVin17,
                        pSfaReference, pSecureTokenRequestCto, pSvtIst});
        // Returns the id the body registered. The calculation result is read later through
        // fetchResultOfSecureTokenCalculation with this id and freed with releaseResult.
        return (SecurityBackendRequestIdEto) requestCalculationSecureTokensAdvice(this,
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
        // This overload records pCrl in its join point. Its body then calls the public overload
        // that takes no pCrl, which builds a second join point. One call to this method therefore
        // produces two logged executions, the outer one around the inner one.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_CRL_JP, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pSecureTokenRequest});
        return (SecurityBackendRequestIdEto) requestDirectSecureTokensPackageCrlAdvice(this, pUrls, pCrl,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pSecureTokenRequest, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(final List<String> pUrls,
            final List<File> pCrl, final String pClient,
            final String pSystem, final int pRetries, final int pTimeout, final VIN pVin17, final SVT pSvtIst,
            final Boolean pRebuildTokens, final String pFeatureSetReference) {
        // Ten arguments, with the two ints boxed. pRebuildTokens is already a Boolean object and
        // goes in as is, so a null is recorded as null here and rejected later by the inner
        // overload's Precondition check.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_CRL_JP, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference});
        return (SecurityBackendRequestIdEto) requestSecureTokenPackageForOrderCrlAdvice(this, pUrls, pCrl,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(final List<String> pUrls,
            final List<File> pCrl, final String pClient,
            final String pSystem, final int pRetries, final int pTimeout, final VIN pVin17, final SVT pSvtIst,
            final Boolean pRebuildTokens) {
        // Outer of two logged executions: first this join point, then the one made by the overload
        // without pCrl that the body calls.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_CRL_JP, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pRebuildTokens});
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForVehicleCrlAdvice(this, pUrls,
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
        // pEcu is the last of eleven recorded arguments. The inner overload checks it with
        // Precondition, so a null ECU fails inside that inner call, after this outer call's
        // before-log has been written.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_CRL_JP, this, this,
                new Object[] {pUrls, pCrl, pClient, pSystem, Conversions.intObject(pRetries),
                        Conversions.intObject(pTimeout), pVin17, pSvtIst, pRebuildTokens, pEcu});
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForEcuCrlAdvice(this, pUrls,
                pCrl, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Deprecated
    @Override
    public Set<SecurityBackendRequestFailureCto> requestCalculationSecureTokensOffline(final File pRequestFile,
            final String pClient, final String pSystem, final SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
            final VIN pVin17, final String pSfaReference, final SecureTokenRequestCto pSecureTokenRequestCto) {
        // This request takes no Connection or URL list and works on pRequestFile. Its result is a
        // plain Set of failures rather than a GenericPsdzResult, so callers get no status value
        // from it.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_CALCULATION_SECURE_TOKENS_OFFLINE_JP, this, this,
                new Object[] {pRequestFile, pClient, pSystem, pSecureTokenRequestTypeEto, pVin17, pSfaReference,
                        pSecureTokenRequestCto});
        // The advice result is cast to the raw Set that requestCalculationSecureTokensOfflineBody
        // returns after mapping the token manager's failures to API objects.
        return (Set) requestCalculationSecureTokensOfflineAdvice(this, pRequestFile, pClient, pSystem,
                pSecureTokenRequestTypeEto, pVin17, pSfaReference, pSecureTokenRequestCto, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchResultOfSecureTokenCalculation(
            final SecurityBackendRequestIdEto pSecurityBackensRequestIdEto) {
        // With a single argument, Factory.makeJP takes it directly instead of an array.
        final JoinPoint joinPoint = Factory.makeJP(FETCH_RESULT_OF_SECURE_TOKEN_CALCULATION_JP, this, this, pSecurityBackensRequestIdEto);
        // Reads the entry registered under this id, which must come from one of the online request
        // methods. releaseResult deregisters that entry, so reading after a release addresses an
        // entry that is no longer registered.
        return (GenericPsdzResult) fetchResultOfSecureTokenCalculationAdvice(this,
                pSecurityBackensRequestIdEto, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<FetchCalculationSecureTokensResultCto> fetchCalculationOfSecureTokensOffline(
            final File pSecureTokenFile,
            final SVT pSVTist) {
        // Two arguments go to the two-argument makeJP form rather than an array.
        final JoinPoint joinPoint = Factory.makeJP(FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE_JP, this, this, pSecureTokenFile, pSVTist);
        return (GenericPsdzResult) fetchCalculationOfSecureTokensOfflineAdvice(this, pSecureTokenFile,
                pSVTist, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void releaseResult(final SecurityBackendRequestIdEto pSecurityBackendRequestIdEto) {
        final JoinPoint joinPoint = Factory.makeJP(RELEASE_RESULT_JP, this, this, pSecurityBackendRequestIdEto);
        releaseResultAdvice(this, pSecurityBackendRequestIdEto, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Finds the service bound to this connection's session. ConnectionBF unwraps the API
     * Connection, its ConnectionSessionData serves as the key, and Registry returns the
     * SecureEcuModeAndSfaServiceBCI held for that class and session data. The lookup runs on every
     * call; this class caches no service reference.
     */
    private static SecureEcuModeAndSfaServiceBCI getSessionScopedService(final Connection pConnection) {
        final ConnectionSessionData connectionSessionData =
                ConnectionBF.unwrapConnectionInternal(pConnection).getConnectionSessionData();
        return Registry.getInstance().get(SecureEcuModeAndSfaServiceBCI.class, connectionSessionData);
    }

    @Override
    public GenericPsdzResult<SoftwareVersionResultEto> readSoftwareVersion(final Connection pConnection,
            final ECUIdentifierCto pEcuIdentifier) {
        // Two arguments, so the two-argument makeJP overload is used.
        final JoinPoint joinPoint = Factory.makeJP(READ_SOFTWARE_VERSION_JP, this, this, pConnection, pEcuIdentifier);
        return (GenericPsdzResult) readSoftwareVersionAdvice(this, pConnection, pEcuIdentifier,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadLcsResultCto> readLcs(final Connection pConnection, final SVT pSvt,
            final Collection<ECUIdentifierCto> pEcus) {
        // pEcus is a Collection here, not a Set as in the other ECU methods. The body copies it
        // into a HashSet, so duplicate identifiers collapse to one.
        final JoinPoint joinPoint = Factory.makeJP(READ_LCS_JP, this, this,
                new Object[] {pConnection, pSvt, pEcus});
        return (GenericPsdzResult) readLcsAdvice(this, pConnection, pSvt, pEcus, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<List<EcuFailureResponseCto>> setLcs(final Connection pConnection,
            final Set<EcuLcsValueCto> pLcsValues) {
        // pLcsValues is recorded as passed. The body maps the whole set without filtering it,
        // because this method takes no SVT.
        final JoinPoint joinPoint = Factory.makeJP(SET_LCS_JP, this, this, pConnection, pLcsValues);
        return (GenericPsdzResult) setLcsAdvice(this, pConnection, pLcsValues, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> clearFeature(final Connection pConnection,
            final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureIdCto) {
        final JoinPoint joinPoint = Factory.makeJP(CLEAR_FEATURE_JP, this, this,
                new Object[] {pConnection, pEcuIdentifier, pFeatureIdCto});
        return (GenericPsdzResult) clearFeatureAdvice(this, pConnection, pEcuIdentifier, pFeatureIdCto,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(final Connection pConnection,
            final Set<ECUIdentifierCto> pEcuIdentifiers, final SVT pSvt) {
        // This overload selects ECUs by identifier and filters them against pSvt. The other
        // verifySecureTokens overload takes a ReadStatusResultCto and calls the service without
        // that filtering.
        final JoinPoint joinPoint = Factory.makeJP(VERIFY_SECURE_TOKENS_ECUS_JP, this, this,
                new Object[] {pConnection, pEcuIdentifiers, pSvt});
        return (GenericPsdzResult) verifySecureTokensEcusAdvice(this, pConnection, pEcuIdentifiers, pSvt,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> verifySecureTokens(final Connection pConnection,
            final ReadStatusResultCto pReadStatusResultCto, final SVT pSvt) {
        final JoinPoint joinPoint = Factory.makeJP(VERIFY_SECURE_TOKENS_READ_STATUS_JP, this, this,
                new Object[] {pConnection, pReadStatusResultCto, pSvt});
        return (GenericPsdzResult) verifySecureTokensReadStatusAdvice(this, pConnection, pReadStatusResultCto,
                pSvt, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Delete secure token from ECU for given feature.
     * 
     * @param pConnection The connection to the ECU
     * @param pEcuIdentifier The ECU
     * @param pFeatureId Feature of ECU
     * 
     */
    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> deleteSecureToken(@Nonnull Connection pConnection,
            @Nonnull ECUIdentifierCto pEcuIdentifier, @Nonnull FeatureIdCto pFeatureId) {
        // The @Nonnull annotations only document the contract and enforce nothing at run time. The
        // body enforces it with Precondition.notNull on all three arguments.
        JoinPoint joinPoint = Factory.makeJP(DELETE_SECURE_TOKEN_JP, this, this,
                new Object[] { pConnection, pEcuIdentifier, pFeatureId });
        return (GenericPsdzResult) deleteSecureTokenAdvice(this, pConnection, pEcuIdentifier, pFeatureId,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<DiscoverFeatureStatusResultCto> discoverAllFeatureStatus(Connection pConnection, SVT pSvt) {
        // Only the connection and the SVT are needed. The body checks only pConnection, so pSvt
        // goes to the session service as given.
        JoinPoint joinPoint = Factory.makeJP(DISCOVER_ALL_FEATURE_STATUS_JP, this, this, pConnection, pSvt);
        return (GenericPsdzResult) discoverAllFeatureStatusAdvice(this, pConnection, pSvt, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(Connection pConnection, ECUIdentifierCto pEcuIdentifierCto, 
    		FeatureIdCto pFeatureIdCto) {
        JoinPoint joinPoint = Factory.makeJP(READ_SHORT_STATUS_JP, this, this,
                new Object[] { pConnection, pEcuIdentifierCto, pFeatureIdCto });
        return (GenericPsdzResult) readShortStatusAdvice(this, pConnection, pEcuIdentifierCto, pFeatureIdCto,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadLongStatusResultCto> readLongStatus(Connection pConnection, ECUIdentifierCto pEcuIdentifierCto, FeatureIdCto pFeatureIdCto) {
        JoinPoint joinPoint = Factory.makeJP(READ_LONG_STATUS_JP, this, this,
                new Object[] { pConnection, pEcuIdentifierCto, pFeatureIdCto });
        return (GenericPsdzResult) readLongStatusAdvice(this, pConnection, pEcuIdentifierCto, pFeatureIdCto,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadStatusResultCto> readStatus(StatusRequestFeatureTypeEto pFeatureType, Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus,
            boolean pExtendedStatus, int pRetries, int pTimeBetweenRetries) {
        // pExtendedStatus is boxed with Conversions.booleanObject and the two ints with intObject.
        // The recorded array holds objects, while the advice and body keep the primitive values.
        JoinPoint joinPoint = Factory.makeJP(READ_STATUS_JP, this, this,
                new Object[] { pFeatureType, pConnection, pSvt, pEcus, Conversions.booleanObject(pExtendedStatus),
                        Conversions.intObject(pRetries), Conversions.intObject(pTimeBetweenRetries) });
        return (GenericPsdzResult) readStatusAdvice(this, pFeatureType, pConnection, pSvt, pEcus,
                pExtendedStatus, pRetries, pTimeBetweenRetries, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(File pRequestFile, String pClient, String pSystem,
            VIN pVin17, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest) {
        // Unlike the deprecated File-based calculation request, this one returns a
        // GenericPsdzResult. The failures become the payload, and their status comes from the same
        // set.
        JoinPoint joinPoint = Factory.makeJP(REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE_JP, this, this,
                new Object[] { pRequestFile, pClient, pSystem, pVin17, pSvtIst, pSecureTokenRequest });
        return (GenericPsdzResult) requestDirectSecureTokensPackageOfflineAdvice(this, pRequestFile, pClient,
                pSystem, pVin17, pSvtIst, pSecureTokenRequest, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(File pRequestFile,
			String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens, String pFeatureSetReference) {
		// File-based order request. No SVT is taken, and the body builds its parameter object with
		// a null SVT.
		JoinPoint joinPoint = Factory.makeJP(REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_OFFLINE_JP, this, this,
		        new Object[] { pRequestFile, pClient, pSystem, pVin17, pRebuildTokens, pFeatureSetReference });
		return (GenericPsdzResult) requestSecureTokenPackageForOrderOfflineAdvice(this, pRequestFile, pClient,
		        pSystem, pVin17, pRebuildTokens, pFeatureSetReference, joinPoint, APILoggingAspect.aspectOf(),
		        (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(File pRequestFile,
			String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens) {
		JoinPoint joinPoint = Factory.makeJP(REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_OFFLINE_JP, this, this,
		        new Object[] { pRequestFile, pClient, pSystem, pVin17, pRebuildTokens });
		return (GenericPsdzResult) requestNewestSecureTokenPackageForVehicleOfflineAdvice(this, pRequestFile,
		        pClient, pSystem, pVin17, pRebuildTokens, joinPoint, APILoggingAspect.aspectOf(),
		        (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(File pRequestFile,
			String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens, ECUIdentifierCto pEcu) {
		// pEcu reaches the body as the API ECUIdentifierCto. The body stores it in the parameter
		// object without mapping it to the internal identifier type.
		JoinPoint joinPoint = Factory.makeJP(REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_OFFLINE_JP, this, this,
		        new Object[] { pRequestFile, pClient, pSystem, pVin17, pRebuildTokens, pEcu });
		return (GenericPsdzResult) requestNewestSecureTokenPackageForEcuOfflineAdvice(this, pRequestFile,
		        pClient, pSystem, pVin17, pRebuildTokens, pEcu, joinPoint, APILoggingAspect.aspectOf(),
		        (ProceedingJoinPoint) joinPoint);
	}


    @Override
    public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17,
            SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest) {
        // Current online overload without pCrl. The deprecated CRL overload reaches this method
        // through a normal call, so both layers log.
        JoinPoint joinPoint = Factory.makeJP(REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_JP, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pSecureTokenRequest });
        return (SecurityBackendRequestIdEto) requestDirectSecureTokensPackageAdvice(this, pUrls, pClient,
                pSystem, pRetries, pTimeout, pVin17, pSvtIst, pSecureTokenRequest, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout,
            VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens, String pFeatureSetReference) {
        JoinPoint joinPoint = Factory.makeJP(REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_JP, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference });
        return (SecurityBackendRequestIdEto) requestSecureTokenPackageForOrderAdvice(this, pUrls, pClient,
                pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout,
            VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens) {
        JoinPoint joinPoint = Factory.makeJP(REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_JP, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pRebuildTokens });
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForVehicleAdvice(this, pUrls,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout,
            VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens, ECUIdentifierCto pEcu) {
        JoinPoint joinPoint = Factory.makeJP(REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_JP, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pRebuildTokens, pEcu });
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForEcuAdvice(this, pUrls,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Filter a set of ECUs by a whitelist and a blacklist.
     * 
     * @param pSvt ECU set
     * @param pWhiteList whitelist as list of diag addresses
     * @param pBlackList blacklist as list of diag addresses   
     * @return set of filtered ECUs
     */   
    @Override
    public Set<ECUIdentifier> filterEcuList(SVT pSvt, Set<DiagAddress> pWhiteList, Set<DiagAddress> pBlackList) {
        // Returns internal ECUIdentifier objects, while the four-argument overload returns
        // ECUIdentifierCto. The two also differ in the first test an ECU must pass.
        JoinPoint joinPoint = Factory.makeJP(FILTER_ECU_LIST_JP, this, this, new Object[] { pSvt, pWhiteList, pBlackList });
        return (Set) filterEcuListAdvice(this, pSvt, pWhiteList, pBlackList, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }  
    
    /**
     * Filter a set of ECUs by a whitelist, a blacklist and a filter type.
     * 
     * @param pSvt ECU set
     * @param pWhiteList whitelist as list of diag addresses
     * @param pBlackList blacklist as list of diag addresses
     * @param pEcuFilterType type of filter which should be used
     * @return the filtered set of ECU identifiers
     */    
    @Override
    public Set<ECUIdentifierCto> filterEcuList(SVT pSvt, Set<DiagAddressCto> pWhiteList,
                                             Set<DiagAddressCto> pBlackList, EcuFilterTypeEto pEcuFilterType) {
        // pEcuFilterType selects the per-ECU test through ecuFilterTypeCases. Here the whitelist
        // and blacklist are DiagAddressCto sets rather than DiagAddress sets.
        JoinPoint joinPoint = Factory.makeJP(FILTER_ECU_LIST_FILTER_TYPE_JP, this, this,
                new Object[] { pSvt, pWhiteList, pBlackList, pEcuFilterType });
        return (Set) filterEcuListFilterTypeAdvice(this, pSvt, pWhiteList, pBlackList, pEcuFilterType, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(Connection pConnection, SVT pSVTist, Set<ECUIdentifierCto> pEcusToBeReset) {
        // pSVTist comes before the ECU set here, the reverse of readSecureEcuMode and similar
        // methods. The argument array and RESET_ECUS_JP's parameter list follow this same order.
        JoinPoint joinPoint = Factory.makeJP(RESET_ECUS_JP, this, this,
                new Object[] { pConnection, pSVTist, pEcusToBeReset });
        return (GenericPsdzResult) resetEcusAdvice(this, pConnection, pSVTist, pEcusToBeReset, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Lazily built ordinal lookup used by switches over EcuFilterTypeEto.
    static int[] ecuFilterTypeCases() {
        // Reads the cache once into a local, so the null test and the returned array are the same
        // reference even if another thread stores a table meanwhile.
        int[] cached = sEcuFilterTypeCases;
        if (cached != null) {
            return cached;
        }
        // Sized by the enum's constant count, so every ordinal is a valid index. Entries left at 0
        // match no case label in filterEcuListFilterTypeBody and end in its default branch.
        int[] table = new int[EcuFilterTypeEto.values().length];
        try {
            // Each slot is set in its own try block. If a named constant is absent from the
            // EcuFilterTypeEto class loaded at run time, reading it throws NoSuchFieldError; only
            // that slot stays 0 and the remaining assignments still run. Example: filtering with
            // SFA reads table[SFA.ordinal()], which is 3, and runs case 3.
            table[EcuFilterTypeEto.CERTENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ECU_AUTH_ENABLED maps to 10, the last case label. The stored values follow the case
            // labels in the filter body, not the order of these assignments or the constants'
            // ordinals.
            table[EcuFilterTypeEto.ECU_AUTH_ENABLED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.IPSEC_ENABLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.IS_CERT_2018.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.IS_CERT_2021.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.IS_CERT_ENABLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.LCS_SERVICE_PACK_SUPPORTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.LCS_SYSTEM_TIME_SWITCH_SUPPORTED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.SECOC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[EcuFilterTypeEto.SFA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Stored after every slot is set. Later calls on this thread return this array from the
        // check at the top.
        sEcuFilterTypeCases = table;
        return table;
    }

    /**
     * Reads the secure ECU mode in four steps: keep the ECUs valid for pSvtIst, read them through
     * the session service, merge failures for all requested ECUs, and put that merged set back
     * into the result before mapping. The returned status reflects only the merged failures.
     */
    private static final GenericPsdzResult readSecureEcuModeBody(SecureEcuModesAndFeatureActivationBF self,
			Connection pConnection, Set pEcus, SVT pSvtIst,
			JoinPoint joinPoint) {
        // All three arguments are checked with Precondition before any mapping, filter call or
        // service lookup.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pEcus, "pEcus");
        Precondition.notNull(pSvtIst, "pSVTist");

        // Defaults used when no requested ECU is valid: an empty failure set and an empty result
        // object. The merge and mapping below still have objects to work on and return.
        Set ecuFailureResponsesFromServiceLayer = new HashSet<>();
        ReadSecureEcuModeResult readSecureEcuModesResultServiceLayer = new ReadSecureEcuModeResult();

        // The requested ECUs are mapped to internal identifiers and narrowed to those the filter
        // accepts for this SVT. The mapping is done again at the failure merge, because that step
        // needs the full requested set.
        Set validEcus = self.mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(
                pEcus), pSvtIst);

        // The session service is looked up and called only when at least one ECU is valid. With
        // none, the defaults above stand and no connection session is touched.
        if (!validEcus.isEmpty()) {
        	readSecureEcuModesResultServiceLayer = getSessionScopedService(pConnection).readSecureEcuMode(validEcus, pSvtIst);
            ecuFailureResponsesFromServiceLayer = readSecureEcuModesResultServiceLayer.getEcuFailureResponse();
        }

        // Merges using the original request, not validEcus. The filter receives every requested
        // ECU, the SVT and the service's failures, and returns the set that becomes both the
        // status source and the result's failure list.
        Set ecuFailureResponses = self.mEcuSvtFilterBCI.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(
                pEcus), pSvtIst, ecuFailureResponsesFromServiceLayer);

        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

        // Replaces the service's own failure list with the merged one before mapping, so the
        // returned Cto and the status describe the same failures.
        readSecureEcuModesResultServiceLayer.setEcuFailureResponse(ecuFailureResponses);
        ReadSecureEcuModeResultCto readSecureEcuModeResultCto = ReadSecureEcuModeResultMapper.mapToCto(readSecureEcuModesResultServiceLayer);

        return new GenericPsdzResult<ReadSecureEcuModeResultCto>(readSecureEcuModeResultCto, status);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object readSecureEcuModeAdvice(SecureEcuModesAndFeatureActivationBF self,
        Connection pConnection, Set pEcus, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
        // Holds the body's result. It is returned only from inside the try, after the after-log
        // has been written.
        Object lResult = null;
        // The before-log is written outside the try. A failure while writing it propagates without
        // the exception logging or warn event below.
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // Runs the body directly with the typed arguments; the join point serves the loggers.
            lResult = readSecureEcuModeBody(self, pConnection, pEcus, pSvtIst, pProceedingJoinPoint);
            // The after-log is inside the try. An exception thrown while logging a successful
            // result is therefore logged and rethrown as if the body had failed.
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            // Every Throwable, checked or not, is logged against this join point before anything
            // else happens to it.
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            // Only a PSdZRuntimeException, or a subclass of it, also raises a warn event through
            // the aspect's event manager. Other throwables are only logged.
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            // Rethrows the same object unchanged. The try block throws no checked exceptions, so
            // Java's precise rethrow rule allows a Throwable-typed catch variable to be thrown
            // without a throws clause.
            throw lThrowable;
        }
    }

    /**
     * Writes secure tokens only for ECUs installed in pSvtIst, but reports failures over the ECUs
     * of all given tokens. Example: tokens for ECUs A and B, where only A is in getInstalledEcus.
     * lEcuIds is {A, B}, the service writes only A's token, and the filter builds failures for {A,
     * B} from the service's result.
     */
    private static final GenericPsdzResult writeSecureTokenBody(SecureEcuModesAndFeatureActivationBF self,
        Connection pConnection, Set pSecureTokens, SVT pSvtIst, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSecureTokens, "pSecureTokens");
        Precondition.notNull(pSvtIst, "pSvtIst");

        // prepare objects for processing below
        final Set lEcuIds = new HashSet<>();
        final Set<SecureTokenEto> lSecureTokensToUse = new HashSet<>();

        for (SecureTokenEto eSecureToken : (Set<SecureTokenEto>) pSecureTokens) {
            // Every token's ECU is collected, installed or not, so getEcuFailureResponses later
            // covers ECUs whose tokens were not sent.
            lEcuIds.add(EcuIdentifierMapper.INSTANCE.mapToInternal(eSecureToken.getEcuIdentifier()));
            // Only tokens whose mapped ECU is in getInstalledEcus are kept. Several tokens for one
            // ECU stay separate entries in the HashSet unless SecureTokenEto equals treats them as
            // equal. If no token survives, the service is still called, with an empty set.
            if (pSvtIst.getInstalledEcus()
                .contains(EcuIdentifierMapper.INSTANCE.mapToInternal(eSecureToken.getEcuIdentifier()))) {
                lSecureTokensToUse.add(eSecureToken);
            }
        }

        // delegate to session scoped service
        Set lWriteSecureTokensResult = getSessionScopedService(pConnection).writeSecureTokens(
            SecureTokenMapper.INSTANCE.mapSetOfSecureTokenEtoToInternal(lSecureTokensToUse),
            pSvtIst
        );

        // filter ecu responses given the ecus that were used for secure token operation
        final Set lEcuFailureResponses = self.mEcuSvtFilterBCI.getEcuFailureResponses(lEcuIds, pSvtIst, lWriteSecureTokensResult);

        // Status comes from the filtered failure set, so it covers the ECUs of skipped tokens as
        // well as those written.
        final PsdzResultStatusEto lStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lEcuFailureResponses);
        // The failures are mapped to API objects for the payload. The status was taken from the
        // internal set before this mapping.
        return new GenericPsdzResult(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(lEcuFailureResponses), lStatus);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object writeSecureTokenAdvice(SecureEcuModesAndFeatureActivationBF self,
        Connection pConnection, Set pSecureTokens, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        // The before-log runs first and outside the try, so it is written even when the body then
        // rejects a null argument.
        lBeforeLogger.log();
        try {
            lResult = writeSecureTokenBody(self, pConnection, pSecureTokens, pSvtIst, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            // The warn event is raised in addition to the log entry above, and the exception still
            // propagates to the caller.
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Switches the requested ECUs that pass the SVT filter to the field secure mode, then reports
     * failures for the whole request. An empty or fully rejected pEcus skips the session service
     * and keeps the empty default result.
     */
    private static final GenericPsdzResult switchToSecureEcuModeFieldBody(SecureEcuModesAndFeatureActivationBF self,
        Connection pConnection, Set pEcus, SVT pSvtIst, JoinPoint point) {

        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pEcus, "pEcus");
        Precondition.notNull(pSvtIst, "pSvtIst");

        // Empty default for the case where no ECU is valid. getEcuFailureResponses still runs with
        // it.
        Set lSwitchToSecureFieldModeResult = new HashSet<>();

        // filter for valid ecus for operation
        Set lValidEcus = self.mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvtIst);

        // Only a non-empty valid set reaches the session service, which returns its failures
        // directly as a Set.
        if (!lValidEcus.isEmpty()) {
            // delegate to session scoped service
            lSwitchToSecureFieldModeResult = getSessionScopedService(pConnection).switchToSecureEcuModeField(lValidEcus, pSvtIst);
        }

        // filter ecu responses given all requested ecus
        final Set lEcuFailureResponses = self.mEcuSvtFilterBCI.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus),
            pSvtIst
            , lSwitchToSecureFieldModeResult);

        final PsdzResultStatusEto lStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lEcuFailureResponses);
        return new GenericPsdzResult(EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(lEcuFailureResponses), lStatus);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object switchToSecureEcuModeFieldAdvice(SecureEcuModesAndFeatureActivationBF self,
        Connection pConnection, Set pEcus, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // Body call inside the try; its result is returned only after the after-log completes.
            lResult = switchToSecureEcuModeFieldBody(self, pConnection, pEcus, pSvtIst, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Starts an online token calculation of the given request type and returns its request id at
     * once. Steps: check arguments, log the warning, copy the URL list, require a request object
     * for DIRECT, create and register an id, then build an SfaRequestParameter and hand it to the
     * token manager.
     */
    private static final SecurityBackendRequestIdEto requestCalculationSecureTokensBody(SecureEcuModesAndFeatureActivationBF self,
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
        // pSecureTokenRequestTypeEto itself is not checked. The DIRECT test below compares by
        // reference, so a null type skips the extra request-object check.
        Precondition.notNull(pCbbUrls, "pCbbUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pSvtIst, "pSvtIst");
        // Logged on every call, after the required arguments have been checked and before any
        // backend work.
        LOGGER.warn("This method is deprecated and will be completely removed with PSdZ 5.15. ");
        // Copies the URL list so the parameter object holds its own list; later changes to the
        // caller's list do not reach the request.
        List pCbbUrlsFx = new ArrayList<>(pCbbUrls);

        // Only the DIRECT request type requires pSecureTokenRequestCto. For other types, a null
        // request object is passed on to the mapper.
        if (SecureTokenRequestTypeEto.DIRECT == pSecureTokenRequestTypeEto) {
            Precondition.notNull(pSecureTokenRequestCto, "pSecureTokenRequest");
        }

        // generate id to use as caller key for asynchronous call
        final SecurityBackendRequestId lRequestID = self.mSecurityBackendServiceBCI.generateRandomId();
        // The internal id is mapped to its API form. This is the value the caller passes back to
        // fetch and release.
        final SecurityBackendRequestIdEto lSecurityBackendRequestIdEto = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lRequestID);

        // prepare synchronization structure for result set
        self.mSecurityBackendServiceBCI.registerEntry(lRequestID, new FetchCalculationSecureTokensResult());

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
        self.mSecureTokenManagerBCI.requestSecureTokenCalculation(lParam);
        // Returned after the calculation has been handed to the token manager. Whether a result is
        // ready is learned only by fetching with this id.
        return lSecurityBackendRequestIdEto;
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestCalculationSecureTokensAdvice(SecureEcuModesAndFeatureActivationBF self,
        SecureTokenRequestTypeEto pSecureTokenRequestTypeEto, List pCbbUrls, String pClient, String pSystem,
        int pRetries, int pTimeout, List pCrl, VIN pVin17, String pSfaReference,
        SecureTokenRequestCto pSecureTokenRequestCto, SVT pSvtIst, JoinPoint thisJoinPoint,
        APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestCalculationSecureTokensBody(self, pSecureTokenRequestTypeEto, pCbbUrls, pClient,
                pSystem, pRetries, pTimeout, pCrl, pVin17, pSfaReference, pSecureTokenRequestCto, pSvtIst,
                pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    private static final SecurityBackendRequestIdEto requestDirectSecureTokensPackageCrlBody(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest, JoinPoint point) {
        // Written after the outer before-log and before the inner overload's before-log.
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        // Calls the public overload through self, not its body. That call builds its own join
        // point and runs its own advice, so the inner Precondition checks, id registration and
        // logging all happen there.
        return self.requestDirectSecureTokensPackage(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pSecureTokenRequest);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestDirectSecureTokensPackageCrlAdvice(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint thisJoinPoint, APILoggingAspect aspect,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            // The returned id comes from the inner overload's body by way of its advice; this
            // layer passes it through unchanged.
            lResult = requestDirectSecureTokensPackageCrlBody(self, pUrls, pCrl, pClient, pSystem, pRetries,
                pTimeout, pVin17, pSvtIst, pSecureTokenRequest, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    private static final SecurityBackendRequestIdEto requestSecureTokenPackageForOrderCrlBody(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        // Forwards every argument except pCrl to the current overload. Its Precondition checks
        // apply to this call too, including the rule that a VIN or a feature set reference must be
        // given.
        return self.requestSecureTokenPackageForOrder(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestSecureTokenPackageForOrderCrlAdvice(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint thisJoinPoint,
        APILoggingAspect aspect, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestSecureTokenPackageForOrderCrlBody(self, pUrls, pCrl, pClient, pSystem, pRetries,
                pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicleCrlBody(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        // The inner overload requires pVin17 and pRebuildTokens. A null in either fails inside
        // that inner call, whose advice logs it; this outer advice then catches the rethrown
        // exception and logs it again.
        return self.requestNewestSecureTokenPackageForVehicle(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens);
    }

    // logs around the call and reports runtime exceptions as warn events
    private static final Object requestNewestSecureTokenPackageForVehicleCrlAdvice(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, JoinPoint thisJoinPoint, APILoggingAspect aspect,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        final BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestNewestSecureTokenPackageForVehicleCrlBody(self, pUrls, pCrl, pClient, pSystem,
                pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pProceedingJoinPoint);
            final AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            final ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcuCrlBody(SecureEcuModesAndFeatureActivationBF self,
        List pUrls, List pCrl, String pClient, String pSystem, int pRetries,
        int pTimeout, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens,
        ECUIdentifierCto pEcu, JoinPoint point) {
        LOGGER.warn(
            "This method is deprecated and will be removed with PSdZ 5.15. Internal it calls the analog Method that doesn't handle CRLs");
        // Forwards to the current ECU overload. An exception there passes through both advice
        // methods, so a PSdZRuntimeException raises two warn events, one per layer.
        return self.requestNewestSecureTokenPackageForEcu(pUrls, pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu);
    }

    // Logs entry, exit and failures around the plain body.
    private static final Object requestNewestSecureTokenPackageForEcuCrlAdvice(SecureEcuModesAndFeatureActivationBF facade,
            List pUrls, List pCrl, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17, SVT pSvtIst,
            Boolean pRebuildTokens, ECUIdentifierCto pEcu, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        // Same order as the other advice methods (before-log, body, after-log, catch); only the
        // local names differ.
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestNewestSecureTokenPackageForEcuCrlBody(facade, pUrls, pCrl, pClient, pSystem,
                    pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pEcu, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Requests a token calculation offline. After argument checks and the warning, the token
     * manager handles pRequestFile and returns internal failures, which are mapped to API objects.
     * Unlike the online requests, no request id is created or registered.
     */
    private static final Set requestCalculationSecureTokensOfflineBody(SecureEcuModesAndFeatureActivationBF facade,
            File pRequestFile, String pClient, String pSystem, SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
            VIN pVin17, String pSfaReference, SecureTokenRequestCto pSecureTokenRequestCto, JoinPoint point) {
        // pVin17 is checked first here, before the file. All four checks run before the warning is
        // logged.
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pRequestFile, "pRequestFile");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        LOGGER.warn("This method is deprecated and will be completely removed with PSdZ 5.15. ");
        // As in the online variant, a request object is required only for the DIRECT type.
        if (SecureTokenRequestTypeEto.DIRECT == pSecureTokenRequestTypeEto) {
            Precondition.notNull(pSecureTokenRequestCto, "pSecureTokenRequest");
        }
        // The request type and request object are mapped to internal forms inline; pSfaReference
        // goes through unchanged.
        Set result = facade.mSecureTokenManagerBCI.requestSecureTokenCalculationOffline(pRequestFile, pClient,
                pSystem, SecureTokenRequestTypeMapper.INSTANCE.mapToInternal(pSecureTokenRequestTypeEto), pVin17,
                pSfaReference, SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequestCto));
        // Returns a Set, not a GenericPsdzResult, so no status is derived here.
        return SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(result);
    }

    private static final Object requestCalculationSecureTokensOfflineAdvice(SecureEcuModesAndFeatureActivationBF facade,
            File pRequestFile, String pClient, String pSystem, SecureTokenRequestTypeEto pSecureTokenRequestTypeEto,
            VIN pVin17, String pSfaReference, SecureTokenRequestCto pSecureTokenRequestCto, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestCalculationSecureTokensOfflineBody(facade, pRequestFile, pClient, pSystem,
                    pSecureTokenRequestTypeEto, pVin17, pSfaReference, pSecureTokenRequestCto, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Looks up the result registered under the given id and returns it together with a status
     * derived from that same internal result.
     */
    private static final GenericPsdzResult fetchResultOfSecureTokenCalculationBody(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackensRequestIdEto, JoinPoint point) {
        Precondition.notNull(pSecurityBackensRequestIdEto, "pSecurityBackensRequestIdEto");
        // Maps the API id back to the internal SecurityBackendRequestId used as the registration
        // key.
        SecurityBackendRequestId requestIdInternal = SecurityBackendRequestIdMapper.INSTANCE.mapToInternal(pSecurityBackensRequestIdEto);
        // The backend service's return value is cast here. Every entry registered by this class is
        // a FetchCalculationSecureTokensResult, so ids from this class's online requests satisfy
        // the cast.
        FetchCalculationSecureTokensResult fetchingResult = (FetchCalculationSecureTokensResult) facade.mSecurityBackendServiceBCI.fetchSecurityBackendResult(requestIdInternal);
        FetchCalculationSecureTokensResultCto externalCalculationResult = FetchCalculationSecureTokensResultMapper.INSTANCE.mapToCto(fetchingResult);
        // Uses the security-backend status helper rather than the failure-set helper, because its
        // input is the whole calculation result.
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(fetchingResult);
        return new GenericPsdzResult(externalCalculationResult, status);
    }

    private static final Object fetchResultOfSecureTokenCalculationAdvice(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackensRequestIdEto, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        // Stays null unless the body returns; on failure the catch rethrows instead.
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = fetchResultOfSecureTokenCalculationBody(facade, pSecurityBackensRequestIdEto,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads a calculation result from a token file against the installed SVT. No request id is
     * involved, so releaseResult has nothing to free for it.
     */
    private static final GenericPsdzResult fetchCalculationOfSecureTokensOfflineBody(SecureEcuModesAndFeatureActivationBF facade,
            File pSecureTokenFile, SVT pSVTist, JoinPoint point) {
        Precondition.notNull(pSecureTokenFile, "pSecureTokenFile");
        Precondition.notNull(pSVTist, "pSVTist");
        // The token manager returns the same result type as the online fetch, so the same mapper
        // and status helper apply.
        FetchCalculationSecureTokensResult calculationResult = facade.mSecureTokenManagerBCI.fetchCalculationOfSecureTokensOffline(pSecureTokenFile,
                pSVTist);
        FetchCalculationSecureTokensResultCto fetchCalculationSecureTokenResultCto = FetchCalculationSecureTokensResultMapper.INSTANCE.mapToCto(calculationResult);
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusOfSecurityBackendResult(calculationResult);
        return new GenericPsdzResult(fetchCalculationSecureTokenResultCto, status);
    }

    private static final Object fetchCalculationOfSecureTokensOfflineAdvice(SecureEcuModesAndFeatureActivationBF facade,
            File pSecureTokenFile, SVT pSVTist, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = fetchCalculationOfSecureTokensOfflineBody(facade, pSecureTokenFile, pSVTist,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Deregisters the entry for the given id. This is the last step of an online request, after
     * its result has been fetched.
     */
    private static final void releaseResultBody(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackendRequestIdEto, JoinPoint point) {
        Precondition.notNull(pSecurityBackendRequestIdEto, "pSecurityBackendRequestIdEto");
        SecurityBackendRequestId requestIdInternal = SecurityBackendRequestIdMapper.INSTANCE.mapToInternal(pSecurityBackendRequestIdEto);
        facade.mSecurityBackendServiceBCI.deregisterEntry(requestIdInternal);
    }

    private static final Object releaseResultAdvice(SecureEcuModesAndFeatureActivationBF facade,
            SecurityBackendRequestIdEto pSecurityBackendRequestIdEto, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            releaseResultBody(facade, pSecurityBackendRequestIdEto, pProceedingJoinPoint);
            // releaseResult has no value to return, so the advice returns null, which the void
            // public method discards.
            result = null;
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads the software version of one ECU through the session service. There is no SVT filter
     * step, so the ECU is sent to the service as given.
     */
    private static final GenericPsdzResult readSoftwareVersionBody(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, ECUIdentifierCto pEcuIdentifier, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
        SoftwareVersionResult softwareVersionResult = getSessionScopedService(pConnection)
                .readSoftwareVersion(EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifier));
        // Status comes from the result's own failures. The mapper call after it reads the same
        // internal result.
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(softwareVersionResult.getFailure());
        SoftwareVersionResultEto softwareVersionResultsEto = SoftwareVersionResultMapper.INSTANCE.mapSoftwareVersioNResultToEto(softwareVersionResult);
        return new GenericPsdzResult(softwareVersionResultsEto, status);
    }

    private static final Object readSoftwareVersionAdvice(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, ECUIdentifierCto pEcuIdentifier, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = readSoftwareVersionBody(facade, pConnection, pEcuIdentifier, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Reads LCS values for the requested ECUs valid in pSvt and reports failures over all
     * requested ECUs, in the same filter, call and merge order as readSecureEcuModeBody.
     */
    private static final GenericPsdzResult readLcsBody(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, SVT pSvt, Collection pEcus, JoinPoint point) {
        // pEcus has no Precondition check. A null collection fails when copied into the HashSet
        // below, with a NullPointerException from the HashSet constructor.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvt, "pSvt");
        Set failures = new HashSet<>();
        // Default result used when no ECU is valid; its failures are replaced below in every case.
        ReadLcsResult readLcsResult = new ReadLcsResult();
        // Copying into a HashSet drops duplicates by equals, so an ECU listed twice is read and
        // reported once.
        Set ecus = new HashSet<>(pEcus);
        Set validEcus = facade.mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(ecus),
                pSvt);
        // Only ECUs present in the SVT are read; the others are reported as failures below.
        if (!validEcus.isEmpty()) {
            // The service takes the SVT before the ECUs, the reverse of the filter call's order.
            readLcsResult = getSessionScopedService(pConnection).readLcs(pSvt, validEcus);
            failures = readLcsResult.getFailures();
        }
        Set failureResponses = facade.mEcuSvtFilterBCI.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(ecus),
                pSvt, failures);
        // The merged failures replace the service's list inside the result, so the mapped Cto
        // reports the same failures the status is computed from.
        readLcsResult.setFailures(failureResponses);
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(failureResponses);
        ReadLcsResultCto readLcsResultCto = ReadLcsResultMapper.INSTANCE.mapToCto(readLcsResult);
        return new GenericPsdzResult(readLcsResultCto, status);
    }

    private static final Object readLcsAdvice(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, SVT pSvt, Collection pEcus, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = readLcsBody(facade, pConnection, pSvt, pEcus, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Writes LCS values through the session service without any SVT filtering and returns the
     * service's failures as a list.
     */
    private static final GenericPsdzResult setLcsBody(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, Set pLcsValues, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pLcsValues, "pLcsValues");
        List failureResponses = getSessionScopedService(pConnection)
                .setLcs(EcuLcsValueMapper.INSTANCE.mapSetToInternal(pLcsValues));
        // A set copy is made only for the status helper, which takes a Set. Duplicates collapse in
        // that copy, while the payload below keeps the full list with its order and duplicates.
        Set failureResponsesSet = new HashSet<>(failureResponses);
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(failureResponsesSet);
        return new GenericPsdzResult(EcuFailureResponseMapper.INSTANCE.mapListOfEcuFailureResponseToCto(failureResponses),
                status);
    }

    private static final Object setLcsAdvice(SecureEcuModesAndFeatureActivationBF facade,
            Connection pConnection, Set pLcsValues, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = setLcsBody(facade, pConnection, pLcsValues, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

  /**
   * Clears one feature on one ECU. The ECU and the feature id are mapped to internal types and
   * sent to the session service with no SVT check.
   */
  private static final GenericPsdzResult clearFeatureBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureIdCto, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
    Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");
    final Set ecuFailureResponse =
        getSessionScopedService(pConnection).clearFeature(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifier),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto));

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponse);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(ecuFailureResponse),
        status);
  }

  // Logs before and after the call; PSdZ runtime exceptions are also reported as warn events.
  private static final Object clearFeatureAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureIdCto,
      final JoinPoint thisJoinPoint, final APILoggingAspect aspect,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      // Body call; the after-log below runs only if it returns normally.
      result = clearFeatureBody(self, pConnection, pEcuIdentifier, pFeatureIdCto,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Verifies secure tokens on the requested ECUs that the filter accepts for pSvt, then reports
   * failures for all requested ECUs.
   */
  private static final GenericPsdzResult verifySecureTokensEcusBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final Set pEcuIdentifiers, final SVT pSvt, final JoinPoint point) {
    // pSvt is not checked here; it goes to the filter and the service as given.
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifiers, "pEcuIdentifiers");
    // Empty default kept when no ECU is valid, so the merge below then works only from the
    // filter's view of the request.
    Set ecuFailureResponses = new HashSet<>();
    final Set validEcus = self.mEcuSvtFilterBCI.filterValidECUs(
        EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcuIdentifiers), pSvt);
    if (!validEcus.isEmpty()) {
      ecuFailureResponses = getSessionScopedService(pConnection).verifySecureTokens(validEcus, pSvt);
    }

    final Set allEcuFailureResponses =
        self.mEcuSvtFilterBCI.getEcuFailureResponses(
            EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcuIdentifiers), pSvt,
            ecuFailureResponses);

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(allEcuFailureResponses);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(allEcuFailureResponses),
        status);
  }

  private static final Object verifySecureTokensEcusAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final Set pEcuIdentifiers, final SVT pSvt, final JoinPoint thisJoinPoint,
      final APILoggingAspect aspect, final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = verifySecureTokensEcusBody(self, pConnection, pEcuIdentifiers, pSvt,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Verifies tokens from an earlier status read. The ReadStatusResultCto is mapped to its internal
   * form and handed to the session service with pSvt; no ECU filtering is done here.
   */
  private static final GenericPsdzResult verifySecureTokensReadStatusBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ReadStatusResultCto pReadStatusResultCto, final SVT pSvt, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pReadStatusResultCto, "pReadStatusResultCto");
    Precondition.notNull(pSvt, "pSvt");

    // The mapped status result takes the place of an ECU set as input, so the ECUs that get
    // verified are decided by what that result contains. maptoInternal is the mapper's method name
    // as spelled.
    final Set ecuFailureResponses =
        getSessionScopedService(pConnection).verifySecureTokens(
            ReadStatusResultMapper.INSTANCE.maptoInternal(pReadStatusResultCto), pSvt);

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(ecuFailureResponses),
        status);
  }

  private static final Object verifySecureTokensReadStatusAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ReadStatusResultCto pReadStatusResultCto, final SVT pSvt, final JoinPoint thisJoinPoint,
      final APILoggingAspect aspect, final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = verifySecureTokensReadStatusBody(self, pConnection, pReadStatusResultCto, pSvt,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Deletes the secure token of one feature on one ECU. Like clearFeature, it takes no SVT and
   * sends the mapped identifiers straight to the session service.
   */
  private static final GenericPsdzResult deleteSecureTokenBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureId, final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
    Precondition.notNull(pFeatureId, "pFeatureId");

    final Set deleteSecureTokenResult =
        getSessionScopedService(pConnection).deleteSecureToken(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifier),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureId));

    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(deleteSecureTokenResult);

    return new GenericPsdzResult(
        EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(deleteSecureTokenResult),
        status);
  }

  private static final Object deleteSecureTokenAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifier, final FeatureIdCto pFeatureId,
      final JoinPoint thisJoinPoint, final APILoggingAspect aspect,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = deleteSecureTokenBody(self, pConnection, pEcuIdentifier, pFeatureId,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Discovers the status of all features through the session service. The status is derived from
   * the result's failure with a helper specific to this call.
   */
  private static final GenericPsdzResult discoverAllFeatureStatusBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final SVT pSvt, final JoinPoint point) {
    // Only pConnection is checked; pSvt is passed to the service unchecked.
    Precondition.notNull(pConnection, "pConnection");

    final DiscoverFeatureStatusResult discoverFeatureStatusResult =
        getSessionScopedService(pConnection).discoverAllFeatureStatus(pSvt);

    // Uses getStatusDiscoverFeatureStatus on the result's getFailure, instead of the failure-set
    // helper used elsewhere.
    final PsdzResultStatusEto status = GenericPsdzStatusHelper
        .getStatusDiscoverFeatureStatus(discoverFeatureStatusResult.getFailure());

    final DiscoverFeatureStatusResultCto discoverFeatureStatusResultCto =
        DiscoverFeatureStatusResultMapper.INSTANCE.mapToCto(discoverFeatureStatusResult);

    return new GenericPsdzResult(discoverFeatureStatusResultCto, status);
  }

  private static final Object discoverAllFeatureStatusAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final SVT pSvt, final JoinPoint thisJoinPoint, final APILoggingAspect aspect,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = discoverAllFeatureStatusBody(self, pConnection, pSvt,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Reads the short status of one feature on one ECU. The mapped result is returned with a status
   * taken from the internal result's failures.
   */
  private static final GenericPsdzResult readShortStatusBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    // The message names pEcuIdentifier rather than the parameter name pEcuIdentifierCto, so a
    // failed check reports that name.
    Precondition.notNull(pEcuIdentifierCto, "pEcuIdentifier");
    Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");

    final ReadShortStatusResult readShortStatusResult =
        getSessionScopedService(pConnection).readShortStatus(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto));

    final ReadShortStatusResultCto readShortStatusResultCto =
        ReadShortStatusResultMapper.INSTANCE.mapToCto(readShortStatusResult);

    final PsdzResultStatusEto status = GenericPsdzStatusHelper
        .getStatusSetOfFailureResponse(readShortStatusResult.getFailures());

    return new GenericPsdzResult(readShortStatusResultCto, status);
  }

  private static final Object readShortStatusAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint thisJoinPoint, final APILoggingAspect aspect,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = readShortStatusBody(self, pConnection, pEcuIdentifierCto, pFeatureIdCto,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Long-status counterpart of readShortStatusBody, with the same checks, order and status rule,
   * using the long-status service call and mapper.
   */
  private static final GenericPsdzResult readLongStatusBody(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint point) {
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pEcuIdentifierCto, "pEcuIdentifier");
    Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");

    final ReadLongStatusResult readLongStatusResult =
        getSessionScopedService(pConnection).readLongStatus(
            EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto),
            FeatureIdMapper.INSTANCE.mapToInternal(pFeatureIdCto));

    final ReadLongStatusResultCto readLongStatusResultCto =
        ReadLongStatusResultMapper.INSTANCE.mapToCto(readLongStatusResult);

    final PsdzResultStatusEto status = GenericPsdzStatusHelper
        .getStatusSetOfFailureResponse(readLongStatusResult.getFailures());

    return new GenericPsdzResult(readLongStatusResultCto, status);
  }

  private static final Object readLongStatusAdvice(
      final SecureEcuModesAndFeatureActivationBF self, final Connection pConnection,
      final ECUIdentifierCto pEcuIdentifierCto, final FeatureIdCto pFeatureIdCto,
      final JoinPoint thisJoinPoint, final APILoggingAspect aspect,
      final ProceedingJoinPoint pProceedingJoinPoint) {
    Object result = null;
    final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeLogger.log();
    try {
      result = readLongStatusBody(self, pConnection, pEcuIdentifierCto, pFeatureIdCto,
          pProceedingJoinPoint);
      final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterLogger.log();
      return result;
    } catch (Throwable throwable) {
      final ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
      exceptionLogger.log(throwable);
      if (throwable instanceof PSdZRuntimeException) {
        APILoggingAspect.eventManager()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
      }
      throw throwable;
    }
  }

  /**
   * Reads feature status of the given type for the ECUs valid in pSvt, passing the retry count and
   * delay to the service, then merges failures for all requested ECUs into the result.
   */
  private static final GenericPsdzResult readStatusBody(
      final SecureEcuModesAndFeatureActivationBF self,
      final StatusRequestFeatureTypeEto pFeatureType, final Connection pConnection, final SVT pSvt,
      final Set pEcus, final boolean pExtendedStatus, int pRetries,
      int pTimeBetweenRetries, final JoinPoint point) {
    // Four required arguments. pRetries and pTimeBetweenRetries are primitives and are not
    // range-checked here, so zero or negative values reach the service unchanged.
    Precondition.notNull(pFeatureType, "pFeatureType");
    Precondition.notNull(pConnection, "pConnection");
    Precondition.notNull(pSvt, "pSvt");
    Precondition.notNull(pEcus, "pEcus");

    Set ecuFailureResponsesFromReadStatus = new HashSet<>();
    ReadStatusResult readStatusResult = new ReadStatusResult();

    final Set validEcus = self.mEcuSvtFilterBCI.filterValidECUs(
        EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvt);

    // Without valid ECUs the default ReadStatusResult built above is kept and
    // ecuFailureResponsesFromReadStatus stays empty. The method still returns a mapped result
    // instead of null.
    if (!validEcus.isEmpty()) {
      // The feature type is mapped to its internal form; the extended-status flag and the retry
      // values go through unchanged.
      readStatusResult = getSessionScopedService(pConnection).readStatus(
          StatusRequestFeatureTypeMapper.INSTANCE.mapToInternal(pFeatureType), pSvt, validEcus,
          pExtendedStatus, pRetries, pTimeBetweenRetries);
      ecuFailureResponsesFromReadStatus = readStatusResult.getFailures();
    }

    // As in readSecureEcuModeBody, the merge uses the full pEcus mapping, so ECUs dropped by the
    // filter still take part in building the failure set.
    final Set ecuFailureResponses =
        self.mEcuSvtFilterBCI.getEcuFailureResponses(
            EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcus), pSvt,
            ecuFailureResponsesFromReadStatus);

    // overall status from all failures
    final PsdzResultStatusEto status =
        GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

    // and inject failures
    readStatusResult.setFailures(ecuFailureResponses);

    final ReadStatusResultCto readStatusResultCto =
        ReadStatusResultMapper.INSTANCE.mapToCto(readStatusResult);

    return new GenericPsdzResult(readStatusResultCto, status);
  }

    /** Logs entry, exit and failures around readStatus. */
    private static final Object readStatusAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        StatusRequestFeatureTypeEto pFeatureType, Connection pConnection, SVT pSvt, Set pEcus,
        boolean pExtendedStatus, int pRetries, int pTimeBetweenRetries, JoinPoint pJoinPoint,
        APILoggingAspect pAspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        // Advice for readStatus. The primitives pass through as int and boolean, while the join
        // point holds their boxed copies.
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = readStatusBody(pFacade, pFeatureType, pConnection, pSvt, pEcus, pExtendedStatus,
                pRetries, pTimeBetweenRetries, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Writes a direct token request into pRequestFile through the token manager and returns the
     * resulting failures with their status. No Precondition checks run here; nulls go on to the
     * parameter constructor and the token manager.
     */
    private static final GenericPsdzResult requestDirectSecureTokensPackageOfflineBody(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint) {

        // null request id and URL list, and 0 retries and timeout, fill the online-only slots. The
        // client, system, VIN, SVT and mapped request fill the rest, and pRequestFile goes to the
        // token manager beside the parameter.
        DirectTokensRequestParameter requestParameter = new DirectTokensRequestParameter(null, null, pClient, pSystem,
            0, 0, pVin17, pSvtIst, SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequest));

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestDirectSecureTokensPackageOffline(
            pRequestFile, requestParameter);

        // The status helper receives the internal failure set before it is mapped to API objects.
        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestDirectSecureTokensPackageOffline. */
    private static final Object requestDirectSecureTokensPackageOfflineAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestDirectSecureTokensPackageOfflineBody(pFacade, pRequestFile, pClient, pSystem,
                pVin17, pSvtIst, pSecureTokenRequest, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Order variant of the offline request: the same flow as the direct one, with a rebuild flag
     * and a feature set reference instead of an SVT and a request object.
     */
    private static final GenericPsdzResult requestSecureTokenPackageForOrderOfflineBody(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        String pFeatureSetReference, JoinPoint pJoinPoint) {
        // Besides the online-only slots, the SVT slot is null because this method takes no SVT.
        // The VIN or feature set reference rule of the online order request is not applied here.
        OrderTokensRequestParameter requestParameter = new OrderTokensRequestParameter(null, null, pClient, pSystem,
            0, 0, pVin17, null, pRebuildTokens, pFeatureSetReference);

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestSecureTokenPackageForOrderOffline(
            pRequestFile, requestParameter);

        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestSecureTokenPackageForOrderOffline. */
    private static final Object requestSecureTokenPackageForOrderOfflineAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        String pFeatureSetReference, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestSecureTokenPackageForOrderOfflineBody(pFacade, pRequestFile, pClient, pSystem,
                pVin17, pRebuildTokens, pFeatureSetReference, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Vehicle variant of the offline request; the parameter's SVT is null because this method
     * takes none.
     */
    private static final GenericPsdzResult requestNewestSecureTokenPackageForVehicleOfflineBody(SecureEcuModesAndFeatureActivationBF pFacade,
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
    private static final Object requestNewestSecureTokenPackageForVehicleOfflineAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        JoinPoint pJoinPoint, APILoggingAspect pAspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestNewestSecureTokenPackageForVehicleOfflineBody(pFacade, pRequestFile, pClient,
                pSystem, pVin17, pRebuildTokens, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    private static final GenericPsdzResult requestNewestSecureTokenPackageForEcuOfflineBody(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        ECUIdentifierCto pECUIdentifierCto, JoinPoint pJoinPoint) {
        // The ECU goes in as the API ECUIdentifierCto, the same type the online ECU request passes
        // to EcuTokensRequestParameter.
        EcuTokensRequestParameter requestParameter = new EcuTokensRequestParameter(null, null, pClient, pSystem,
            0, 0, pVin17, null, pRebuildTokens, pECUIdentifierCto);

        Set lErrorDetailsInternal = pFacade.mSecureTokenManagerBCI.requestNewestSecureTokenPackageForEcuOffline(
            pRequestFile, requestParameter);

        PsdzResultStatusEto lPsdzResultStatus = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(lErrorDetailsInternal);

        return new GenericPsdzResult
            (SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(lErrorDetailsInternal), lPsdzResultStatus);
    }

    /** Logs entry, exit and failures around requestNewestSecureTokenPackageForEcuOffline. */
    private static final Object requestNewestSecureTokenPackageForEcuOfflineAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        File pRequestFile, String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens,
        ECUIdentifierCto pECUIdentifierCto, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestNewestSecureTokenPackageForEcuOfflineBody(pFacade, pRequestFile, pClient, pSystem,
                pVin17, pRebuildTokens, pECUIdentifierCto, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Starts an online direct token request. It checks all six object arguments, registers a new
     * id with an empty result, hands a DirectTokensRequestParameter to the token manager and
     * returns the id.
     */
    private static final SecurityBackendRequestIdEto requestDirectSecureTokensPackageBody(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint) {

        // pSecureTokenRequest is required on every call here, while the deprecated calculation
        // method requires it only for DIRECT.
        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pSecureTokenRequest, "pSecureTokenRequest");
        Precondition.notNull(pSvtIst, "pSvtIst");

        // Private copy of the URLs for the parameter object.
        List lUrlsForBci = new ArrayList<>(pUrls);

        // A fresh random id per call, so two calls with identical arguments get different ids and
        // separate entries.
        SecurityBackendRequestId lNewRequestID = pFacade.mSecurityBackendServiceBCI.generateRandomId();
        SecurityBackendRequestIdEto lSecurityBackendRequestId = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lNewRequestID);

        // Registered before the calculation starts, with an empty
        // FetchCalculationSecureTokensResult as the entry that a later fetch returns.
        pFacade.mSecurityBackendServiceBCI.registerEntry(lNewRequestID, new FetchCalculationSecureTokensResult());

        // pMaxRetries and pTimeOutMs pass through unchecked. The parameter object carries the
        // internal id, not the API form returned to the caller.
        SendRequestToSecurityBackendParameter requestParameter = new DirectTokensRequestParameter(
            lNewRequestID, lUrlsForBci, pClient, pSystem, pMaxRetries, pTimeOutMs, pVin17, pSvtIst,
            SecureTokenRequestMapper.INSTANCE.mapToInternal(pSecureTokenRequest));

        // Hands the parameter to the token manager; the method returns the id once this call
        // returns.
        pFacade.mSecureTokenManagerBCI.requestSecureTokenCalculation(requestParameter);

        return lSecurityBackendRequestId;
    }

    /** Logs entry, exit and failures around requestDirectSecureTokensPackage. */
    private static final Object requestDirectSecureTokensPackageAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        SecureTokenRequestCto pSecureTokenRequest, JoinPoint pJoinPoint, APILoggingAspect pAspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestDirectSecureTokensPackageBody(pFacade, pUrls, pClient, pSystem, pMaxRetries,
                pTimeOutMs, pVin17, pSvtIst, pSecureTokenRequest, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Starts an online order token request. Either pVin17 or a non-empty pFeatureSetReference must
     * be given. pSvtIst is not checked and may be null.
     */
    private static final SecurityBackendRequestIdEto requestSecureTokenPackageForOrderBody(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint pJoinPoint) {

        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pRebuildTokens, "pRebuildTokens");

        List lUrlsForBci = new ArrayList<>(pUrls);

        // Rejects the request when both identifiers are missing. Examples: a null pVin17 with
        // reference "" throws, a null pVin17 with reference "X1" passes, and a VIN with a null
        // reference passes. The check runs before any id exists, so a rejected call registers
        // nothing. The NullPointerException is not a PSdZRuntimeException, so the advice logs it
        // without a warn event.
        if (pVin17 == null && (pFeatureSetReference == null || pFeatureSetReference.isEmpty())) {
            throw new NullPointerException(
                "Vin and FeatureSetReference must not both be null!");
        }

        SecurityBackendRequestId lNewRequestID = pFacade.mSecurityBackendServiceBCI.generateRandomId();
        SecurityBackendRequestIdEto lSecurityBackendRequestId = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lNewRequestID);

        pFacade.mSecurityBackendServiceBCI.registerEntry(lNewRequestID, new FetchCalculationSecureTokensResult());

        // One of pVin17 and pFeatureSetReference may still be null here, whichever the check above
        // did not need.
        SendRequestToSecurityBackendParameter requestParameter = new OrderTokensRequestParameter(
            lNewRequestID, lUrlsForBci, pClient, pSystem, pMaxRetries, pTimeOutMs, pVin17, pSvtIst, pRebuildTokens,
            pFeatureSetReference);

        pFacade.mSecureTokenManagerBCI.requestSecureTokenCalculation(requestParameter);

        return lSecurityBackendRequestId;
    }

    /** Logs entry, exit and failures around requestSecureTokenPackageForOrder. */
    private static final Object requestSecureTokenPackageForOrderAdvice(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, String pFeatureSetReference, JoinPoint pJoinPoint,
        APILoggingAspect pAspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object lResult = null;
        BeforeExecutionLogger lBeforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        lBeforeLogger.log();
        try {
            lResult = requestSecureTokenPackageForOrderBody(pFacade, pUrls, pClient, pSystem, pMaxRetries,
                pTimeOutMs, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference, pProceedingJoinPoint);
            AfterExecutionLogger lAfterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            lAfterLogger.log();
            return lResult;
        } catch (Throwable lThrowable) {
            ThrowableLogger lExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            lExceptionLogger.log(lThrowable);
            if (lThrowable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) lThrowable);
            }
            throw lThrowable;
        }
    }

    /**
     * Vehicle variant of the online request. It requires the VIN and the rebuild flag but not the
     * SVT, registers an id and starts a VehicleTokensRequestParameter calculation.
     */
    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicleBody(SecureEcuModesAndFeatureActivationBF pFacade,
        List pUrls, String pClient, String pSystem, int pMaxRetries, int pTimeOutMs, VIN pVin17, SVT pSvtIst,
        Boolean pRebuildTokens, JoinPoint pJoinPoint) {

        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pRebuildTokens, "pRebuildTokens");

        List lUrlsForBci = new ArrayList<>(pUrls);

        SecurityBackendRequestId lNewRequestID = pFacade.mSecurityBackendServiceBCI.generateRandomId();
        SecurityBackendRequestIdEto lSecurityBackendRequestId = SecurityBackendRequestIdMapper.INSTANCE.mapToCto(lNewRequestID);

        pFacade.mSecurityBackendServiceBCI.registerEntry(lNewRequestID, new FetchCalculationSecureTokensResult());

        SendRequestToSecurityBackendParameter requestParameter = new VehicleTokensRequestParameter(
            lNewRequestID, lUrlsForBci, pClient, pSystem, pMaxRetries, pTimeOutMs, pVin17, pSvtIst, pRebuildTokens);

        pFacade.mSecureTokenManagerBCI.requestSecureTokenCalculation(requestParameter);

        return lSecurityBackendRequestId;
    }

    private static final Object requestNewestSecureTokenPackageForVehicleAdvice(
            SecureEcuModesAndFeatureActivationBF self, List pUrls, String pClient, String pSystem, int pRetries,
            int pRetrytime, VIN pVin17, SVT pSvtist, Boolean pRebuildTokens, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The advice names the timeout pRetrytime, but the values pass by position into the
            // body, where the same slot feeds the parameter object's timeout argument.
            result = requestNewestSecureTokenPackageForVehicleBody(self, pUrls, pClient, pSystem, pRetries,
                    pRetrytime, pVin17, pSvtist, pRebuildTokens, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * ECU variant of the online request. It also requires pEcu and passes it as the API
     * ECUIdentifierCto to EcuTokensRequestParameter.
     */
    private static final SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcuBody(
            SecureEcuModesAndFeatureActivationBF self, List pUrls, String pClient, String pSystem, int pRetries,
            int pRetrytime, VIN pVin17, SVT pSvtist, Boolean pRebuildTokens, ECUIdentifierCto pEcu,
            JoinPoint point) {

        Precondition.notNull(pUrls, "pUrls");
        Precondition.notNull(pClient, "pClient");
        Precondition.notNull(pSystem, "pSystem");
        Precondition.notNull(pVin17, "pVin17");
        Precondition.notNull(pEcu, "pEcu");
        Precondition.notNull(pRebuildTokens, "pRebuildTokens");

        final List urls = new ArrayList<>(pUrls);

        SecurityBackendRequestId requestID = self.mSecurityBackendServiceBCI.generateRandomId();

        final SecurityBackendRequestIdEto securityBackendRequestIdEto = SecurityBackendRequestIdMapper.INSTANCE
                .mapToCto(requestID);

        self.mSecurityBackendServiceBCI.registerEntry(requestID, new FetchCalculationSecureTokensResult());

        final SendRequestToSecurityBackendParameter parameter = new EcuTokensRequestParameter(requestID,
                urls, pClient, pSystem, pRetries, pRetrytime, pVin17, pSvtist, pRebuildTokens, pEcu);

        self.mSecureTokenManagerBCI.requestSecureTokenCalculation(parameter);

        return securityBackendRequestIdEto;
    }

    private static final Object requestNewestSecureTokenPackageForEcuAdvice(
            SecureEcuModesAndFeatureActivationBF self, List pUrls, String pClient, String pSystem, int pRetries,
            int pRetrytime, VIN pVin17, SVT pSvtist, Boolean pRebuildTokens, ECUIdentifierCto pEcu,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestNewestSecureTokenPackageForEcuBody(self, pUrls, pClient, pSystem, pRetries,
                    pRetrytime, pVin17, pSvtist, pRebuildTokens, pEcu, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Returns the SVT's ECUs whose status info is cert-enabled, then keeps only whitelisted diag
     * addresses and drops blacklisted ones; a null or empty list skips its step. Example:
     * cert-enabled ECUs at 0x10, 0x11 and 0x12, whitelist {0x10, 0x12}, blacklist {0x12}. The
     * whitelist leaves 0x10 and 0x12, the blacklist removes 0x12, and the result is {0x10}.
     */
    private static final Set filterEcuListBody(SecureEcuModesAndFeatureActivationBF self, SVT pSvt,
            Set pWhiteList, Set pBlackList, JoinPoint point) {
        Precondition.notNull(pSvt, "pSvt");

        // A HashSet of primary keys, so SVT entries whose primary keys are equal count once.
        Set<ECUIdentifier> filteredEcuList = new HashSet<>();
        for (ECU svtEcu : (List<ECU>) pSvt.getECUList()) {
            ECUStatusInfo statusInfo = svtEcu.getStatusInfo();
            // An ECU without status info is left out, the same as one whose isCertEnabled is
            // false.
            if (null != statusInfo && statusInfo.isCertEnabled()) {
                filteredEcuList.add(svtEcu.getPrimaryKey());
            }
        }

        if (pWhiteList != null && !pWhiteList.isEmpty()) {
            // Removals go to a copy while the original is iterated; removing from the set being
            // iterated would throw ConcurrentModificationException.
            Set<ECUIdentifier> tempList = new HashSet<>(filteredEcuList);
            for (ECUIdentifier ecu : filteredEcuList) {
                // The whitelist holds DiagAddress values and is matched by equals against each
                // identifier's getDiagAddress.
                if (!pWhiteList.contains(ecu.getDiagAddress())) {
                    tempList.remove(ecu);
                }
            }

            filteredEcuList = tempList;
        }

        // Applied after the whitelist, so an address on both lists ends up excluded.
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

    private static final Object filterEcuListAdvice(SecureEcuModesAndFeatureActivationBF self,
            SVT pSvt, Set pWhiteList, Set pBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = filterEcuListBody(self, pSvt, pWhiteList, pBlackList, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Like filterEcuListBody, but the first test depends on pEcuFilterType, and the results are
     * new ECUIdentifierCto objects built from each ECU's primary key. The whitelist and blacklist
     * steps then apply the same way.
     */
    private static final Set filterEcuListFilterTypeBody(SecureEcuModesAndFeatureActivationBF self, SVT pSvt,
            Set pWhiteList, Set pBlackList, EcuFilterTypeEto pEcuFilterType, JoinPoint point) {
        // pEcuFilterType is not checked. A null fails at its ordinal() call, but only once the
        // loop runs, so an SVT with no ECUs returns an empty set for any filter type.
        Precondition.notNull(pSvt, "pSvt");

        Set<ECUIdentifierCto> filteredEcuList = new HashSet<>();
        List<ECU> ecuList = (List<ECU>) pSvt.getECUList();

        for (ECU svtEcu : ecuList) {
            ECUStatusInfo statusInfo = svtEcu.getStatusInfo();
            // Both info objects are read up front. Only case 1 uses statusInfo, every other case
            // uses pdxInfos, and a null info object excludes the ECU.
            ECUPdxInfos pdxInfos = svtEcu.getPdxInfos();

            // the switch table maps the filter type's ordinal to the case labels below
            switch (ecuFilterTypeCases()[pEcuFilterType.ordinal()]) {
            // CERTENABLED (table value 1) is the only type tested against ECUStatusInfo, the same
            // test filterEcuListBody uses.
            case 1:
                if (null != statusInfo && statusInfo.isCertEnabled()) {
                    // The Cto is built from the primary key's diag address offset as an int and
                    // from its base variant. The HashSet merges identifiers that are equal under
                    // ECUIdentifierCto equals.
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            // SECOC (2) and every later case test flags from ECUPdxInfos.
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

            // IS_CERT_ENABLED (4) reads isCertEnabled from the pdx info, not from the status info
            // that case 1 uses.
            case 4:
                if (null != pdxInfos && pdxInfos.isCertEnabled()) {
                    filteredEcuList.add(new ECUIdentifierCto(
                            new DiagAddressCto(svtEcu.getPrimaryKey().getDiagAddress().getOffsetAsInt()),
                            svtEcu.getPrimaryKey().getBaseVariant()));
                }
                break;

            // IS_CERT_2018 maps to 5 and IS_CERT_2021 to 6; each case reads its own flag.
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

            // LCS_SERVICE_PACK_SUPPORTED (8) and LCS_SYSTEM_TIME_SWITCH_SUPPORTED (9) each read
            // their own LCS flag from the pdx info.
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

            // Reached when the table slot is 0, which happens for a filter type with no assignment
            // in ecuFilterTypeCases. The throw happens on the first ECU, so nothing is returned.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pEcuFilterType);
            }
        }

        // Same whitelist step as the other overload, but each address is rebuilt as a
        // DiagAddressCto from its int offset before the contains check, so matching relies on
        // DiagAddressCto equals.
        if (pWhiteList != null && !pWhiteList.isEmpty()) {
            Set<ECUIdentifierCto> tempList = new HashSet<>(filteredEcuList);
            for (ECUIdentifierCto ecu : filteredEcuList) {
                if (!pWhiteList.contains(new DiagAddressCto(ecu.getDiagAddress().getOffsetAsInt()))) {
                    tempList.remove(ecu);
                }
            }

            filteredEcuList = tempList;
        }

        // The blacklist is applied last, so an address on both lists is excluded.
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

    private static final Object filterEcuListFilterTypeAdvice(SecureEcuModesAndFeatureActivationBF self,
            SVT pSvt, Set pWhiteList, Set pBlackList, EcuFilterTypeEto pEcuFilterType, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = filterEcuListFilterTypeBody(self, pSvt, pWhiteList, pBlackList, pEcuFilterType,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    /**
     * Resets the requested ECUs valid in pIstSvt and reports failures for all of them. An empty
     * request is an error rather than a no-op.
     */
    private static final GenericPsdzResult resetEcusBody(SecureEcuModesAndFeatureActivationBF self,
            Connection pConnection, SVT pIstSvt, Set pEcusToBeReset, JoinPoint point) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pIstSvt, "pSVTist");
        Precondition.notNull(pEcusToBeReset, "pEcusToBeReset");

        Set resetEcusResult = new HashSet<>();

        // An empty pEcusToBeReset logs the error code and throws a PSdZRuntimeException carrying
        // it. The advice then logs it again and raises a warn event.
        if (pEcusToBeReset.isEmpty()) {
            LOGGER.error(PSdZErrorCodes.NO_ECUS_FOUND_TO_RESET);

            throw new PSdZRuntimeException(PSdZErrorCodes.NO_ECUS_FOUND_TO_RESET);
        }

        // Unlike the empty case, a non-empty request whose ECUs all fail the filter is not an
        // error: the service is skipped and the failure merge builds the result.
        Set validEcus = self.mEcuSvtFilterBCI.filterValidECUs(
                EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcusToBeReset), pIstSvt);

        if (!validEcus.isEmpty()) {
            resetEcusResult = getSessionScopedService(pConnection).resetEcus(pIstSvt, validEcus);
        }

        final Set ecuFailureResponses = self.mEcuSvtFilterBCI
                .getEcuFailureResponses(
                        EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(pEcusToBeReset), pIstSvt,
                        resetEcusResult);

        PsdzResultStatusEto psdzResultStatusEto = GenericPsdzStatusHelper
                .getStatusSetOfFailureResponse(ecuFailureResponses);

        return new GenericPsdzResult(
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(ecuFailureResponses),
                psdzResultStatusEto);
    }

    private static final Object resetEcusAdvice(SecureEcuModesAndFeatureActivationBF self,
            Connection pConnection, SVT pIstSvt, Set pEcusToBeReset, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = resetEcusBody(self, pConnection, pIstSvt, pEcusToBeReset, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

  // Creates the static join points describing the traced method executions.
  private static void initJoinPoints() {
    // One Factory for all static parts, tied to this class and its source file name. Every part
    // made by it shares that source information.
    Factory factory =
        new Factory(
            "SecureEcuModesAndFeatureActivationBF.java",
            SecureEcuModesAndFeatureActivationBF.class);
    // Each makeSJP call builds a "method-execution" static part from a method signature. Its
    // fields are: the modifiers as a string ("1", the public bit in java.lang.reflect.Modifier),
    // the method name, the declaring class, the colon-separated erased parameter types, the
    // matching parameter names, an empty exception list and the erased return type.
    READ_SECURE_ECU_MODE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readSecureEcuMode",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pEcus:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            117);
    // The assignments are not in declaration order. Each one stands alone, so their order has no
    // effect.
    WRITE_SECURE_TOKEN_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "writeSecureToken",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pSecureTokens:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            151);
    // Parameter types are listed in declaration order, and the names string that follows lists the
    // names in the same order.
    FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "fetchCalculationOfSecureTokensOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:com.torvatec.psdz.api.data.SVT",
                "pSecureTokenFile:pSVTist",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            343);
    // The return type is given as "void" for releaseResult.
    RELEASE_RESULT_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "releaseResult",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto",
                "pSecurityBackendRequestIdEto",
                "",
                "void"),
            361);
    // Two-parameter signature; readSoftwareVersion passes its two arguments to makeJP directly.
    READ_SOFTWARE_VERSION_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readSoftwareVersion",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pConnection:pEcuIdentifier",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            382);
    // Declares java.util.Collection for pEcus, matching readLcs's parameter type rather than the
    // Set used by the other ECU methods.
    READ_LCS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readLcs",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:java.util.Collection",
                "pConnection:pSvt:pEcus",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            400);
    // setLcs's return type is recorded as the erased GenericPsdzResult, without its List type
    // argument.
    SET_LCS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setLcs",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set",
                "pConnection:pLcsValues",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            433);
    CLEAR_FEATURE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "clearFeature",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifier:pFeatureIdCto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            451);
    // This overload takes a Set of ECU identifiers. The overload described by
    // VERIFY_SECURE_TOKENS_READ_STATUS_JP takes a ReadStatusResultCto in the same position.
    VERIFY_SECURE_TOKENS_ECUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "verifySecureTokens",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pEcuIdentifiers:pSvt",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            469);
    VERIFY_SECURE_TOKENS_READ_STATUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "verifySecureTokens",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ReadStatusResultCto:com.torvatec.psdz.api.data.SVT",
                "pConnection:pReadStatusResultCto:pSvt",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            496);
    DELETE_SECURE_TOKEN_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "deleteSecureToken",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifier:pFeatureId",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            515);
    DISCOVER_ALL_FEATURE_STATUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "discoverAllFeatureStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT",
                "pConnection:pSvt",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            533);
    // Same parameter types as readSecureEcuMode and writeSecureToken; only the method name
    // separates these static parts.
    SWITCH_TO_SECURE_ECU_MODE_FIELD_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "switchToSecureEcuModeField",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pEcus:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            183);
    // readShortStatus and readLongStatus share this parameter list; only the method name differs.
    READ_SHORT_STATUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readShortStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifierCto:pFeatureIdCto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            550);
    READ_LONG_STATUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readLongStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifierCto:pFeatureIdCto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            571);
    // Primitive parameters appear as boolean and int, while makeJP receives their boxed forms in
    // the argument array.
    READ_STATUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto:com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:java.util.Set:boolean:int:int",
                "pFeatureType:pConnection:pSvt:pEcus:pExtendedStatus:pRetries:pTimeBetweenRetries",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            592);
    REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestDirectSecureTokensPackageOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pRequestFile:pClient:pSystem:pVin17:pSvtIst:pSecureTokenRequest",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            628);
    REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_OFFLINE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestSecureTokenPackageForOrderOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:java.lang.Boolean:java.lang.String",
                "pRequestFile:pClient:pSystem:pVin17:pRebuildTokens:pFeatureSetReference",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            647);
    REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_OFFLINE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForVehicleOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:java.lang.Boolean",
                "pRequestFile:pClient:pSystem:pVin17:pRebuildTokens",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            665);
    REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_OFFLINE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForEcuOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:java.lang.Boolean:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pRequestFile:pClient:pSystem:pVin17:pRebuildTokens:pEcu",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            682);
    // This is the requestDirectSecureTokensPackage overload without pCrl. The
    // REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_CRL_JP entry has pCrl as a second List right after
    // pUrls.
    REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestDirectSecureTokensPackage",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pSecureTokenRequest",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            701);
    // This is the requestSecureTokenPackageForOrder overload without pCrl. The
    // REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_CRL_JP entry carries pCrl as the second List.
    REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestSecureTokenPackageForOrder",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:java.lang.String",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pFeatureSetReference",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            731);
    // This is the requestNewestSecureTokenPackageForVehicle overload without pCrl. The
    // REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_CRL_JP entry carries pCrl as the second List.
    REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForVehicle",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            763);
    // Eleven parameter types with two List entries, the URL list second and pCrl seventh, matching
    // the argument array built in requestCalculationSecureTokens.
    REQUEST_CALCULATION_SECURE_TOKENS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestCalculationSecureTokens",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto:java.util.List:java.lang.String:java.lang.String:int:int:java.util.List:com.torvatec.psdz.api.data.VIN:java.lang.String:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto:com.torvatec.psdz.api.data.SVT",
                "pSecureTokenRequestTypeEto:pCbbUrls:pClient:pSystem:pRetries:pTimeout:pCrl:pVin17:pSfaReference:pSecureTokenRequestCto:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            213);
    // This is the requestNewestSecureTokenPackageForEcu overload without pCrl. The
    // REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_CRL_JP entry carries pCrl as the second List.
    REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForEcu",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pEcu",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            791);
    // This is the two-set filterEcuList overload. The FILTER_ECU_LIST_FILTER_TYPE_JP entry adds an
    // EcuFilterTypeEto as a fourth parameter, and both return java.util.Set.
    FILTER_ECU_LIST_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "filterEcuList",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set",
                "pSvt:pWhiteList:pBlackList",
                "",
                "java.util.Set"),
            819);
    // This is the four-parameter filterEcuList overload. Its first three types match
    // FILTER_ECU_LIST_JP exactly.
    FILTER_ECU_LIST_FILTER_TYPE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "filterEcuList",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set:com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto",
                "pSvt:pWhiteList:pBlackList:pEcuFilterType",
                "",
                "java.util.Set"),
            864);
    // resetEcus lists the SVT before the Set, matching its Java signature.
    RESET_ECUS_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "resetEcus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:java.util.Set",
                "pConnection:pSVTist:pEcusToBeReset",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            1011);
    // This type list has two java.util.List entries in a row, which is what separates it from
    // REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_JP.
    REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_CRL_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestDirectSecureTokensPackage",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pSecureTokenRequest",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            251);
    REQUEST_SECURE_TOKEN_PACKAGE_FOR_ORDER_CRL_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestSecureTokenPackageForOrder",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:java.lang.String",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pFeatureSetReference",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            264);
    REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_VEHICLE_CRL_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForVehicle",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            276);
    REQUEST_NEWEST_SECURE_TOKEN_PACKAGE_FOR_ECU_CRL_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForEcu",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pEcu",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            288);
    // Return type java.util.Set, the raw form of the Set of failures this method returns.
    REQUEST_CALCULATION_SECURE_TOKENS_OFFLINE_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestCalculationSecureTokensOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto:com.torvatec.psdz.api.data.VIN:java.lang.String:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pRequestFile:pClient:pSystem:pSecureTokenRequestTypeEto:pVin17:pSfaReference:pSecureTokenRequestCto",
                "",
                "java.util.Set"),
            300);
    // The parameter name is recorded as pSecurityBackensRequestIdEto, exactly as the public method
    // spells it.
    FETCH_RESULT_OF_SECURE_TOKEN_CALCULATION_JP =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "fetchResultOfSecureTokenCalculation",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto",
                "pSecurityBackensRequestIdEto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            323);
  }
}
