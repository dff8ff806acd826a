/*
 * Turns a list of tasks into a TaskDependencies XML document and also saves it as UTF-8 when a
 * file is given. It first collects the distinct resources of all tasks and numbers them by
 * position. It then writes one Task element per task, which points back to those resource numbers
 * and to the ids of the tasks it depends on. The XML is built by string concatenation, and
 * attribute text goes through escape.
 */
package com.torvatec.psdz.tasks.base.scheduler;

import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.Task;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Writes the tasks of an execution with their dependencies and resources as XML (the
 * TaskDependencies element of the TAL status namespace).
 */
public class TaskDependenciesXML {

    private static final String NAMESPACE = "http://torvatec.com/2005/psdz.data.tal";

    /**
     * @param pTasks the tasks
     * @param pFile where to write the XML too, or null
     * @return the XML
     */
    public String write(List<Task> pTasks, File pFile) {
        // Resources are deduplicated by equals and kept in the order first met. A resource's
        // position in this list is its id in the output, so the indexOf lookups in the task loop
        // return the same numbers.
        List<Resource> resources = new ArrayList<>();
        for (Task task : pTasks) {
            for (Resource resource : task.getResources()) {
                if (!resources.contains(resource)) {
                    resources.add(resource);
                }
            }
        }
        StringBuilder xml = new StringBuilder();
        // Creating the formatter on each call keeps this method free of shared SimpleDateFormat
        // state, which is not thread-safe. The timestamp is local time with seconds and no zone
        // offset.
        xml.append("<TaskDependencies xmlns=\"").append(NAMESPACE).append("\" creator=\"library\" date=\"")
                .append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())).append("\">\n");
        xml.append("  <Resources>\n");
        for (int i = 0; i < resources.size(); i++) {
            xml.append("    <Resource id=\"").append(i).append("\" desc=\"").append(escape(resources.get(i).getKey())).append("\"/>\n");
        }
        xml.append("  </Resources>\n  <Tasks>\n");
        for (Task task : pTasks) {
            xml.append("    <Task Id=\"").append(task.getId()).append("\" Type=\"").append(escape(task.getClass().getSimpleName())).append('"');
            if (task instanceof SingleEcuTask) {
                SingleEcuTask single = (SingleEcuTask) task;
                // Only single-ECU tasks get Basevariant and DiagAddress attributes. Other tasks
                // carry just Id, Type, the timing and the status flags.
                xml.append(" Basevariant=\"").append(escape(single.getEcuIdentifier().getBaseVariant())).append("\" DiagAddress=\"")
                        .append(escape(String.valueOf(single.getEcuIdentifier().getDiagAddress()))).append('"');
            }
            xml.append(" EstimatedExecutionTime=\"").append(task.getEstimatedDuration()).append("\" Started=\"").append(task.isStarted())
                    .append("\" Finished=\"").append(task.isFinished()).append("\">\n");
            xml.append("      <DependsOnResources>\n");
            for (Resource resource : task.getResources()) {
                // The id is the resource's position in the distinct list. For example, if this
                // resource was the second one met across all tasks, the id is 1.
                xml.append("        <DependsOnResource id=\"").append(resources.indexOf(resource)).append("\"/>\n");
            }
            xml.append("      </DependsOnResources>\n      <DependsOnTasks>\n");
            for (Task dependency : task.getDependencies()) {
                xml.append("        <DependsOnTask id=\"").append(dependency.getId()).append("\"/>\n");
            }
            xml.append("      </DependsOnTasks>\n    </Task>\n");
        }
        xml.append("  </Tasks>\n</TaskDependencies>\n");
        String result = xml.toString();
        if (pFile != null) {
            try {
                // A write failure is rethrown as an unchecked exception. A caller that passes a
                // file therefore gets no XML string at all when the file cannot be written.
                Files.write(pFile.toPath(), result.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("could not write " + pFile, e);
            }
        }
        return result;
    }

    /**
     * Null becomes empty text. The ampersand is replaced first so that the entities added by the
     * later replacements are not escaped again. Single quotes stay as they are, which fits the
     * double-quoted attributes written here.
     */
    private static String escape(String pText) {
        if (pText == null) {
            return "";
        }
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
