package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * A unit of work of a TAL execution. A task knows the tasks it depends on and the resources it
 * needs; the scheduler runs it once all of them are done and free.
 */
public abstract class Task {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private static final AtomicInteger S_NEXT_ID = new AtomicInteger();

    private final int mId = S_NEXT_ID.incrementAndGet();

    protected TaskApi mTaskApi;

    private final Set<Task> mDependencies = new CopyOnWriteArraySet<>();

    private final List<Resource> mResources = new ArrayList<>();

    private final List<RuntimeException> mCauses = new ArrayList<>();

    private volatile boolean mStarted;

    private volatile boolean mFinished;

    private volatile TaskResult mResult;

    protected Task(TaskApi pTaskApi) {
        mTaskApi = pTaskApi;
    }

    public int getId() {
        return mId;
    }

    public TaskApi getTaskApi() {
        return mTaskApi;
    }

    /**
     * Looks up the tasks this task depends on in the given list and registers them.
     */
    public abstract void extractAndRegisterTasksIDependOn(TaskList pOn);

    /**
     * @return the estimated duration in milliseconds
     */
    public abstract long getEstimatedDuration();

    /**
     * @return the TAL element whose status this task reports
     */
    public abstract TALElement getAccordingTalElement();

    /**
     * Runs the work of the task.
     */
    protected abstract TaskResult doTask();

    /**
     * Lower values run first among tasks that are ready at the same time.
     */
    public long getExecutionPriority() {
        return 0L;
    }

    /**
     * @return whether the task carries the given marker annotation
     */
    public boolean isAnnotatedWith(Class<? extends Annotation> pAnnotation) {
        return getClass().isAnnotationPresent(pAnnotation);
    }

    /**
     * Runs the task once. A runtime error is recorded on the TAL element and turns into FAILED.
     */
    public final TaskResult execute() {
        mStarted = true;
        TALElement element = getAccordingTalElement();
        if (element != null) {
            element.setStartTime(new Date());
        }
        TaskResult result = null;
        try {
            result = doTask();
        } catch (RuntimeException e) {
            S_LOGGER.warn("task " + this + " failed", e);
            result = handleThrowable(e, false);
        } finally {
            mResult = result;
            mFinished = true;
            if (element != null) {
                element.setEndTime(new Date());
            }
        }
        return result;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public TaskResult getResult() {
        return mResult;
    }

    public void addDependency(Task pTask) {
        if (pTask != null && pTask != this) {
            mDependencies.add(pTask);
        }
    }

    public void addDependencies(Collection<? extends Task> pTasks) {
        if (pTasks != null) {
            for (Task task : pTasks) {
                addDependency(task);
            }
        }
    }

    public Set<Task> getDependencies() {
        return Collections.unmodifiableSet(mDependencies);
    }

    public void addResource(Resource pResource) {
        if (pResource != null) {
            mResources.add(pResource);
        }
    }

    public List<Resource> getResources() {
        return Collections.unmodifiableList(mResources);
    }

    public void addCause(RuntimeException pCause) {
        synchronized (mCauses) {
            mCauses.add(pCause);
        }
    }

    /**
     * Passes an event of the task on to the listeners of the execution.
     */
    protected void handleEvent(PSdZEvent pEvent) {
        if (pEvent != null && mTaskApi != null) {
            mTaskApi.firePSdZEvent(pEvent);
        }
    }

    /**
     * Sets the status of the TAL element from the result: FINISHED and NOT_REQUIRED are kept,
     * anything else is FINISHED_WITH_ERROR.
     */
    protected void setStatusOnExecutionFinished(TaskResult pTaskResult) {
        TALElement element = getAccordingTalElement();
        if (element == null || pTaskResult == null) {
            return;
        }
        switch (pTaskResult.getTaskReturnCode()) {
            case FINISHED:
                element.setStatus(ExecutionStatus.FINISHED);
                break;
            case NOT_REQUIRED:
                element.setStatus(ExecutionStatus.NOT_REQUIRED);
                break;
            default:
                element.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                break;
        }
    }

    /**
     * Records the error on the TAL element, marks it FINISHED_WITH_ERROR and turns it into a
     * result: FATAL_ERROR when the error stops the whole execution, FAILED otherwise.
     */
    protected TaskResult handleThrowable(Throwable pThrowable, boolean pIsFatal) {
        if (pThrowable instanceof RuntimeException) {
            addCause((RuntimeException) pThrowable);
        }
        TALElement element = getAccordingTalElement();
        if (element != null && mTaskApi != null) {
            PSdZTALThrowable throwable = new PSdZTALThrowable(pThrowable, element, mTaskApi.getNextExceptionID());
            element.addPSdZTALThrowable(throwable);
            element.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
        }
        return new TaskResult(pIsFatal ? TaskReturnCode.FATAL_ERROR : TaskReturnCode.FAILED, pThrowable);
    }

    /**
     * Asks a running task to stop; tasks that can be interrupted override this.
     */
    public void cancel() {
        // nothing to interrupt by default
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + mId;
    }
}
