/*
 * Declares the programming service. Each executeAsync variant and executeHDDUpdate returns a
 * String, and requestExecutionStatus, cancel, join, release, requestBackupdata and
 * requestHDDUpdateStatus each take a String executionId. The service also covers ASAM jobs, SWT
 * status and diagnostic calls, and the msm_ operations on a Connection with an SVT or StandardSVT.
 * It also runs pre-checks on a TAL or on a list of ECUIdentifier.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProgrammingPreConditionCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registers ProgrammingBF by string name under SINGLETON scope, so the compiler does not check
 * that the class exists.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.ProgrammingBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Programming extends Service {
    /**
     * Only connection, tal and talExecutionConfig are required; svt, fa, fdl and vin may be null.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    String executeAsync(@Nonnull Connection connection, @Nonnull TAL tal, @Nullable SVT svt, @Nullable FA fa, @Nullable FDL fdl, @Nullable VIN vin, @Nonnull TALExecutionConfig talExecutionConfig);

    /**
     * This deprecated form keys NCDs by SGBMID. executeAsyncNcdProvided takes the same arguments
     * but keys NCDs by RequestNcdEto.
     */
    @PsdzCaller({PsdzCallerConstants.VIPR})
    @Deprecated
    String executeAsync(@Nonnull Connection connection, @Nonnull TAL tal, @Nullable SVT svt, @Nullable VIN vin, @Nonnull Map<SGBMID, NCD> ncds, @Nonnull TALExecutionConfig talExecutionConfig);

    @PsdzCaller({PsdzCallerConstants.VIPR})
    String executeAsyncNcdProvided(@Nonnull Connection connection, @Nonnull TAL tal, @Nullable SVT svt, @Nullable VIN vin, @Nonnull Map<RequestNcdEto, NCD> ncds, @Nonnull TALExecutionConfig talExecutionConfig);

    /**
     * Execution status comes back as a TAL, not as a separate status type.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA, PsdzCallerConstants.VIPR})
    TAL requestExecutionStatus(@Nonnull String executionId);

    /**
     * Also returns a TAL, the same type as requestExecutionStatus.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    TAL cancel(@Nonnull String executionId);

    /**
     * This overload has no timeout. CASCADE is listed only on the timed overload below.
     */
    @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.VIPR})
    TAL join(@Nonnull String executionId);

    /**
     * The timeout is a plain long whose unit is not given in the signature.
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    TAL join(@Nonnull String executionId, long timeout);

    /**
     * Takes an execution id and returns nothing, as requestBackupdata also does.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void release(@Nonnull String executionId);

    /**
     * jobParams is Map<String, ?>, so values of any type are accepted. The result maps String keys
     * to Object, so callers cast each value.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    Map<String, Object> executeASAMJob(@Nonnull Connection connection, @Nonnull ECUIdentifier ecuIdentifier, @Nonnull String jobName, @Nonnull Map<String, ?> jobParams);

    /**
     * Same job name and parameter shape as executeASAMJob, but with no ECUIdentifier, and all
     * results come back in one map.
     */
    @PsdzCaller({PsdzCallerConstants.VIPR})
    Map<String, Object> executeAsamJobForMultipleEcus(@Nonnull Connection connection, @Nonnull String jobName, @Nonnull Map<String, ?> jobParams);

    /**
     * This overload targets a single ECU, the next targets an SVT, and the third takes only a
     * connection. swtApplicationId may be null in the first two.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SWTAction requestSWTStatus(@Nonnull Connection connection, @Nonnull ECUIdentifier ecuIdentifier, @Nullable SWTApplicationID swtApplicationId, boolean flag);

    /**
     * Has two booleans, flag and secondFlag, whose meaning the signature does not state.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.VIPR})
    SWTAction requestSWTStatus(@Nonnull Connection connection, @Nonnull SVT svt, @Nullable SWTApplicationID swtApplicationId, boolean flag, boolean secondFlag);

    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
    SWTAction requestSWTStatus(@Nonnull Connection connection, boolean flag);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(@Nullable Connection connection, boolean flag, @Nonnull SVT sourceSvt, @Nonnull SVT targetSvt);

    /**
     * This and the next two msm_ methods take a non-null connection and a StandardSVT. F50, F11
     * and checkStoreTSL take only the connection.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    void msm_F310_generateAndStoreTSL(@Nonnull Connection connection, @Nonnull StandardSVT standardSvt);

    @PsdzCaller({PsdzCallerConstants.CASCADE})
    void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(@Nonnull Connection connection, @Nonnull StandardSVT standardSvt);

    /**
     * diagAddresses has no nullness annotation, unlike the other parameters.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE})
    F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(@Nonnull Connection connection, List<DiagAddress> diagAddresses, @Nonnull StandardSVT standardSvt);

    @PsdzCaller({PsdzCallerConstants.CASCADE})
    F50SignalKeyDeployResult msm_F50_distributeVehicleKey(@Nonnull Connection connection);

    /**
     * The only method in this interface with a throws clause, naming PSdZRuntimeException.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    MSMResultF11 msm_F11_readStatus(@Nonnull Connection connection) throws PSdZRuntimeException;

    @PsdzCaller({PsdzCallerConstants.CASCADE})
    MSMResult msm_F310_checkStoreTSL(@Nonnull Connection connection);

    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    SWTDiagServiceResult callSWTDiagService(@Nullable Connection connection, @Nonnull ECUIdentifier ecuIdentifier, @Nonnull SWTDiagServices swtDiagService, @Nonnull Map<SWTDiagServiceParams, ?> params);

    /**
     * Returns a TAL rather than a numeric duration.
     */
    @PsdzCaller({PsdzCallerConstants.ISTA})
    TAL getExecutionTimeEstimate(@Nonnull Connection connection, @Nonnull TAL tal, boolean flag);

    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void requestBackupdata(@Nonnull String executionId, @Nonnull File file);

    /**
     * Unlike executeAsync it has no SVT or FDL parameter. The returned String is the kind of id
     * that requestHDDUpdateStatus takes.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    String executeHDDUpdate(@Nonnull Connection connection, @Nonnull TAL tal, @Nullable FA fa, @Nullable VIN vin, @Nonnull TALExecutionConfig talExecutionConfig);

    @PsdzCaller({PsdzCallerConstants.ESYS})
    TAL requestHDDUpdateStatus(@Nonnull String executionId);

    @PsdzCaller({PsdzCallerConstants.ISTA})
    List<ECUIdentifier> checkProgrammingCounter(@Nonnull Connection connection, @Nonnull TAL tal);

    /**
     * Returns raw byte arrays keyed by DiagAddress for the given ECUs, rather than an SWTAction.
     */
    @PsdzCaller({PsdzCallerConstants.VIPR})
    Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(@Nonnull Connection connection, @Nonnull List<ECUIdentifier> ecuIdentifiers);

    /**
     * Each ECUIdentifier maps to its own list of ProgrammingPreConditionCto.
     */
    @PsdzCaller({PsdzCallerConstants.ISTA})
    Map<ECUIdentifier, List<ProgrammingPreConditionCto>> checkProgrammingPreConditions(@Nonnull Connection connection, @Nonnull List<ECUIdentifier> ecuIdentifiers);

    /**
     * Wraps its BatHafSwitch1StatusCto in GenericPsdzResult, the same wrapper type that
     * PSdZResultService.addPSdZResult accepts.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    GenericPsdzResult<BatHafSwitch1StatusCto> requestBatHafSwitch1Status(@Nonnull Connection connection, @Nonnull SVT svt);
}
