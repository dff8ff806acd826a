/*
 * Builds one step per TA of the line's ID backup category. Each step asks the programmer to read
 * the individual data for its TA and the line's ECU, then appends the result to the backup data
 * held by the execution parameters. An MCDException turns into a failed result for that step only.
 */
package com.torvatec.psdz.talexecutor.tasks;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

/**
 * Reads the individual data of the line's ECU into the backup data of the execution, one step per ID backup TA.
 */
public class IDBackupTask extends IDAbstractTask {

    public IDBackupTask(DiagAddress pDiagAddress, TALLine pTALLine, TaskApi pExecCompanion, TALExecutionParams pParams,
            Programmer pProgrammer, TopologyManager pTopology) {
        super(pDiagAddress, pTALLine, pExecCompanion, pParams, pProgrammer, pTopology);
        // Steps are registered in the order getTAs returns, which is the order of the TAs in the
        // line's ID backup category. An empty list gives a task with no steps.
        for (TA ta : this.getTAs()) {
            this.addTaExecution(ta, new IDBackupTaskStep(ta));
        }
    }

    private class IDBackupTaskStep extends TAExecutionTaskStep {
        private final TA mTA;

        IDBackupTaskStep(TA pTA) {
            this.mTA = pTA;
            // Wires the step to the TA it reports on, to the enclosing task's TaskApi, and to the
            // transaction counter that this TaskApi supplies.
            this.setTALElement(this.mTA);
            this.setTaskApi(IDBackupTask.this.getTaskApi());
            this.setTransactionCounterInterface(IDBackupTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            ApplicationBackupData backupData = IDBackupTask.this.getTALExecutionParams().getBackupData();
            try {
                ApplicationData data = IDBackupTask.this.mProgrammer.executeIDBackup(this.mTA, IDBackupTask.this.getTALLine().getECUIdentifier());
                // Locking on the backup data object keeps adds from steps that share it from
                // interleaving.
                synchronized (backupData) {
                    backupData.getApplicationDataList().add(data);
                }
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (MCDException mcdException) {
                return TaskResults.convertToTaskResult(new TAResult(TAReturnCode.FAILED, mcdException));
            }
        }

        @Override
        public TA getTA() {
            return this.mTA;
        }

        @Override
        public TALLine getTALine() {
            return IDBackupTask.this.getTALLine();
        }
    }

    /**
     * Returns 0, so this task adds nothing to estimated execution times.
     */
    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    /**
     * Depends on no other task but the preparation of the TAL execution.
     */
    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {}

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ID_BACKUP;
    }

    @Override
    protected List<TA> getTAs() {
        return this.getTALLine().getIDBackup().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return this.getTALLine().getIDBackup();
    }
}
