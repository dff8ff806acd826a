/*
 * Runs the ID-restore transactions of one TAL line. The constructor wraps each TA from the line's
 * ID-restore category in an inner step. Each step picks the programmer call by TA subtype and
 * turns the programmer's TAResult, or an MCDException, into a TaskResult. The duration estimate
 * divides the summed data sizes by the flash write speed configured for the line's ECU. The task
 * is scheduled after tasks annotated as preparing vehicle ID restore, and a NOK TA result only
 * fires a warning event.
 */
package com.torvatec.psdz.talexecutor.tasks;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.annotations.IDRestore;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleIDRestore;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.List;

@IDRestore
public class IDRestoreTask extends IDAbstractTask {

    public IDRestoreTask(DiagAddress pDiagAddress, TALLine pTALLine, TaskApi pExecCompanion,
            TALExecutionParams pParams, Programmer pProgrammer, TopologyManager pTopology) {
        super(pDiagAddress, pTALLine, pExecCompanion, pParams, pProgrammer, pTopology);

        // getTAs is overridden below to read the TAL line's ID-restore category, so each TA of
        // that category gets one step of its own.
        for (TA ta : this.getTAs()) {
            this.addTaExecution(ta, new IDRestoreTaskStep(ta));
        }
    }

    private class IDRestoreTaskStep extends TAExecutionTaskStep {
        private final TA mTA;

        /**
         * Each step registers its TA as its TAL element and borrows the task API and transaction
         * counter interface of the enclosing task.
         */
        IDRestoreTaskStep(TA pTA) {
            this.mTA = pTA;
            this.setTALElement(this.mTA);
            this.setTaskApi(IDRestoreTask.this.getTaskApi());
            this.setTransactionCounterInterface(IDRestoreTask.this.getTaskApi()
                            .getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {

            TAResult taResult;
            try {
                // Two TA subtypes are handled. The full restore needs only the ECU identifier,
                // while the light variant also needs the enclosing task's link. Any other TA type
                // throws PSdZStateException, which is not caught here (only MCDException is), so
                // it leaves doExecute.
                if (this.mTA instanceof IDRestoreTA) {
                    taResult = IDRestoreTask.this.mProgrammer
                                    .executeIDRestore((IDRestoreTA) this.mTA, IDRestoreTask.this.getTALLine().getECUIdentifier());
                } else if (this.mTA instanceof IDRestoreLightTA) {
                    taResult = IDRestoreTask.this.mProgrammer
                                    .executeIDRestoreLight((IDRestoreLightTA) this.mTA,
                                                    IDRestoreTask.this.mLink,
                                                    IDRestoreTask.this.getTALLine().getECUIdentifier());
                } else {
                    throw new PSdZStateException(
                                    PSdZErrorCodes.TRANSACTION_TYPE_NOT_ALLOWED_IN_IDRESTORE__);
                }
                return TaskResults.convertToTaskResult(taResult);
            } catch (MCDException mcdException) {
                return TaskResults
                                .convertToTaskResult(new TAResult(TAReturnCode.FAILED, mcdException));
            }
        }

        @Override
        public TA getTA() {
            return this.mTA;
        }

        @Override
        public TALLine getTALine() {
            return IDRestoreTask.this.getTALLine();
        }
    }

    @Override
    public long getEstimatedDuration() {
        // Sums memory size for full restores and total data bytes for light restores. Example: an
        // IDRestoreTA of 8192 plus an IDRestoreLightTA of 4096 with write speed 1024 gives 12288 /
        // 1024 = 12, truncated by integer division.
        long flashDataSize = 0;

        // determine the ta executions
        // calculate workload for tal from memory bytes and transferred bytes
        for (TA ta : this.getTAs()) {
            if (ta instanceof IDRestoreTA) {
                flashDataSize += ((IDRestoreTA) ta).getMemorySize();
            }

            if (ta instanceof IDRestoreLightTA) {
                flashDataSize += ((IDRestoreLightTA) ta).getTotalDataBytes();
            }
        }

        FlashSpeedAndTimingParameters flashParameters = this.getTaskApi().getFlashParameters(this.getTALLine().getECUIdentifier());
        // Missing flash parameters or a write speed of zero or less yield 0, which also avoids a
        // division by zero.
        if (flashParameters == null) {
            return 0;
        }
        long flashWriteSpeed = flashParameters.getFlashWriteSpeed();

        return flashWriteSpeed > 0 ? flashDataSize / flashWriteSpeed : 0;

    }

    @Override
    protected PSdZCode getCodeOnTAException() {
        return PSdZEventCodes.COULD_NOT_PERFORM_IDRESTORE;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pOn) {
        // Every task annotated PrepareVehicleIDRestore in the list must run before this one.
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleIDRestore.class));
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.ID_RESTORE;
    }

    @Override
    protected List<TA> getTAs() {
        return this.getTALLine().getIDRestore().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return this.getTALLine().getIDRestore();
    }

    /**
     * A NOK TA result fires a warning with the same code getCodeOnTAException returns, instead of
     * a hard failure.
     */
    @Override
    protected void reactToNokReturnCodeInTaExecution(TA pTa, TaskResult pTaExecutionResult) {
        this.fireWarningEvent(this.getCodeOnTAException());

    }
}
