package com.torvatec.prodias.execution;

import asam.d.MCDException;
import asam.d.MCDProject;

/**
 * Loads the Java jobs of a project: job classes and jars are registered with their path relative
 * to the project and loaded through the project class loader.
 */
public interface JobProcessor {

    void addJobClass(String pRelativePath, String pClassName) throws MCDException;

    void addJobJar(String pRelativePath) throws MCDException;

    ClassLoader getProjectClassLoader() throws MCDException;

    MCDProject getProject();
}
