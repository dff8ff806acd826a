/*
 * Enumerates the overall states a TAL execution can report, each paired with the exact text that
 * stands for it in TAL XML.
 */
package com.torvatec.psdz.api.data.tal;

/**
 * Overall execution state of a TAL. The name is the text used in the TAL XML.
 */
public enum TALExecutionStatus {

    EXECUTABLE("Executable"),
    INACTIVE("Inactive"),
    RUNNING("Running"),
    FINISHED("Finished"),
    FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS("FinishedForHWTransactionsWithWarnings"),
    FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR("FinishedForHWTransactionsWithError"),
    FINISHED_FOR_HW_TRANSACTIONS("FinishedForHWTransactions"),
    FINISHED_WITH_ERROR("FinishedWithError"),
    FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
    ABORTED_BY_ERROR("AbortedByError"),
    ABORTED_BY_USER("AbortedByUser"),
    FINISHED_WITH_ERROR_IN_TRANSACTION("FinishedWithErrorInTransaction"),
    FINISHED_WITH_ERROR_IN_DEPENDENCIES("FinishedWithErrorInDependencies"),
    /**
     * Unlike most constants, its text keeps an underscore: "FinishedForHWTransactions_BackupOK",
     * not a plain camel-case form of the constant name.
     */
    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK("FinishedForHWTransactions_BackupOK"),
    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR("FinishedForHWTransactions_BackupError"),
    FINISHED_WITH_ERROR_IN_PREPARATION("FinishedWithErrorInPreparation"),
    FINISHED_WITH_ERROR_IN_FINALIZATION("FinishedWithErrorInFinalization"),
    FINISHED_WITH_ERROR_IN_POWER_SUPPLY("FinishedWithErrorInPowerSupply");

    /**
     * Enum.valueOf matches the constant name, not this text, so reading a status from XML means
     * comparing against getName.
     */
    private final String mName;

    private TALExecutionStatus(String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }
}
