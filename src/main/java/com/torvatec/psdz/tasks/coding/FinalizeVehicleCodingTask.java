/*
 * Ends a vehicle coding session as a TAL execution task. It registers as dependencies the tasks
 * annotated Coding and PrepareVehicleCoding. At that point it records whether the task API reports
 * executable coding transactions, which later decides whether progress events are fired. Its step
 * looks up the PrepareVehicleCodingObserver stored in the Registry under the connection session
 * data. Only if that observer reports an executed preparation does it call the coding job that
 * finalizes the installed ECUs; otherwise it returns NOT_REQUIRED.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZVehicleException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.Coding;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleCoding;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

@FinalizeVehicleCoding
public class FinalizeVehicleCodingTask extends FinalizeTask {
	
	
	private static final int FINALIZE_VEHICLE_CODING_DURATION_MS = 100;
	private static final String FINALIZE_VEHICLE_CODING_TASK_NAME = "FinalizeVehicleCoding";
	private final Coding1JobsBCI mCodingJobs;
	private final EventManagerInternal mEventManager;
	/**
	 * Stays false until extractAndRegisterTasksIDependOn runs; it gates only progress events, not
	 * whether the step executes.
	 */
	private boolean mNeeded;
	
	
	public static String getUniqueTaskName() {
		return FINALIZE_VEHICLE_CODING_TASK_NAME;
	}
	
	public FinalizeVehicleCodingTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
			TALExecutionParams pParams, Coding1JobsBCI pCodingJobs) {
		super(pTechnicalTALExecutionAction, pTaskApi, pParams);
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		mNeeded = false;
		mCodingJobs = pCodingJobs;
		// The inner step is bound to this task instance, so it reads mCodingJobs, mParams and
		// mTaskApi from here.
		mTaskStep = new FinalizeVehicleCodingTaskStep();
	}
	
	private static List<Class<? extends Annotation>> getTaskDependencies() {
		List<Class<? extends Annotation>> result = new ArrayList<Class<? extends Annotation>>();
		result.add(Coding.class);
		result.add(PrepareVehicleCoding.class);
		return result;
	}
	
	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		mNeeded = mTaskApi.hasExecutableCodingTransactions();
		addDependencies(pOn.getTasksByAnnotation(getTaskDependencies()));
	}
	
	
	@Override
	protected void fireProgressEvent(ProgressInfo pProgressInfo) {
		if (!mNeeded)
			return;
		// Every value other than ACTION_STARTED is reported under the FINISHED event code, with
		// the given ProgressInfo passed through unchanged.
		if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
			getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_CODING_STARTED,
					ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeVehicalCoding,
					mEventManager.getCurrentEventID(), new Object[0]));
		} else {
			getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_VEHICLE_CODING_FINISHED,
					pProgressInfo, PSdZProgrammingStatus.finalizeVehicalCoding, mEventManager.getCurrentEventID(),
					new Object[0]));
		}
	}
	
	@Override
	protected RuntimeException generateCause(RuntimeException e) {
		// Wraps the step's runtime exception as the cause and passes its toString text as the
		// message argument of the error code.
		return new PSdZVehicleException(PSdZErrorCodes.FINALIZE_VEHICLE_CODING_TASK_DO_TASK_FAILED_WITH_EXCEPTION__, e,
				new Object[] {e.toString()});
	}
	
	
	@Override
	public long getEstimatedDuration() {
		// A fixed estimate that does not depend on how many ECUs the TAL holds.
		return FINALIZE_VEHICLE_CODING_DURATION_MS;
	}
	
	
	@Override
	public String toString() {
		return FINALIZE_VEHICLE_CODING_TASK_NAME;
	}
	
	
	private class FinalizeVehicleCodingTaskStep extends FinalizeTaskStep {
		Logger sLogger = LoggerFactory.create();
		
		
		private FinalizeVehicleCodingTaskStep() {
			super();
		}
		
		
		@Override
		public TaskResult doExecute() {
			// Same Registry lookup and key that PrepareVehicleCodingTask uses before calling
			// setPreparationDone, so within one connection session both tasks reach the observer
			// under the same key.
			PrepareVehicleCodingObserver pvcObs = Registry.getInstance().get(PrepareVehicleCodingObserver.class,
					mTaskApi.getConnectionSessionData());
			if (!pvcObs.hasExecutedPrepareVehicle()) {
				// Finalizing is only needed after prepare vehicle coding has been executed.
				getTALElement().setCauseDescr("no_preparation_action");
				sLogger.info(
						"Will not execute FinalizeVehicleCodingTaskStep, because there are no active coding transactions. This is not an error.");
				return new TaskResult(TaskReturnCode.NOT_REQUIRED);
			}
			// Uses the actual installed ECU list from the TAL in the execution params, the same
			// list the prepare step passes to its job.
			mCodingJobs.finalizeVehicleCoding(mParams.getTAL().getInstalledECUList_ist());
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
