/*
 * Keeps the tasks of one TAL execution in insertion order and answers queries by marker
 * annotation, by ECU diagnostic address or by TAL line ID. Every method synchronizes on the list
 * instance, and each query returns a newly built list, so callers can iterate results while other
 * threads add tasks. thereWillBeFlashing combines two annotation queries to tell whether any Flash
 * or BLFlash task is present.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.Flash;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The tasks of one TAL execution, searchable by their marker annotations and TAL line IDs.
 */
public class TaskList {

    private final List<Task> mTasks = new ArrayList<>();

    public synchronized void add(Task pTask) {
        // Null tasks are ignored; the same task can be added twice and then appears twice.
        if (pTask != null) {
            mTasks.add(pTask);
        }
    }

    /**
     * pTasks must not be null; the nested add calls take the same lock again, which Java monitors
     * allow.
     */
    public synchronized void addAll(Collection<? extends Task> pTasks) {
        for (Task task : pTasks) {
            add(task);
        }
    }

    public synchronized List<Task> getTaskList() {
        // Returns a read-only snapshot, so later adds do not show up in it.
        return Collections.unmodifiableList(new ArrayList<>(mTasks));
    }

    public synchronized Collection<Task> getTasksByAnnotation(Class<? extends Annotation> pAnnotation) {
        List<Task> result = new ArrayList<>();
        for (Task task : mTasks) {
            if (task.isAnnotatedWith(pAnnotation)) {
                result.add(task);
            }
        }
        return result;
    }

    public synchronized Collection<Task> getTasksByAnnotation(List<Class<? extends Annotation>> pAnnotations) {
        List<Task> result = new ArrayList<>();
        for (Task task : mTasks) {
            for (Class<? extends Annotation> annotation : pAnnotations) {
                if (task.isAnnotatedWith(annotation)) {
                    result.add(task);
                    // Stops at the first matching annotation, so a task carrying two of the wanted
                    // markers is listed once.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * @return the single-ECU tasks with the marker that work on the ECU with the given address
     */
    public synchronized Collection<Task> getEcuSpecificTasksByAnnotation(Class<? extends Annotation> pAnnotation, DiagAddress pAddress) {
        List<Task> result = new ArrayList<>();
        for (Task task : mTasks) {
            // Only SingleEcuTask instances are checked; pAddress must not be null because equals
            // is called on it.
            if (task instanceof SingleEcuTask && task.isAnnotatedWith(pAnnotation)
                    && pAddress.equals(((SingleEcuTask) task).getEcuIdentifier().getDiagAddress())) {
                result.add(task);
            }
        }
        return result;
    }

    /**
     * @return the single-ECU tasks whose TAL line has one of the given IDs
     */
    public synchronized Collection<Task> getSingleEcuTasksForIDs(Collection<Integer> pIds) {
        List<Task> result = new ArrayList<>();
        // A null or empty ID collection returns an empty list without scanning the tasks.
        if (pIds == null || pIds.isEmpty()) {
            return result;
        }
        for (Task task : mTasks) {
            if (task instanceof SingleEcuTask) {
                String id = ((SingleEcuTask) task).getTALLine().getIDReference();
                for (Integer wanted : pIds) {
                    // IDs are compared as text: the trimmed ID reference must equal the decimal
                    // form of a wanted Integer, so " 12 " matches 12 but "012" does not.
                    if (id != null && id.trim().equals(String.valueOf(wanted))) {
                        result.add(task);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * @return whether a flash or bootloader flash task is to be run
     */
    public synchronized boolean thereWillBeFlashing() {
        return !getTasksByAnnotation(Flash.class).isEmpty() || !getTasksByAnnotation(BLFlash.class).isEmpty();
    }
}
