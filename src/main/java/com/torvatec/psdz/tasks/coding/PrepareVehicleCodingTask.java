/*
 * Prepares the vehicle for coding as a TAL execution task. It registers as dependencies the tasks
 * annotated FinalizeVehicleFlash and FinalizeVehicleHDDUpdate, then records whether the task API
 * reports executable coding transactions, which decides whether progress events are fired. Its
 * step asks TALs whether the constructor-supplied TAL calls for preparation. If it does, the step
 * flags the PrepareVehicleCodingObserver for the connection session, which
 * FinalizeVehicleCodingTask later checks, and runs the coding job's prepare call on the installed
 * ECUs.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.PrepareVehicleCodingObserver;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleFlash;
import com.torvatec.psdz.tasks.base.annotations.FinalizeVehicleHDDUpdate;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleCoding;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

@PrepareVehicleCoding
public class PrepareVehicleCodingTask extends PrepareTask {
	private static final int PREPARE_VEHICLE_CODING_DURATION_MS = 100;
	private final Coding1JobsBCI mCodingJobs;
	/**
	 * This TAL is used only to decide whether preparation is needed; the ECU list for the job
	 * comes from the TAL in mParams.
	 */
	private final TAL mTal;
	/**
	 * False until extractAndRegisterTasksIDependOn sets it; it gates progress events only.
	 */
	private boolean mNeeded = false;
	private final EventManagerInternal mEventManager;
	
	public PrepareVehicleCodingTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi,
			TALExecutionParams pParams, Coding1JobsBCI pCodingJobs, TAL pTal) {
		super(pTechnicalTALExecutionAction, pTaskApi, pParams);
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);
		mTal = pTal;
		mCodingJobs = pCodingJobs;
		mTaskStep = new PrepareVehicleCodingTaskStep();
	}
	
	
	public static String getUniqueTaskName() {
		return "PrepareVehicleCoding";
	}
	
	@Override
	public void extractAndRegisterTasksIDependOn(TaskList pOn) {
		addDependencies(pOn.getTasksByAnnotation(getTaskDependencies()));
		// Evaluated after the dependencies are added; the result does not affect doExecute.
		mNeeded = mTaskApi.hasExecutableCodingTransactions();
	}
	
	private static List<Class<? extends Annotation>> getTaskDependencies() {
		List<Class<? extends Annotation>> result = new ArrayList<Class<? extends Annotation>>();
		result.add(FinalizeVehicleFlash.class);
		result.add(FinalizeVehicleHDDUpdate.class);
		return result;
	}
	
	@Override
	protected void fireProgressEvent(ProgressInfo pProgressInfo) {
		if (!mNeeded) {
			return;
		}
		// Any value other than ACTION_STARTED is sent with the FINISHED event code, carrying the
		// given ProgressInfo.
		if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
			getTaskApi()
					.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_VEHICLE_FOR_CODING_STARTED,
							ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareVehicalforCoding,
							mEventManager.getCurrentEventID(), new Object[0]));
		} else {
			getTaskApi()
					.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_VEHICLE_FOR_CODING_FINISHED,
							pProgressInfo, PSdZProgrammingStatus.prepareVehicalforCoding,
							mEventManager.getCurrentEventID(), new Object[0]));
		}
	}
	
	
	@Override
	public long getEstimatedDuration() {
		return PREPARE_VEHICLE_CODING_DURATION_MS;
	}
	
	
	@Override
	public String toString() {
		return getUniqueTaskName();
	}
	
	
	private class PrepareVehicleCodingTaskStep extends PrepareTaskStep {
		private final Logger sLogger = LoggerFactory.create();
		
		private PrepareVehicleCodingTaskStep() {
			super();
		}
		
		@Override
		public TaskResult doExecute() {
			// A false result skips both the observer flag and the job call, so this task neither
			// marks the session as prepared nor contacts the vehicle.
			if (!TALs.executePrepareVehicleCodingTask(mTal)) {
				sLogger.info(
						"Will not execute PrepareVehicleCodingTaskStep, because there are no active coding transactions. This is not an error.");
				getTALElement().setCauseDescr("no_executable_actions");
				return new TaskResult(TaskReturnCode.NOT_REQUIRED);
			}
			PrepareVehicleCodingObserver pvcObs = Registry.getInstance().get(PrepareVehicleCodingObserver.class,
					mTaskApi.getConnectionSessionData());
			// The flag is set before the job call, so it is already set even if
			// prepareVehicleForCoding throws. FinalizeVehicleCodingTask reads this observer
			// through hasExecutedPrepareVehicle to decide whether to run its finalize job.
			pvcObs.setPreparationDone();
			mCodingJobs.prepareVehicleForCoding(mParams.getTAL().getInstalledECUList_ist());
			return new TaskResult(TaskReturnCode.FINISHED);
		}
	}
}
