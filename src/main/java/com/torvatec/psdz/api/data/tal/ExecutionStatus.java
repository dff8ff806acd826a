package com.torvatec.psdz.api.data.tal;

/**
 * Execution state of a TAL element (TAL line, TA category or TA). The name is the text used in the
 * TAL XML.
 */
public enum ExecutionStatus {

    EXECUTABLE("Executable"),
    NOT_EXECUTABLE("NotExecutable"),
    INACTIVE("Inactive"),
    RUNNING("Running"),
    FINISHED("Finished"),
    FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
    FINISHED_WITH_ERROR("FinishedWithError"),
    ABORTED_BY_USER("AbortedByUser"),
    ABORTED_BY_ERROR("AbortedByError"),
    PROCESSING("Processing"),
    PROCESSED("Processed"),
    PROCESSED_WITH_ERROR("ProcessedWithError"),
    PROCESSED_WITH_IGNORED_ERROR("ProcessedWithIgnoredError"),
    REPEAT("Repeat"),
    NOT_REQUIRED("notRequired");

    private final String mName;

    private ExecutionStatus(String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    public boolean isNotExecutable() {
        return this == NOT_EXECUTABLE;
    }

    /**
     * Matches the XML name or the constant name, ignoring case; null for anything else.
     */
    public static ExecutionStatus parse(String pName) {
        for (ExecutionStatus status : values()) {
            if (status.mName.equalsIgnoreCase(pName) || status.name().equalsIgnoreCase(pName)) {
                return status;
            }
        }
        return null;
    }
}
