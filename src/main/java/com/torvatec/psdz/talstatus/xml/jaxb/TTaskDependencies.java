/*
 * Models a dependency document: Tasks and Resources wrapper elements, each holding a repeated
 * child list, plus creator and date attributes. Navigation goes from root to wrapper to list. A
 * wrapper getter may return null, but a list getter never does.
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
@XmlType(name = "tTaskDependencies", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
    "tasks",
    "resources"
})
public class TTaskDependencies {

    @XmlElement(name = "Tasks", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected Tasks tasks;
    @XmlElement(name = "Resources", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected Resources resources;
    @XmlAttribute(name = "creator")
    protected String creator;
    // Kept as raw text with no adapter, so no date parsing or checking happens on read.
    @XmlAttribute(name = "date")
    protected String date;

    // Null when the Tasks element was absent, so callers must check it before calling getTask.
    public Tasks getTasks() {
        return tasks;
    }

    public void setTasks(Tasks value) {
        this.tasks = value;
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(Resources value) {
        this.resources = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        this.creator = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "resource"
    })
    public static class Resources {

        @XmlElement(name = "Resource", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TResource> resource;

        // Created lazily and returned live, in the same way as getTask.
        public List<TResource> getResource() {
            if (resource == null) {
                resource = new ArrayList<TResource>();
            }
            return this.resource;
        }

    }

    // An anonymous type for the Tasks element. Each Task child unmarshals into a TTask and lands
    // in the list in document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "task"
    })
    public static class Tasks {

        @XmlElement(name = "Task", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TTask> task;

        public List<TTask> getTask() {
            if (task == null) {
                task = new ArrayList<TTask>();
            }
            return this.task;
        }

    }

}
