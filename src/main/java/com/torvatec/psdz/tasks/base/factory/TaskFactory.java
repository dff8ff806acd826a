package com.torvatec.psdz.tasks.base.factory;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the tasks of one kind (flash, coding, ...) for a TAL: the vehicle-wide prepare and
 * finalize tasks, one task per TAL line it handles, and any additional tasks.
 */
public abstract class TaskFactory {

    protected TopologyManager mTopology;

    private Resource.Builder mResourceBuilder = new Resource.Builder();

    /**
     * Creates the tasks of this factory for the TAL. Each single-ECU task gets the resource of its
     * line's policy.
     */
    public List<Task> createTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams,
            TopologyManager pTopology, Resource.Builder pResourceBuilder) {
        mTopology = pTopology;
        if (pResourceBuilder != null) {
            mResourceBuilder = pResourceBuilder;
        }
        List<Task> tasks = new ArrayList<>(createPrepareAndFinalizeTasks(pTal, pTaskApi, pTaskList, pParams));
        for (TALLine line : pTal.getTALLines()) {
            Task task = createSingleEcuTask(line, pTaskApi, pTaskList, pParams, pTal);
            if (task != null) {
                ResourcePolicy policy = createResourcePolicy(line);
                if (policy != null) {
                    task.addResource(mResourceBuilder.createResource(policy));
                }
                tasks.add(task);
            }
        }
        tasks.addAll(createAdditionalTasks(pTal, pTaskApi, pTaskList, pParams));
        return tasks;
    }

    protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        return Collections.emptyList();
    }

    /**
     * @return the task for the line, or null when this factory does not handle it
     */
    protected abstract Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams,
            TAL pTal);

    protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
        return new SingleEcuTaskResourcePolicy(pTalLine.getECUIdentifier());
    }

    protected List<Task> createAdditionalTasks(TAL pFor, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        return Collections.emptyList();
    }

    protected Resource.Builder getResourceBuilder() {
        return mResourceBuilder;
    }
}
