package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;

import java.lang.annotation.Annotation;

/**
 * Stands in for a finalize task that is not needed for this TAL: it keeps the place of the task in
 * the dependencies (it answers to the same markers) but does nothing when run.
 */
public class SkippableFinalizeTask extends FinalizeTask {

    private final FinalizeTask mSkipped;

    public SkippableFinalizeTask(FinalizeTask pSkipped) {
        super((TechnicalTALExecutionAction) pSkipped.getAccordingTalElement(), pSkipped.getTaskApi(), pSkipped.mParams);
        mSkipped = pSkipped;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        mSkipped.extractAndRegisterTasksIDependOn(pOn);
        addDependencies(mSkipped.getDependencies());
    }

    @Override
    public boolean isAnnotatedWith(Class<? extends Annotation> pAnnotation) {
        return mSkipped.isAnnotatedWith(pAnnotation);
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        // a skipped task reports no progress
    }

    @Override
    protected TaskResult doTask() {
        if (getAccordingTalElement() != null) {
            getAccordingTalElement().setStatus(ExecutionStatus.NOT_REQUIRED);
        }
        return new TaskResult(TaskReturnCode.NOT_REQUIRED);
    }

    @Override
    public String toString() {
        return "Skippable" + mSkipped;
    }
}
