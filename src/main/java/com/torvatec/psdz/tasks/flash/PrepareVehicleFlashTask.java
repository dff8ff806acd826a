/*
 * Runs after the TAL preparation. The step that the constructor installs as mTaskStep either skips
 * with NOT_REQUIRED, or runs the multi-ECU job PREPARE_VEHICLE_FOR_FLASH once for the installed
 * ECU list of the TAL and converts its result. The constructor takes a TALExecutionCompanionBCI
 * because the step casts mTaskApi back to that type to ask whether any flash transaction can run.
 */
package com.torvatec.psdz.tasks.flash;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.PrepareTALExecution;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

import org.apache.log4j.Logger;

/**
 * Prepares the whole vehicle for flashing (job PREPARE_VEHICLE_FOR_FLASH for the installed ECUs)
 * when the TAL flashes anything.
 */
@PrepareVehicleFlash
public class PrepareVehicleFlashTask extends PrepareTask {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * getUniqueTaskName and toString both return this name.
     */
    private static final String TASK_NAME = "PrepareVehicleFlash";

    public PrepareVehicleFlashTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TALExecutionCompanionBCI pTaskApi,
            TALExecutionParams pParams) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        mTaskStep = new PrepareVehicleFlashTaskStep();
    }

    public static String getUniqueTaskName() {
        return TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        addDependencies(pOn.getTasksByAnnotation(PrepareTALExecution.class));
    }

    /**
     * The library defines no progress codes for the vehicle flash preparation; its outcome is the
     * status of its TAL element.
     */
    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        S_LOGGER.debug(TASK_NAME + ": " + pProgressInfo);
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public String toString() {
        return TASK_NAME;
    }

    private class PrepareVehicleFlashTaskStep extends PrepareTaskStep {

        @Override
        public TaskResult doExecute() {
            // The cast relies on the companion handed to the constructor, which fills mTaskApi in
            // the base class.
            if (!((TALExecutionCompanionBCI) mTaskApi).hasExecutableFlashTransactions()) {
                // The cause text on the TAL element tells why the preparation was skipped. In that
                // case the vehicle job is never created.
                getTALElement().setCauseDescr("no_executable_actions");
                return new TaskResult(TaskReturnCode.NOT_REQUIRED);
            }
            // The job addresses several ECUs at once and comes from the session's job wrapper
            // factory.
            JobWrapperFactory.JobWrapper job = Registry.getInstance()
                    .get(JobWrapperFactoryInternalBCI.class, mTaskApi.getConnectionSessionData())
                    .createJobWrapperForMultipleEcus("PREPARE_VEHICLE_FOR_FLASH");
            try {
                // The request parameter IEL gets the installed ECU list (ist) of the TAL, so the
                // job covers every installed ECU, not only those being flashed.
                ParameterUtil.setJobParamEcuIdList(job.getRequestParameters(), "IEL", mParams.getTAL().getInstalledECUList_ist());
                return TaskResults.convertToTaskResult(job.execute());
            } catch (MCDException e) {
                // Only MCDException is translated into a PSdZ error with TAL context. Runtime
                // exceptions from setting parameters or executing pass through unchanged.
                throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.TAL));
            } finally {
                // The wrapper is closed on success, on MCD failure and on any other exception. If
                // creating it throws, there is nothing to close.
                job.close();
            }
        }
    }
}
