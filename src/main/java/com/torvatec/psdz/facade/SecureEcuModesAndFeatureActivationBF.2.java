package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.DiscoverFeatureStatusResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ReadLongStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.svt.bci.EcuSvtFilterBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.ReadSecureEcuModeResultMapper;
import com.torvatec.psdz.facade.util.GenericPsdzStatusHelper;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *  Business facade for reading the secure ECU mode, discovering, activating, and deactivating special features, requesting and deleting secure tokens.
 */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {

	/**
	 * Used twice per secure-mode read: once to keep only the requested ECUs that are valid for the
	 * given SVT, and once to merge the service failures with failures for the ECUs filtered out.
	 */
	private final EcuSvtFilterBCI mEcuSvtFilterBCI;

    /**
     * Null until the first call of the lookup method below, which fills it and reuses it
     * afterwards.
     */
    private static int[] $SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto;

    // Join point descriptors; every public call is routed through the API logging aspect.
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
        // The arguments go into the join point in parameter order, so the logging aspect reports
        // them the way the method declares them.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this,
                new Object[] { pConnection, pEcuIdentifier, pFeatureId });
        // The same object is passed both as the plain join point and as the proceeding form that
        // the around advice uses to run the body. The advice returns Object, so the cast restores
        // the declared result type.
        return (GenericPsdzResult) deleteSecureToken_aroundBody37$advice(this, pConnection, pEcuIdentifier, pFeatureId,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<DiscoverFeatureStatusResultCto> discoverAllFeatureStatus(Connection pConnection, SVT pSvt) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this, pConnection, pSvt);
        return (GenericPsdzResult) discoverAllFeatureStatus_aroundBody39$advice(this, pConnection, pSvt, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadShortStatusResultCto> readShortStatus(Connection pConnection, ECUIdentifierCto pEcuIdentifierCto, 
    		FeatureIdCto pFeatureIdCto) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this,
                new Object[] { pConnection, pEcuIdentifierCto, pFeatureIdCto });
        return (GenericPsdzResult) readShortStatus_aroundBody41$advice(this, pConnection, pEcuIdentifierCto, pFeatureIdCto,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadLongStatusResultCto> readLongStatus(Connection pConnection, ECUIdentifierCto pEcuIdentifierCto, FeatureIdCto pFeatureIdCto) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this,
                new Object[] { pConnection, pEcuIdentifierCto, pFeatureIdCto });
        return (GenericPsdzResult) readLongStatus_aroundBody43$advice(this, pConnection, pEcuIdentifierCto, pFeatureIdCto,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<ReadStatusResultCto> readStatus(StatusRequestFeatureTypeEto pFeatureType, Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus,
            boolean pExtendedStatus, int pRetries, int pTimeBetweenRetries) {
        // The join point carries only objects, so the boolean and the two ints are boxed here. The
        // advice call below still receives the primitive values.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this,
                new Object[] { pFeatureType, pConnection, pSvt, pEcus, Conversions.booleanObject(pExtendedStatus),
                        Conversions.intObject(pRetries), Conversions.intObject(pTimeBetweenRetries) });
        return (GenericPsdzResult) readStatus_aroundBody45$advice(this, pFeatureType, pConnection, pSvt, pEcus,
                pExtendedStatus, pRetries, pTimeBetweenRetries, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestDirectSecureTokensPackageOffline(File pRequestFile, String pClient, String pSystem,
            VIN pVin17, SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this,
                new Object[] { pRequestFile, pClient, pSystem, pVin17, pSvtIst, pSecureTokenRequest });
        return (GenericPsdzResult) requestDirectSecureTokensPackageOffline_aroundBody47$advice(this, pRequestFile, pClient,
                pSystem, pVin17, pSvtIst, pSecureTokenRequest, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestSecureTokenPackageForOrderOffline(File pRequestFile,
			String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens, String pFeatureSetReference) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this,
		        new Object[] { pRequestFile, pClient, pSystem, pVin17, pRebuildTokens, pFeatureSetReference });
		return (GenericPsdzResult) requestSecureTokenPackageForOrderOffline_aroundBody49$advice(this, pRequestFile, pClient,
		        pSystem, pVin17, pRebuildTokens, pFeatureSetReference, joinPoint, APILoggingAspect.aspectOf(),
		        (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForVehicleOffline(File pRequestFile,
			String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this,
		        new Object[] { pRequestFile, pClient, pSystem, pVin17, pRebuildTokens });
		return (GenericPsdzResult) requestNewestSecureTokenPackageForVehicleOffline_aroundBody51$advice(this, pRequestFile,
		        pClient, pSystem, pVin17, pRebuildTokens, joinPoint, APILoggingAspect.aspectOf(),
		        (ProceedingJoinPoint) joinPoint);
	}

	@Override
	public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestNewestSecureTokenPackageForEcuOffline(File pRequestFile,
			String pClient, String pSystem, VIN pVin17, Boolean pRebuildTokens, ECUIdentifierCto pEcu) {
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this,
		        new Object[] { pRequestFile, pClient, pSystem, pVin17, pRebuildTokens, pEcu });
		return (GenericPsdzResult) requestNewestSecureTokenPackageForEcuOffline_aroundBody53$advice(this, pRequestFile,
		        pClient, pSystem, pVin17, pRebuildTokens, pEcu, joinPoint, APILoggingAspect.aspectOf(),
		        (ProceedingJoinPoint) joinPoint);
	}


    @Override
    public SecurityBackendRequestIdEto requestDirectSecureTokensPackage(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout, VIN pVin17,
            SVT pSvtIst, SecureTokenRequestCto pSecureTokenRequest) {
        // Each public method has its own static join point part. Sharing one between methods would
        // log the wrong signature.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pSecureTokenRequest });
        return (SecurityBackendRequestIdEto) requestDirectSecureTokensPackage_aroundBody55$advice(this, pUrls, pClient,
                pSystem, pRetries, pTimeout, pVin17, pSvtIst, pSecureTokenRequest, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SecurityBackendRequestIdEto requestSecureTokenPackageForOrder(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout,
            VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens, String pFeatureSetReference) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference });
        return (SecurityBackendRequestIdEto) requestSecureTokenPackageForOrder_aroundBody57$advice(this, pUrls, pClient,
                pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, pFeatureSetReference, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForVehicle(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout,
            VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pRebuildTokens });
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForVehicle_aroundBody59$advice(this, pUrls,
                pClient, pSystem, pRetries, pTimeout, pVin17, pSvtIst, pRebuildTokens, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SecurityBackendRequestIdEto requestNewestSecureTokenPackageForEcu(List<String> pUrls, String pClient, String pSystem, int pRetries, int pTimeout,
            VIN pVin17, SVT pSvtIst, Boolean pRebuildTokens, ECUIdentifierCto pEcu) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this,
                new Object[] { pUrls, pClient, pSystem, Conversions.intObject(pRetries), Conversions.intObject(pTimeout),
                        pVin17, pSvtIst, pRebuildTokens, pEcu });
        return (SecurityBackendRequestIdEto) requestNewestSecureTokenPackageForEcu_aroundBody61$advice(this, pUrls,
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
        // There are two overloads of filterEcuList. Each one has its own join point part so that
        // its log entries can be told apart.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this, new Object[] { pSvt, pWhiteList, pBlackList });
        return (Set) filterEcuList_aroundBody63$advice(this, pSvt, pWhiteList, pBlackList, joinPoint,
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
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this,
                new Object[] { pSvt, pWhiteList, pBlackList, pEcuFilterType });
        return (Set) filterEcuList_aroundBody65$advice(this, pSvt, pWhiteList, pBlackList, pEcuFilterType, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public GenericPsdzResult<Set<EcuFailureResponseCto>> resetEcus(Connection pConnection, SVT pSVTist, Set<ECUIdentifierCto> pEcusToBeReset) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this,
                new Object[] { pConnection, pSVTist, pEcusToBeReset });
        return (GenericPsdzResult) resetEcus_aroundBody67$advice(this, pConnection, pSVTist, pEcusToBeReset, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Lazily built ordinal lookup used by switches over EcuFilterTypeEto.
    static int[] $SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto() {
        // The table is built lazily and is not synchronized. Two threads may each build one, but
        // both tables are equal, so the last write does not change any lookup.
        int[] cached = $SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto;
        if (cached != null) {
            return cached;
        }
        // The table is sized by the enum's current constants so that every ordinal has a slot.
        // Ordinals not set below stay 0 and take no numbered branch.
        int[] table = new int[EcuFilterTypeEto.values().length];
        // Each entry has its own guard, so a constant missing at run time (NoSuchFieldError) skips
        // only its own slot. The numbers are branch labels, not ordinals: CERTENABLED maps to 1
        // and ECU_AUTH_ENABLED to 10, whatever their positions in the enum.
        try {
            table[EcuFilterTypeEto.CERTENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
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
        // The table is published only after all entries are written, so a later caller never sees
        // a partly filled one.
        $SWITCH_TABLE$com$bmw$psdz$api$data$certificate$EcuFilterTypeEto = table;
        return table;
    }

    /**
     * Reads the secure ECU mode of the requested ECUs. Only the ECUs that are valid for the SVT
     * are sent to the session service. Every requested ECU can still appear in the failure set,
     * and the overall status is derived from that set.
     */
    private static final GenericPsdzResult readSecureEcuMode_aroundBody0(SecureEcuModesAndFeatureActivationBF secureEcuModesAndFeatureActivationBF,
			Connection pConnection, Set pEcus, SVT pSvtIst,
			JoinPoint joinPoint) {
        // A null argument stops the call here, before any filtering or ECU communication.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pEcus, "pEcus");
        Precondition.notNull(pSvtIst, "pSVTist");

        // Starts empty so that the merge below still works when no ECU is sent to the service.
        Set ecuFailureResponsesFromServiceLayer = new HashSet<>();
        // A default result is kept when nothing is read, so the mapping below always has an object
        // to fill and map.
        ReadSecureEcuModeResult readSecureEcuModesResultServiceLayer = new ReadSecureEcuModeResult();

        // The requested identifiers are mapped to the internal form before filtering. The same
        // mapping is repeated for the merge below, so both steps see the same ECU set.
        Set validEcus = secureEcuModesAndFeatureActivationBF.mEcuSvtFilterBCI.filterValidECUs(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(
                pEcus), pSvtIst);

        // With no valid ECU, the service is not called at all. The result then holds only the
        // failures the filter adds for the skipped ECUs.
        if (!validEcus.isEmpty()) {
        	readSecureEcuModesResultServiceLayer = getSessionScopedService(pConnection).readSecureEcuMode(validEcus, pSvtIst);
            ecuFailureResponsesFromServiceLayer = readSecureEcuModesResultServiceLayer.getEcuFailureResponse();
        }

        // Combines the service failures with those the filter reports for the requested ECUs
        // against the SVT. From here on, this combined set replaces the service set.
        Set ecuFailureResponses = secureEcuModesAndFeatureActivationBF.mEcuSvtFilterBCI.getEcuFailureResponses(EcuIdentifierMapper.INSTANCE.mapSetOfEcuIdentifierCtoToInternal(
                pEcus), pSvtIst, ecuFailureResponsesFromServiceLayer);

        // The status is taken from the combined failures, so an ECU that was filtered out can
        // change the status even when the read itself reported none.
        PsdzResultStatusEto status = GenericPsdzStatusHelper.getStatusSetOfFailureResponse(ecuFailureResponses);

        // Overwrites the service-layer failures, so the returned result carries the same failure
        // set that the status was computed from.
        readSecureEcuModesResultServiceLayer.setEcuFailureResponse(ecuFailureResponses);
        ReadSecureEcuModeResultCto readLongStatusResultCto = ReadSecureEcuModeResultMapper.mapToCto(readSecureEcuModesResultServiceLayer);

        // The result object and its status are built from the same combined failure set.
        return new GenericPsdzResult<ReadSecureEcuModeResultCto>(readLongStatusResultCto, status);
    }
}
