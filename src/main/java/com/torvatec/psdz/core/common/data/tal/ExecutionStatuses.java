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

    /** Finished, with or without warnings: no error occurred. */
    public static boolean statusImpliesWithoutError(ExecutionStatus pStatus) {
        return statusImpliesFinishedOrFinishedWithWarnings(pStatus);
    }
}
