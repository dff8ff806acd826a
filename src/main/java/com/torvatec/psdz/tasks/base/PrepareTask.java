/*
 * Base for vehicle-wide tasks that report on one technical TAL execution action: a subclass
 * assigns mTaskStep, and doTask runs it framed by a start and an end progress event. The inner
 * PrepareTaskStep ties itself to the task's TAL element and API on construction. It passes events,
 * the final result and any throwable to the shared TaskStep handling, without converting runtime
 * errors.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.ProgressInfo;

/**
 * A vehicle-wide task that runs before the ECU tasks; it reports on a technical TAL execution
 * action.
 */
public abstract class PrepareTask extends Task {

    private final TechnicalTALExecutionAction mTechnicalTALExecutionAction;

    protected final TALExecutionParams mParams;

    /**
     * Set by the subclass before the task runs; doTask calls it without a null check.
     */
    protected TaskStep mTaskStep;

    protected PrepareTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, TALExecutionParams pParams) {
        super(pTaskApi);
        mTechnicalTALExecutionAction = pTechnicalTALExecutionAction;
        mParams = pParams;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return mTechnicalTALExecutionAction;
    }

    /**
     * Fires the start or end event of the task.
     */
    protected abstract void fireProgressEvent(ProgressInfo pProgressInfo);

    @Override
    protected TaskResult doTask() {
        fireProgressEvent(ProgressInfo.ACTION_STARTED);
        TaskResult result = null;
        // The end event is fired from finally, so it also goes out when execute throws; result is
        // then null and the error variant is chosen.
        try {
            result = mTaskStep.execute();
            return result;
        } finally {
            fireProgressEvent(result != null && result.getTaskReturnCode().isOk() ? ProgressInfo.ACTION_FINISHED
                    : ProgressInfo.ACTION_FINISHED_WITH_ERROR);
        }
    }

    /**
     * The step of a prepare task; it reports on the task's TAL element.
     */
    protected abstract class PrepareTaskStep extends TaskStep {

        protected PrepareTaskStep() {
            setTALElement(mTechnicalTALExecutionAction);
            setTaskApi(mTaskApi);
        }

        @Override
        public void onEvent(PSdZEvent pEvent) {
            handleEvent(pEvent);
        }

        @Override
        public void onFinish(TaskResult pTaskResult) {
            setStatusOnExecutionFinished(pTaskResult);
        }

        @Override
        public TaskResult onThrowable(Throwable pThrowable) {
            return handleThrowable(pThrowable, false);
        }
    }
}
