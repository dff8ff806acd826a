/*
 * Runs each TAL execution on a pool of daemon threads and keeps it under a random UUID in a
 * concurrent map until release removes it. The calls for one id have an order: an executeAsync
 * variant starts it and returns the id; requestExecutionStatus, cancel and join act on the same
 * TAL object; requestBackupdata must come before release, which only works once the task is done.
 * SWT status requests take ECUs from an SVT, the vehicle's ECU list or the caller, run a status
 * job per ECU and sort them into answering and silent. ASAM jobs run through a session job wrapper
 * closed after use.
 */
package com.torvatec.psdz.programming.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.ecu.impl.ECUImpl;
import com.torvatec.psdz.jobs.api.ParamKey;
import com.torvatec.psdz.programmer.spec.SwtDiagServicesBCI;
import com.torvatec.psdz.programming.spec.ProgrammingBCI;
import com.torvatec.psdz.talexecutor.TALExecutor;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.uc.CheckProgrammingCounterBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobNameSingleECU;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.util.ArrayList;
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
 * Functions for which the vehicle side has no job (MSM, execution time estimate, HDD update)
 * are refused as not available.
 */
public class ProgrammingImpl implements ProgrammingBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * A cached pool creates threads on demand and reuses idle ones, so executions run side by side
     * with no fixed limit; daemon threads do not keep the JVM alive when only executions are still
     * running.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(pRunnable -> {
        Thread thread = new Thread(pRunnable, "TAL execution");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Maps an execution id to its record; entries stay until release, and a ConcurrentHashMap lets
     * different caller threads start, query and release at the same time.
     */
    private final Map<String, Execution> mExecutions = new ConcurrentHashMap<>();

    /**
     * Per-execution record: the TAL and backup data taken from the params at start, and the future
     * of the background task.
     */
    private static final class Execution {

        private final TAL mTAL;

        private final ApplicationBackupData mBackupData;

        /**
         * Not final because start creates the record before submitting the task; it is set before
         * the id is returned, so any caller holding the id finds a future.
         */
        private Future<TAL> mFuture;

        Execution(TALExecutionParams pParams) {
            mTAL = pParams.getTAL();
            mBackupData = pParams.getBackupData();
        }
    }

    /**
     * Resolves the session's TALExecutor on the caller thread, then registers the record and
     * submits the task. The TAL is marked RUNNING first, so a status query or cancel right after
     * start sees RUNNING even if the task has not begun.
     */
    private String start(ConnectionInternal pConnection, TALExecutionParams pParams) {
        TALExecutor executor = Registry.getInstance().get(TALExecutor.class, pConnection.getConnectionSessionData());
        String id = UUID.randomUUID().toString();
        Execution execution = new Execution(pParams);
        pParams.getTAL().setExecutionStatus(TALExecutionStatus.RUNNING);
        mExecutions.put(id, execution);
        // The task's value is the TAL the executor returns; join and requestExecutionStatus ignore
        // it and return the record's TAL.
        execution.mFuture = mExecutor.submit(() -> {
            try {
                TAL tal = executor.execute(pParams);
                // cancel(true) interrupts this thread; if the executor still returns normally, the
                // returned TAL is marked ABORTED_BY_USER.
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

    /**
     * Builds the params from session data, TAL, config, FA and VIN; the coding type is copied only
     * from a non-null config, since calling getCodingType on null would throw a
     * NullPointerException.
     */
    private static TALExecutionParams params(ConnectionInternal pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfig pConfig) {
        TALExecutionParams params = new TALExecutionParams(pConnection.getConnectionSessionData(), pTAL, pConfig, pFA, null, pVIN);
        if (pConfig != null) {
            params.setCodingType(pConfig.getCodingType());
        }
        return params;
    }

    /**
     * The null check comes before the lookup because ConcurrentHashMap.get(null) throws a
     * NullPointerException; a null, unknown or already released id ends in a PSdZArgumentException
     * instead.
     */
    private Execution execution(String pId) {
        Execution execution = pId == null ? null : mExecutions.get(pId);
        if (execution == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.SYSTEM_ERROR__, "unknown TAL execution id " + pId);
        }
        return execution;
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw itself and the
     * compiler accepts methods that declare a return value.
     */
    private static PSdZStateException notAvailable(String pFunction) {
        return new PSdZStateException(PSdZErrorCodes.SYSTEM_ERROR__, pFunction + " is not available: the vehicle side offers no job for it");
    }

    @Override
    public String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, Object pFDL, VIN pVIN,
            TALExecutionConfig pConfig) {
        TALExecutionParams params = params(pConnection, pTAL, pFA, pVIN, pConfig);
        // Only an FDL instance is used; null or any other type leaves the params without an FDL.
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
        // This variant passes no FA; the NCD map goes into the params instead.
        TALExecutionParams params = params(pConnection, pTAL, null, pVIN, pConfig);
        params.setMapCafBtldSgbmidToNcd(pNcds);
        return start(pConnection, params);
    }

    @Override
    public List<ECUIdentifier> checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL) {
        // Delegates to the session's CheckProgrammingCounterBCI and returns its list.
        return Registry.getInstance().get(CheckProgrammingCounterBCI.class, pConnection.getConnectionSessionData()).check(pTAL, true);
    }

    @Override
    public TAL requestExecutionStatus(String pId) {
        // Returns the live TAL shared with the running task, so its status is whatever start, the
        // task or cancel last set, for example RUNNING while the executor works.
        return execution(pId).mTAL;
    }

    @Override
    public TAL cancel(String pId) {
        Execution execution = execution(pId);
        // Future.cancel returns false when the task has already finished or been cancelled, and
        // then the TAL comes back untouched. A task cancelled before it began never runs.
        if (execution.mFuture.cancel(true)) {
            S_LOGGER.info("TAL execution " + pId + " cancelled");
            // Only RUNNING is overwritten, so ABORTED_BY_ERROR or another status the task already
            // set survives a cancel.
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
            // Any value of 0 or below waits until the task ends.
            if (pWaitMillis > 0) {
                execution.mFuture.get(pWaitMillis, TimeUnit.MILLISECONDS);
            } else {
                execution.mFuture.get();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the TAL is returned
            // anyway.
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
        // isDone is true after a normal end, a failure or a cancel alike; a running execution
        // keeps its entry, so the caller must join or cancel first.
        if (!execution.mFuture.isDone()) {
            throw new PSdZStateException(PSdZErrorCodes.SYSTEM_ERROR__, "TAL execution " + pId + " is still running");
        }
        // From here on the id is unknown to every method, requestBackupdata included, so backup
        // data must be fetched before release.
        mExecutions.remove(pId);
        return execution.mTAL;
    }

    /**
     * Sets each given parameter in the map's iteration order, a null map setting none, runs the
     * job and copies the response parameters into a LinkedHashMap before the finally block closes
     * the wrapper, which happens on success and on exception alike.
     */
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
        // The job factory is looked up on each call from the connection's session;
        // executeAsamJobForMultipleEcus follows the same steps with the multi-ECU wrapper.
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
        // Wraps the one ECU in List.of, which throws a NullPointerException for a null ECU; stored
        // FSCs are not read on this path.
        return requestSWTStatus(pConnection, List.of(pEcu), pSwid, pPeriodicalCheck, false);
    }

    /** The SWT status of the SVT's ECUs whose details enable SWT. */
    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, SVT pSVT, SWTApplicationID pSwid, boolean pPeriodicalCheck,
            boolean pFscGetEnabled) {
        List<ECUIdentifier> ecus = new ArrayList<>();
        for (ECU ecu : pSVT.getECUs()) {
            // The null check lets ECUs without detail info be skipped rather than throw.
            if (ecu.getDetailInfo() != null && ecu.getDetailInfo().isSWTEnabled()) {
                ecus.add(ecu.getPrimaryKey());
            }
        }
        return requestSWTStatus(pConnection, ecus, pSwid, pPeriodicalCheck, pFscGetEnabled);
    }

    /** The SWT status of the ECUs answering the connection check whose properties enable SWT. */
    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, boolean pPeriodicalCheck) {
        VehicleSpecification specification = Registry.getInstance().get(VehicleSpecification.class, pConnection.getConnectionSessionData());
        List<ECUIdentifier> ecus = new ArrayList<>();
        // Each ECU from ECUImpl.requestEcuList is checked against the session's vehicle
        // specification.
        for (ECUIdentifier ecu : ECUImpl.requestEcuList(pConnection)) {
            try {
                if (specification.getECUProperties(ecu).getECUDetailInfo().isSWTEnabled()) {
                    ecus.add(ecu);
                }
            } catch (IllegalStateException e) {
                S_LOGGER.warn(ecu + " is not known to the vehicle description", e);
            }
        }
        // No application filter and no FSC reading, so every application of every answering ECU is
        // reported.
        return requestSWTStatus(pConnection, ecus, null, pPeriodicalCheck, false);
    }

    /**
     * Asks each ECU for its SWT status (job SWT_REQUEST_STATUS_FOR_ECU, PERIODC: run the periodical check first); with
     * pFscGet the stored FSC of each application is read too. An ECU that gives no status is listed as not responded.
     */
    private static SWTAction requestSWTStatus(ConnectionInternal pConnection, List<ECUIdentifier> pEcus, SWTApplicationID pSwid,
            boolean pPeriodicalCheck, boolean pFscGet) {
        JobWrapperFactoryInternalBCI jobs = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class, pConnection.getConnectionSessionData());
        SwtDiagServicesBCI swt = Registry.getInstance().get(SwtDiagServicesBCI.class, pConnection.getConnectionSessionData());
        List<SWTECU> answered = new ArrayList<>();
        List<ECUIdentifier> silent = new ArrayList<>();
        for (ECUIdentifier ecu : pEcus) {
            // A new job wrapper is made for each ECU because readSwtStatus closes the one it is
            // given.
            SWTECU status = readSwtStatus(jobs.createJobWrapper(ecu, JobNameSingleECU.SWT_REQUEST_STATUS_FOR_ECU), ecu, pSwid, pPeriodicalCheck);
            // Null stands for a non-success return code; such ECUs are collected as not responded
            // while the loop continues. An MCD error, by contrast, is thrown from readSwtStatus
            // and ends the whole request.
            if (status == null) {
                silent.add(ecu);
                continue;
            }
            // Without pFscGet this iterates an empty list, so requestFsc is never called; with it,
            // only the applications left after the pSwid filter are read.
            for (SWTApplication application : pFscGet ? status.getSWTApplications() : List.<SWTApplication> of()) {
                SWTDiagServiceResult fsc = swt.requestFsc(ecu, application.getSWTApplicationID());
                // A failed FSC read sets the FSC to null instead of aborting, and the rest of the
                // application is kept.
                application.setFSC(fsc.isSuccessful() ? fsc.getResponse() : null);
            }
            answered.add(status);
        }
        return new SWTAction(answered, silent);
    }

    /**
     * ROOT_CERT_STATUS, SW_SIG_STATUS and FSCS_FIELD, one element per application (of pSwid only, if given):
     * APPLICATION_NUMBER, UPGRADE_INDEX, FSC_STATUS, FSCS_CERT_STATUS, FSC_TYP.
     *
     * @return null when the ECU does not answer
     */
    private static SWTECU readSwtStatus(JobWrapperFactory.JobWrapper pJob, ECUIdentifier pEcu, SWTApplicationID pSwid, boolean pPeriodicalCheck) {
        try {
            pJob.setRequestParameter(ParamKey.PERIODICAL_CHECK, Integer.valueOf(pPeriodicalCheck ? 1 : 0));
            TAResult result = pJob.execute();
            // Any code other than SUCCESS is logged with the result's exception and reported as
            // null, which marks the ECU as silent.
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                S_LOGGER.warn("no SWT status from " + pEcu, result.getException());
                return null;
            }
            MCDResponseParameters response = pJob.getResponseParameters();
            SWTECU status = new SWTECU();
            status.setECUIdentifier(pEcu);
            status.setRootCertStatus(RootCertStatus.valueOf(intOf(response, ParamKey.ROOT_CERT_STATUS)));
            status.setSWSigStatus(SWSigStatus.valueOf(intOf(response, ParamKey.SW_SIG_STATUS)));
            List<SWTApplication> applications = new ArrayList<>();
            MCDResponseParameters field = response.getItemByName(ParamKey.FSCS_FIELD).getParameters();
            // Counts with a long index, which getItemByIndex takes, and narrows it to int only for
            // the position.
            for (long i = 0; i < field.getCount(); i++) {
                MCDResponseParameters entry = field.getItemByIndex(i).getParameters();
                SWTApplication application = new SWTApplication();
                application.setSWTApplicationID(new SWTApplicationID(intOf(entry, ParamKey.APPLICATION_NUMBER), intOf(entry, ParamKey.UPGRADE_INDEX)));
                // The position is the index in the full field before the pSwid filter: with four
                // entries and pSwid matching the third, the list holds one application with
                // position 2.
                application.setPosition((int) i);
                application.setDiagnoseAddr(pEcu.getDiagAddress());
                application.setFSCSStatus(FSCSStatus.valueOf(intOf(entry, ParamKey.FSC_STATUS)));
                application.setFSCSCertStatus(FSCSCertStatus.valueOf(intOf(entry, ParamKey.FSCS_CERT_STATUS)));
                application.setSWTType(SWTType.valueOf(intOf(entry, ParamKey.FSC_TYP)));
                // A null pSwid keeps all applications; otherwise only those whose id, built from
                // application number and upgrade index, equals pSwid are kept.
                if (pSwid == null || pSwid.equals(application.getSWTApplicationID())) {
                    applications.add(application);
                }
            }
            status.setSWTApplications(applications);
            return status;
        } catch (MCDException e) {
            // MCD errors become a PSdZ error with a VEHICLE context naming the ECU and reach the
            // caller instead of a null result.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.VEHICLE, pEcu));
        } finally {
            pJob.close();
        }
    }

    private static int intOf(MCDResponseParameters pParameters, String pName) throws MCDException {
        // Reads the named item and converts it with ParameterUtil; an MCDException from either
        // step reaches readSwtStatus.
        return ParameterUtil.getResponseParameterValueAsInt(pParameters.getItemByName(pName));
    }

    /**
     * The raw SWT status of each given ECU that answers it.
     */
    @Override
    public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal pConnection, List<ECUIdentifier> pEcus) {
        SwtDiagServicesBCI swt = Registry.getInstance().get(SwtDiagServicesBCI.class, pConnection.getConnectionSessionData());
        // A LinkedHashMap keeps the order of pEcus; two ECUs with the same diagnosis address leave
        // only the later response, and an empty list gives an empty map.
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
        // Each MSM method throws the exception built by notAvailable and sends nothing to the
        // vehicle.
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

    /**
     * Saves the individual data that the ID backup transactions of the execution read to IDBackup.bak (GZIP
     * compressed) in the target directory, where the ID restore TAL generation reads it, and returns it.
     */
    @Override
    public Object requestBackupdata(String pId, File pTargetDir) {
        // The id must still be registered, so this call comes before release; the file is written
        // on each call, whether or not the execution has ended.
        ApplicationBackupData backupData = execution(pId).mBackupData;
        backupData.writeAppBackup(new File(pTargetDir, "IDBackup.bak"));
        return backupData;
    }

    @Override
    public String executeHDDUpdate(ConnectionInternal pConnection, TAL pTAL, FA pFA, VIN pVIN, TALExecutionConfigInternal pConfig) {
        // Refused before any execution is registered, so no id is ever produced for an HDD update
        // and requestHDDUpdateStatus throws for every id.
        throw notAvailable("The HDD update");
    }

    @Override
    public TAL requestHDDUpdateStatus(String pId) {
        throw notAvailable("The HDD update");
    }
}
