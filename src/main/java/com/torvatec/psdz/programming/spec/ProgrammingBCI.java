/*
 * Declares the programming service that the registry provides as a singleton implemented by
 * ProgrammingImpl: TAL execution, ASAM jobs, SWT status queries, MSM key steps, time estimates and
 * HDD updates. The start calls return a String id rather than a result. The status, cancel, join,
 * release and backup calls take only that id and no connection, so a caller keeps the id from the
 * start call for every follow-up.
 */
package com.torvatec.psdz.programming.spec;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.swt.SWTAction;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import java.io.File;
import java.util.List;
import java.util.Map;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.impl.ProgrammingImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProgrammingImpl.class)
public interface ProgrammingBCI {

    /**
     * This overload takes the FDL as Object and the public TALExecutionConfig. The next one takes
     * a typed FDL and TALExecutionConfigInternal, so the static types of the arguments decide
     * which overload runs.
     */
    String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, Object pFDL, VIN pVIN, TALExecutionConfig pConfig);

    List<ECUIdentifier> checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL);

    String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN, TALExecutionConfigInternal pConfig);

    /**
     * Takes NCDs keyed by their request in place of FA and FDL, and still returns an id for the
     * calls that follow.
     */
    String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN, Map<RequestNcd,NCD> pNcds, TALExecutionConfigInternal pConfig);

    /**
     * The id is the String returned by executeAsync. Status, cancel and both join forms answer
     * with a TAL.
     */
    TAL requestExecutionStatus(String pId);

    TAL cancel(String pId);

    TAL join(String pId);

    /**
     * Same as the join above, with a wait given in milliseconds.
     */
    TAL join(String pId, long pWaitMillis);

    Object release(String pId);

    /**
     * The single-ECU form names its ECU; the form below takes no ECU argument. Both return results
     * keyed by String.
     */
    Map<String,Object> executeASAMJob(ConnectionInternal pConnection, ECUIdentifier pEcu, String pJob, Map<String,?> pParameters);

    Map<String,Object> executeAsamJobForMultipleEcus(ConnectionInternal pConnection, String pJob, Map<String,?> pParameters);

    /**
     * Three overloads: by one ECU, by an SVT with an extra FSC flag, or with neither.
     */
    SWTAction requestSWTStatus(ConnectionInternal pConnection, ECUIdentifier pEcu, SWTApplicationID pSwid, boolean pPeriodicalCheck);

    SWTAction requestSWTStatus(ConnectionInternal pConnection, SVT pSVT, SWTApplicationID pSwid, boolean pPeriodicalCheck, boolean pFscGetEnabled);

    SWTAction requestSWTStatus(ConnectionInternal pConnection, boolean pPeriodicalCheck);

    /**
     * The MSM calls typed as Object give callers no result type here; the F25, F50, F11 and F310
     * check calls return typed results.
     */
    Object msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(ConnectionInternal pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll);

    Object msmF310GenerateAndStoreTSL(ConnectionInternal pConnection, StandardSVT pSVT);

    Object msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(ConnectionInternal pConnection, StandardSVT pSVT);

    F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisation(ConnectionInternal pConnection, List<DiagAddress> pDiagAddresses, StandardSVT pSVT);

    F50SignalKeyDeployResult msmF50DistributeVehicleKey(ConnectionInternal pConnection);

    MSMResultF11 msmF11ReadStatus(ConnectionInternal pConnection);

    MSMResult msmF310CheckStoreTSL(ConnectionInternal pConnection);

    TAL getExecutionTimeEstimate(ConnectionInternal pConnection, TAL pTAL, boolean pParallel);

    Object requestBackupdata(String pId, File pTargetDir);

    /**
     * Returns an id that requestHDDUpdateStatus takes, in the same way executeAsync pairs with
     * requestExecutionStatus.
     */
    String executeHDDUpdate(ConnectionInternal pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfigInternal pConfig);

    TAL requestHDDUpdateStatus(String pId);

    /**
     * Returns raw SWT status bytes per ECU, keyed by diagnostic address instead of ECUIdentifier.
     */
    Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal pConnection, List<ECUIdentifier> pEcus);
}
