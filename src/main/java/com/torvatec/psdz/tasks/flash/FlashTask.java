/*
 * Runs the software flash of one ECU as a single-ECU task made of ordered steps. A preparation
 * step reads the SVK, checks expected SGBMIDs, may mark TAs as not required and puts the ECU into
 * flash mode. An authentication step signs the seed that preparation stored, then each TA gets its
 * own delete or flash step, and a finalization step closes the flash. The constructor wires every
 * TA of the SW-deploy category to a step and attaches the preparation, authentication and
 * finalization status elements to the TAL line; the inner steps share the enclosing task's link,
 * preparation result, failed-TA sets and event manager. Flash steps use HTTP when it is selected
 * and reachable, otherwise a UDS or KWP2000 binary flash with an optional signature, and duration
 * estimates come from the flash write speed and the bin file sizes.
 */
package com.torvatec.psdz.tasks.flash;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSegments;
import asam.d.MCDDbFlashSession;
import asam.d.MCDException;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.collections.Arrays;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.jobs.api.ProgrammingState;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.system.pdximport.bci.SweFileHelperBCI;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.ReadSvk;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.tasks.util.FlashHelperUtilities;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Through extractAndRegisterTasksIDependOn, this task depends on the BL-flash tasks of its own
 * diagnostic address and on every task annotated as vehicle flash preparation.
 */
@Flash
public class FlashTask extends SingleEcuTask {

    protected static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * The monitor log receives the SWE sequence file status and each NOT_REQUIRED decision made by
     * optimizeTask.
     */
    protected static final Logger MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    /**
     * Index into the array returned by sortTAs that prepareDualStageProgramming takes as the PAF
     * TA when the PAF in the ECU does not match any TA.
     */
    private static final int DEFAULT_PAF_POSITION = 0;

    /**
     * Dual-stage programming is assumed only when the SW-deploy category holds exactly this many
     * TAs and the open link reports BN2000.
     */
    private static final int NUMBER_OF_DUALSTAGE_TAS = 2;

    /**
     * Cause description set on an executable deploy TA that optimizeTask drops because its SGBMID
     * is already in the SVK.
     */
    private static final String SGBMID_STILL_IN_SVK = "SGBMID is still in SVK after BTLD-Flash.";

    /**
     * Cause description set on an executable delete TA that optimizeTask drops because its SGBMID
     * is no longer in the SVK.
     */
    private static final String SGBMID_ALREADY_DELETED = "SGBMID already deleted in SVK after BTLD-Flash.";

    private final Authentication mAuthentication;

    /**
     * Delete TAs whose deleteSWE job returned anything other than SUCCESS; filled only by
     * SweDeleteTaskStep and never cleared in the code shown.
     */
    private final Collection<TA> mFailedDeleteSWETAs = new HashSet<>();

    /**
     * Deploy TAs whose latest flash attempt ended in REPEAT or CANCEL. A later SUCCESS removes the
     * TA again, and finalization reports all flashes as successful only while this set is empty.
     */
    private final Collection<TA> mFailedFlashTAs = new HashSet<>();

    private final Finalization mFinalization;

    private final FlashJobsBCI mFlashJobs;

    private final CommonHttpJobsBCI mCommonHttpJobs;

    /**
     * Total bin file size in bytes over the executable TAs, computed once by getFlashMetric(null);
     * -1 means it has not been computed yet.
     */
    private long mFlashMetricCache = -1;

    private final Preparation mPreparation;

    private final ProtocolSelectorBCI mProtocolSelector;

    private final EventManagerInternal mEventManagerInternal;

    /**
     * Set by the creator. When true, preparation marks as NOT_REQUIRED every TA whose work the
     * current SVK shows to be already done.
     */
    private final boolean mOptimizable;

    public FlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pExecCompanion, FlashJobsBCI pFlashJobs,
            CommonHttpJobsBCI pCommonHttpJobs, ProtocolSelectorBCI pProtocolSelector, TALExecutionParams pParams,
            TopologyManager pTopology, boolean pOptimizable) {
        super(pEcuAddress, pTALLine, pExecCompanion, pParams, pTopology);
        mFlashJobs = pFlashJobs;
        mCommonHttpJobs = pCommonHttpJobs;
        mProtocolSelector = pProtocolSelector;
        // Only TAs whose class is exactly SWDeleteTA become delete steps; every other TA of the
        // category is cast to SWDeployTA and gets a flash step.
        for (TA ta : getTransaction().getTAs()) {
            if (ta.getClass().equals(SWDeleteTA.class)) {
                S_LOGGER.trace("SWDelete Task added");
                addTaExecution(ta, new SweDeleteTaskStep((SWDeleteTA) ta));
            } else {
                addTaExecution(ta, new SweFlashTaskStep((SWDeployTA) ta));
            }
        }

        // The authentication and preparation elements take fresh IDs from the task API, so that
        // prepareAndAuthenticateL4 can name them as the cause on the TAL line; the finalization
        // element gets no ID here.
        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
        mPreparation = new Preparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);

        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        // Fetched from the registry once. Every inner step fires its progress and warning events
        // through this instance.
        mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        mOptimizable = pOptimizable;
    }

    /**
     * Returns 0 when no flash parameters exist for this ECU or their write speed is 0, so the
     * division below never sees a zero divisor; otherwise it converts the byte count into
     * milliseconds.
     */
    public long getEstimatedDurationOfCurrentTaForFilesize(long pFilesize) {
        long flashWriteSpeed = 0;
        if (getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()) == null) {
            return Long.valueOf(0);
        }
        flashWriteSpeed = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();

        if (flashWriteSpeed == 0) {
            return Long.valueOf(0);
        }

        return calculateDurationForFileSizeAndFlashSpeed(pFilesize, flashWriteSpeed);
    }

    /**
     * Long arithmetic divides before it multiplies, so the quotient is whole units first. For
     * example, 5,000,000 bytes at a speed of 100,000 gives 50 * 1000 = 50,000 ms.
     */
    private long calculateDurationForFileSizeAndFlashSpeed(long pFilesize, long flashWriteSpeed) {
        return pFilesize / flashWriteSpeed * 1000;
    }

    /**
     * A TA repetition needs a fresh preparation. Once the preparation step is disabled, as
     * prepareAndAuthenticateL4 leaves it, any repetition is refused with a vehicle-context state
     * exception.
     */
    @Override
    protected void checkRepeatTaSupported() {
        if (!mPreparation.isEnabled()) {
            ExecutionContext execContext = new ExecutionContext(ContextCategory.VEHICLE, getTALLine().getECUIdentifier());
            throw new PSdZStateException(PSdZErrorCodes.REQUIRED_REPETITION_NOT_SUPPORTED_FOR_PARALLEL_MOST_FLASH_TASK_ON__, execContext,
                    getTALLine().getECUIdentifier());
        }
    }

    /**
     * Called after each preparation attempt. When the ECU needs authentication, a null or empty
     * seed, or a null or empty extended authentication value, becomes a security-context state
     * exception before any signing is tried.
     */
    private void checkSeedAndExtAuthValue() {
        if (!getPreparationResultWrapper().needsAuthentication())
            return;

        final ECUIdentifier ecuId = getTALLine().getECUIdentifier();
        ExecutionContext ectx = new ExecutionContext(ContextCategory.SECURITY, ecuId);

        if (getPreparationResultWrapper().getSeed() == null || getPreparationResultWrapper().getSeed().isEmpty()) {
            throw new PSdZStateException(
                    PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_SEED_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z, ectx, ecuId);
        }
        if (getPreparationResultWrapper().getExtendedAuthValue() == null || getPreparationResultWrapper().getExtendedAuthValue().isEmpty()) {
            throw new PSdZStateException(
                    PSdZErrorCodes.PREPARE_ECU_FOR_FLASH_RETURNED_EMTPY_EXTENDED_AUTH_VALUE_THIS_WILL_PREVENT_THE_ECU__FROM_BEEING_AUTHENTICATED_BY_PSD_Z,
                    ectx, ecuId);
        }
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        /* ECU-spezifische Abhaengigkeiten (Prerequisites der TAL-Line) */
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));

        /* Der BTLD Flash dieses Steuergeraets muss vor diesem Task ausgeführt werden! */
        addDependencies(pOn.getEcuSpecificTasksByAnnotation(BLFlash.class, getEcuIdentifier().getDiagAddress()));

        /* Man muss die Steuergeräte in den Programmiermodus setzen bevor geflasht werden kann. */
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));
    }

    /**
     * These three getters return the same step instances that setAuthenticationEnabled,
     * setPrepareEnabled and prepareAndAuthenticateL4 switch on and off.
     */
    @Override
    protected TaskStep getEcuAuthentication() {
        return mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return mFinalization;
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return mPreparation;
    }

    /**
     * Adds reset time, authentication time and the flash time of all executable bin files. For
     * example, reset 2,000 ms, authentication 1,000 ms and 4,000,000 bytes at speed 200,000 give
     * 2000 + 1000 + 20 * 1000 = 23,000 ms. Returns 0 when the task does nothing, no parameters
     * exist or the write speed is not positive.
     */
    @Override
    public long getEstimatedDuration() {
        FlashSpeedAndTimingParameters flashSpeedAndTimingParameters = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        if (flashSpeedAndTimingParameters == null) {
            return 0;
        }
        FlashTimingParameters flashTimingParams = flashSpeedAndTimingParameters.getTimingParameters();
        long flashWriteSpeed = flashSpeedAndTimingParameters.getFlashWriteSpeed();
        long time = 0;
        if (doesSomething() && (flashWriteSpeed > 0)) {
            long flashTimeMs = getFlashMetric(null) / flashWriteSpeed * 1000;
            time = flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime() + flashTimeMs;
            S_LOGGER.info("estimated execution time for flash task is " + time + "ms");
        }
        return time;
    }

    /**
     * With a null TA, sums the bin file sizes of executable TAs in the SW-deploy and IBA-deploy
     * categories and caches the total. A task that does nothing caches 0 without touching any
     * file. With a TA, returns that TA's file size whatever its status and leaves the cache
     * unchanged.
     */
    private long getFlashMetric(SWDeployTA pTa) {
        if (pTa == null) {
            // A cached value is returned even if TA statuses changed after it was computed.
            if (mFlashMetricCache != -1) {
                return mFlashMetricCache;
            }
            if (!doesSomething()) {
                mFlashMetricCache = 0;
                return 0;
            }
        }
        List<TA> flash = new ArrayList<>();
        flash.addAll(getTALLine().getSWDeploy().getTAs());
        flash.addAll(getTALLine().getIBADeploy().getTAs());
        long res = 0;
        if (pTa != null) {
            res = getFileSizeForTa(res, pTa, true);
        } else {
            final int n = flash.size();
            for (int i = 0; i < n; ++i) {
                final TA actualTa;
                if (flash.get(i) instanceof SWDeleteTA) {
                    final SWDeleteTA delete = (SWDeleteTA) flash.get(i);
                    actualTa = delete;
                } else {
                    final SWDeployTA deploy = (SWDeployTA) flash.get(i);
                    actualTa = deploy;
                }
                // In this loop only TAs with status EXECUTABLE add their size, so TAs already
                // marked NOT_REQUIRED or FINISHED leave the total unchanged.
                res = getFileSizeForTa(res, actualTa, false);
            }
            S_LOGGER.debug(getTALLine().getECUIdentifier() + ": FlashMetric is " + res + " bytes");
            // A non-null TA takes the other branch and never writes the cache, so per-TA sizes
            // cannot replace the total.
            mFlashMetricCache = res;
        }
        return res;
    }

    /**
     * Adds the length of the TA's bin file, looked up by SGBMID through the registry
     * configuration, to the running total. A missing configuration or a null file adds nothing,
     * and File.length also gives 0 for a path that does not exist.
     */
    private static long getFileSizeForTa(long pRes, TA actualTa, boolean pIgnoreStatus) {
        final ExecutionStatus status = actualTa.getStatus();
        long res = pRes;
        if (status == ExecutionStatus.EXECUTABLE || pIgnoreStatus) {
            ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
            File file = null;
            if (config != null) {
                file = config.getFile(actualTa.getSGBMID(), "bin");
            }
            if (file != null) {
                res += file.length();
            }
        }
        return res;
    }

    /**
     * Both the TA list and the transaction category come from the SW-deploy category, the same
     * category the constructor builds its steps from.
     */
    @Override
    protected List<TA> getTAs() {
        return getTALLine().getSWDeploy().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getSWDeploy();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.SW_DEPLOY;
    }

    public boolean isOptimizable() {
        return mOptimizable;
    }

    /**
     * Runs preparation and authentication outside the normal step order on its own connection. It
     * reads the SVK first, then repeats the prepare-and-authenticate pair while authentication
     * asks for REPEAT.
     */
    void prepareAndAuthenticateL4(TALElement pTalElement) {
        try {
            TaskResult prepResult, authResult;

            // ReadSvk
            mLink = openConnection();
            ReadSvk read = new ReadSvk(this, getTaskApi(), pTalElement);
            read.execute();

            int authRepetitions = 0;
            // The counter is bumped in the loop condition. With a maximum of 2 and every
            // authentication answering REPEAT, the pair runs three times: 0<2 and 1<2 continue,
            // then 2<2 ends the loop.
            final int maxRepeat = getTALExecutionParams().getTAMaxRepeat();

            // eigentlich prepareAndAuthenticate
            ECUIdentifier ecuId = getTALLine().getECUIdentifier();
            do {
                // A new wrapper for each attempt keeps a seed left over from an earlier attempt
                // from being checked or signed again.
                setmPreparationResultWrapper(new ECUPreparationResultWrapper());
                S_LOGGER.trace("MOSTFlashEntryPoint.execute: try to prepare ECU");
                prepResult = mPreparation.doExecute();
                S_LOGGER.trace("MOSTFlashEntryPoint.prepareECU finished with " + prepResult);
                // Throws before authentication when authentication is needed but the seed or
                // extended value is empty; the finally block still disables both steps and closes
                // the link.
                checkSeedAndExtAuthValue();

                if (prepResult.getTaskReturnCode() == TaskReturnCode.FINISHED) {
                    S_LOGGER.trace("MOSTFlashEntryPoint.execute: try to authenticate ECU");
                    authResult = mAuthentication.doExecute();
                    S_LOGGER.trace("MOSTFlashEntryPoint.authenticateECU finished with " + authResult);

                    // A REPEAT is reported as a warning event that carries the error description;
                    // the retry itself comes from the loop condition.
                    if (authResult.getTaskReturnCode() == TaskReturnCode.REPEAT) {
                        if (authRepetitions < maxRepeat) {
                            S_LOGGER.trace("repeat authentication; REPEAT COUNTER: " + authRepetitions);
                        }
                        String errorDescription = authResult.getErrorDescription();

                        PSdZWarnEvent warning = new PSdZWarnEvent(this, authResult.getThrowable(), PSdZEventCodes.__,
                                mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, ecuId), errorDescription);
                        warning.setEcuId(ecuId);
                        mEventManagerInternal.firePSdZEvent(warning);
                    }

                } else {
                    // A failed preparation is recorded as a failed authentication as well, which
                    // ends the loop because only REPEAT continues it.
                    authResult = new TaskResult(TaskReturnCode.FAILED);
                }

            } while ((authResult.getTaskReturnCode() == TaskReturnCode.REPEAT) && (authRepetitions++ < maxRepeat));

            // After the loop, any result other than FINISHED marks the whole TAL line as finished
            // with error and blacklists the ECU. The cause reference points at the preparation
            // element when preparation failed, otherwise at the authentication element.
            boolean preparationProblem = prepResult.getTaskReturnCode() != TaskReturnCode.FINISHED;
            boolean authenticationProblem = authResult.getTaskReturnCode() != TaskReturnCode.FINISHED;
            if (preparationProblem || authenticationProblem) {
                getTALLine().setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                getTaskApi().addToBlackListAndSetNotExecutable(ecuId, getTALLine(), null);
                if (preparationProblem) {
                    getTALLine().addCauseReferenceID(mPreparation.getTALElement().getIDReference());
                } else {
                    getTALLine().addCauseReferenceID(mAuthentication.getTALElement().getIDReference());
                }
            }

        } finally {
            // Disabling both steps here makes any later run of them skip the prepare job and the
            // authentication job, whatever happened above.
            mPreparation.setEnabled(false);
            mAuthentication.setEnabled(false);
            closeConnection();
        }
    }

    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        // Every TA repetition of this task asks for preparation and authentication first, which
        // checkRepeatTaSupported refuses once preparation is disabled.
        return true;
    }

    public void setAuthenticationEnabled(boolean pEnabled) {
        // A disabled authentication step returns SUCCESS without contacting the ECU or firing
        // events.
        mAuthentication.setEnabled(pEnabled);
    }

    public void setPrepareEnabled(boolean pEnabled) {
        // A disabled preparation step still reads the SVK and runs the SGBMID check, the
        // optimization and the dual-stage handling, but skips the prepare job and its progress
        // events.
        mPreparation.setEnabled(pEnabled);
    }

    /**
     * Returns all delete TAs first, ordered by TaComparator, followed by the deploy TAs in
     * topological order taken from the SWE sequence of this bootloader ID. For example, [deployA,
     * deleteB, deployC] comes back as deleteB followed by deployA and deployC in sequence order.
     */
    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        final List<TA> toBeSorted = new ArrayList<>(getTAs());

        final SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        MONITOR_LOGGER.info(sweseq.getSweseqFileStatusInfo());

        List<TA> unsortedListSwDelete = new ArrayList<>();
        List<TA> unsortedListSwDeploy = new ArrayList<>();

        for (TA ta : toBeSorted) {
            if (ta instanceof SWDeleteTA) {
                unsortedListSwDelete.add(ta);
            } else {
                unsortedListSwDeploy.add(ta);
            }
        }

        TA[] sortedArraySwDeploy = TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, unsortedListSwDeploy);

        Collections.sort(unsortedListSwDelete, new TaComparator(null));

        TA[] sortedArraySwDelete = new TA[unsortedListSwDelete.size()];
        sortedArraySwDelete = unsortedListSwDelete.toArray(sortedArraySwDelete);

        TA[] finalSortedResultArray = Arrays.addAll(sortedArraySwDelete, sortedArraySwDeploy);
        return finalSortedResultArray;
    }

    /**
     * Starts enabled. It is switched off by prepareAndAuthenticateL4, or by Preparation when the
     * prepare result says no authentication is needed.
     */
    private class Authentication extends TaskStep {

        private boolean mEnabled = true;

        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.authenticateECUforFlash;

        protected Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        /**
         * Disabled, the step returns SUCCESS without events. Enabled but without a non-empty seed,
         * it returns the result of createWhenSeedIsNullOrEmpty after the start event. Otherwise it
         * signs the seed, sends the key and fires a finish or error event.
         */
        @Override
        public TaskResult doExecute() {
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            if (isEnabled()) {

                signalStart();
                if (FlashTask.this.getPreparationResultWrapper().containsNotEmptySeed()) {
                    try {
                        result = authenticateAndExecuteTAL();

                        if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                            signalFinish();
                        } else if ((FlashTask.this.getSlaveBTLD() != null) && (isInvalidKey(result))) {
                            String message = "Authentication failed with error INVALID_KEY for bootloader id " + FlashTask.this.getMasterBTLD()
                                    + ". Authentication will be repeated with second bootloader id " + FlashTask.this.getSlaveBTLD() + ".";
                            S_LOGGER.warn(message);
                            FlashTask.this.mEventManagerInternal
                                    .firePSdZEvent(new PSdZWarnEvent(this, null,
                                            PSdZEventCodes.AUTHENTICATION_FAILED_FOR_MASTER_BTLD_RETRY_AUTHENTICATION_FOR_SLAVE_BTLD,
                                            FlashTask.this.mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL),
                                            FlashTask.this.getMasterBTLD(), FlashTask.this.getSlaveBTLD()));
                            // Makes the slave the active bootloader before the second call, so the
                            // one retry runs with it; a second failure fires a warning and an
                            // error event.
                            FlashTask.this.setSlaveAsActiveBTLD();
                            result = authenticateAndExecuteTAL();
                            if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                                signalFinish();
                            } else {
                                S_LOGGER.warn("Authentication failed with error INVALID_KEY for second bootloader id " + FlashTask.this.getSlaveBTLD()
                                        + ".");
                                FlashTask.this.mEventManagerInternal.firePSdZEvent(
                                        new PSdZWarnEvent(this, null, PSdZEventCodes.AUTHENTICATION_FAILED_FOR_SLAVE_BTLD,
                                                FlashTask.this.mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL),
                                                FlashTask.this.getSlaveBTLD()));
                                signalError();
                            }
                        } else {
                            signalError();
                        }
                    } catch (RuntimeException e) {
                        signalError();
                        throw e;
                    }
                } else {
                    return createWhenSeedIsNullOrEmpty(mStatus, FlashTask.this.getEcuIdentifier());
                }
            }
            return TaskResults.convertToTaskResult(result);
        }

        /**
         * Signs the seed from the preparation result together with the extended authentication
         * value and the programming authentication level, then sends the resulting key to the ECU
         * with the current mileage.
         */
        private TAResult authenticateAndExecuteTAL() {
            byte[] key = FlashTask.this.signChallenge(FlashTask.this.getPreparationResultWrapper().getSeed(),
                    FlashTask.this.getPreparationResultWrapper().getExtendedAuthValue(), FlashTask.this.mFlashJobs.getAuthenticationLevelProg().getIntValue());
            final TAResult result = FlashTask.this.mFlashJobs.authenticateEcuForFlash(FlashTask.this.getEcuIdentifier(), key,
                    FlashTask.this.getTALExecutionParams().getMileage());
            return result;
        }

        /**
         * Looks only at the first diagnostic event of the result.
         */
        private boolean isInvalidKey(TAResult pTaResult) {
            // 0x410D == 16653 INVALID_KEY ErrorID
            return ((PSdZMCDDiagServiceEvent) pTaResult.getEvents().get(0)).getErrorId() == 0x410D;
        }

        private void signalError() {
            FlashTask.this.mEventManagerInternal
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                            mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        private void signalFinish() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_FINISHED,
                    ProgressInfo.ACTION_FINISHED, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        private void signalStart() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_FLASH_STARTED,
                    ProgressInfo.ACTION_STARTED, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public void setEnabled(boolean pEnabled) {
            mEnabled = pEnabled;
        }
    }

    /**
     * Finalization step. It adds the ECU to the flashed-ECU list before the job runs, so the ECU
     * is listed even when finalization fails or throws.
     */
    private final class Finalization extends TaskStep {

        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.finalizeECUFlash;

        protected Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(FlashTask.this.getTaskApi());
        }

        /**
         * True only while the TA step set is executing and no deploy TA is recorded as failed;
         * this value goes to the finalize job as its success flag.
         */
        boolean allFlashTAsSuccessfull() {
            return FlashTask.this.isCurrentlyExecutingTATaskStepSet() && FlashTask.this.mFailedFlashTAs.isEmpty();
        }

        /**
         * Calls the finalize job with the FLA mode, the success flag, the VIN, the AIF contents of
         * the SW-deploy category and the node's reset mode. A non-SUCCESS result returns at once
         * with an error event and no delayed-reset check.
         */
        @Override
        public TaskResult doExecute() {
            signalStart();
            FlashTask.this.getTaskApi().addToFlashedECUList(FlashTask.this.getTALLine().getECUIdentifier());

            try {
                TAResult taResult = FlashTask.this.mFlashJobs.finalizeECUFlash(FlashTask.this.getEcuIdentifier(), FlashTask.this.getTALExecutionParams().isFlaMode(),
                        allFlashTAsSuccessfull(), FlashTask.this.getTALExecutionParams().getVin().getVIN(),
                        FlashTask.this.getTALLine().getSWDeploy().getAIFContents(), FlashTask.this.mNode.getResetMode());
                if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                    signalError();
                    return TaskResults.convertToTaskResult(taResult);
                }
                checkIfDelayedResetNeeded(taResult);
                signalFinish();
            } catch (RuntimeException e) {
                signalError();
                throw e;
            }

            return TaskResults.convertToTaskResult(new TAResult(TAReturnCode.SUCCESS));
        }

        /**
         * When the response holds ECU_RESULT_PROG_DEP, its numeric value registers the ECU for a
         * delayed reset in the topology; for example "3" registers it with 3. A non-numeric value
         * is logged and skipped, and a null map or a missing key does nothing.
         */
        private void checkIfDelayedResetNeeded(@Nonnull TAResult taResult) {
            final Map<String, String> responseParameters = taResult.getResponseParameters();
            if ((responseParameters != null) && (responseParameters.containsKey("ECU_RESULT_PROG_DEP"))) {
                final String resultProgDependenciesAsString = responseParameters.get("ECU_RESULT_PROG_DEP");
                int resultProgDependenciesAsInt = 0;
                try {
                    resultProgDependenciesAsInt = Integer.parseInt(resultProgDependenciesAsString);
                } catch (NumberFormatException pNumberFormatException) {
                    S_LOGGER.debug("There was a problem during reading the check programming dependencies value of " + FlashTask.this.getEcuIdentifier()
                            + ". Ignoring this one for DelayedReset.", pNumberFormatException);
                    return;
                }
                final Integer checkProgDependencies = resultProgDependenciesAsInt;
                S_LOGGER.info(
                        "Adding " + FlashTask.this.getEcuIdentifier() + " for DelayedReset with check programming dependencies value = " + checkProgDependencies);
                FlashTask.this.mTopology.addEcuForDelayedReset(FlashTask.this.getEcuIdentifier(), checkProgDependencies);
            }
        }

        private void signalError() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_ERROR,
                    ProgressInfo.ACTION_FINISHED_WITH_ERROR, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        private void signalFinish() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_FINISHED,
                    ProgressInfo.ACTION_FINISHED, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        private void signalStart() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUFLASH_STARTED,
                    ProgressInfo.ACTION_STARTED, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }
    }

    /**
     * Besides the prepare job, this step reads the SVK, checks the expected SGBMIDs, can optimize
     * TAs and handles dual-stage programming.
     */
    final class Preparation extends AbstractPreparation {

        private final static String SETTING_TO_STATUS_LOGTEXT = "Setting %s for %s and %s to Status %s because %s.";

        /**
         * Process classes left out when the expected SGBMIDs are compared with the SVK.
         */
        private final List<ProcessClass> unrelevantProcessClasses = java.util.Arrays.asList(ProcessClass.PC_SWFK);

        /**
         * Set once the dual-stage handling has run, so a repeated preparation does not change TA
         * statuses a second time.
         */
        private boolean mDualStageProgrammingPrepared;

        private boolean mEnabled = true;

        private final PSdZProgrammingStatus mStatus = PSdZProgrammingStatus.prepareECUforFlash;

        protected Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement, SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, FlashTask.this.getTaskApi(), pPreparationTalElement);
        }

        /**
         * An error from readSvk returns at once, before any event or check. The SGBMID check, the
         * optimization and the dual-stage handling run even when the step is disabled; only the
         * prepare job and its events depend on the enabled flag.
         */
        @Override
        public TaskResult doExecute() {
            TAResult result = new TAResult(TAReturnCode.SUCCESS);
            final TaskResult readSvkResult = readSvk();
            Throwable throwable = readSvkResult.getThrowable();
            if (throwable != null) {
                return readSvkResult;
            }
            if (isEnabled())
                signalStart();
            if (FlashTask.this.getTALExecutionParams().getTALExecutionConfig().isExpectedSgbmidValidationActive()) {
                checkExpectedSGBMIDS();
            } else {
                S_LOGGER.debug("Expected SGBMID Validation is disabled. No check performed");
            }
            if (FlashTask.this.isOptimizable()) {
                S_LOGGER.info("This Task is an optimizable Task. So optimize it.");
                optimizeTask(getActualSgbmIds());
            }
            if (isDualStageProgramming()) {
                prepareDualStageProgramming();
            }
            // we have to check if the ECU has already been prepared and authenticated.
            // In this case the preparation and authentication step is disabled
            if (mEnabled) {
                try {
                    // The prepare result is stored on the task because Authentication and
                    // checkSeedAndExtAuthValue read its seed and extended authentication value
                    // from there.
                    FlashTask.this.setmPreparationResultWrapper(mFlashJobs.prepareEcuforFlash(FlashTask.this.getEcuIdentifier(),
                            FlashTask.this.getTALExecutionParams().isFlaMode(), FlashTask.this.getTaskApi().mustCheckProgrammingCounter()));
                    result = FlashTask.this.getPreparationResultWrapper().getTAResult();

                    // set specific enabled state of the Authentication step
                    mAuthentication.mEnabled = FlashTask.this.getPreparationResultWrapper().needsAuthentication();

                    if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                        signalFinish();
                    } else {
                        signalError();
                    }
                } catch (RuntimeException e) {
                    signalError();
                    throw e;
                }
            }
            return TaskResults.convertToTaskResult(result);
        }

        /**
         * Returns quietly when no SGBMIDs are expected, or when the helper finds the expected ones
         * present in the SVK. Otherwise both lists are filtered by process class before the
         * exception is built, and it carries the expected, actual, missing and surplus SGBMIDs.
         */
        private void checkExpectedSGBMIDS() {
            final List<SGBMID> expectedSgbmids = getExpectedSgbmIds();
            final List<SGBMID> actualSgbmid = getActualSgbmIds();
            if ((expectedSgbmids == null) || expectedSgbmids.isEmpty() || expectedSgbmIdsPresentInActual(expectedSgbmids, actualSgbmid, unrelevantProcessClasses)) {
                return;
            }
            final List<SGBMID> preFilteredActualSgbmids = filterSgbmidsByProcessClass(actualSgbmid, unrelevantProcessClasses, false);
            final List<SGBMID> preFilteredExpectedSgbmids = filterSgbmidsByProcessClass(expectedSgbmids, unrelevantProcessClasses, false);

            final ECUIdentifier ecuIdentifier = FlashTask.this.getEcuIdentifier();
            final Set<ProcessClass> relevantProcessClasses = getProcessClassesForSgbmids(preFilteredExpectedSgbmids);
            final List<SGBMID> filteredActualSgbmids = filterSgbmidsByProcessClass(preFilteredActualSgbmids, relevantProcessClasses, true);

            throw new PSdZCommunicationException(PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
                    getExecutionContext(), ecuIdentifier, preFilteredExpectedSgbmids, filteredActualSgbmids,
                    getMissingSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids), getSurplusSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids));
        }

        /**
         * Only EXECUTABLE TAs are touched. A deploy TA whose SGBMID is already in the SVK, and a
         * delete TA whose SGBMID is no longer there, become NOT_REQUIRED with a cause. For
         * example, with SVK [A, B], deploy A and delete C are dropped while deploy D and delete B
         * stay.
         */
        private void optimizeTask(List<SGBMID> actualSgbmidList) {
            for (TA ta : FlashTask.this.getTAs()) {
                if (ExecutionStatus.EXECUTABLE.equals(ta.getStatus())) {
                    S_LOGGER.info("Check if " + ta.toString() + " is required after blflash or not.");

                    if (actualSgbmidList.contains(ta.getSGBMID())) {
                        S_LOGGER.info("actualSvk already contains  " + ta.toString());
                        if (ta instanceof SWDeployTA) {
                            S_LOGGER.info(" ... and ta is SWDeployTA -> not reqired");
                            MONITOR_LOGGER.info(buildLoggerString(ta, SGBMID_STILL_IN_SVK));
                            ta.setCauseDescr(SGBMID_STILL_IN_SVK);
                            ta.setStatus(ExecutionStatus.NOT_REQUIRED);
                        }
                    } else {
                        S_LOGGER.info("actualSvk doesn't contain  " + ta.toString());
                        if (ta instanceof SWDeleteTA) {
                            S_LOGGER.info(" ... and ta is SwDeleteTA -> not reqired");
                            MONITOR_LOGGER.info(buildLoggerString(ta, SGBMID_ALREADY_DELETED));
                            ta.setCauseDescr(SGBMID_ALREADY_DELETED);
                            ta.setStatus(ExecutionStatus.NOT_REQUIRED);
                        }
                    }
                }
            }
        }

        private String buildLoggerString(TA ta, String reason) {
            return String.format(SETTING_TO_STATUS_LOGTEXT, ta.getClass().getName(), FlashTask.this.getTALLine().getECUIdentifier().toString(),
                    ta.getSGBMID().toHexString(), ExecutionStatus.NOT_REQUIRED.getName(), reason);
        }

        /**
         * Fails through Precondition when no SVK was captured before execution.
         */
        private List<SGBMID> getActualSgbmIds() {
            Precondition.notNull(FlashTask.this.getSvkBeforeExecution(), "mSvkBeforeExecution in TALLineTask");
            return FlashTask.this.getSvkBeforeExecution().getSGBMIDs();
        }

        ExecutionContext getExecutionContext() {
            return new ExecutionContext(ContextCategory.TAL, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.getTransactionsCategory(), null, null);
        }

        private List<SGBMID> getExpectedSgbmIds() {
            return new ArrayList<>(FlashTask.this.getTALLine().getSWDeploy().getExpectedSGBMIDs());
        }

        /**
         * Needs exactly two TAs and an open BN2000 link; without an open link the result is false.
         */
        private boolean isDualStageProgramming() {
            return (FlashTask.this.getTAs().size() == NUMBER_OF_DUALSTAGE_TAS)
                    && ((FlashTask.this.mLink != null) && FlashTask.this.mLink.isBN2000());
        }

        /**
         * Queries the ECU programming state once. An unknown state only fires a warning and keeps
         * the normal flow. A dual-stage ECU that cannot take a PAF gets the installed PAF looked
         * up: a TA with that SGBMID is set FINISHED, otherwise the TA at DEFAULT_PAF_POSITION of
         * sortTAs is set FINISHED_WITH_ERROR. Every other state programs both normally.
         */
        private void prepareDualStageProgramming() {
            if (mDualStageProgrammingPrepared) {
                S_LOGGER.trace("skip prepareDualStageProgramming during repetition");
                return;
            }

            S_LOGGER.trace("prepareDualStageProgramming started");
            ECUIdentifier ecuIdentifier = FlashTask.this.getTALLine().getECUIdentifier();
            final ProgrammingState prgState = mFlashJobs.requestProgrammingState(ecuIdentifier);
            if (prgState.isUnknown()) {
                PSdZWarnEvent warning = new PSdZWarnEvent(this, null, PSdZEventCodes.CANNOT_RETRIEVE_ECU_PROGRAMMING_STATE_SO_PROCEED_DEFAULT_FLOW,
                        mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, ecuIdentifier));
                warning.setEcuId(ecuIdentifier);
                mEventManagerInternal.firePSdZEvent(warning);
            } else if (prgState.isDualStage() && !(prgState.canProgrammPAF())) {
                S_LOGGER.trace("PAF cannot be programmed");
                Precondition.notNull(FlashTask.this.getSvkBeforeExecution(), "SVK in TALLineTask");
                final List<DiagAddress> diagAddresses = new ArrayList<>();
                diagAddresses.add(ecuIdentifier.getDiagAddress());
                final ECU ecu = new ECU();
                ecu.setDiagAddresses(diagAddresses);
                ecu.setBaseVariant(ecuIdentifier.getBaseVariant());
                ecu.setSVK(FlashTask.this.getSvkBeforeExecution());
                // The ECU built from diagnostic address, base variant and SVK serves only as input
                // for the MECU mapping. Its BN2000 view yields the PAF SGBMID, and a null PAF is
                // handled like a mismatch.
                MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance().get(MischverbauConverterBCI.class);
                final MECU mecu = mischverbauConverterBCI.mapECUtoMECU(ecu);
                final SGBMID ecuPAF = mecu.getIDBN2000().getPAFSGBMID();
                boolean pafMatch = false;
                if (ecuPAF != null) {
                    for (TA ta : FlashTask.this.getTAs()) {
                        if (ecuPAF.equals(ta.getSGBMID())) {
                            S_LOGGER.trace("correct PAF already in ECU; set TA to 'Processed' and only program DAF");
                            // set status so subsequent flash() is not executed
                            ta.setStatus(ExecutionStatus.FINISHED);
                            pafMatch = true;
                            break;
                        }
                    }
                } else {
                    S_LOGGER.trace("PAF mapping failed; unknown PAF-state");
                }
                if (!pafMatch) {
                    S_LOGGER.trace("PAF mismatch in ECU; set TA[0] to 'ProcessedWithError'");
                    // find TA of PAF
                    TA[] sortedTAs = FlashTask.this.sortTAs(ecuIdentifier);
                    TA pafTA = sortedTAs[DEFAULT_PAF_POSITION];
                    // set status so subsequent flash() is not executed;
                    pafTA.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                }
            } else {
                S_LOGGER.trace("start normal programming of PAF and DAF");
            }
            // Set on every branch, including the unknown state, so later repetitions skip this
            // whole method.
            mDualStageProgrammingPrepared = true;
            S_LOGGER.trace("prepareDualStageProgramming finished");
        }

        private void signalError() {
            FlashTask.this.mEventManagerInternal
                    .firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                            mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        private void signalFinish() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_FINISHED,
                    ProgressInfo.ACTION_FINISHED, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        private void signalStart() {
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_FLASH_STARTED,
                    ProgressInfo.ACTION_STARTED, mStatus, FlashTask.this.getEcuIdentifier(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public void setEnabled(boolean pEnabled) {
            mEnabled = pEnabled;
        }
    }

    /**
     * Delete step for one SWDeleteTA. A non-SUCCESS result from deleteSWE records the TA in
     * mFailedDeleteSWETAs, and the result is returned converted but otherwise unchanged.
     */
    private class SweDeleteTaskStep extends TAExecutionTaskStep {

        private final SWDeleteTA mTA;

        SweDeleteTaskStep(SWDeleteTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(FlashTask.this.getTaskApi());
            super.setTransactionCounterInterface(FlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            S_LOGGER.trace("deleteSWE Task Step started");
            TAResult result = FlashTask.this.mFlashJobs.deleteSWE(FlashTask.this.getEcuIdentifier(), mTA.getSGBMID());
            if (result.getTAReturnCode() != TAReturnCode.SUCCESS) {
                mFailedDeleteSWETAs.add(mTA);
                S_LOGGER.trace("failed task by deleteSWE");
            }
            S_LOGGER.trace("deleteSWE Task Step end");
            return TaskResults.convertToTaskResult(result);
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return FlashTask.this.getTALLine();
        }
    }

    /**
     * Flash step for one SWDeployTA that chooses the protocol again on each attempt; the repeat
     * counter and the cancel flag keep their values across repetitions of the same step.
     */
    private class SweFlashTaskStep extends CommonFlashTaskStep {

        private static final String PERFORM_ECU_FLASH = "performECUFlash";

        private static final String PERFORM_ECU_FLASH_WITH_SIGNATURE = "performECUFlashWithSignature";

        private static final String PERFORM_ECU_FLASH_FILEBASED = "performECUFlashFilebased";

        /**
         * Read and written under this step's monitor together with mHttpJobWrapper, so
         * signalCancel and performEcuFlashHttp see both fields consistently.
         */
        private boolean mCancelled = false;

        private JobWrapperFactory.JobWrapper mHttpJobWrapper = null;

        /**
         * Counts started attempts; any value above 0 is passed to the flash jobs as the repetition
         * flag.
         */
        private int mRepeatCounter;

        private final SWDeployTA mTA;

        SweFlashTaskStep(SWDeployTA pTA) {
            mTA = pTA;
            super.setTALElement(mTA);
            super.setTaskApi(FlashTask.this.getTaskApi());
            super.setTransactionCounterInterface(FlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        /**
         * For example, base variant X, SWE S and only a flash routine F give "executeSWFlash:
         * <type> started for X, SWE=S, FlashRoutine=F".
         */
        private StringBuilder buildInfoMessage(String pBaseVariant, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSweUnit, String pTypeOfEcuFlash) {
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("executeSWFlash: " + pTypeOfEcuFlash + " started for ").append(pBaseVariant).append(", SWE=").append(pSweUnit.toString());
            if (null != pFlashRoutine) {
                messageBuilder.append(", FlashRoutine=").append(pFlashRoutine.toString());
            }
            if (null != pEraseRoutine) {
                messageBuilder.append(", EraseRoutine=").append(pEraseRoutine.toString());
            }
            return messageBuilder;
        }

        /**
         * Records the file size and the estimated time on the TA before it selects a protocol from
         * the node, the SGBMID and the TA's preferred protocol.
         */
        @Override
        public TaskResult doExecute() {
            long fileSize = FlashTask.this.getFlashMetric(mTA);
            mTA.setEstimatedExecutionTime(FlashTask.this.getEstimatedDurationOfCurrentTaForFilesize(fileSize));
            mTA.setFlashFileSize(fileSize);
            TAResult result;
            try {
                // Select the protocol to use based on the internal logic
                final Protocol selected = FlashTask.this.mProtocolSelector.select(FlashTask.this.mNode, mTA.getSGBMID(), mTA.getPreferredProtocol());

                if (!httpProtocolSelectedAndAccessible(FlashTask.this.mCommonHttpJobs, selected)) {
                    // selected protocol was either UDS or KWP2000 OR http server was not available
                    if (!isUDSProtocolRequiredOrFallbackAllowed(selected,
                            FlashTask.this.getTALExecutionParams().getTALExecutionConfig().getECUsToPreventUDSFallback())) {
                        // UDS fallback has to be prevented for the current ECU
                        result = preventUDSFallback();
                    } else {
                        result = performEcuFlashUdsBinary();
                    }
                } else {
                    result = performEcuFlashHttp();
                }
            } finally {
                // Incremented in finally, so an attempt that throws also counts and the next
                // attempt is flagged as a repetition.
                mRepeatCounter++;
            }
            // SUCCESS removes the TA from the failed set, while REPEAT and CANCEL add it. Any
            // other return code leaves the set as it was, and finalization later reads it.
            if (result.getTAReturnCode() == TAReturnCode.SUCCESS) {
                mFailedFlashTAs.remove(mTA);
            } else if (result.getTAReturnCode() == TAReturnCode.REPEAT) {
                mFailedFlashTAs.add(mTA);
            } else if (result.getTAReturnCode() == TAReturnCode.CANCEL) {
                mFailedFlashTAs.add(mTA);
            }
            return TaskResults.convertToTaskResult(result);
        }

        @Override
        public TA getTA() {
            return mTA;
        }

        @Override
        public TALLine getTALine() {
            return FlashTask.this.getTALLine();
        }

        /**
         * The cancel check and the wrapper creation run under the lock, but execute runs outside
         * it, so signalCancel can take the lock and cancel the running job. A cancel that arrives
         * before creation returns CANCEL without starting the job.
         */
        private TAResult performEcuFlashHttp() {
            mTA.setActualProtocol(Protocol.HTTP);
            synchronized (this) {
                if (mCancelled) {
                    return new TAResult(TAReturnCode.CANCEL);
                }
                FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__,
                        ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.performECUFlash, FlashTask.this.getEcuIdentifier(), Protocol.HTTP,
                        FlashTask.this.mEventManagerInternal.getCurrentEventID()));
                mHttpJobWrapper = FlashTask.this.mCommonHttpJobs.createHttpJobWrapper(FlashTask.this.getEcuIdentifier(), mTA.getSGBMID(), "PERFORM_ECU_FLASH_HTTP",
                        FlashHelperUtilities.ibaOrSoftwareDeploy(mTA.getSGBMID()), PSdZProgrammingStatus.performECUFlash);
            }
            try {
                return mHttpJobWrapper.execute();
            } finally {
                // Closing and clearing under the lock means signalCancel, which checks for null
                // under the same lock, never reaches a closed wrapper.
                synchronized (this) {
                    mHttpJobWrapper.close();
                    mHttpJobWrapper = null;
                }
            }
        }

        /**
         * Records KWP2000 as the actual protocol on a BN2000 link and UDS otherwise. It flashes
         * with the signature from the SWE unit's signature file when one exists, or with an empty
         * array that selects the unsigned job.
         */
        private TAResult performEcuFlashUdsBinary() {
            if ((FlashTask.this.mLink != null) && FlashTask.this.mLink.isBN2000()) {
                mTA.setActualProtocol(Protocol.KWP2000);
            } else {
                mTA.setActualProtocol(Protocol.UDS);
            }
            final String baseVariant = FlashTask.this.getEcuIdentifier().getBaseVariant();
            S_LOGGER.debug("executeSWFlash started for " + baseVariant);
            final SGBMID sweUnit = mTA.getSGBMID();
            File signatureFile = getSignaturFileForSWEUnit(sweUnit);
            byte[] signature = new byte[] {};
            if (signatureFile != null) {
                signature = obtainSignatureFromJSONFile(signatureFile, sweUnit, FlashTask.this.getBLID());
            }
            return performEcuFlashUds(baseVariant, sweUnit, signature);
        }

        /**
         * A non-empty signature switches the job, the event codes and the programming status to
         * the signature variants. Both jobs get the repetition flag and the largest block size
         * along the path to the tester. A PSdZRuntimeException becomes a CANCEL result, and the
         * finished event fires in both cases.
         */
        private TAResult performEcuFlashUds(String pBaseVariant, SGBMID pSweUnit, byte[] pSignature) {
            TAResult taResult;
            boolean isSignatureAvailable = false;
            String ecuFlashType = PERFORM_ECU_FLASH;
            PSdZEventCodes pSdZEventCodeStart = PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__;
            PSdZEventCodes pSdZEventCodeEnd = PSdZEventCodes.PERFORM_ECU_FLASH_FINISHED_WITH_PROTOCOL__;
            PSdZProgrammingStatus programmingStatus = PSdZProgrammingStatus.performECUFlash;
            if (pSignature != null && pSignature.length > 0) {
                isSignatureAvailable = true;
                ecuFlashType = PERFORM_ECU_FLASH_WITH_SIGNATURE;
                pSdZEventCodeStart = PSdZEventCodes.PERFORM_ECU_FLASH_WITH_SIGNATURE_STARTED_WITH_PROTOCOL__;
                pSdZEventCodeEnd = PSdZEventCodes.PERFORM_ECU_FLASH_WITH_SIGNATURE_FINISHED_WITH_PROTOCOL__;
                programmingStatus = PSdZProgrammingStatus.performECUFlashWithSignature;
            }
            final SGBMID eraseRoutine = FlashTask.this.getTALLine().getPostBLUpdEraseRoutine();
            final SGBMID flashRoutine = FlashTask.this.getTALLine().getPostBLUpdFlashRoutine();
            try {
                S_LOGGER.debug(buildInfoMessage(pBaseVariant, eraseRoutine, flashRoutine, pSweUnit, ecuFlashType));
                FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, pSdZEventCodeStart, ProgressInfo.ACTION_STARTED,
                        programmingStatus, FlashTask.this.getEcuIdentifier(), mTA.getActualProtocol(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
                if (isSignatureAvailable) {
                    taResult = FlashTask.this.mFlashJobs.performEcuFlashUDSWithSignature(FlashTask.this.getEcuIdentifier(), eraseRoutine, flashRoutine,
                            pSweUnit, mRepeatCounter > 0, FlashTask.this.mTopology.getMaxBlockSizeAlongPathToTester(FlashTask.this.mNode), pSignature);
                } else {
                    taResult = FlashTask.this.mFlashJobs.performEcuFlashUDS(FlashTask.this.getEcuIdentifier(), eraseRoutine, flashRoutine, pSweUnit,
                            mRepeatCounter > 0, FlashTask.this.mTopology.getMaxBlockSizeAlongPathToTester(FlashTask.this.mNode));
                }
                S_LOGGER.debug("executeSWFlash: " + ecuFlashType + " finished for " + pBaseVariant + ", SWE=" + pSweUnit.toString());
            } catch (final PSdZRuntimeException e) {
                final String message = "executeSWFlash delivered error (result: " + TAReturnCode.CANCEL + ") for " + pBaseVariant + " in " + ecuFlashType + ": "
                        + e;
                taResult = new TAResult(TAReturnCode.CANCEL, e);
                S_LOGGER.warn(message);
                S_LOGGER.debug("executeSWFlash finished (" + taResult.getTAReturnCode() + ") for  " + pBaseVariant);
            }
            FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, pSdZEventCodeEnd, ProgressInfo.ACTION_FINISHED, programmingStatus,
                    FlashTask.this.getEcuIdentifier(), mTA.getActualProtocol(), FlashTask.this.mEventManagerInternal.getCurrentEventID()));
            return taResult;
        }

        /**
         * Flashes each segment file of the SWE in turn and merges the results: events build up
         * across files, while the return code and exception come from the last file. For example,
         * f1 failing and f2 succeeding give f2's code with the events of both files.
         */
        private TAResult performEcuFlashUdsFilebased() {
            TAResult taResult = null;
            List<String> fileNames = new ArrayList<>();
            try {
                // An MCDException is logged and leaves the file list empty, so the loop below
                // flashes nothing.
                fileNames = getFileNames(mTA.getSGBMID());
            } catch (MCDException e) {
                S_LOGGER.fatal("Perform filebased ECU Flash has failed. Could not determine file names", e);
            }
            final String baseVariant = FlashTask.this.getEcuIdentifier().getBaseVariant();
            S_LOGGER.debug("executeSWFlash (filebased) started for " + baseVariant);
            final SGBMID eraseRoutine = FlashTask.this.getTALLine().getPostBLUpdEraseRoutine();
            final SGBMID flashRoutine = FlashTask.this.getTALLine().getPostBLUpdFlashRoutine();
            final SGBMID sweUnit = mTA.getSGBMID();
            try {
                S_LOGGER.debug(buildInfoMessage(baseVariant, eraseRoutine, flashRoutine, sweUnit, PERFORM_ECU_FLASH_FILEBASED));
                FlashTask.this.mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PERFORM_ECU_FLASH_STARTED_WITH_PROTOCOL__,
                        ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.performECUFlash, FlashTask.this.getEcuIdentifier(), mTA.getActualProtocol(),
                        FlashTask.this.mEventManagerInternal.getCurrentEventID()));
                for (String fileName : fileNames) {
                    TAResult fileResult = flashOneFile(fileName, eraseRoutine, flashRoutine, sweUnit);
                    taResult = mergeTaResults(taResult, fileResult);
                    S_LOGGER.debug("executeSWFlash finished for File " + fileName + "on" + baseVariant);
                }
            } catch (final PSdZRuntimeException e) {
                final String message = "executeSWFlash delivered error (result: " + TAReturnCode.CANCEL + ") for " + baseVariant + " in " + PERFORM_ECU_FLASH
                        + ": " + e;
                taResult = new TAResult(TAReturnCode.CANCEL, e);
                S_LOGGER.warn(message);
            } finally {
                S_LOGGER.debug("executeSWFlash finished (" + taResult.getTAReturnCode() + ") for  " + baseVariant);
            }
            return taResult;
        }

        private TAResult flashOneFile(String fileName, SGBMID pEraseRoutine, SGBMID pFlashRountine, SGBMID pSweUnit) {
            String fileIdentifier = createFileIdentifier(fileName);
            return FlashTask.this.mFlashJobs.performFilebasedEcuFlashUDS(FlashTask.this.getEcuIdentifier(), pEraseRoutine, pFlashRountine, pSweUnit,
                    mRepeatCounter > 0, FlashTask.this.mTopology.getMaxBlockSizeAlongPathToTester(FlashTask.this.mNode), fileIdentifier);
        }

        /**
         * When the first result is null, as for the first file, the merged result holds only the
         * second result's events.
         */
        private TAResult mergeTaResults(TAResult result, TAResult resultToMerge) {
            List<PSdZMCDDiagServiceEvent> mergedEvents = new ArrayList<>();
            if (result != null) {
                mergedEvents.addAll(result.getEvents());
            }
            mergedEvents.addAll(resultToMerge.getEvents());
            TAResult mergedResult = new TAResult(resultToMerge.getTAReturnCode(), resultToMerge.getException(), mergedEvents);
            return mergedResult;
        }

        /**
         * Builds a lowercase path. For example, process class HWEL, ID 00001A2B and file seg1 give
         * hwel_00001a2b/full/seg1 on a system using slash separators.
         */
        private String createFileIdentifier(String fileName) {
            String processClass = mTA.getSGBMID().getProcessClassAsString().toLowerCase();
            String sweId = mTA.getSGBMID().getID().toLowerCase();
            String subFolder = "full";
            String fileIdentifier = processClass + "_" + sweId + File.separator + subFolder + File.separator + fileName;
            Registry.getInstance().get(ConfigurationBCI.class);
            return fileIdentifier;
        }

        /**
         * One file name per flash segment, taken from each segment's long name in index order.
         */
        private List<String> getFileNames(SGBMID sweToFlash) throws MCDException {
            List<String> fileNames = new ArrayList<>();
            MCDDbFlashSegments segments = getFlashSegments(sweToFlash);
            for (int i = 0; i < segments.getCount(); i++) {
                MCDDbFlashSegment segment = segments.getItemByIndex(i);
                fileNames.add(segment.getLongName());
            }
            return fileNames;
        }

        /**
         * Loads the segments of the session's first data block, using the bin file name built for
         * this SWE.
         */
        private MCDDbFlashSegments getFlashSegments(SGBMID sweToFlash) throws MCDException {
            return getDataBlock(sweToFlash).loadSegments(getBinFileName(sweToFlash));
        }

        /**
         * For example, process class HWEL, ID 00001A2B and main version V give
         * hwel_00001a2b.bin.V.
         */
        private String getBinFileName(SGBMID sweToFlash) {
            String processClass = sweToFlash.getProcessClassAsString().toLowerCase();
            String sweId = sweToFlash.getID().toLowerCase();
            String sweVersion = buildMainVersion(sweToFlash);
            String fileExtension = ".bin.";
            String fileName = processClass + "_" + sweId + fileExtension + sweVersion;
            S_LOGGER.debug("fielbased UDS Flash: getting filenames for swe" + fileName);
            return fileName;
        }

        /**
         * Asks the SWE file helper whether the XML file named for this TA's SGBMID describes a
         * file-based update.
         */
        private boolean isFilebasedUpdate() {
            SweFileHelperBCI sweFileHelper = Registry.getInstance().get(SweFileHelperBCI.class);
            String fileName = getXmlFileName(mTA.getSGBMID());
            S_LOGGER.debug("fielbased UDS Flash: getting filenames for swe" + mTA.getSGBMID().getID() + ": " + fileName);
            return sweFileHelper.isFileBasedUpdateFromRoot(fileName);
        }

        /**
         * Always takes data block index 0 of the session.
         */
        private MCDDbFlashDataBlock getDataBlock(SGBMID sweToFlash) throws MCDException {
            List<MCDDbFlashDataBlock> sweDataBlocks = new ArrayList<>();
            sweDataBlocks.add(getSession(sweToFlash.getID()).getDbDataBlocks().getItemByIndex(0L));
            return sweDataBlocks.get(0);
        }

        /**
         * Looks up the flash session by a fixed name in the database location of the current
         * logical link; the link must be open.
         */
        private MCDDbFlashSession getSession(String sgbmid) throws MCDException {
            return FlashTask.this.mLink.getMCDLogicalLink().getDbObject().getDbLocation().getDbFlashSessions().getItemByName("swfl_00000000");
        }

        /**
         * Synchronized with performEcuFlashHttp. It sets the flag so an HTTP flash not yet started
         * returns CANCEL, and it cancels an HTTP job that is running; the UDS paths never read the
         * flag.
         */
        @Override
        public synchronized void signalCancel() {
            mCancelled = true;
            if (mHttpJobWrapper != null) {
                mHttpJobWrapper.cancel();
            }
        }
    }
}
