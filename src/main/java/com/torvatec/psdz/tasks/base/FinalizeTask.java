/*
 * Base for vehicle-wide tasks that report on one technical TAL execution action: a subclass
 * assigns mTaskStep, and doTask runs it between a start event and an end event. The inner
 * FinalizeTaskStep binds itself to the task's TAL element and task API when constructed. It passes
 * events and the finished result to the shared TaskStep handling. Runtime errors go through
 * generateCause before handleThrowable records them.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.ProgressInfo;

/**
 * A vehicle-wide task that runs after the ECU tasks; it reports on a technical TAL execution
 * action.
 */
public abstract class FinalizeTask extends Task {

    private final TechnicalTALExecutionAction mTechnicalTALExecutionAction;

    protected final TALExecutionParams mParams;

    /**
     * Must be assigned by the subclass before doTask runs, since doTask calls execute on it with
     * no null check.
     */
    protected TaskStep mTaskStep;

    protected FinalizeTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, TALExecutionParams pParams) {
        super(pTaskApi);
        mTechnicalTALExecutionAction = pTechnicalTALExecutionAction;
        mParams = pParams;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return mTechnicalTALExecutionAction;
    }

    protected abstract void fireProgressEvent(ProgressInfo pProgressInfo);

    /**
     * Turns an error of the step into the cause recorded on the TAL element.
     */
    protected RuntimeException generateCause(RuntimeException pException) {
        // By default the exception itself is the cause, unchanged.
        return pException;
    }

    @Override
    protected TaskResult doTask() {
        fireProgressEvent(ProgressInfo.ACTION_STARTED);
        TaskResult result = null;
        // The finally block fires the end event even when execute throws; result is then still
        // null, so ACTION_FINISHED_WITH_ERROR is reported and the exception propagates.
        try {
            result = mTaskStep.execute();
            return result;
        } finally {
            fireProgressEvent(result != null && result.getTaskReturnCode().isOk() ? ProgressInfo.ACTION_FINISHED
                    : ProgressInfo.ACTION_FINISHED_WITH_ERROR);
        }
    }

    /**
     * The step of a finalize task; it reports on the task's TAL element.
     */
    protected abstract class FinalizeTaskStep extends TaskStep {

        protected FinalizeTaskStep() {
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
            if (pThrowable instanceof RuntimeException) {
                return handleThrowable(generateCause((RuntimeException) pThrowable), false);
            }
            return handleThrowable(pThrowable, false);
        }
    }
}
