/*
 * Describes one task entry: its attributes, plus two optional wrapper elements that list the
 * resources and tasks it depends on. Each wrapper is a nested class whose getter creates its inner
 * list lazily. To add a dependency, first set a wrapper if none is present, then add to that
 * wrapper's list.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTask", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
    "dependsOnResources",
    "dependsOnTasks"
})
public class TTask {

    @XmlElement(name = "DependsOnResources", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected DependsOnResources dependsOnResources;
    @XmlElement(name = "DependsOnTasks", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected DependsOnTasks dependsOnTasks;
    // Attribute names in this class are capitalised, such as Basevariant and DiagAddress, and JAXB
    // matches them case-sensitively.
    @XmlAttribute(name = "Basevariant")
    protected String basevariant;
    @XmlAttribute(name = "DiagAddress")
    protected String diagAddress;
    // Wrapper types stay null when the attribute is absent, so check Long, Boolean and Integer
    // values before unboxing or a NullPointerException follows.
    @XmlAttribute(name = "EstimatedExecutionTime")
    protected Long estimatedExecutionTime;
    @XmlAttribute(name = "Finished")
    protected Boolean finished;
    @XmlAttribute(name = "Id")
    protected Integer id;
    @XmlAttribute(name = "Started")
    protected Boolean started;
    @XmlAttribute(name = "Type")
    protected String type;

    // Returns null, not an empty wrapper, when the task had no DependsOnResources element. Set a
    // new DependsOnResources before adding entries.
    public DependsOnResources getDependsOnResources() {
        return dependsOnResources;
    }

    public void setDependsOnResources(DependsOnResources value) {
        this.dependsOnResources = value;
    }

    public DependsOnTasks getDependsOnTasks() {
        return dependsOnTasks;
    }

    public void setDependsOnTasks(DependsOnTasks value) {
        this.dependsOnTasks = value;
    }

    public String getBasevariant() {
        return basevariant;
    }

    public void setBasevariant(String value) {
        this.basevariant = value;
    }

    public String getDiagAddress() {
        return diagAddress;
    }

    public void setDiagAddress(String value) {
        this.diagAddress = value;
    }

    public Long getEstimatedExecutionTime() {
        return estimatedExecutionTime;
    }

    public void setEstimatedExecutionTime(Long value) {
        this.estimatedExecutionTime = value;
    }

    // Returns the Boolean object itself, so writing if (task.isFinished()) throws
    // NullPointerException when the Finished attribute was absent.
    public Boolean isFinished() {
        return finished;
    }

    public void setFinished(Boolean value) {
        this.finished = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public Boolean isStarted() {
        return started;
    }

    public void setStarted(Boolean value) {
        this.started = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // An anonymous XML type, so the wrapper exists only as the DependsOnResources element holding
    // repeated DependsOnResource children. For example, a DependsOnResources element with two such
    // children unmarshals to a list of size two.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dependsOnResource"
    })
    public static class DependsOnResources {

        @XmlElement(name = "DependsOnResource", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TDependsOnResource> dependsOnResource;

        public List<TDependsOnResource> getDependsOnResource() {
            if (dependsOnResource == null) {
                dependsOnResource = new ArrayList<TDependsOnResource>();
            }
            return this.dependsOnResource;
        }

    }

    // Mirrors DependsOnResources for task dependencies; this wrapper is likewise null on the
    // parent until it is read or set.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dependsOnTask"
    })
    public static class DependsOnTasks {

        @XmlElement(name = "DependsOnTask", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TDependsOnTask> dependsOnTask;

        // Follows the same lazy pattern as the resource list: created empty on first call and
        // returned live, so additions are marshalled.
        public List<TDependsOnTask> getDependsOnTask() {
            if (dependsOnTask == null) {
                dependsOnTask = new ArrayList<TDependsOnTask>();
            }
            return this.dependsOnTask;
        }

    }

}
