/*
 * A JAXB-bound filter, read from the ecu and type attributes and the DoNotRunTaskextensionIfStatus
 * elements, that picks tasks out of a collection. The type names an annotation class in the task
 * annotations package, which is loaded by reflection. The ecu is resolved through an EcuAliasTable
 * to diagnostic addresses. A task passes only when both set criteria hold. A filter without an ECU
 * can take over the ECU of its enclosing configuration through inheritEcu.
 */
package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.Task;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Selects tasks by ECU (alias or address) and by type (the simple name of the task's marker
 * annotation, e.g. "Flash"). An unset criterion selects every task.
 */
@XmlRootElement(name = "TaskFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaskFilter {

    /** Selects every task. */
    public static final TaskFilter FILTER_ALL = new TaskFilter();

    private static final String ANNOTATIONS_PACKAGE = "com.torvatec.psdz.tasks.base.annotations.";

    @XmlAttribute(name = "ecu")
    private String mEcu;

    @XmlAttribute(name = "type")
    private String mType;

    @XmlElement(name = "DoNotRunTaskextensionIfStatus")
    private List<ExecutionStatus> mDoNotRunTaskextensionIfStatus = new ArrayList<>();

    /**
     * Takes over the ECU of the enclosing configuration when the filter names none.
     */
    void inheritEcu(String pEcu) {
        // FILTER_ALL is one shared instance, so it must never take an ECU; otherwise every later
        // user of it would be narrowed to that ECU.
        if (mEcu == null && this != FILTER_ALL) {
            mEcu = pEcu;
        }
    }

    Collection<ExecutionStatus> getDoNotRunTaskextensionIfStatus() {
        // Returns a copy, so callers cannot change the filter's own list.
        return new ArrayList<>(mDoNotRunTaskextensionIfStatus);
    }

    Collection<Task> filter(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
        List<Task> result = new ArrayList<>();
        Class<? extends Annotation> type = getType();
        for (Task task : pTasks) {
            // A set type drops every task that lacks that annotation.
            if (type != null && !task.isAnnotatedWith(type)) {
                continue;
            }
            if (mEcu != null) {
                // With an ECU set, a task that is not a SingleEcuTask is always dropped.
                if (!(task instanceof SingleEcuTask)) {
                    continue;
                }
                Set<?> addresses = pEcuAliasTable.resolve(mEcu);
                // The task's diagnostic address must be among those the name resolves to. A name
                // that is neither an alias nor a hex address resolves to an empty set and drops
                // every task.
                if (!addresses.contains(((SingleEcuTask) task).getEcuIdentifier().getDiagAddress())) {
                    continue;
                }
            }
            result.add(task);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Annotation> getType() {
        if (mType == null) {
            return null;
        }
        try {
            // For type Flash this loads the class Flash from the annotations package. An unknown
            // name fails with IllegalArgumentException on each call to filter.
            return (Class<? extends Annotation>) Class.forName(ANNOTATIONS_PACKAGE + mType);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("unknown task type " + mType, e);
        }
    }
}
