/*
 * Builds the coding part of a TAL execution plan. It produces the prepare and finalize steps, one
 * coding task per CD_DEPLOY line and one CAF decryption task per CAFD. Each task type is picked
 * from the coding version of the CAF. That version comes from a provided NCD map, the FDL, the CAF
 * data itself, a signed local NCD, or a backend request. The helper
 * mDetermineCodingVersionFromBackendNcdBA is the shared state. createSingleEcuTask records the
 * lines whose version stays unknown there, and createAdditionalTasks later asks the backend for
 * them and builds their coding tasks, so the per-line calls must come first.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding1.spec.CafReaderFactoryBCI;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.logic.util.LogicUtil;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.securecoding.data.NcdRecalculation;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.talexecutor.factory.ba.DetermineCodingVersionFromBackendNcdBA;
import com.torvatec.psdz.talexecutor.factory.ba.DetermineCodingVersionFromBackendNcdBA.CodingInformation;
import com.torvatec.psdz.talexecutor.resourcepolicy.CodingResourcePolicy;
import com.torvatec.psdz.talexecutor.resourcepolicy.DecryptCafResourcePolicy;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.SkippableFinalizeTask;
import com.torvatec.psdz.tasks.base.SkippablePrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.tasks.coding.AbstractDecryptCafTask;
import com.torvatec.psdz.tasks.coding.Coding1Task;
import com.torvatec.psdz.tasks.coding.Coding2Task;
import com.torvatec.psdz.tasks.coding.Coding3Task;
import com.torvatec.psdz.tasks.coding.DecryptCaf1Task;
import com.torvatec.psdz.tasks.coding.DecryptCaf2Task;
import com.torvatec.psdz.tasks.coding.FinalizeVehicleCodingTask;
import com.torvatec.psdz.tasks.coding.PrepareVehicleCodingTask;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding3JobsBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.log4j.Logger;

public class CodingTaskFactory extends TaskFactory {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Injected collaborators. Most are handed on unchanged to the coding and decryption tasks
     * built here. A few are also used directly in this class: for coding-version lookups, for
     * recording failure causes on TAs and technical actions, and for reading NCD files.
     */
    private final Coding1JobsBCI mCoding1Jobs;
    private final Coding2JobsBCI mCoding2Jobs;
    private final Coding3JobsBCI mCoding3Jobs;
    private final CafEvaluatorFactory mCafEvaluatorFactory;
    private final CafReaderFactoryBCI mCafReaderFactory;
    private final SadBCI mSadBci;
    private final EventManagerInternal mEventManager;
    private final CommonCodingServiceBCI mCommonCodingService;
    private final ConfigurationBCI mConfiguration;
    private final CafEvaluatorBCI mCafEvaluator;
    private final Coding2ServiceBCI mCoding2Service;
    private final Coding3ServiceBCI mCoding3Service;
    private final TaskExceptionServiceBCI mTaskExceptionService;
    private final SecureCodingServiceBCI mSecureCodingService;
    private final NcdCommonServiceBCI mNcdCommonService;
    private final DetermineCodingVersionFromBackendNcdBA mDetermineCodingVersionFromBackendNcdBA;

    /**
     * Resolved from the registry once, when the factory is constructed. It is used only by
     * getCodingVersionFromLocalNcd, while the other methods look LogicInternal up again on each
     * call.
     */
    private final LogicInternal mLogic = Registry.getInstance().get(LogicInternal.class);

    /**
     * Package-private, so instances are created from within this package; it stores each
     * collaborator and derives the backend-NCD helper from the secure-coding and NCD services.
     */
    CodingTaskFactory(Coding1JobsBCI pCodingJobs,
            CafEvaluatorFactory pCafEvaluatorFactory,
            CafReaderFactoryBCI pCafReaderFactory,
            SadBCI pSadBCI,
            EventManagerInternal pEventManager,
            CommonCodingServiceBCI pCommonCodingService,
            Coding2JobsBCI pCoding2Jobs,
            Coding3JobsBCI pCoding3Jobs,
            ConfigurationBCI pConfiguration,
            CafEvaluatorBCI pCafEvaluator,
            Coding2ServiceBCI pCoding2Service,
            Coding3ServiceBCI pCoding3Service,
            TaskExceptionServiceBCI pTaskExceptionService,
            SecureCodingServiceBCI pSecureCodingService,
            NcdCommonServiceBCI pNcdCommonService) {
        super();
        mCoding1Jobs = pCodingJobs;
        mCoding2Jobs = pCoding2Jobs;
        mCoding3Jobs = pCoding3Jobs;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
        mCafReaderFactory = pCafReaderFactory;
        mSadBci = pSadBCI;
        mEventManager = pEventManager;
        mCommonCodingService = pCommonCodingService;
        mConfiguration = pConfiguration;
        mCafEvaluator = pCafEvaluator;
        mCoding2Service = pCoding2Service;
        mCoding3Service = pCoding3Service;
        mTaskExceptionService = pTaskExceptionService;
        mSecureCodingService = pSecureCodingService;
        mNcdCommonService = pNcdCommonService;
        // The helper keeps state for the lifetime of this factory: the CAFD/BTLD pairs with an
        // unknown coding version collected by createSingleEcuTask, which createAdditionalTasks
        // later resolves through the backend.
        mDetermineCodingVersionFromBackendNcdBA = new DetermineCodingVersionFromBackendNcdBA(mSecureCodingService,
                mNcdCommonService);
    }

    /**
     * Both tasks are always created and their technical actions always added to the TAL; whether
     * they actually run is decided afterwards by wrapping them as skippable.
     */
    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, final TaskList pTaskList,
            TALExecutionParams pParams) {
        // The TALs helper creates a system-function action for the prepare step, adds it to the
        // TAL and passes on the flag saying whether prepare/finalize coding is wanted for this
        // TAL.
        TechnicalTALExecutionAction prepareVehicleCodingTALElement = TALs
                .createSystemFunctionAndAddToTAL(pTal, PrepareVehicleCodingTask.getUniqueTaskName(),
                        TALs.createPrepareOrFinalizeCoding(pTal));
        PrepareTask prepare = new PrepareVehicleCodingTask(prepareVehicleCodingTALElement, pTaskApi, pParams,
                mCoding1Jobs, pTal);
        TechnicalTALExecutionAction finalizeVehicleCodingTALElement = TALs
                .createSystemFunctionAndAddToTAL(pTal, FinalizeVehicleCodingTask.getUniqueTaskName(),
                        TALs.createPrepareOrFinalizeCoding(pTal));
        FinalizeTask finalize = new FinalizeVehicleCodingTask(finalizeVehicleCodingTALElement, pTaskApi, pParams,
                mCoding1Jobs);
        // When the TAL does not call for prepare/finalize coding, the same tasks are kept but
        // wrapped, so the plan still contains both steps without running their coding jobs.
        if (!TALs.createPrepareOrFinalizeCoding(pTal)) {
            prepare = new SkippablePrepareTask(prepare);
            finalize = new SkippableFinalizeTask(finalize);
        }
        // The order is fixed: the prepare task first, then the finalize task.
        return Arrays.asList(prepare, finalize);
    }

    /**
     * Returns a coding task only for CD_DEPLOY lines; every other category, and every case where
     * the version must first come from the backend, yields null. The version source depends on the
     * parameters: a provided NCD map, no FDL (CAF lookup, then signed local NCD, then backend), or
     * the FDL.
     */
    @Override
    protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams, TAL pTal) {
        DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
        // Only CD_DEPLOY lines carry coding transactions; all other lines fall through to the
        // final return null.
        if (pTalLine.getTACategories() == TACategories.CD_DEPLOY) {
            CodingVersion codingVersionToUse;
            // In NCD_PROVIDED mode, the coding version is read from the caller-supplied NCD that
            // matches this line's CAFD and bootloader.
            if (pParams.getCodingType() == CodingType.NCD_PROVIDED) {
                NCD givenNcd = null;
                Map<RequestNcd, NCD> mapCafBtldSgbmidToNcd = pParams.getMapCafBtldSgbmidToNcd();
                // An empty map is rejected by a throw placed before the try below. It therefore
                // reaches the caller instead of only marking this line as not executable.
                if (mapCafBtldSgbmidToNcd.isEmpty()) {
                    throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
                            pTalLine.getECUIdentifier(), "-");
                }
                try {
                    // The CAFD is taken from the first TA of the deployment. The bootloader is
                    // derived from the CD_DEPLOY data by LogicUtil.
                    SGBMID cafSgbmid = pTalLine.getCDDeploy().getTAs().get(0).getSGBMID();
                    SGBMID btldSgbmid = LogicUtil.getBtldFromCdDeploy(pTalLine.getCDDeploy());

                    // Resolves the real map key: an exact CAFD plus bootloader-ID match, or else
                    // an entry with the same CAFD.
                    RequestNcd requestNcdKey = getRequestNcdKeyForNcdMap(new RequestNcd(cafSgbmid, btldSgbmid),
                            mapCafBtldSgbmidToNcd);

                    givenNcd = mapCafBtldSgbmidToNcd.get(requestNcdKey);

                    // A missing NCD is turned into an argument exception so that the catch below
                    // handles it the same way as other lookup failures.
                    if (givenNcd == null) {
                        sLogger.warn(String.format("could not find given NCD for SGBMID "
                                + pTalLine.getCDDeploy().getTAs().get(0).getSGBMID()
                                + ". Coding version can not be determinded"));
                        throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
                                pTalLine.getECUIdentifier(), pTalLine.getCDDeploy().getTAs().get(0).getSGBMID());
                    }
                }
                catch (PSdZArgumentException e) {
                    // A lookup failure disables only this TAL line and records the message as its
                    // cause; null means no task is created for it, and planning continues for the
                    // other lines.
                    pTalLine.setToNotExecutable();
                    pTalLine.setCauseDescr(e.getMessage());
                    return null;
                }
                // givenNcd is non-null here, because every path that leaves it null has already
                // returned through the catch.
                codingVersionToUse = CodingVersion.valueOfVersionPrefix(givenNcd.getCodingVersion());
            } else if (pParams.getFDL() == null) {
                CDDeploy cdDeploy = pTalLine.getCDDeploy();
                codingVersionToUse = CodingVersion.UNKNOWN;
                // The TAs are tried in order, and the first one that yields a known version
                // decides for the whole line; TAs whose status implies an error are not consulted.
                for (TA cdDeployTa : cdDeploy.getTAs()) {
                    if (ExecutionStatuses.statusImpliesWithoutError(cdDeployTa.getStatus())) {
                        SGBMID cafSgbmid = cdDeployTa.getSGBMID();
                        try {
                            codingVersionToUse = mCommonCodingService.getCodingVersionOfCaf(cafSgbmid);
                        } catch (PSdZResourceException e) {
                            sLogger.info("Could not read CodingVersion for CAF: " + cafSgbmid
                                    + " due to missing CAFD.");
                            // Without local CAF data, the bootloader among the expected SGBMIDs is
                            // used to look for a signed local NCD. Without a bootloader the
                            // version stays UNKNOWN for this TA.
                            Predicate<SGBMID> findBootloader = sgbmid -> sgbmid
                                    .getProcessClass() == ProcessClass.PC_BTLD;
                            Optional<SGBMID> expectedBtld = cdDeploy.getExpectedSGBMIDs().parallelStream()
                                    .filter(findBootloader)
                                    .findFirst();
                            if (expectedBtld.isPresent()) {
                                codingVersionToUse = getCodingVersionFromLocalNcd(cafSgbmid, expectedBtld.get(),
                                        pParams, NcdStatus.SIGNED);
                            }
                        }
                    }
                    // Stops at the first known version. The remaining TAs are not checked, so they
                    // are assumed to share it.
                    if (!codingVersionToUse.equals(CodingVersion.UNKNOWN)) {
                        break;
                    }
                }
                // Second pass, taken when no TA gave a version. Each error-free TA is either
                // queued for a backend NCD request or marked as not executable.
                if (codingVersionToUse.equals(CodingVersion.UNKNOWN)) {
                    boolean requestedFromBackend = false;
                    for (TA cdDeployTa : cdDeploy.getTAs()) {
                        if (ExecutionStatuses.statusImpliesWithoutError(cdDeployTa.getStatus())) {
                            SGBMID cafSgbmid = cdDeployTa.getSGBMID();
                            sLogger.info("Could not read CodingVersion for CAF: " + cafSgbmid
                                    + " due to missing CAFD. Saving TA: +" + cdDeployTa + " for backend request.");
                            Predicate<SGBMID> findBootloader = sgbmid -> sgbmid
                                    .getProcessClass() == ProcessClass.PC_BTLD;
                            Optional<SGBMID> expectedBtld = cdDeploy.getExpectedSGBMIDs().parallelStream()
                                    .filter(findBootloader)
                                    .findFirst();
                            // Queued pairs are resolved later in createAdditionalTasks, which
                            // builds the coding task for this line once the backend has answered.
                            if (expectedBtld.isPresent()) {
                                requestedFromBackend = true;
                                mDetermineCodingVersionFromBackendNcdBA.collectUnknownCodingVersions(pTalLine,
                                        expectedBtld.get(), cafSgbmid, (CDDeployTA) cdDeployTa);
                            } else {
                                sLogger.info("Could not determine Bootloader for TA " + cdDeployTa + " with CAF: "
                                        + cafSgbmid + ". Therefore this NCD cannot be requested from the Backend.");
                                // Without a bootloader no backend request is possible. The TA gets
                                // a fresh exception ID, a failure cause, NOT_EXECUTABLE status and
                                // both cause references, so the reason can be traced in the TAL.
                                String exceptionId = pTaskApi.getNextExceptionID();
                                PSdZRuntimeException exception = new PSdZRuntimeException(
                                        PSdZErrorCodes.NO_CAFD__FOUND_AND_NO_BOOTLOADER_AVAILABLE__,
                                        new Object[] {
                                                cafSgbmid,
                                                cdDeployTa }
                                );
                                mTaskExceptionService.setThrowableAsFailureCause(exception, cdDeployTa,
                                        exceptionId);
                                cdDeployTa.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                                cdDeployTa.addCauseReferenceID(exceptionId);
                                cdDeployTa.setIDReference(exceptionId);
                            }
                        }
                    }
                    // At least one queued TA means the task for this line is built later from the
                    // backend result, so none is created now. Otherwise the still UNKNOWN version
                    // falls through to the switch.
                    if (requestedFromBackend) {
                        return null;
                    }
                }
            } else {
                // With an FDL given, the coding version comes from the FDL rather than from the
                // CAF or an NCD.
                FDL FDLToCodeFrom = pParams.getFDL();
                codingVersionToUse = mCommonCodingService.getCodingVersionOf(FDLToCodeFrom);
            }

            // Chooses the task implementation for the version. UNKNOWN is handled like version 1,
            // and any other value yields no task.
            switch (codingVersionToUse) {
                case CODING_VERSION_1:
                case UNKNOWN: {
                    // Only version 1 builds a CafEvaluator per task, from the FA, FP, provided NCD
                    // map and coding type; versions 2 and 3 share the injected mCafEvaluator.
                    CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(pParams.getFA(),
                            pParams.getFP(),
                            pParams.getMapCafBtldSgbmidToNcd(),
                            pParams.getCodingType());
                    return new Coding1Task(ecuAddress,
                            pTalLine,
                            pTaskApi,
                            pTaskList,
                            pParams,
                            cafEvaluator,
                            mCoding1Jobs,
                            mTopology,
                            mSadBci,
                            mEventManager,
                            mSecureCodingService,
                            mNcdCommonService);
                }
                case CODING_VERSION_2:
                    return new Coding2Task(ecuAddress,
                            pTalLine,
                            pTaskApi,
                            pTaskList,
                            pParams,
                            mCoding2Jobs,
                            mTopology,
                            mSadBci,
                            mEventManager,
                            mCafEvaluator,
                            mConfiguration,
                            mCoding2Service,
                            mSecureCodingService,
                            mNcdCommonService);
                case CODING_VERSION_3:
                    return new Coding3Task(ecuAddress,
                            pTalLine,
                            pTaskApi,
                            pTaskList,
                            pParams,
                            mCoding3Jobs,
                            mTopology,
                            mSadBci,
                            mEventManager,
                            mCafEvaluator,
                            mConfiguration,
                            mCoding3Service,
                            mSecureCodingService,
                            mNcdCommonService);
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Returns the key to use for the provided-NCD map, or null when no key has the same CAFD.
     * Example: with keys (C1,B1) and (C1,B2), request (C1,B2) gets (C1,B2); request (C1,B3) gets
     * whichever C1 key the key set yields first.
     */
    private static RequestNcd getRequestNcdKeyForNcdMap(RequestNcd pCafBtldCombinationFromTransaction,
            Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd) {
        Set<RequestNcd> requestNcdsFromMap = pMapCafBtldSgbmidToNcd.keySet();
        RequestNcd requestNcdKey = null;
        for (RequestNcd requestNcdFromMap : requestNcdsFromMap) {
            // Bootloaders are compared by their getID() values, not by whole SGBMID equality, and
            // a null bootloader on either side never counts as an exact match.
            if (requestNcdFromMap.getCafd().equals(pCafBtldCombinationFromTransaction.getCafd()) &&
                    requestNcdFromMap.getBtld() != null && pCafBtldCombinationFromTransaction.getBtld() != null &&
                    requestNcdFromMap.getBtld().getID().equals(pCafBtldCombinationFromTransaction.getBtld().getID())) {
                requestNcdKey = requestNcdFromMap;
                break;
            }
        }
        // no exact CAFD/BTLD match, fall back to the first entry with the same CAFD
        if (requestNcdKey == null) {
            for (RequestNcd requestNcd : requestNcdsFromMap) {
                if (requestNcd.getCafd().equals(pCafBtldCombinationFromTransaction.getCafd())) {
                    requestNcdKey = requestNcd;
                    break;
                }
            }
        }
        return requestNcdKey;
    }

    @Override
    protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
        // Each coding task locks on the resource of its own ECU.
        return new CodingResourcePolicy(pTalLine.getECUIdentifier());
    }

    /**
     * Adds the tasks that span ECUs. First come the coding tasks for lines whose version came from
     * the backend, then one CAF decryption task per CAFD. Finally, locally stored NCDs are
     * attached to, or invalidated for, the CDDeploy TAs. The TAL passed in is changed, because
     * technical actions are added to it.
     */
    @Override
    protected List<Task> createAdditionalTasks(final TAL pFor, TaskApi pTaskApi, TaskList pTaskList,
            TALExecutionParams pParams) {
        List<Task> tasks = new ArrayList<>();
        Map<ECUIdentifier, Long> codingPriorities = pTaskApi.getCodingPriorities();
        // Collects the executable CAFD/BTLD pairs from the TAL, each with a priority taken from
        // the ECU coding priorities. The result is iterated several times below, each time over
        // the same map.
        Iterable<Map.Entry<RequestNcd, Long>> prioritizedCafIds = new PrioritizedCafs(pFor, codingPriorities);
        // Null when the execution config is not the internal type. In that case the NCD directory
        // below is null, and all local-NCD steps treat every pair as having no NCD.
        SecureCodingConfig secCodingConf = getSecureCodingParamsFromTalExecConfig(pParams.getTALExecutionConfig());

        // The backend is contacted only if createSingleEcuTask queued lines with an unknown coding
        // version for this factory.
        if (mDetermineCodingVersionFromBackendNcdBA.getCodingVersionUnknownFor() != null
                && !mDetermineCodingVersionFromBackendNcdBA.getCodingVersionUnknownFor().isEmpty()) {
            // callBackend must run before addAvailableNcdToTA, which puts the received NCDs onto
            // the queued TAs before any coding task is created for them.
            mDetermineCodingVersionFromBackendNcdBA.callBackend(pParams, secCodingConf);
            mDetermineCodingVersionFromBackendNcdBA.addAvailableNcdToTA(secCodingConf, pParams.getVin());

            CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(pParams.getFA(),
                    pParams.getFP(),
                    pParams.getMapCafBtldSgbmidToNcd(),
                    pParams.getCodingType());

            // Task builders handed to the helper, which chooses per resolved line between a
            // version 1 task and a version 2 task. Version 1 tasks share one CafEvaluator built
            // just above.
            Function<CodingInformation, Task> mCoding1TaskFactory = codingInformation -> new Coding1Task(
                    codingInformation.getDiagAddress(),
                    codingInformation.getTalLine(),
                    pTaskApi,
                    pTaskList,
                    pParams,
                    cafEvaluator,
                    mCoding1Jobs,
                    mTopology,
                    mSadBci,
                    mEventManager,
                    mSecureCodingService,
                    mNcdCommonService);
            Function<CodingInformation, Task> mCoding2TaskFactory = codingInformation -> new Coding2Task(
                    codingInformation.getDiagAddress(),
                    codingInformation.getTalLine(),
                    pTaskApi,
                    pTaskList,
                    pParams,
                    mCoding2Jobs,
                    mTopology,
                    mSadBci,
                    mEventManager,
                    mCafEvaluator,
                    mConfiguration,
                    mCoding2Service,
                    mSecureCodingService,
                    mNcdCommonService);

            // These tasks were never built by createSingleEcuTask, so each one gets its own
            // single-ECU resource here, taken from the ECU of its TAL line.
            Collection<Task> tasksFromBackend = mDetermineCodingVersionFromBackendNcdBA.createCodingTasks(
                    mCoding1TaskFactory,
                    mCoding2TaskFactory);

            for (Task t : tasksFromBackend) {
                SingleEcuTask singleEcuTask = (SingleEcuTask) t;
                ResourcePolicy resourcePolicy = new SingleEcuTaskResourcePolicy(
                        singleEcuTask.getTALLine().getECUIdentifier());
                Resource resource = getResourceBuilder().createResource(resourcePolicy);
                t.addResource(resource);
            }
            tasks.addAll(tasksFromBackend);
        }

        // A null directory means no local NCD store, so later availability checks answer "no NCD"
        // or are skipped.
        File ncdDirectory = secCodingConf != null ? secCodingConf.getNcdDirectory() : null;

        // A set of the CAFD/BTLD pairs, used by the decryption-necessity check.
        Set<RequestNcd> requests = new HashSet<>();
        prioritizedCafIds.forEach(entry -> requests.add(entry.getKey()));

        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
        // The lambda reports whether a local NCD exists for a bootloader/CAFD pair. A missing
        // bootloader or NCD directory counts as no NCD.
        DetermineCafDecryptionNecessityBA needsDecryptionFor = new DetermineCafDecryptionNecessityBA(requests,
                (btld, cafd) -> {
                    if (btld == null || ncdDirectory == null) {
                        return Boolean.FALSE;
                    }
                    return logic.checkNcdAvailability(cafd, btld, ncdDirectory, pParams.getVin()) != NcdStatus.NO_NCD;
                });

        // Keyed by bootloader. The value is true only when every collected CAFD of that bootloader
        // has a local NCD; addProvidedNcdToCDDeployTA uses it to decide between attaching and
        // invalidating NCDs.
        Map<SGBMID, Boolean> ncdProvidedForAllCafdOfOneBtld = determineIfAllNcdAreProvidedForOneSideOfTheRequests(
                prioritizedCafIds,
                ncdDirectory,
                pParams.getVin(),
                r -> r.getBtld());

        // The lowest priority value found for each CAFD across all its bootloader pairs, so the
        // decryption task priority does not depend on which pair is iterated first.
        Map<SGBMID, Long> bestCafPriority = determineBestPriortyPerCaf(prioritizedCafIds);

        // Builds at most one decryption task per CAFD. The first pair iterated for a CAFD decides
        // the bootloader and backend coding version passed on, and later pairs with the same CAFD
        // are skipped by the check below.
        for (Entry<RequestNcd, Long> prioritizedCafId : prioritizedCafIds) {
            SGBMID cafId = prioritizedCafId.getKey().getCafd();
            SGBMID btldId = prioritizedCafId.getKey().getBtld();
            CodingVersion codingVersion = null;
            // A coding version found here comes from the backend for this exact bootloader and
            // CAFD pair. If one is found, createDecryptCafTask forces NCD_PROVIDED mode.
            for (CodingInformation codingInfo : mDetermineCodingVersionFromBackendNcdBA.getCodingVersionUnknownFor()) {
                if (codingInfo.getBootloader().equals(btldId) && codingInfo.getCaf().equals(cafId)) {
                    codingVersion = codingInfo.getCodingVersion();
                    break;
                }
            }
            // Safe to unbox, because bestCafPriority holds an entry for every CAFD in
            // prioritizedCafIds. The long is narrowed to int for the task.
            int priority = bestCafPriority.get(cafId).intValue();
            Predicate<Task> anDecryptionExistsForTheCafdid = task -> {
                if (task instanceof AbstractDecryptCafTask) {
                    return ((AbstractDecryptCafTask) task).getSgbmid().equals(cafId);
                }
                return false;
            };
            // Only decryption tasks are matched, so the backend coding tasks already in the list
            // don't prevent a decryption task for their CAFD.
            if (!tasks.stream().anyMatch(anDecryptionExistsForTheCafdid)) {
                String taskName = AbstractDecryptCafTask.getToStringRepresentation(cafId);
                // An existing technical action with the CAF task name is reused. Otherwise one is
                // created with every ECU whose CD_DEPLOY line deploys this CAFD, and added to the
                // TAL.
                TechnicalTALExecutionAction decryptCafTalElement = pFor.getTechnicalAction(taskName);
                if (decryptCafTalElement == null) {
                    decryptCafTalElement = new TechnicalTALExecutionAction(taskName);
                    decryptCafTalElement.setAffectedEcus(getAffectedEcusForTechnicalTALExecutionAction(pFor, cafId));
                    pFor.addTechnicalAction(decryptCafTalElement);
                }
                // The decryption step is marked skippable when the necessity check says this CAFD
                // does not need it.
                AbstractDecryptCafTask decryptCafTask = createDecryptCafTask(cafId,
                        btldId,
                        priority,
                        pParams,
                        decryptCafTalElement,
                        pTaskApi,
                        pFor,
                        !needsDecryptionFor.needsDecryption(cafId),
                        codingVersion);
                // Null means the coding version could not be found; the technical action has then
                // already been set to NOT_EXECUTABLE with a failure cause.
                if (decryptCafTask != null) {
                    tasks.add(decryptCafTask);
                }
            }

        }

        // Runs after all tasks are built, so only the NCD fields of the TAL's TAs change here, not
        // the task list.
        addProvidedNcdToCDDeployTA(pFor, pParams, prioritizedCafIds, ncdDirectory, ncdProvidedForAllCafdOfOneBtld);

        return tasks;
    }

    /**
     * Works per bootloader. If every CAFD of a bootloader has a local NCD, each such NCD is
     * attached to the matching TAs. If any is missing, each NCD that does exist for that
     * bootloader is invalidated in the directory. Example: B1 with C1 (NCD) and C2 (none)
     * invalidates C1's NCD.
     */
    private void addProvidedNcdToCDDeployTA(TAL pTal, TALExecutionParams pTalExecutionParams,
            Iterable<Map.Entry<RequestNcd, Long>> pPrioritizedCafIds, File pNcdDirectory,
            Map<SGBMID, Boolean> pNcdProvidedForAllCafdOfOneBtld) {
        // Without an NCD directory there is nothing to attach or invalidate.
        if (pNcdDirectory == null) {
            return;
        }
        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
        for (Entry<RequestNcd, Long> entry : pPrioritizedCafIds) {
            RequestNcd requestNcd = entry.getKey();
            SGBMID cafd = requestNcd.getCafd();
            SGBMID btld = requestNcd.getBtld();
            // Pairs without a bootloader match neither branch and are left untouched.
            if (btld != null && Boolean.TRUE.equals(pNcdProvidedForAllCafdOfOneBtld.get(btld))) {
                NcdStatus ncdStatus = logic.checkNcdAvailability(cafd, btld, pNcdDirectory, pTalExecutionParams.getVin());
                if (!NcdStatus.NO_NCD.equals(ncdStatus)) {
                    updateTalLinesForCafdBtldCombination(pTal, pTalExecutionParams,
                            pNcdDirectory, cafd,
                            btld);
                }
            } else if (btld != null && Boolean.FALSE.equals(pNcdProvidedForAllCafdOfOneBtld.get(btld))) {
                // Partial coverage: the other CAFDs of this bootloader need recalculation, so this
                // still present NCD is removed from the directory rather than attached.
                NcdStatus ncdStatus = logic.checkNcdAvailability(cafd, btld, pNcdDirectory, pTalExecutionParams.getVin());
                if (!NcdStatus.NO_NCD.equals(ncdStatus)) {
                    sLogger.warn(
                            String.format(
                                    "NCD for CAFD %s and BTLD %s is no longer valid, because CAFD(s) for BTLD need recalculation. Therefore it is invalidated in %s",
                                    cafd,
                                    btld,
                                    pNcdDirectory));
                    logic.invalidateNcdInDirectory(cafd, btld, pNcdDirectory, pTalExecutionParams.getVin());
                }
            }
        }

    }

    /**
     * Returns the coding version stored in the local NCD, but only when a secure-coding config
     * with an NCD directory exists and the NCD's availability equals exactly the requested status
     * (callers pass SIGNED); otherwise returns UNKNOWN.
     */
    private CodingVersion getCodingVersionFromLocalNcd(SGBMID cafSgbmid, SGBMID expectedBtld,
            TALExecutionParams execParams, NcdStatus ncdStatus) {
        SecureCodingConfig secCodingConf = getSecureCodingParamsFromTalExecConfig(execParams.getTALExecutionConfig());
        if (secCodingConf != null && secCodingConf.getNcdDirectory() != null
                && mLogic.checkNcdAvailability(cafSgbmid, expectedBtld, secCodingConf.getNcdDirectory(),
                        execParams.getVin()) == ncdStatus) {
            NCD ncd = mNcdCommonService.readNcdFromFile(secCodingConf.getNcdDirectory(), execParams.getVin(),
                    cafSgbmid, expectedBtld);
            sLogger.info(
                    "Read CodingVersion for CAF: " + cafSgbmid + " with BTLD: " + expectedBtld + " from local NCD Data.");

            // The version is taken from the prefix of the NCD's coding-version string, the same
            // way as for provided NCDs.
            return CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
        } else {
            return CodingVersion.UNKNOWN;
        }
    }

    /**
     * Visits every TAL line whose expected SGBMIDs include this bootloader, and updates that
     * line's TAs for the given CAFD.
     */
    private void updateTalLinesForCafdBtldCombination(TAL pTal, TALExecutionParams pTalExecutionParams,
            File pNcdDirectory, SGBMID cafd, SGBMID btld) {
        for (TALLine talLine : pTal.getTALLines()) {
            if (!talLine.getCDDeploy().getExpectedSGBMIDs().contains(btld)) {
                continue;
            }
            updateTAsForCafdBtldCombination(pTalExecutionParams, pNcdDirectory, cafd, btld, talLine);
        }
    }

    /**
     * For each CDDeploy TA of the line that deploys this CAFD, the NCD is read from the directory
     * and attached unless the TA already holds a non-empty NCD for that coding version.
     */
    private void updateTAsForCafdBtldCombination(TALExecutionParams pTalExecutionParams, File pNcdDirectory,
            SGBMID cafd, SGBMID btld, TALLine talLine) {
        for (final TA ta : talLine.getCDDeploy().getTAs()) {
            if (ta instanceof CDDeployTA && ta.getSGBMID().equals(cafd)) {
                CDDeployTA cdDeployTA = (CDDeployTA) ta;
                // The NCD is read again for each matching TA, so each TA gets the object returned
                // by its own read.
                NcdCommonServiceBCI ncdCommonService = Registry.getInstance().get(NcdCommonServiceBCI.class);
                NCD ncd = ncdCommonService
                        .readNcdFromFile(pNcdDirectory, pTalExecutionParams.getVin(), cafd, btld);
                CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());

                // Keeps any NCD the TA already carries, such as one attached from the backend
                // result in createAdditionalTasks.
                if (!checkIfNcdInCdDeploy(cdDeployTA, codingVersion)) {
                    cdDeployTA.setNCD(ncd);
                }
            }
        }
    }

    /**
     * Keeps the smallest priority per CAFD. Example: (C1,B1) with 5 and (C1,B2) with 2 give C1 →
     * 2.
     */
    private static Map<SGBMID, Long> determineBestPriortyPerCaf(
            Iterable<Map.Entry<RequestNcd, Long>> pPrioritizedCafIds) {
        Map<SGBMID, Long> result = new HashMap<>();
        for (Entry<RequestNcd, Long> entry : pPrioritizedCafIds) {
            SGBMID cafd = entry.getKey().getCafd();
            long priority = ((Long) entry.getValue()).longValue();
            Long actualPriorty = result.get(cafd);
            if (actualPriorty == null) {
                result.put(cafd, priority);
            } else {
                long bestPriority = Math.min(actualPriorty.longValue(), priority);
                result.put(cafd, bestPriority);
            }
        }
        return result;
    }

    private interface MapKeyProvider {
        SGBMID getKey(RequestNcd pRequestNcd);
    }

    /**
     * Folds the NCD availability of all pairs into one flag per key by logical AND. Example with
     * key = bootloader: (C1,B1) has an NCD and (C2,B1) has none, so B1 → false. A missing
     * directory or bootloader stores false for that key.
     */
    private static Map<SGBMID, Boolean> determineIfAllNcdAreProvidedForOneSideOfTheRequests(
            Iterable<Map.Entry<RequestNcd, Long>> pPrioritizedCafIds, File pNcdDirectory, VIN pVin,
            Function<RequestNcd, SGBMID> keyForResultMap) {
        Map<SGBMID, Boolean> result = new HashMap<>();
        for (Entry<RequestNcd, Long> entry : pPrioritizedCafIds) {
            SGBMID cafd = entry.getKey().getCafd();
            SGBMID btld = entry.getKey().getBtld();
            LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
            // No availability check is possible here, so the pair counts as lacking an NCD.
            if (pNcdDirectory == null || btld == null) {
                result.put(keyForResultMap.apply(entry.getKey()), Boolean.FALSE);
                continue;
            }
            NcdStatus ncdStatus = logic.checkNcdAvailability(cafd, btld, pNcdDirectory, pVin);
            boolean noNcd = (NcdStatus.NO_NCD.equals(ncdStatus));
            // The first pair for a key sets the flag. Each later pair can only keep true or turn
            // it to false, never back to true.
            Boolean allNcdAvailable = result.get(keyForResultMap.apply(entry.getKey()));
            if (allNcdAvailable == null) {
                result.put(keyForResultMap.apply(entry.getKey()), Boolean.valueOf(!noNcd));
            } else {
                result.put(keyForResultMap.apply(entry.getKey()),
                        Boolean.valueOf(allNcdAvailable.booleanValue() && !noNcd));
            }
        }
        return result;
    }

    /**
     * Lists the ECU of each CD_DEPLOY line for every TA that deploys the CAFD, so an ECU with
     * several such TAs is listed once per TA.
     */
    private static List<ECUIdentifier> getAffectedEcusForTechnicalTALExecutionAction(TAL pTal, SGBMID pCafId) {
        List<ECUIdentifier> affectedEcus = new CopyOnWriteArrayList<>();
        List<TALLine> talLinesCdDeploy = pTal.getLines(TACategories.CD_DEPLOY);
        for (TALLine talLineCdDeploy : talLinesCdDeploy) {
            CDDeploy cdDeploy = talLineCdDeploy.getCDDeploy();
            List<TA> listTa = cdDeploy.getTAs();
            for (TA taCdDeploy : listTa) {
                SGBMID sgbmid = taCdDeploy.getSGBMID();
                if (sgbmid.equals(pCafId)) {
                    affectedEcus.add(talLineCdDeploy.getECUIdentifier());
                }
            }
        }
        return affectedEcus;
    }

    /**
     * Finds the CAF coding version and coding type, then builds a version 1 or version 2/3
     * decryption task that holds the decryption resource. Returns null, after marking the
     * technical action NOT_EXECUTABLE with a failure cause, when no version can be found.
     */
    private AbstractDecryptCafTask createDecryptCafTask(final SGBMID pCafId, SGBMID cafdBtld, final int pPriority,
            TALExecutionParams pParams, TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
            TAL pTal, Boolean pSkipDecryption, CodingVersion pCodingVersion) {
        FDL fdl = pParams.getFDL();
        CodingType codingType = pParams.getCodingType();
        CodingVersion codingVersionOfCaf;
        // A version resolved by the backend always comes from an NCD, so the coding type is
        // switched to NCD_PROVIDED for this task.
        if (pCodingVersion != null) {
            codingVersionOfCaf = pCodingVersion;
            codingType = CodingType.NCD_PROVIDED;
        } else if (pParams.getCodingType() == CodingType.NCD_PROVIDED) {
            // Same key resolution as in createSingleEcuTask, using the bootloader of the first
            // pair iterated for this CAFD.
            Map<RequestNcd, NCD> mapCafBtldSgbmidToNcd = pParams.getMapCafBtldSgbmidToNcd();
            NCD givenNcd = null;

            if (mapCafBtldSgbmidToNcd == null || mapCafBtldSgbmidToNcd.isEmpty()) {
                throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP, "-", pCafId);
            }
            try {
                RequestNcd requestNcdKey = getRequestNcdKeyForNcdMap(new RequestNcd(pCafId, cafdBtld),
                        mapCafBtldSgbmidToNcd);
                givenNcd = mapCafBtldSgbmidToNcd.get(requestNcdKey);
                if (givenNcd == null) {
                    sLogger.warn(String.format("could not find given NCD for SGBMID " + pCafId
                            + ". Coding version can not be determinded"));
                    throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP, "-", pCafId);
                }
            }
            catch (PSdZArgumentException e) {
                // The failure is recorded on the shared technical action, which covers every ECU
                // that deploys this CAFD, instead of on a single TAL line.
                mTaskExceptionService.setThrowableAsFailureCause(e, pTechnicalTALExecutionAction,
                        pTaskApi.getNextExceptionID());
                pTechnicalTALExecutionAction.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                return null;
            }

            codingVersionOfCaf = CodingVersion.valueOfVersionPrefix(givenNcd.getCodingVersion());
        } else if (fdl != null) {
            // With an FDL and no provided NCDs, the FDL decides the version, as in
            // createSingleEcuTask.
            codingVersionOfCaf = mCommonCodingService.getCodingVersionOf(fdl);
        } else {
            try {
                // Without an FDL, the version is read from the CAF itself. If the CAF is missing,
                // a signed local NCD for this bootloader is tried.
                codingVersionOfCaf = mCommonCodingService.getCodingVersionOfCaf(pCafId);
            }
            catch (PSdZResourceException cafNotFoundException) {
                codingVersionOfCaf = CodingVersion.UNKNOWN;
                // Only UNKNOWN counts as failure. The original resource exception is then recorded
                // as the cause, and the task is dropped.
                codingVersionOfCaf = getCodingVersionFromLocalNcd(pCafId, cafdBtld, pParams, NcdStatus.SIGNED);
                if (codingVersionOfCaf == CodingVersion.UNKNOWN) {
                    mTaskExceptionService.setThrowableAsFailureCause(cafNotFoundException, pTechnicalTALExecutionAction,
                            pTaskApi.getNextExceptionID());
                    pTechnicalTALExecutionAction.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                    return null;
                } else {
                    // The version came from a local NCD, so that NCD is the coding source and the
                    // type becomes NCD_PROVIDED.
                    codingType = CodingType.NCD_PROVIDED;
                }
            }

        }

        SecureCodingConfig secConfig = getSecureCodingParamsFromTalExecConfig(pParams.getTALExecutionConfig());

        // When decryption is not needed, NCD_PROVIDED is used unless the secure-coding config
        // forces NCD recalculation.
        if (pSkipDecryption && !NcdRecalculation.FORCE.equals(secConfig.getNcdRecalculation())) {
            codingType = CodingType.NCD_PROVIDED;
        }
        AbstractDecryptCafTask decryptCafTask;
        // UNKNOWN is handled like version 1, and versions 2 and 3 share one task type. Any other
        // value yields no task and so no resource.
        switch (codingVersionOfCaf) {
            case CODING_VERSION_1:
            case UNKNOWN: {
                // Only version 1 reads the CAF through a reader built from the FDL and the final
                // coding type.
                CafReader cafReader = mCafReaderFactory.createCafReader(fdl, codingType);
                decryptCafTask = new DecryptCaf1Task(pTechnicalTALExecutionAction,
                        cafReader,
                        pCafId,
                        pPriority,
                        pParams.getVin(),
                        pTaskApi,
                        codingType);

            }
                break;
            case CODING_VERSION_2:
            case CODING_VERSION_3:
                decryptCafTask = new DecryptCaf2Task(pTechnicalTALExecutionAction,
                        pCafId,
                        pPriority,
                        pParams.getVin(),
                        pTaskApi,
                        codingType,
                        mSadBci,
                        mConfiguration);
                break;
            default:
                decryptCafTask = null;
                break;
        }
        if (decryptCafTask != null) {
            // Every decryption task gets a resource from the decryption policy.
            ResourcePolicy resourcePolicy = new DecryptCafResourcePolicy();
            Resource resource = getResourceBuilder().createResource(resourcePolicy);
            decryptCafTask.addResource(resource);
        }
        return decryptCafTask;

    }

    private static List<CDDeployTA> getCdDeployTAsForSGBMID(TAL pTal, SGBMID pCafId) {
        List<CDDeployTA> cdDeployTa = new ArrayList<>();
        List<TALLine> talLinesCdDeploy = pTal.getLines(TACategories.CD_DEPLOY);
        for (TALLine talLineCdDeploy : talLinesCdDeploy) {
            CDDeploy cdDeploy = talLineCdDeploy.getCDDeploy();
            List<TA> listTa = cdDeploy.getTAs();
            for (TA ta : listTa) {
                SGBMID sgbmid = ta.getSGBMID();
                if (sgbmid.equals(pCafId)) {
                    cdDeployTa.add((CDDeployTA) ta);
                }
            }
        }
        return cdDeployTa;
    }

    /**
     * @return Returns true, if given CDDeployTa has a non-empty NCD set
     */
    private static boolean checkIfNcdInCdDeploy(CDDeployTA cdDeployTa, CodingVersion codingVersionOfCaf) {
        // A TA without an NCD has none to keep.
        if (cdDeployTa.getNCD() == null) {
            return false;
        }
        // For versions 2 and 3, an NCD counts as present only if its advanced-coding user data
        // holds at least one byte. Every other version checks the Motorola S-record string
        // instead.
        if (codingVersionOfCaf.equals(CodingVersion.CODING_VERSION_2)
                || codingVersionOfCaf.equals(CodingVersion.CODING_VERSION_3)) {
            if (cdDeployTa.getNCD().getUserDataAdvancedCoding().length > 0) {
                return true;
            }
            return false;
        }
        return !cdDeployTa.getNCD().getAsMotorolaSString().isEmpty();
    }

    /**
     * Secure-coding settings exist only on the internal config type. Any other config, including
     * null, gives null, so callers must handle a null result.
     */
    private static SecureCodingConfig getSecureCodingParamsFromTalExecConfig(TALExecutionConfig talExecConfig) {
        if (talExecConfig instanceof TALExecutionConfigInternal) {
            TALExecutionConfigInternal talExecConfigInternal = (TALExecutionConfigInternal) talExecConfig;
            return talExecConfigInternal.getSecureCodingParamsInternal();
        }
        return null;
    }

    /**
     * Maps each CAFD/BTLD pair from executable CD_DEPLOY lines to a coding priority. It is built
     * once in the constructor, and iteration follows HashMap order, which is unspecified.
     */
    private static class PrioritizedCafs implements Iterable<Map.Entry<RequestNcd, Long>> {

        private final Map<ECUIdentifier, Long> mCodingPriorities;
        private final Map<RequestNcd, Long> mPrioritizedCafs = new HashMap<>();

        /**
         * The priorities map must be set before add runs, because getCodingPriority reads it while
         * the TAL is scanned.
         */
        PrioritizedCafs(TAL pTal, Map<ECUIdentifier, Long> pCodingPriorities) {
            mCodingPriorities = pCodingPriorities;
            add(pTal);
        }

        @Override
        public Iterator<Map.Entry<RequestNcd, Long>> iterator() {
            return mPrioritizedCafs.entrySet().iterator();
        }

        /**
         * Only CD_DEPLOY lines are scanned. The bootloader is derived once per line and used for
         * all its TAs.
         */
        private void add(TAL pTal) {
            for (TALLine talLine : pTal.getTALLines()) {
                if (talLine.getTACategories() != TACategories.CD_DEPLOY) {
                    continue;
                }
                SGBMID btld = LogicUtil.getBtldFromCdDeploy(talLine.getCDDeploy());
                add(talLine, btld);
            }
        }

        private void add(TALLine pTalLine, SGBMID pBtld) {
            CDDeploy cdDeploy = pTalLine.getCDDeploy();
            // A line whose deployment is not EXECUTABLE adds no pairs, whatever the status of its
            // TAs.
            if (!statusAllowsExecution(cdDeploy)) {
                return;
            }
            // The ECU priority applies to every TA of the line.
            long priority = getCodingPriority(pTalLine.getECUIdentifier());
            for (TA ta : cdDeploy.getTAs()) {
                // Every TA of a CD_DEPLOY deployment is cast to CDDeployTA.
                add((CDDeployTA) ta, priority, pBtld);
            }
        }

        private static boolean statusAllowsExecution(CDDeploy pCdDeploy) {
            if (pCdDeploy.getStatus() == ExecutionStatus.EXECUTABLE) {
                return true;
            }
            return false;
        }

        /**
         * An ECU without a configured priority gets 0 and causes a warning, instead of failing.
         */
        private long getCodingPriority(ECUIdentifier pEcuIdentifier) {
            Long priority = this.mCodingPriorities.get(pEcuIdentifier);
            if (priority != null) {
                return priority.longValue();
            }
            CodingTaskFactory.sLogger.warn(String.format("Coding priority for ecu %s is undefinied", pEcuIdentifier));
            return 0L;
        }

        private void add(CDDeployTA pTa, long pPriority, SGBMID pBtld) {
            // A TA is collected only when it is EXECUTABLE and has no NCD, or only an invalid one,
            // so TAs that already carry a valid NCD need neither decryption nor NCD handling.
            if (!statusAllowsExecution(pTa) || !ncdNotAlreadyGenerated(pTa)) {
                return;
            }
            add(pTa.getSGBMID(), pPriority, pBtld);
        }

        private static boolean statusAllowsExecution(CDDeployTA pTa) {
            if (pTa.getStatus() == ExecutionStatus.EXECUTABLE) {
                return true;
            }
            return false;
        }

        private static boolean ncdNotAlreadyGenerated(CDDeployTA pTa) {
            // A null NCD and an NCD reporting itself invalid are treated alike, so both lead to a
            // new pair being collected.
            return pTa.getNCD() == null || !pTa.getNCD().isValid();
        }

        private void add(SGBMID pCafId, long pPriority, SGBMID pBtld) {
            Long oldPrio = this.mPrioritizedCafs.get(pCafId);
            long newPrio = ((oldPrio != null) && (oldPrio.longValue() > pPriority)) ? oldPrio.longValue() : pPriority;
            RequestNcd entry = new RequestNcd(pCafId, pBtld);
            // The first priority stored for a CAFD/BTLD pair is kept; another TA with the same
            // pair, for example on a second ECU, changes nothing.
            if (!this.mPrioritizedCafs.containsKey(entry)) {
                this.mPrioritizedCafs.put(entry, Long.valueOf(newPrio));
            }
        }
    }

}
