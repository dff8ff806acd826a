package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.events.PSdZEvent;

/**
 * One step of a task (preparation, authentication, a transaction, finalization). A step reports
 * on its own TAL element.
 */
public abstract class TaskStep {

    private TALElement mTALElement;

    private TaskApi mTaskApi;

    protected void setTALElement(TALElement pTALElement) {
        mTALElement = pTALElement;
    }

    public TALElement getTALElement() {
        return mTALElement;
    }

    protected void setTaskApi(TaskApi pTaskApi) {
        mTaskApi = pTaskApi;
    }

    protected TaskApi getTaskApiFromTaskStep() {
        return mTaskApi;
    }

    /**
     * Does the work of the step.
     */
    public abstract TaskResult doExecute();

    /**
     * Runs the step: an error goes to {@link #onThrowable(Throwable)}, the result to
     * {@link #onFinish(TaskResult)}.
     */
    public TaskResult execute() {
        TaskResult result;
        try {
            result = doExecute();
        } catch (RuntimeException e) {
            result = onThrowable(e);
        }
        onFinish(result);
        return result;
    }

    /**
     * Called with the events of the step; passes them on to the execution.
     */
    public void onEvent(PSdZEvent pEvent) {
        if (mTaskApi != null && pEvent != null) {
            mTaskApi.firePSdZEvent(pEvent);
        }
    }

    /**
     * Called with the result once the step is done.
     */
    public void onFinish(TaskResult pTaskResult) {
        // nothing by default
    }

    /**
     * Called when the step throws; by default the error is passed on.
     */
    public TaskResult onThrowable(Throwable pThrowable) {
        if (pThrowable instanceof RuntimeException) {
            throw (RuntimeException) pThrowable;
        }
        throw new IllegalStateException(pThrowable);
    }

    /**
     * Asks the running step to stop; steps that can be interrupted override this.
     */
    public void signalCancel() {
        // nothing to interrupt by default
    }
}
