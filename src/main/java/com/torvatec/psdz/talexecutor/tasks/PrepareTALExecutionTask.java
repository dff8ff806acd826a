/*
 * Prepares the vehicle before a TAL is executed, using a single inner step. The step extends the
 * TAL's installed ECU list, checks programming counters, optionally runs the AEP charging check,
 * and then calls the system function's prepareTALExecution with the installed ECU list and
 * management flags. From that result, FeTraFla ECUs go to the task API, and ECU prerequisites
 * become dynamic dependencies on every MOST flash entry point task. A communication failure
 * applies a fallback prerequisite before being rethrown. A flag on the task ensures the
 * dependencies are applied at most once.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.talexecutor.AEPChecker;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.MostFlashEntryPoint;
import com.torvatec.psdz.tasks.base.annotations.PrepareTALExecution;
import com.torvatec.psdz.tasks.base.scheduler.TaskDependenciesXML;
import com.torvatec.psdz.tasks.flash.FlashTask;
import com.torvatec.psdz.tasks.flash.MostFlashEntryPointTask;
import com.torvatec.psdz.uc.CheckProgrammingCounterBCI;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.ECUPrerequisite;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounterReturnValues;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@PrepareTALExecution
public class PrepareTALExecutionTask extends PrepareTask {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Fixed value returned as the estimate by getEstimatedDuration, independent of TAL size.
     */
    private static final int PREPARE_DURATION_MS = 3000;

    /**
     * Shared by getUniqueTaskName and toString.
     */
    private static final String PREPARE_TAL_TASK_NAME = "PrepareTALExecution";

    private final TaskList mTaskList;
    private final TalSystemFunctionBCI mTalSystemFunction;
    private final EventManagerInternal mEventManager;
    /**
     * Set after the first call of processDynamicMostDependencies. Example: if the vehicle's
     * prerequisites were applied and then isContinueProgramming is false, the resulting exception
     * reaches the catch, and this flag stops the fallback prerequisites from being added on top.
     */
    private boolean mDynamicDependenciesProcessed = false;

    public PrepareTALExecutionTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction,
            TaskApi pExecCompanion, TaskList pTaskList, TALExecutionParams pParams,
            TalSystemFunctionBCI pTalSystemFunction) {
        super(pTechnicalTALExecutionAction, pExecCompanion, pParams);
        // The event manager supplies current event IDs for every event this task builds and fires
        // the extended counter-check warnings.
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
        this.mTaskList = pTaskList;
        this.mTalSystemFunction = pTalSystemFunction;
        // Installs the inner step as the step this task executes.
        this.mTaskStep = new PrepareTALExecutionTaskStep();
    }

    public static String getUniqueTaskName() {
        return PrepareTALExecutionTask.PREPARE_TAL_TASK_NAME;
    }

    /**
     * Left empty: this task waits on no other task.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {}

    @Override
    protected void fireProgressEvent(final ProgressInfo pProgressInfo) {
        // Only ACTION_STARTED maps to the started code. Every other ProgressInfo value, including
        // finishing with error, is reported with the finished code.
        if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
            this.getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.PREPARE_TALEXECUTION_STARTED, pProgressInfo,
                            PSdZProgrammingStatus.prepareTALExecution,
                            this.mEventManager.getCurrentEventID()));
        } else {
            this.getTaskApi()
                    .firePSdZEvent(new PSdZProgressEvent(this,
                            PSdZEventCodes.PREPARE_TALEXECUTION_FINISHED, pProgressInfo,
                            PSdZProgrammingStatus.prepareTALExecution,
                            this.mEventManager.getCurrentEventID()));
        }
    }

    @Override
    public long getEstimatedDuration() {
        return PrepareTALExecutionTask.PREPARE_DURATION_MS;
    }

    private class PrepareTALExecutionTaskStep extends PrepareTaskStep {

        /**
         * The counter-check BCI is looked up for this connection session. The extended variant is
         * used only when JobVersionHelper reports it available for that session; otherwise the
         * basic variant runs.
         */
        private void checkProgrammingCounter(final ConnectionSessionData pConnectionSessionData,
                final TAL pTAL, boolean pIsProgrammingCounterCheckRequired) {
            CheckProgrammingCounterBCI checkProgrammingCounter =
                    Registry.getInstance().get(CheckProgrammingCounterBCI.class,
                            pConnectionSessionData);
            if (JobVersionHelper.isCheckProgrammingCounterExtendedAvailable(
                    pConnectionSessionData)) {
                checkProgrammingCounterExtended(checkProgrammingCounter, pTAL,
                        pIsProgrammingCounterCheckRequired);
            } else {
                checkProgrammingCounter(checkProgrammingCounter, pTAL,
                        pIsProgrammingCounterCheckRequired);
            }
        }

        /**
         * Basic variant: any returned ECU counts as exhausted and aborts the whole preparation. A
         * null or empty list means none are exhausted.
         */
        private void checkProgrammingCounter(CheckProgrammingCounterBCI pCheckProgrammingCounter,
                TAL pTAL, boolean pIsProgrammingCounterCheckRequired) {
            List<ECUIdentifier> exhaustedECUs =
                    pCheckProgrammingCounter.check(pTAL, pIsProgrammingCounterCheckRequired);
            if (exhaustedECUs != null && !exhaustedECUs.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (ECUIdentifier exhaustedECU : exhaustedECUs) {
                    // ECU identifiers are joined with a trailing space each. Example: two ECUs
                    // give "A B ", which is passed to both the event and the exception.
                    sb.append(exhaustedECU).append(' ');
                }
                PSdZProgressEvent event =
                        new PSdZProgressEvent(this, PSdZErrorCodes.PROGRAMMING_COUNTER_EXHAUSTED__,
                                ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                                PSdZProgrammingStatus.prepareTALExecution,
                                PrepareTALExecutionTask.this.mEventManager.getCurrentEventID(),
                                sb);
                PrepareTALExecutionTask.this.getTaskApi().firePSdZEvent(event);
                // This is a PSdZStateException, not a PSdZCommunicationException, so doExecute's
                // catch does not apply the fallback prerequisites on this path.
                throw new PSdZStateException(PSdZErrorCodes.PROGRAMMING_COUNTER_EXHAUSTED__,
                        new ExecutionContext(ContextCategory.VEHICLE), sb);
            }
        }

        /**
         * Extended variant: the check returns counter values per exhausted ECU and never throws
         * here. Instead it marks matching TAL lines or raises warnings, depending on the value and
         * on whether the check is required.
         */
        private void checkProgrammingCounterExtended(
                CheckProgrammingCounterBCI pCheckProgrammingCounter, TAL pTAL,
                boolean pIsProgrammingCounterCheckRequired) {
            Map<ECUIdentifier, Integer> programmingCounterValuesForExhaustedEcus =
                    pCheckProgrammingCounter.check(pTAL);
            if (programmingCounterValuesForExhaustedEcus == null
                    || programmingCounterValuesForExhaustedEcus.keySet().isEmpty()) {
                return;
            }
            // For each exhausted ECU every TAL line is scanned, so several lines for the same ECU
            // are each handled.
            for (ECUIdentifier exhaustedECU : programmingCounterValuesForExhaustedEcus.keySet()) {
                boolean logWarning = false;
                for (TALLine currLine : pTAL.getTALLines()) {
                    ECUIdentifier currLineECU = currLine.getECUIdentifier();
                    // Looked up before the equality check. For the lines that pass that check,
                    // this is the value reported for the exhausted ECU.
                    Integer programmingCounterForCurrLineEcu =
                            programmingCounterValuesForExhaustedEcus.get(currLineECU);
                    if (!currLineECU.equals(exhaustedECU)) {// continue with tal lines till the
                                                            // one is reached, where the ecu matches
                                                            // to the ecu, that exhausted the
                                                            // programming counter
                        continue;
                    }
                    // PROGRAMMABLE_ONCE or NOT_PROGRAMMABLE marks the line not executable only
                    // when the check is required. Otherwise nothing happens and no warning is
                    // raised. Values other than these and UNKNOWN are ignored.
                    if (programmingCounterForCurrLineEcu == Integer
                            .valueOf(ProgrammingCounterReturnValues.PROGRAMMABLE_ONCE
                                    .getNumericalValue())
                            || programmingCounterForCurrLineEcu == Integer
                                    .valueOf(ProgrammingCounterReturnValues.NOT_PROGRAMMABLE
                                            .getNumericalValue())) {
                        if (pIsProgrammingCounterCheckRequired) {
                            S_LOGGER.info(
                                    "Programming Counter value is checked and Programming Counter is exhausted for ECU "
                                            + currLineECU.getBaseVariant()
                                            + ". TALLine is set to Status NOT_EXECUTABLE.");
                            currLine.setToNotExecutable();
                        }
                    } else if (programmingCounterForCurrLineEcu == Integer
                            .valueOf(ProgrammingCounterReturnValues.UNKNOWN.getNumericalValue())) {
                        // UNKNOWN with the check required disables the line and records a failure.
                        // Without the check it only flags a warning for this ECU.
                        if (pIsProgrammingCounterCheckRequired) {
                            S_LOGGER.info(
                                    "Programming Counter value is checked and Programming Counter is exhausted for ECU "
                                            + currLineECU.getBaseVariant()
                                            + ". TALLine is set to Status NOT_EXECUTABLE and failure cause is added to TALLine.");
                            currLine.setToNotExecutable();
                            PSdZRuntimeException failure = new PSdZRuntimeException(
                                    PSdZErrorCodes.UNKNOWN_RESPONSE_OF_PROGRAMMING_COUNTER__,
                                    new Object[] {currLineECU});
                            // The failure is registered on this task's TAL element and attached to
                            // the line, both by cause ID and as a failure cause, so it links both
                            // places.
                            PSdZTALThrowable throwable =
                                    new PSdZTALThrowable(failure,
                                            PrepareTALExecutionTask.this.getAccordingTalElement(),
                                            PrepareTALExecutionTask.this.getTaskApi()
                                                    .getNextExceptionID());
                            PrepareTALExecutionTask.this.getAccordingTalElement()
                                    .addPSdZTALThrowable(throwable);
                            currLine.addCauseReferenceID(throwable.getID());
                            currLine.addFailureCause(throwable);
                        } else {
                            logWarning = true;
                        }
                    }
                }
                // One warning per exhausted ECU, however many lines matched. Only an UNKNOWN value
                // with the check not required sets the flag.
                if (logWarning) {
                    S_LOGGER.info(
                            "Programming Counter value is not checked but Programming Counter is exhausted for ECU "
                                    + exhaustedECU.getBaseVariant()
                                    + ". WarnEvent is created and added to TALLine.");
                    // The warning carries the ECU's base variant and its diagnostic address offset
                    // in hex as parameters, and its ECU id is set for filtering.
                    PSdZWarnEvent warning = new PSdZWarnEvent(PrepareTALExecutionTask.class, null,
                            PSdZEventCodes.PROGRAMMING_COUNTER_VALUE_IS_UNKNOWN,
                            PrepareTALExecutionTask.this.mEventManager.getCurrentEventID(),
                            new ExecutionContext(ContextCategory.TAL, exhaustedECU),
                            new Object[] {exhaustedECU.getBaseVariant(),
                                    exhaustedECU.getDiagAddress().getOffsetAsHex()});
                    warning.setEcuId(exhaustedECU);
                    PrepareTALExecutionTask.this.mEventManager.firePSdZEvent(warning);
                }
            }
        }

        @Override
        public TaskResult doExecute() {
            PrepareTALExecutionResult prepareResult;
            try {
                // The installed ECU list is extended before the counter check, and before that
                // list is passed to prepareTALExecution below.
                PrepareTALExecutionTask.this.mParams.getTAL().extendInstalledECUList();

                checkProgrammingCounter(PrepareTALExecutionTask.this.mParams.getConnectionSessionData(),
                        PrepareTALExecutionTask.this.mParams.getTAL(),
                        PrepareTALExecutionTask.this.mParams.isProgrammingCounterChecked());

                // The AEP check runs only when the parameters ask for it. The charging state's
                // event is always fired, and a state that is not OK ends the step with FATAL_ERROR
                // carrying that event.
                if (PrepareTALExecutionTask.this.mParams.isUseAEP()) {
                    TalSystemFunctionBCI talSystemFunctionBCI = Registry.getInstance().get(
                            TalSystemFunctionBCI.class,
                            PrepareTALExecutionTask.this.mParams.getConnectionSessionData());
                    try {
                        final AEPChecker aepCheck = new AEPChecker(
                                Registry.getInstance()
                                        .get(TALExecutionCompanionBCI.class,
                                                PrepareTALExecutionTask.this.mParams
                                                        .getConnectionSessionData()),
                                PrepareTALExecutionTask.this.mParams.getTAL(),
                                Registry.getInstance().get(EventManagerInternal.class),
                                talSystemFunctionBCI);
                        final ApprovalChargingState chargingState = aepCheck.check();
                        PrepareTALExecutionTask.this.getTaskApi()
                                .firePSdZEvent(chargingState.getEvent(this));
                        if (!chargingState.isOk()) {
                            final TaskResult result =
                                    new TaskResult(TaskReturnCode.FATAL_ERROR,
                                            chargingState.getEvent(this));
                            return result;
                        }
                    } catch (final Exception exception) {
                        // Any exception from the AEP check, a communication exception included,
                        // becomes a FATAL_ERROR result. The outer catch is therefore not reached,
                        // and no fallback prerequisites are applied.
                        return new TaskResult(TaskReturnCode.FATAL_ERROR, exception);
                    }
                }

                // The flashing flag comes from the task list. ROE and TAS management follow the
                // TAL execution config.
                prepareResult = PrepareTALExecutionTask.this.mTalSystemFunction
                        .prepareTALExecution(
                                PrepareTALExecutionTask.this.mParams.getTAL().getInstalledECUList_ist(),
                                PrepareTALExecutionTask.this.mTaskList.thereWillBeFlashing(),
                                PrepareTALExecutionTask.this.mParams.getTALExecutionConfig()
                                        .isManageRoe(),
                                PrepareTALExecutionTask.this.mParams.getTALExecutionConfig()
                                        .isManageTas());
                // ECUs whose ROE deactivation failed only produce a warning; preparation goes on.
                handleFailedEcuListFromRoeDeactivation(prepareResult);

                PrepareTALExecutionTask.S_LOGGER.trace("read " + prepareResult.getFeTraFlaECUs().size()
                        + " FeTraFlaECUs: " + prepareResult.getFeTraFlaECUs());
                // Stored on the task API, where code outside this task can read them.
                PrepareTALExecutionTask.this.getTaskApi()
                        .setFeTraFlaECUs(prepareResult.getFeTraFlaECUs());

                PrepareTALExecutionTask.S_LOGGER
                        .trace("read " + prepareResult.getFlashPreRequisites().size()
                                + " FlashPreRequisites: " + prepareResult.getFlashPreRequisites());
                // The vehicle's prerequisites are applied before the continue check. Even a result
                // that stops programming keeps them, and the flag then blocks the fallback in the
                // catch.
                this.processDynamicMostDependencies(prepareResult.getFlashPreRequisites());

                if (prepareResult.isContinueProgramming()) {
                    return new TaskResult(TaskReturnCode.FINISHED);
                } else {
                    // A result that disallows programming is turned into a communication exception
                    // with the result's context, which the catch below handles.
                    throw new PSdZCommunicationException(PSdZErrorCodes.PREPARE_TALEXECUTION_FAILED,
                            prepareResult.getExecContext());
                }
            } catch (PSdZCommunicationException pe) {
                // Communication failures from the prepare call, or from the continue check above,
                // apply the fallback prerequisites (unless some were already applied) before
                // rethrowing.
                this.processDynamicMostDependencies(this.getDefaultFlashPrerequisites());
                throw pe;
            }
        }

        /**
         * A null or empty list does nothing. Otherwise one warning lists all failed ECUs together.
         */
        private void handleFailedEcuListFromRoeDeactivation(PrepareTALExecutionResult pResult) {
            List<ECUIdentifier> failedEcus = pResult.getFailedEcusDuringRoeDeactivation();
            if (null != failedEcus && !failedEcus.isEmpty()) {
                PSdZWarnEvent warnEvent =
                        new PSdZWarnEvent(this, null, PSdZErrorCodes.ERROR_DURING_ROE_DEACTIVATION__,
                                PrepareTALExecutionTask.this.mEventManager.getCurrentEventID(),
                                new ExecutionContext(ContextCategory.TAL), failedEcus);
                PrepareTALExecutionTask.this.getTaskApi().firePSdZEvent(warnEvent);
            }
        }

        /**
         * Fallback used when the vehicle gave no prerequisites. Only when flash tasks exist for
         * both MMC_31 and MMC_AB is one prerequisite built, from MMC_AB and MMC_31 in that
         * argument order. Example: flash tasks for MMC_31 alone yield an empty collection.
         */
        private Collection<ECUPrerequisite> getDefaultFlashPrerequisites() {
            ECUIdentifier MMC_31 = ECUIdentifierConstant.MMC_31;
            ECUIdentifier MMC_AB = ECUIdentifierConstant.MMC_AB;

            boolean mmc31contained = false;
            boolean mmcABcontained = false;

            final Collection<Task> flashTasks =
                    PrepareTALExecutionTask.this.mTaskList.getTasksByAnnotation(Flash.class);
            for (Iterator<Task> iterator = flashTasks.iterator(); iterator.hasNext();) {
                // Stops scanning once both ECUs have been seen.
                if (mmc31contained && mmcABcontained) {
                    break;
                }
                // Every task annotated Flash is cast to FlashTask to reach its TAL line's ECU
                // identifier.
                FlashTask flashTask = (FlashTask) iterator.next();
                if (flashTask.getTALLine().getECUIdentifier().equals(MMC_31)) {
                    mmc31contained = true;
                } else if (flashTask.getTALLine().getECUIdentifier().equals(MMC_AB)) {
                    mmcABcontained = true;
                }
            }

            Collection<ECUPrerequisite> retVal = new ArrayList<ECUPrerequisite>();
            if (mmc31contained && mmcABcontained) {
                final ECUPrerequisite ecuPrerequisite =
                        new ECUPrerequisite(MMC_AB, MMC_31);
                S_LOGGER.info("defined ECUPrerequisite on fallback due to task failure "
                        + ecuPrerequisite);
                retVal.add(ecuPrerequisite);
            } else {
                S_LOGGER.info("no fallback ECUPrerequisite needed as not both MMC addresses"
                        + " are to be flashed");
            }
            return retVal;
        }

        @Override
        public void onEvent(final PSdZEvent pEvent) {
            // These callbacks forward to the enclosing task's handlers for events, final status
            // and throwables.
            PrepareTALExecutionTask.this.handleEvent(pEvent);
        }

        @Override
        public void onFinish(final TaskResult pTaskResult) {
            PrepareTALExecutionTask.this.setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public TaskResult onThrowable(final Throwable pThrowable) {
            return PrepareTALExecutionTask.this.handleThrowable(pThrowable, true);
        }

        /**
         * Each prerequisite is forwarded to every MostFlashEntryPoint task as its
         * prerequisite/dependent pair. Example: 2 entry points and 3 prerequisites give 6 calls.
         * The flag is set even when either collection is empty.
         */
        private void processDynamicMostDependencies(
                final Iterable<ECUPrerequisite> pFlashDependencies) {
            S_LOGGER.trace("entering processDynamicMostDependencies()");
            if (PrepareTALExecutionTask.this.mDynamicDependenciesProcessed) {
                S_LOGGER.trace("leave processDynamicMostDependencies() - already processed before");
                return;
            }
            for (final Task entrypoint : PrepareTALExecutionTask.this.mTaskList
                    .getTasksByAnnotation(MostFlashEntryPoint.class)) {
                for (final ECUPrerequisite prerequisite : pFlashDependencies) {
                    ((MostFlashEntryPointTask) entrypoint).processDynamicDependency(
                            prerequisite.getPrerequisite(), prerequisite.getDependent());
                }
            }
            PrepareTALExecutionTask.this.mDynamicDependenciesProcessed = true;
            // The full task dependency graph is written as XML to the trace log after the new
            // dependencies are added.
            S_LOGGER.trace("analysing taskdependencies:\n"
                    + new TaskDependenciesXML()
                            .write(PrepareTALExecutionTask.this.mTaskList.getTaskList(), null));
        }
    }

    @Override
    public String toString() {
        // Reports the same fixed name as getUniqueTaskName.
        return getUniqueTaskName();
    }

}
