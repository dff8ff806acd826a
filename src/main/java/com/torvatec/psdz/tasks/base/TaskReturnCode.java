package com.torvatec.psdz.tasks.base;

/**
 * Return code of a task or task step.
 */
public enum TaskReturnCode {

    /** The step or task has finished without error. */
    FINISHED,

    /** The step or task has failed; the run goes on with the other tasks. */
    FAILED,

    /** The step or task has failed so badly that the whole execution must stop. */
    FATAL_ERROR,

    /** Nothing had to be done. */
    NOT_REQUIRED,

    /** The step failed but may succeed when it is run again. */
    REPEAT;

    public boolean isOk() {
        return this == FINISHED || this == NOT_REQUIRED;
    }
}
