package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;

/** Questions about the execution status of a TA or TAL line. */
public final class ExecutionStatuses {

    private ExecutionStatuses() {
    }

    /** FINISHED or FINISHED_WITH_WARNINGS. */
    public static boolean statusImpliesFinishedOrFinishedWithWarnings(ExecutionStatus pStatus) {
        return pStatus == ExecutionStatus.FINISHED || pStatus == ExecutionStatus.FINISHED_WITH_WARNINGS;
    }

    /** No error so far: not failed, aborted or not executable (an executable TA qualifies). */
    public static boolean statusImpliesWithoutError(ExecutionStatus pStatus) {
        return pStatus != null && pStatus != ExecutionStatus.NOT_EXECUTABLE && pStatus != ExecutionStatus.FINISHED_WITH_ERROR
                && pStatus != ExecutionStatus.ABORTED_BY_USER && pStatus != ExecutionStatus.ABORTED_BY_ERROR
                && pStatus != ExecutionStatus.PROCESSED_WITH_ERROR;
    }
}
