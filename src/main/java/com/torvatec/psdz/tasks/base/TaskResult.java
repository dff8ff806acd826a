package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.events.PSdZEvent;

/**
 * Result of a task or task step: its return code and, for failures, the error or the event that
 * explains it.
 */
public class TaskResult {

    private final TaskReturnCode mTaskReturnCode;

    private final Throwable mThrowable;

    private final PSdZEvent mEvent;

    public TaskResult(TaskReturnCode pTaskReturnCode) {
        this(pTaskReturnCode, null, null);
    }

    public TaskResult(TaskReturnCode pTaskReturnCode, Throwable pThrowable) {
        this(pTaskReturnCode, pThrowable, null);
    }

    public TaskResult(TaskReturnCode pTaskReturnCode, PSdZEvent pEvent) {
        this(pTaskReturnCode, null, pEvent);
    }

    private TaskResult(TaskReturnCode pTaskReturnCode, Throwable pThrowable, PSdZEvent pEvent) {
        mTaskReturnCode = pTaskReturnCode;
        mThrowable = pThrowable;
        mEvent = pEvent;
    }

    public TaskReturnCode getTaskReturnCode() {
        return mTaskReturnCode;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    /**
     * @return the message of the error or of the event, or null when there is neither
     */
    public String getErrorDescription() {
        if (mThrowable != null) {
            return mThrowable.getMessage() != null ? mThrowable.getMessage() : mThrowable.toString();
        }
        if (mEvent != null) {
            return mEvent.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        return "TaskResult [" + mTaskReturnCode + (mThrowable != null ? ", " + mThrowable : "") + "]";
    }
}
