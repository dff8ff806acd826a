/*
 * Runs one TAL line as a sequence of optional steps: doTask skips the line when no transaction is
 * executable, otherwise marks it RUNNING and opens a link to the ECU, closing it in a finally
 * block. runSteps runs preparation and authentication, then the transactions in sorted order with
 * a bounded number of repeats, then finalization. finishLine maps the combined result onto the
 * transaction category and the line. Subclasses supply the transactions, their steps through
 * addTaExecution, and the optional steps and repeat rules through overridable hooks. cancel may be
 * called from another thread, so the current step and the running flag are volatile.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.programmer.behavior.SecurityBA;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A task that runs one TAL line, i.e. the transactions of one category for one ECU: preparation,
 * authentication, the transactions in their order (with repeats), finalization.
 */
public abstract class SingleEcuTask extends Task {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final TALLine mTALLine;

    private final TALExecutionParams mTALExecutionParams;

    protected final TopologyManager mTopology;

    protected Link mLink;

    protected Node mNode;

    /** Whether the variant of the ECU is identified when its link is opened. */
    protected boolean mDoVariantIdentification = true;

    /**
     * Maps each transaction to the step that executes it; execution order comes from sortTAs, not
     * from insertion order, and transactions without an entry are skipped.
     */
    private final Map<TA, TAExecutionTaskStep> mTaExecutions = new LinkedHashMap<>();

    /**
     * The transaction step now running, read by cancel from another thread; null between steps.
     */
    private volatile TAExecutionTaskStep mCurrentStep;

    /**
     * Becomes true when executeTAs starts and is not cleared again by this class; subclasses read
     * it through isCurrentlyExecutingTATaskStepSet.
     */
    private volatile boolean mCurrentlyExecutingTATaskStepSet;

    /**
     * Filled by ReadSvk; null until then, in which case both bootloader getters return null.
     */
    private StandardSVK mSvkBeforeExecution;

    private ECUPreparationResultWrapper mPreparationResultWrapper = new ECUPreparationResultWrapper();

    /**
     * Once true, getBLID prefers the slave bootloader when the SVK names one.
     */
    private boolean mSlaveBTLDActive;

    /**
     * @param pEcuAddress the address of the ECU of the line (the task works on the line's ECU)
     */
    protected SingleEcuTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
            TopologyManager pTopology) {
        super(pTaskApi);
        mTALLine = pTALLine;
        mTALExecutionParams = pParams;
        mTopology = pTopology;
    }

    public TALLine getTALLine() {
        return mTALLine;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mTALLine.getECUIdentifier();
    }

    public TALExecutionParams getTALExecutionParams() {
        return mTALExecutionParams;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return mTALLine;
    }

    protected abstract List<TA> getTAs();

    protected abstract TACategory getTransaction();

    protected abstract TACategories getTransactionsCategory();

    /**
     * Optional steps: null leaves the step out, runStep then returns null, and
     * prepareAndAuthenticate and runSteps treat that as success.
     */
    protected TaskStep getEcuPreparation() {
        return null;
    }

    protected TaskStep getEcuAuthentication() {
        return null;
    }

    protected TaskStep getEcuFinalization() {
        return null;
    }

    /**
     * When true, a repeat restarts the whole sorted list and sets the transactions finished so far
     * back to EXECUTABLE; otherwise only the repeated transaction runs again.
     */
    protected boolean repeatAllTasOnTaRepeat() {
        return false;
    }

    /**
     * When true, preparation and authentication run again before each repeat, and their failure
     * ends the transaction loop.
     */
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return false;
    }

    /**
     * When true, each successful transaction resets the repeat counter, so the maximum applies per
     * transaction; when false it applies to the whole line.
     */
    protected boolean resetTaRepeatCounterAfterSuccessfulProcessedTa() {
        return true;
    }

    /**
     * Throws when this task cannot repeat a transaction.
     */
    protected void checkRepeatTaSupported() {
        // repeats are supported by default
    }

    /**
     * The code of the warning fired when a transaction does not succeed.
     */
    protected PSdZCode getCodeOnTAException() {
        return PSdZEventCodes.__;
    }

    /**
     * Called when a transaction ends with an error.
     */
    protected void reactToNokReturnCodeInTaExecution(TA pTa, TaskResult pTaExecutionResult) {
        // nothing by default
    }

    /**
     * Sorts a fresh array, so the list returned by getTAs keeps its order.
     */
    protected TA[] sortTAs(ECUIdentifier pEcuIdentifier) {
        TA[] result = getTAs().toArray(new TA[0]);
        Arrays.sort(result, new TaComparator(null));
        return result;
    }

    protected void addTaExecution(TA pTA, TAExecutionTaskStep pStep) {
        mTaExecutions.put(pTA, pStep);
    }

    /**
     * @return whether at least one transaction of this line is executable
     */
    protected boolean doesSomething() {
        for (TA ta : getTAs()) {
            if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                return true;
            }
        }
        return false;
    }

    protected FlashTimingParameters getFlashTimingParameters() {
        FlashSpeedAndTimingParameters flashParameters = getTaskApi().getFlashParameters(getEcuIdentifier());
        // Without flash parameters for this ECU, timing parameters built from two zeros are
        // returned instead of null.
        return flashParameters == null ? new FlashTimingParameters(0, 0) : flashParameters.getTimingParameters();
    }

    public StandardSVK getSvkBeforeExecution() {
        return mSvkBeforeExecution;
    }

    void setSvkBeforeExecution(StandardSVK pSvk) {
        mSvkBeforeExecution = pSvk;
    }

    public ECUPreparationResultWrapper getPreparationResultWrapper() {
        return mPreparationResultWrapper;
    }

    protected void setmPreparationResultWrapper(ECUPreparationResultWrapper pWrapper) {
        mPreparationResultWrapper = pWrapper;
    }

    protected boolean isCurrentlyExecutingTATaskStepSet() {
        return mCurrentlyExecutingTATaskStepSet;
    }

    protected SGBMID getMasterBTLD() {
        return mSvkBeforeExecution != null ? mSvkBeforeExecution.getMasterBTLD() : null;
    }

    protected SGBMID getSlaveBTLD() {
        return mSvkBeforeExecution != null ? mSvkBeforeExecution.getSlaveBTLD() : null;
    }

    protected void setSlaveAsActiveBTLD() {
        mSlaveBTLDActive = true;
    }

    /**
     * @return the bootloader in use: the slave once it was switched to, else the master
     */
    protected SGBMID getBLID() {
        // Example: with the slave switched to but no slave in the SVK, the master is returned;
        // without an SVK both are null, so the result is null.
        return mSlaveBTLDActive && getSlaveBTLD() != null ? getSlaveBTLD() : getMasterBTLD();
    }

    /**
     * Computes the key for the seed the ECU sent, at the given authentication level.
     */
    protected byte[] signChallenge(String pSeed, String pExtendedAuthValue, int pAuthenticationLevel) {
        SecurityBA security = Registry.getInstance().get(SecurityBA.class, getTaskApi().getConnectionSessionData());
        // The ECU identifier, seed, extended value and level go to the security service of this
        // connection session.
        return security.signEcuChallenge(getEcuIdentifier(), pSeed, pExtendedAuthValue, pAuthenticationLevel);
    }

    /**
     * The result returned when a preparation delivered no seed although authentication is needed.
     */
    protected TaskResult createWhenSeedIsNullOrEmpty(Object pStatus, ECUIdentifier pEcuIdentifier) {
        S_LOGGER.warn("no seed delivered by " + pEcuIdentifier + " in " + pStatus);
        return new TaskResult(TaskReturnCode.FAILED);
    }

    protected Link openConnection() {
        // Without session data no link is opened; mLink stays null and closeConnection then does
        // nothing.
        if (getTaskApi().getConnectionSessionData() == null) {
            return null;
        }
        LinkPoolBCI linkPool = Registry.getInstance().get(LinkPoolBCI.class, getTaskApi().getConnectionSessionData());
        return linkPool.openLink(getEcuIdentifier(), mDoVariantIdentification);
    }

    protected void closeConnection() {
        if (mLink != null) {
            LinkPoolBCI linkPool = Registry.getInstance().get(LinkPoolBCI.class, getTaskApi().getConnectionSessionData());
            linkPool.closeLink(mLink);
            // Cleared so that a second call does not close the same link again.
            mLink = null;
        }
    }

    /**
     * Fires a warning for this ECU with the given code.
     */
    protected void fireWarningEvent(PSdZCode pCode) {
        EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
        // The ECU identifier serves both as the execution context of the warning and as its ECU,
        // and the event takes the event manager's current ID.
        PSdZWarnEvent warning = new PSdZWarnEvent(this, null, pCode, eventManager.getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL, getEcuIdentifier()), getEcuIdentifier());
        warning.setEcuId(getEcuIdentifier());
        getTaskApi().firePSdZEvent(warning);
    }

    @Override
    public void cancel() {
        // Read once into a local because executeTAs may clear mCurrentStep between the check and
        // the call; a cancel between transactions signals nothing.
        TAExecutionTaskStep step = mCurrentStep;
        if (step != null) {
            step.signalCancel();
        }
    }

    @Override
    protected TaskResult doTask() {
        // A line without any EXECUTABLE transaction returns NOT_REQUIRED at once: no link is
        // opened and the line's status is left as it is.
        if (!doesSomething()) {
            return new TaskResult(TaskReturnCode.NOT_REQUIRED);
        }
        if (mTopology != null) {
            mNode = mTopology.getNode(getEcuIdentifier());
        }
        getTALLine().setStatus(ExecutionStatus.RUNNING);
        TaskResult result;
        try {
            // The finally block closes the link even when something throws; finishLine is then
            // skipped and the exception propagates.
            mLink = openConnection();
            result = runSteps();
        } finally {
            closeConnection();
        }
        finishLine(result);
        return result;
    }

    private TaskResult runSteps() {
        // A failed preparation or authentication marks every still-executable transaction
        // NOT_EXECUTABLE but still runs finalization, whose result is ignored in favour of the
        // earlier failure.
        TaskResult result = prepareAndAuthenticate();
        if (!result.getTaskReturnCode().isOk()) {
            markRemainingTAs(ExecutionStatus.NOT_EXECUTABLE);
            runFinalization();
            return result;
        }
        boolean failed = executeTAs();
        // Finalization runs whether or not a transaction failed; a transaction failure takes
        // precedence over a failed finalization.
        TaskResult finalization = runFinalization();
        if (failed) {
            return new TaskResult(TaskReturnCode.FAILED);
        }
        if (finalization != null && !finalization.getTaskReturnCode().isOk()) {
            return finalization;
        }
        return new TaskResult(TaskReturnCode.FINISHED);
    }

    private TaskResult prepareAndAuthenticate() {
        TaskResult prep = runStep(getEcuPreparation());
        if (prep != null && !prep.getTaskReturnCode().isOk()) {
            getTALLine().addCauseReferenceID(getEcuPreparation().getTALElement().getIDReference());
            return prep;
        }
        // Authentication runs only after a preparation that succeeded or was absent; each failure
        // adds the failing step's element ID as a cause reference of the line.
        TaskResult auth = runStep(getEcuAuthentication());
        if (auth != null && !auth.getTaskReturnCode().isOk()) {
            getTALLine().addCauseReferenceID(getEcuAuthentication().getTALElement().getIDReference());
            return auth;
        }
        return new TaskResult(TaskReturnCode.FINISHED);
    }

    private TaskResult runFinalization() {
        return runStep(getEcuFinalization());
    }

    /**
     * Runs a step and sets the status of its TAL element; null when there is no step.
     */
    private TaskResult runStep(TaskStep pStep) {
        if (pStep == null) {
            return null;
        }
        TaskResult result;
        try {
            // A runtime exception is logged, attached to the step's element and turned into a
            // FAILED result carrying it.
            result = pStep.doExecute();
        } catch (RuntimeException e) {
            S_LOGGER.warn(pStep + " of " + getEcuIdentifier() + " failed", e);
            recordThrowable(pStep.getTALElement(), e);
            result = new TaskResult(TaskReturnCode.FAILED, e);
        }
        // A step without a TAL element only returns its result; otherwise the element gets
        // FINISHED for an OK code and FINISHED_WITH_ERROR for any other.
        TALElement element = pStep.getTALElement();
        if (element != null) {
            element.setStatus(result.getTaskReturnCode().isOk() ? ExecutionStatus.FINISHED : ExecutionStatus.FINISHED_WITH_ERROR);
        }
        return result;
    }

    /**
     * Runs the executable transactions in their order; returns whether one of them failed.
     */
    private boolean executeTAs() {
        final TA[] sorted = sortTAs(getEcuIdentifier());
        // Without execution parameters no repeat is allowed.
        final int maxRepeat = mTALExecutionParams != null ? mTALExecutionParams.getTAMaxRepeat() : 0;
        int repeatCounter = 0;
        boolean failed = false;
        // the transactions this run finished, which a repeat of all transactions runs again
        final List<TA> finished = new ArrayList<>();
        mCurrentlyExecutingTATaskStepSet = true;
        for (int i = 0; i < sorted.length; i++) {
            TA ta = sorted[i];
            TAExecutionTaskStep step = mTaExecutions.get(ta);
            // Skips transactions with no registered step or no longer EXECUTABLE; a repeat of all
            // transactions makes the finished ones EXECUTABLE again.
            if (step == null || ta.getStatus() != ExecutionStatus.EXECUTABLE) {
                continue;
            }
            mCurrentStep = step;
            TaskResult result;
            try {
                result = step.execute();
            } catch (RuntimeException e) {
                recordThrowable(ta, e);
                result = new TaskResult(TaskReturnCode.FAILED, e);
            } finally {
                mCurrentStep = null;
            }
            // Once the counter reaches maxRepeat, a REPEAT is handled below like any other result.
            // Example: with maxRepeat 2 and the counter reset on success, a transaction answering
            // REPEAT each time runs three times, and its third result goes to the handling below.
            if (result.getTaskReturnCode() == TaskReturnCode.REPEAT && repeatCounter < maxRepeat) {
                try {
                    checkRepeatTaSupported();
                } catch (RuntimeException e) {
                    recordThrowable(ta, e);
                    ta.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                    failed = true;
                    break;
                }
                repeatCounter++;
                S_LOGGER.info("repeating " + ta + " of " + getEcuIdentifier() + " (" + repeatCounter + "/" + maxRepeat + ")");
                // The transaction is marked failed without recording a cause here;
                // prepareAndAuthenticate has already added the failing step's element reference to
                // the line.
                if (requiresPrepareAndAuthenticateBeforeTaRepeat() && !prepareAndAuthenticate().getTaskReturnCode().isOk()) {
                    ta.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                    failed = true;
                    break;
                }
                if (repeatAllTasOnTaRepeat()) {
                    finished.forEach(t -> t.setStatus(ExecutionStatus.EXECUTABLE));
                    finished.clear();
                    // Set to -1 because the loop's i++ makes the next index 0; likewise i-- makes
                    // the same index run again.
                    i = -1;
                } else {
                    i--;
                }
                continue;
            }
            if (result.getTaskReturnCode().isOk()) {
                // Only a transaction still EXECUTABLE gets its status here, so a status the step
                // set itself is kept; only such transactions are added to finished.
                if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                    ta.setStatus(result.getTaskReturnCode() == TaskReturnCode.NOT_REQUIRED ? ExecutionStatus.NOT_REQUIRED
                            : ExecutionStatus.FINISHED);
                    finished.add(ta);
                }
                if (resetTaRepeatCounterAfterSuccessfulProcessedTa()) {
                    repeatCounter = 0;
                }
            } else {
                // Later transactions still run after a failure; only FATAL_ERROR ends the loop,
                // and either way the line is reported as FAILED.
                ta.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                if (result.getThrowable() != null) {
                    recordThrowable(ta, result.getThrowable());
                }
                reactToNokReturnCodeInTaExecution(ta, result);
                failed = true;
                if (result.getTaskReturnCode() == TaskReturnCode.FATAL_ERROR) {
                    break;
                }
            }
        }
        // Transactions left EXECUTABLE after a break become NOT_EXECUTABLE.
        markRemainingTAs(ExecutionStatus.NOT_EXECUTABLE);
        return failed;
    }

    private void markRemainingTAs(ExecutionStatus pStatus) {
        for (TA ta : getTAs()) {
            if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                ta.setStatus(pStatus);
            }
        }
    }

    private void recordThrowable(TALElement pElement, Throwable pThrowable) {
        // Only runtime exceptions are added to the task's causes; any throwable is attached to the
        // element when there is one, and its ID becomes a cause reference of the line.
        if (pThrowable instanceof RuntimeException) {
            addCause((RuntimeException) pThrowable);
        }
        if (pElement == null) {
            return;
        }
        PSdZTALThrowable throwable = new PSdZTALThrowable(pThrowable, pElement, getTaskApi().getNextExceptionID());
        pElement.addPSdZTALThrowable(throwable);
        getTALLine().addCauseReferenceID(throwable.getID());
    }

    private void finishLine(TaskResult pResult) {
        ExecutionStatus status = pResult.getTaskReturnCode().isOk() ? ExecutionStatus.FINISHED : ExecutionStatus.FINISHED_WITH_ERROR;
        TACategory transaction = getTransaction();
        if (transaction != null) {
            transaction.setStatus(status);
        }
        // A line already marked FINISHED_WITH_ERROR keeps that status even when the result is OK.
        if (getTALLine().getStatus() != ExecutionStatus.FINISHED_WITH_ERROR) {
            getTALLine().setStatus(status);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getEcuIdentifier() + ", " + getTransactionsCategory() + "]";
    }
}
