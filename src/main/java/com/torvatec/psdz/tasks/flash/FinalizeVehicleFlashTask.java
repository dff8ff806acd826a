/*
 * Ends vehicle flashing after every Flash and BLFlash task in the task list is done. The
 * constructor installs a FinalizeVehicleFlashTaskStep as mTaskStep, which the FinalizeTask base
 * runs. That step takes the session's reset job from the registry and turns the outcome of
 * performDelayedReset into the task result. Progress events only go to the debug log.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash;
import com.torvatec.psdz.tasks.extensions.spec.ResetJobBCI;

import org.apache.log4j.Logger;

/**
 * Ends the flashing of the vehicle once every flash task is done: the ECUs whose finalization
 * asked for a delayed reset are reset together.
 */
@FinalizeVehicleFlash
public class FinalizeVehicleFlashTask extends FinalizeTask {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * getUniqueTaskName and toString both return this constant, so the task's unique name and its
     * printed name always match.
     */
    private static final String TASK_NAME = "FinalizeVehicleFlash";

    public FinalizeVehicleFlashTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi, TALExecutionParams pParams) {
        super(pTechnicalTALExecutionAction, pTaskApi, pParams);
        mTaskStep = new FinalizeVehicleFlashTaskStep();
    }

    public static String getUniqueTaskName() {
        return TASK_NAME;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Only tasks already in the list when this is called become dependencies, so the flash and
        // bootloader flash tasks must be registered first.
        addDependencies(pOn.getTasksByAnnotation(Flash.class));
        addDependencies(pOn.getTasksByAnnotation(BLFlash.class));
    }

    /**
     * The library defines no progress codes for the vehicle flash finalization; its outcome is
     * the status of its TAL element.
     */
    @Override
    protected void fireProgressEvent(ProgressInfo pProgressInfo) {
        S_LOGGER.debug(TASK_NAME + ": " + pProgressInfo);
    }

    @Override
    public long getEstimatedDuration() {
        // The task reports no estimated duration of its own.
        return 0;
    }

    @Override
    public String toString() {
        return TASK_NAME;
    }

    private class FinalizeVehicleFlashTaskStep extends FinalizeTaskStep {

        @Override
        public TaskResult doExecute() {
            // The reset job is looked up with the connection session data, so each session resets
            // the ECUs registered for delayed reset in that session.
            ResetJobBCI resetJob = Registry.getInstance().get(ResetJobBCI.class, mTaskApi.getConnectionSessionData());
            return TaskResults.convertToTaskResult(resetJob.performDelayedReset());
        }
    }
}
