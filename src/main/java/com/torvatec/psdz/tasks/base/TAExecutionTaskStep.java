package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;

/**
 * A step that runs one transaction (TA) of a TAL line.
 */
public abstract class TAExecutionTaskStep extends TaskStep {

    /**
     * Counts the transactions run so far in an execution.
     */
    public interface TransactionCounter {

        void transactionExecuted(TA pTA);
    }

    private TransactionCounter mTransactionCounter;

    protected void setTransactionCounterInterface(TransactionCounter pTransactionCounter) {
        mTransactionCounter = pTransactionCounter;
    }

    /**
     * Runs the transaction and counts it.
     */
    @Override
    public TaskResult execute() {
        try {
            return super.execute();
        } finally {
            if (mTransactionCounter != null) {
                mTransactionCounter.transactionExecuted(getTA());
            }
        }
    }

    public abstract TA getTA();

    public abstract TALLine getTALine();
}
