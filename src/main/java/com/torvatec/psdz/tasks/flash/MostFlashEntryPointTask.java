/*
 * Runs after the TAL preparation tasks. doTask walks the Flash-annotated tasks of the shared task
 * list in list order and has each FlashTask whose ECU the session topology marks as connected to
 * MOST prepare and authenticate, passing this task's TAL element. It then always reports FINISHED.
 * processDynamicDependency takes a pair of ECU identifiers, looks up both flash tasks in the same
 * list and makes the dependent one wait for the prerequisite.
 */
package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.Flash;
import com.torvatec.psdz.tasks.base.annotations.MostFlashEntryPoint;
import com.torvatec.psdz.tasks.base.annotations.PrepareTALExecution;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;

import org.apache.log4j.Logger;

/**
 * Entry point of flashing the ECUs on the MOST ring: it prepares and authenticates those ECUs one
 * after the other before their flash tasks run in parallel, and it orders their flash tasks as
 * the vehicle requires (dynamic dependencies reported by the TAL preparation).
 */
@MostFlashEntryPoint
public class MostFlashEntryPointTask extends Task {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final TechnicalTALExecutionAction mTalElement;

    /**
     * The list is kept so that flash tasks are looked up when doTask or processDynamicDependency
     * runs, not when this task is built.
     */
    private final TaskList mTaskList;

    public MostFlashEntryPointTask(TechnicalTALExecutionAction pTalElement, TaskApi pTaskApi, TaskList pTaskList) {
        super(pTaskApi);
        mTalElement = pTalElement;
        mTaskList = pTaskList;
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        addDependencies(pOn.getTasksByAnnotation(PrepareTALExecution.class));
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public TALElement getAccordingTalElement() {
        return mTalElement;
    }

    private FlashTask findFlashTask(ECUIdentifier pEcu) {
        for (Task task : mTaskList.getTasksByAnnotation(Flash.class)) {
            // Only FlashTask instances count, and the first one for the ECU wins; other
            // Flash-annotated tasks are skipped.
            if (task instanceof FlashTask && pEcu.equals(((FlashTask) task).getEcuIdentifier())) {
                return (FlashTask) task;
            }
        }
        // Null means no flash task in the list flashes this ECU.
        return null;
    }

    /**
     * The flash task of the dependent ECU waits for the one of the prerequisite ECU.
     */
    public void processDynamicDependency(ECUIdentifier pPrerequisite, ECUIdentifier pDependent) {
        FlashTask prerequisite = findFlashTask(pPrerequisite);
        FlashTask dependent = findFlashTask(pDependent);
        // The pair is ignored unless both ECUs have a flash task, for example when the
        // prerequisite ECU is not flashed in this TAL.
        if (prerequisite != null && dependent != null) {
            S_LOGGER.debug("flashing of " + pDependent + " waits for " + pPrerequisite);
            dependent.addDependency(prerequisite);
        }
    }

    private boolean isOnMost(FlashTask pTask) {
        // The topology is taken per connection session, so MOST membership comes from this
        // session's nodes.
        Node node = Registry.getInstance().get(TopologyManager.class, getTaskApi().getConnectionSessionData()).getNode(pTask.getEcuIdentifier());
        // An ECU the topology doesn't know, or whose node has no ECU information, counts as not on
        // MOST, and its flash task is not prepared here.
        return node != null && node.getEcuInformation() != null && node.getEcuInformation().isConnectedToMost();
    }

    @Override
    protected TaskResult doTask() {
        for (Task task : mTaskList.getTasksByAnnotation(Flash.class)) {
            if (task instanceof FlashTask && isOnMost((FlashTask) task)) {
                FlashTask flashTask = (FlashTask) task;
                // Preparations run one after the other on this thread. An exception from one skips
                // the rest and the status update below.
                flashTask.prepareAndAuthenticateL4(mTalElement);
            }
        }
        TaskResult result = new TaskResult(TaskReturnCode.FINISHED);
        // Anything prepareAndAuthenticateL4 returns is not used; the task is marked FINISHED
        // whatever the individual preparations did.
        setStatusOnExecutionFinished(result);
        return result;
    }
}
