package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * Converts job results into task results.
 */
public final class TaskResults {

    private TaskResults() {
    }

    /**
     * SUCCESS becomes FINISHED, REPEAT stays REPEAT, every other code becomes FAILED. The job's
     * error is carried over.
     */
    public static TaskResult convertToTaskResult(TAResult pResult) {
        final TaskReturnCode code;
        switch (pResult.getTAReturnCode()) {
            case SUCCESS:
                code = TaskReturnCode.FINISHED;
                break;
            case REPEAT:
                code = TaskReturnCode.REPEAT;
                break;
            default:
                code = TaskReturnCode.FAILED;
                break;
        }
        return new TaskResult(code, pResult.getException());
    }
}
