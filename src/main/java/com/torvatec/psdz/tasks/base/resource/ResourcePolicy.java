package com.torvatec.psdz.tasks.base.resource;

/**
 * Names the resource a task needs and how many tasks may hold it at once.
 */
public interface ResourcePolicy {

    String getResourceKey();

    int getMaxParallelUsers();
}
