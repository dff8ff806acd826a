/*
 * Runs a TAL on the connected vehicle. execute initializes the companion, builds the tasks with
 * createTasks, makes every task depend on the preparation task and hands the tasks to schedule.
 * Afterwards it closes all links, finalizes only after a successful preparation and sets the TAL's
 * final status. schedule repeatedly takes the pending tasks whose dependencies are finished or
 * skipped, sorts them by priority, and either skips each one or submits it to a fixed thread pool
 * once its resources are acquired. Tasks share the companion, the TaskList they read dependencies
 * from, and the resources made by one builder; they report through the statuses of the TAL.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.logic.util.LogicUtil;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.talexecutor.factory.facade.CodingTaskFactories;
import com.torvatec.psdz.talexecutor.tasks.IDBackupTask;
import com.torvatec.psdz.talexecutor.tasks.IDRestoreTask;
import com.torvatec.psdz.talexecutor.tasks.PrepareTALExecutionTask;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.tasks.flash.FinalizeVehicleFlashTask;
import com.torvatec.psdz.tasks.flash.FlashTask;
import com.torvatec.psdz.tasks.flash.MostFlashEntryPointTask;
import com.torvatec.psdz.tasks.flash.PrepareVehicleFlashTask;
import com.torvatec.psdz.tasks.flash.ProtocolSelectorBCI;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.tasks.sfa.SfaTalExecutionTask;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.topology.impl.TopologyImpl;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * Executes a TAL on the vehicle of a connection: builds one task per TAL line (flash, coding, ID
 * backup, ID restore, SFA) plus the vehicle-wide tasks, orders them by their dependencies and runs them in
 * parallel where their resources (one task per ECU) allow. A task whose dependencies failed is not
 * run; a fatal error stops the execution. The statuses end up in the TAL.
 * <p>
 * The number of parallel tasks is the system property {@value #PARALLEL_TASKS_PROPERTY} (default
 * {@value #DEFAULT_PARALLEL_TASKS}).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TALExecutor.class)
public class TALExecutor {

    /**
     * Read with Integer.getInteger, so a missing or non-numeric value falls back to
     * DEFAULT_PARALLEL_TASKS, and schedule raises values below 1 to 1.
     */
    static final String PARALLEL_TASKS_PROPERTY = "psdz.talexecution.parallelTasks";

    static final int DEFAULT_PARALLEL_TASKS = 4;

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;

    /**
     * Every task created here receives this companion. execute binds it to the TAL before any task
     * is built.
     */
    private final TALExecutionCompanionBCI mCompanion;

    public TALExecutor(ConnectionInternal pConnection, TALExecutionCompanionBCI pCompanion) {
        mConnection = pConnection;
        mCompanion = pCompanion;
    }

    /**
     * Looks services up for this connection's session, so session-scoped services belong to this
     * connection.
     */
    private <T> T get(Class<T> pType) {
        return Registry.getInstance().get(pType, mConnection.getConnectionSessionData());
    }

    /**
     * Reuses a technical action that already has this name, so repeated calls with one name share
     * a single action. New actions are added to the TAL, where hasErrors later reads their status.
     */
    private static TechnicalTALExecutionAction getOrCreateAction(TAL pTal, String pName) {
        TechnicalTALExecutionAction action = pTal.getTechnicalAction(pName);
        if (action == null) {
            action = new TechnicalTALExecutionAction(pName);
            pTal.addTechnicalAction(action);
        }
        return action;
    }

    /**
     * Runs the TAL and returns it with the statuses of its lines and transactions.
     */
    public TAL execute(TALExecutionParams pParams) {
        TAL tal = pParams.getTAL();
        ConnectionSessionData session = mConnection.getConnectionSessionData();
        mCompanion.init(tal, pParams);
        tal.setExecutionStatus(TALExecutionStatus.RUNNING);
        TopologyManager topology = get(TopologyManager.class);
        // Only the TopologyImpl implementation is told the installed ECUs; any other topology
        // manager is used as it is.
        if (topology instanceof TopologyImpl) {
            ((TopologyImpl) topology).setInstalledEcus(tal.getInstalledECUList_ist());
        }
        TaskList taskList = new TaskList();
        // The task list is empty when createTasks runs and is filled afterwards, so tasks can hold
        // it before it contains them.
        List<Task> tasks = createTasks(tal, pParams, taskList, topology);
        taskList.addAll(tasks);
        // Dependencies are resolved only after every task is in the list, so a task may depend on
        // one created after it.
        for (Task task : tasks) {
            task.extractAndRegisterTasksIDependOn(taskList);
        }
        Task prepare = null;
        // If there are several preparation tasks, the last one found wins; createTasks itself adds
        // one.
        for (Task task : tasks) {
            if (task instanceof PrepareTALExecutionTask) {
                prepare = task;
            }
        }
        // Every other task waits for preparation. The instanceof check keeps preparation tasks
        // from depending on one another.
        for (Task task : tasks) {
            if (prepare != null && task != prepare && !(task instanceof PrepareTALExecutionTask)) {
                task.addDependency(prepare);
            }
        }
        boolean aborted;
        // The finally block closes the links even when scheduling throws.
        try {
            aborted = schedule(tasks);
        } finally {
            get(LinkPoolBCI.class).closeAll();
        }
        // Finalization needs a preparation result with an OK code, so a skipped or failed
        // preparation is not finalized here.
        if (prepare != null && prepare.getResult() != null && prepare.getResult().getTaskReturnCode().isOk()) {
            try {
                get(TalSystemFunctionBCI.class).finalizeTALExecution(tal.getInstalledECUList_ist());
            } catch (RuntimeException e) {
                // A finalization failure is logged and counted as an abort instead of being
                // thrown, so the TAL still gets a final status.
                S_LOGGER.warn("finalizing the TAL execution of " + session + " failed", e);
                aborted = true;
            }
        }
        // An abort outranks errors. The result is ABORTED_BY_ERROR when scheduling or finalizing
        // aborted. Otherwise it is FINISHED_WITH_ERROR when any line, TA or technical action has
        // an error status, and FINISHED if none does.
        tal.setExecutionStatus(aborted ? TALExecutionStatus.ABORTED_BY_ERROR
                : hasErrors(tal) ? TALExecutionStatus.FINISHED_WITH_ERROR : TALExecutionStatus.FINISHED);
        S_LOGGER.info("TAL execution of " + session + " ended with " + tal.getExecutionStatus());
        return tal;
    }

    private List<Task> createTasks(TAL pTal, TALExecutionParams pParams, TaskList pTaskList, TopologyManager pTopology) {
        List<Task> tasks = new ArrayList<>();
        Resource.Builder resources = new Resource.Builder();
        tasks.add(new PrepareTALExecutionTask(getOrCreateAction(pTal, PrepareTALExecutionTask.getUniqueTaskName()), mCompanion, pTaskList,
                pParams, get(TalSystemFunctionBCI.class)));
        // The vehicle-wide flash tasks exist only when the TAL has SW deploy lines.
        if (!pTal.getLines(TACategories.SW_DEPLOY).isEmpty()) {
            tasks.add(new MostFlashEntryPointTask(getOrCreateAction(pTal, "MostFlashEntryPoint"), mCompanion, pTaskList));
            tasks.add(new PrepareVehicleFlashTask(getOrCreateAction(pTal, PrepareVehicleFlashTask.getUniqueTaskName()), mCompanion, pParams));
            tasks.add(new FinalizeVehicleFlashTask(getOrCreateAction(pTal, FinalizeVehicleFlashTask.getUniqueTaskName()), mCompanion, pParams));
        }
        for (TALLine line : pTal.getTALLines()) {
            Task task = null;
            // CD deploy lines get no task in this loop because coding tasks are created together
            // after it. A category without a case is marked not executable and gets no task.
            switch (line.getTACategories()) {
                case SW_DEPLOY:
                    task = new FlashTask(line.getECUIdentifier().getDiagAddress(), line, mCompanion, get(FlashJobsBCI.class),
                            get(CommonHttpJobsBCI.class), Registry.getInstance().get(ProtocolSelectorBCI.class), pParams, pTopology, false);
                    break;
                case ID_BACKUP:
                    task = new IDBackupTask(line.getECUIdentifier().getDiagAddress(), line, mCompanion, pParams, get(Programmer.class),
                            pTopology);
                    break;
                case ID_RESTORE:
                    task = new IDRestoreTask(line.getECUIdentifier().getDiagAddress(), line, mCompanion, pParams, get(Programmer.class),
                            pTopology);
                    break;
                case SFA_DEPLOY:
                    task = new SfaTalExecutionTask(line, mCompanion, pParams, pTopology, get(SecureEcuModeAndSfaJobsBCI.class));
                    break;
                case CD_DEPLOY:
                    break;
                default:
                    line.setToNotExecutable();
                    break;
            }
            if (task != null) {
                // Line tasks take a single-ECU resource from the shared builder. The same builder
                // goes to the coding factory below, so coding tasks compete for these resources
                // too.
                task.addResource(resources.createResource(new SingleEcuTaskResourcePolicy(line.getECUIdentifier())));
                tasks.add(task);
            }
        }
        if (!pTal.getLines(TACategories.CD_DEPLOY).isEmpty()) {
            // NCDs are attached before the coding tasks are created.
            giveProvidedNcds(pTal, pParams);
            tasks.addAll(CodingTaskFactories.create(mConnection.getConnectionSessionData()).createTasks(pTal, mCompanion, pTaskList,
                    pParams, pTopology, resources));
        }
        return tasks;
    }

    /**
     * With coding type NCD_PROVIDED, each coding TA without an NCD gets the given one of its CAFD, preferring the one
     * given for the line's bootloader.
     */
    private static void giveProvidedNcds(TAL pTal, TALExecutionParams pParams) {
        // Each key pairs a CAFD SGBMID with a bootloader SGBMID.
        Map<RequestNcd, NCD> given = pParams.getMapCafBtldSgbmidToNcd();
        if (pParams.getCodingType() != CodingType.NCD_PROVIDED || given == null) {
            return;
        }
        for (TALLine line : pTal.getLines(TACategories.CD_DEPLOY)) {
            // The bootloader is derived once per line and used for every TA of that line.
            SGBMID btld = LogicUtil.getBtldFromCdDeploy(line.getCDDeploy());
            for (TA ta : line.getCDDeploy().getTAs()) {
                // An exact CAFD and bootloader match comes first. Failing that, the loop takes the
                // first entry with the same CAFD in the map's iteration order.
                NCD ncd = given.get(new RequestNcd(ta.getSGBMID(), btld));
                for (Map.Entry<RequestNcd, NCD> entry : given.entrySet()) {
                    if (ncd == null && ta.getSGBMID().equals(entry.getKey().getCafd())) {
                        ncd = entry.getValue();
                    }
                }
                // An NCD already on the TA is never overwritten. TAs of CD deploy lines are cast
                // to CDDeployTA.
                if (((CDDeployTA) ta).getNCD() == null && ncd != null) {
                    ((CDDeployTA) ta).setNCD(ncd);
                }
            }
        }
    }

    /**
     * Runs the tasks; returns whether a fatal error aborted the execution.
     */
    private boolean schedule(List<Task> pTasks) {
        int parallel = Integer.getInteger(PARALLEL_TASKS_PROPERTY, DEFAULT_PARALLEL_TASKS).intValue();
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, parallel));
        // The completion service lets the loop wait for whichever running task ends first.
        CompletionService<Task> completion = new ExecutorCompletionService<>(pool);
        // Insertion-ordered sets keep creation order, and List.sort is stable, so tasks with equal
        // priority start in creation order.
        Set<Task> pending = new LinkedHashSet<>(pTasks);
        Map<Task, Future<Task>> running = new HashMap<>();
        Set<Task> skipped = new LinkedHashSet<>();
        boolean aborted = false;
        try {
            // Loops until every task has been started or skipped and every started task has
            // returned.
            while (!pending.isEmpty() || !running.isEmpty()) {
                List<Task> ready = new ArrayList<>();
                for (Task task : pending) {
                    // A task is ready when each of its dependencies has finished or was skipped.
                    if (allDone(task, skipped)) {
                        ready.add(task);
                    }
                }
                // Tasks with lower priority values are started first.
                ready.sort(Comparator.comparingLong(Task::getExecutionPriority));
                for (Task task : ready) {
                    // After an abort, every ready task is skipped. Otherwise a failed or skipped
                    // dependency skips a task, unless the task is a FinalizeTask, which still
                    // runs. Adding to skipped carries the skip on to the task's dependents.
                    if (aborted || (dependencyFailed(task, skipped) && !(task instanceof FinalizeTask))) {
                        skip(task);
                        skipped.add(task);
                        pending.remove(task);
                    } else if (tryAcquire(task)) {
                        pending.remove(task);
                        running.put(task, completion.submit(() -> {
                            try {
                                task.execute();
                            } finally {
                                // The worker releases the resources even when execute throws, so
                                // blocked tasks can start.
                                release(task);
                            }
                            return task;
                        }));
                    }
                }
                // With nothing running there is nothing to wait for. Either ready tasks were just
                // skipped and the loop checks again, or no pending task can ever become ready,
                // such as tasks waiting on each other, and all of those are skipped.
                if (running.isEmpty()) {
                    if (!pending.isEmpty() && ready.isEmpty()) {
                        S_LOGGER.error("tasks wait for each other: " + pending);
                        for (Task task : pending) {
                            skip(task);
                        }
                        pending.clear();
                    }
                    continue;
                }
                // Blocks until one running task ends.
                Future<Task> future = completion.take();
                Task done = null;
                try {
                    done = future.get();
                } catch (ExecutionException e) {
                    S_LOGGER.error("task execution failed", e.getCause());
                    aborted = true;
                    for (Map.Entry<Task, Future<Task>> entry : running.entrySet()) {
                        if (entry.getValue() == future) {
                            done = entry.getKey();
                        }
                    }
                    // The task that threw counts as skipped, so tasks depending on it are skipped
                    // as well.
                    skipped.add(done);
                    running.remove(done);
                    continue;
                }
                running.remove(done);
                TaskResult result = done.getResult();
                // Only FATAL_ERROR aborts the execution. Other non-OK codes only make dependents
                // skip through dependencyFailed.
                if (result != null && result.getTaskReturnCode() == TaskReturnCode.FATAL_ERROR) {
                    S_LOGGER.error("fatal error in " + done + ", the execution is aborted");
                    aborted = true;
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and cancels the running tasks; pending tasks keep their
            // statuses.
            Thread.currentThread().interrupt();
            for (Task task : running.keySet()) {
                task.cancel();
            }
            aborted = true;
        } finally {
            // shutdownNow also interrupts workers that are still running after an abort or an
            // interrupt.
            pool.shutdownNow();
        }
        return aborted;
    }

    private static boolean allDone(Task pTask, Set<Task> pSkipped) {
        for (Task dependency : pTask.getDependencies()) {
            if (!dependency.isFinished() && !pSkipped.contains(dependency)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A dependency in the skipped set counts as failed, and so does one whose result has a non-OK
     * code. A dependency without a result does not count as failed.
     */
    private static boolean dependencyFailed(Task pTask, Set<Task> pSkipped) {
        for (Task dependency : pTask.getDependencies()) {
            if (pSkipped.contains(dependency)) {
                return true;
            }
            TaskResult result = dependency.getResult();
            if (result != null && !result.getTaskReturnCode().isOk()) {
                return true;
            }
        }
        return false;
    }

    /**
     * All or nothing: when one resource is busy, every resource taken so far is released. A
     * waiting task therefore holds no resources, and two tasks cannot each hold part of what the
     * other needs.
     */
    private static boolean tryAcquire(Task pTask) {
        List<Resource> taken = new ArrayList<>();
        for (Resource resource : pTask.getResources()) {
            if (resource.tryAcquire()) {
                taken.add(resource);
            } else {
                for (Resource release : taken) {
                    release.release();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Called only from the worker of a task whose tryAcquire succeeded.
     */
    private static void release(Task pTask) {
        for (Resource resource : pTask.getResources()) {
            resource.release();
        }
    }

    /**
     * A task that is not run leaves its TAL element (and for a line, its transactions) not
     * executable.
     */
    private static void skip(Task pTask) {
        S_LOGGER.info("not running " + pTask + ": a task it depends on did not succeed");
        // A single-ECU task marks its TAL line only while the line is still executable, so any
        // other status it already has is kept.
        if (pTask instanceof SingleEcuTask) {
            TALLine line = ((SingleEcuTask) pTask).getTALLine();
            if (line.getStatus() == ExecutionStatus.EXECUTABLE) {
                line.setToNotExecutable();
            }
            return;
        }
        TALElement element = pTask.getAccordingTalElement();
        // A null status counts as still executable.
        if (element != null && (element.getStatus() == null || element.getStatus() == ExecutionStatus.EXECUTABLE)) {
            element.setStatus(ExecutionStatus.NOT_EXECUTABLE);
        }
    }

    /**
     * Checks the lines, their TAs and then the technical actions, and returns on the first error
     * found.
     */
    private static boolean hasErrors(TAL pTal) {
        for (TALLine line : pTal.getTALLines()) {
            if (hasError(line.getStatus())) {
                return true;
            }
            for (TA ta : line.getTACategory().getTAs()) {
                if (hasError(ta.getStatus())) {
                    return true;
                }
            }
        }
        for (TechnicalTALExecutionAction action : pTal.getTechnicalActions()) {
            if (hasError(action.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /** An error as ExecutionStatuses counts it (e.g. not executable); a status not yet set is none. */
    private static boolean hasError(ExecutionStatus pStatus) {
        return pStatus != null && !ExecutionStatuses.statusImpliesWithoutError(pStatus);
    }
}
