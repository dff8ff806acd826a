package com.torvatec.psdz.programming.impl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.programmer.spec.SwtDiagServicesBCI;
import com.torvatec.psdz.programming.spec.ProgrammingBCI;
import com.torvatec.psdz.talexecutor.TALExecutor;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.uc.CheckProgrammingCounterBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

/**
 * Runs TAL executions in the background through the {@link TALExecutor} of the connection's session; each execution is
 * known by the id its start returns until it is released. Single jobs go through the job wrappers of the session.
 * Functions for which the vehicle side has no job (MSM, SWT status, execution time estimate, backup data, HDD update)
 * are refused as not available.
 */
public class ProgrammingImpl implements ProgrammingBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(pRunnable -> {
        Thread thread = new Thread(pRunnable, "TAL execution");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, Execution> mExecutions = new ConcurrentHashMap<>();

    private static final class Execution {

        private final TAL mTAL;

        private Future<TAL> mFuture;

        Execution(TAL pTAL) {
            mTAL = pTAL;
        }
    }

    private String start(ConnectionInternal pConnection, TALExecutionParams pParams) {
        TALExecutor executor = Registry.getInstance().get(TALExecutor.class, pConnection.getConnectionSessionData());
        String id = UUID.randomUUID().toString();
        Execution execution = new Execution(pParams.getTAL());
        pParams.getTAL().setExecutionStatus(TALExecutionStatus.RUNNING);
        mExecutions.put(id, execution);
        execution.mFuture = mExecutor.submit(() -> {
            try {
                TAL tal = executor.execute(pParams);
                if (Thread.currentThread().isInterrupted()) {
                    tal.setExecutionStatus(TALExecutionStatus.ABORTED_BY_USER);
                }
                return tal;
            } catch (RuntimeException e) {
                S_LOGGER.error("TAL execution " + id + " failed", e);
                pParams.getTAL().setExecutionStatus(TALExecutionStatus.ABORTED_BY_ERROR);
                throw e;
            }
        });
        S_LOGGER.info("TAL execution " + id + " started on " + pConnection.getConnectionSessionData());
        return id;
    }

    private static TALExecutionParams params(ConnectionInternal pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfig pConfig) {
        TALExecutionParams params = new TALExecutionParams(pConnection.getConnectionSessionData(), pTAL, pConfig, pFA, null, pVIN);
        if (pConfig != null) {
            params.setCodingType(pConfig.getCodingType());
        }
        return params;
    }

    private Execution execution(String pId) {
        Execution execution = pId == null ? null : mExecutions.get(pId);
        if (execution == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.SYSTEM_ERROR__, "unknown TAL execution id " + pId);
        }
        return execution;
    }

    private static PSdZStateException notAvailable(String pFunction) {
        return new PSdZStateException(PSdZErrorCodes.SYSTEM_ERROR__, pFunction + " is not available: the vehicle side offers no job for it");
    }

    @Override
    public String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, Object pFDL, VIN pVIN,
            TALExecutionConfig pConfig) {
        TALExecutionParams params = params(pConnection, pTAL, pFA, pVIN, pConfig);
        if (pFDL instanceof FDL) {
            params.setFDL((FDL) pFDL);
        }
        return start(pConnection, params);
    }

    @Override
    public String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN,
            TALExecutionConfigInternal pConfig) {
        TALExecutionParams params = params(pConnection, pTAL, pFA, pVIN, pConfig);
        params.setFDL(pFDL);
        return start(pConnection, params);
    }

    @Override
    public String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN, Map<RequestNcd, NCD> pNcds,
            TALExecutionConfigInternal pConfig) {
        TALExecutionParams params = params(pConnection, pTAL, null, pVIN, pConfig);
        params.setMapCafBtldSgbmidToNcd(pNcds);
        return start(pConnection, params);
    }

    @Override
    public List<ECUIdentifier> checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL) {
        return Registry.getInstance().get(CheckProgrammingCounterBCI.class, pConnection.getConnectionSessionData()).check(pTAL, true);
    }

    @Override
    public TAL requestExecutionStatus(String pId) {
        return execution(pId).mTAL;
    }

    @Override
    public TAL cancel(String pId) {
        Execution execution = execution(pId);
        if (execution.mFuture.cancel(true)) {
            S_LOGGER.info("TAL execution " + pId + " cancelled");
            if (execution.mTAL.getExecutionStatus() == TALExecutionStatus.RUNNING) {
                execution.mTAL.setExecutionStatus(TALExecutionStatus.ABORTED_BY_USER);
            }
        }
        return execution.mTAL;
    }

    @Override
    public TAL join(String pId) {
        return join(pId, 0L);
    }

    /**
     * Waits for the end of the execution, at most the given milliseconds (0: without limit), and returns its TAL as far
     * as it has come.
     */
    @Override
    public TAL join(String pId, long pWaitMillis) {
        Execution execution = execution(pId);
        try {
            if (pWaitMillis > 0) {
                execution.mFuture.get(pWaitMillis, TimeUnit.MILLISECONDS);
            } else {
                execution.mFuture.get();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (TimeoutException | CancellationException e) {
            S_LOGGER.debug("TAL execution " + pId + " not finished: " + e);
        } catch (ExecutionException e) {
            S_LOGGER.debug("TAL execution " + pId + " ended with an error", e.getCause());
        }
        return execution.mTAL;
    }

    @Override
    public Object release(String pId) {
        Execution execution = execution(pId);
        if (!execution.mFuture.isDone()) {
            throw new PSdZStateException(PSdZErrorCodes.SYSTEM_ERROR__, "TAL execution " + pId + " is still running");
        }
        mExecutions.remove(pId);
        return execution.mTAL;
    }

    private static Map<String, Object> run(JobWrapperFactory.JobWrapper pJob, Map<String, ?> pParameters) {
        try {
            if (pParameters != null) {
                for (Map.Entry<String, ?> parameter : pParameters.entrySet()) {
                    pJob.setRequestParameter(parameter.getKey(), parameter.getValue());
                }
            }
            return new LinkedHashMap<String, Object>(pJob.execute().terminateOnError().getResponseParameters());
        } finally {
            pJob.close();
        }
    }

    @Override
    public Map<String, Object> executeASAMJob(ConnectionInternal pConnection, ECUIdentifier pEcu, String pJob, Map<String, ?> pParameters) {
        JobWrapperFactoryInternalBCI jobs = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class, pConnection.getConnectionSessionData());
        return run(jobs.createJobWrapper(pEcu, pJob), pParameters);
    }

    @Override
    public Map<String, Object> executeAsamJobForMultipleEcus(ConnectionInternal pConnection, String pJob, Map<String, ?> pParameters) {
        JobWrapperFactoryInternalBCI jobs = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class, pConnection.getConnectionSessionData());
        return run(jobs.createJobWrapperForMultipleEcus(pJob), pParameters);
    }

    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, ECUIdentifier pEcu, SWTApplicationID pSwid, boolean pPeriodicalCheck) {
        throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_SWT_SERVICE__, "requestSWTStatus");
    }

    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, SVT pSVT, SWTApplicationID pSwid, boolean pPeriodicalCheck,
            boolean pFscGetEnabled) {
        throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_SWT_SERVICE__, "requestSWTStatus");
    }

    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, boolean pPeriodicalCheck) {
        throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_SWT_SERVICE__, "requestSWTStatus");
    }

    /**
     * The raw SWT status of each given ECU that answers it.
     */
    @Override
    public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal pConnection, List<ECUIdentifier> pEcus) {
        SwtDiagServicesBCI swt = Registry.getInstance().get(SwtDiagServicesBCI.class, pConnection.getConnectionSessionData());
        Map<DiagAddress, byte[]> result = new LinkedHashMap<>();
        for (ECUIdentifier ecu : pEcus) {
            SWTDiagServiceResult status = swt.requestStatus(ecu);
            if (status.isSuccessful()) {
                result.put(ecu.getDiagAddress(), status.getResponse());
            } else {
                S_LOGGER.warn("SWT status of " + ecu + " not read: " + status.getErrorText());
            }
        }
        return result;
    }

    @Override
    public Object msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(ConnectionInternal pConnection, boolean pComplete, SVT pSVTIst,
            SVT pSVTSoll) {
        throw notAvailable("MSM batch update");
    }

    @Override
    public Object msmF310GenerateAndStoreTSL(ConnectionInternal pConnection, StandardSVT pSVT) {
        throw notAvailable("MSM F310");
    }

    @Override
    public Object msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(ConnectionInternal pConnection, StandardSVT pSVT) {
        throw notAvailable("MSM F30/F40");
    }

    @Override
    public F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisation(ConnectionInternal pConnection, List<DiagAddress> pDiagAddresses,
            StandardSVT pSVT) {
        throw notAvailable("MSM F25");
    }

    @Override
    public F50SignalKeyDeployResult msmF50DistributeVehicleKey(ConnectionInternal pConnection) {
        throw notAvailable("MSM F50");
    }

    @Override
    public MSMResultF11 msmF11ReadStatus(ConnectionInternal pConnection) {
        throw notAvailable("MSM F11");
    }

    @Override
    public MSMResult msmF310CheckStoreTSL(ConnectionInternal pConnection) {
        throw notAvailable("MSM F310 check");
    }

    @Override
    public TAL getExecutionTimeEstimate(ConnectionInternal pConnection, TAL pTAL, boolean pParallel) {
        throw notAvailable("The execution time estimate");
    }

    @Override
    public Object requestBackupdata(String pId, File pTargetDir) {
        execution(pId);
        throw notAvailable("The backup data of a TAL execution");
    }

    @Override
    public String executeHDDUpdate(ConnectionInternal pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfigInternal pConfig) {
        throw notAvailable("The HDD update");
    }

    @Override
    public TAL requestHDDUpdateStatus(String pId) {
        throw notAvailable("The HDD update");
    }
}
