/*
 * Base for single-ECU tasks that run individual data operations through a Programmer; every other
 * argument is passed unchanged to SingleEcuTask.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.topology.bci.TopologyManager;

/**
 * Base of the tasks that back up or restore individual data of one ECU.
 */
public abstract class IDAbstractTask extends SingleEcuTask {

    /**
     * Protected, so subclasses call the programmer directly, as each IDBackupTask step does.
     */
    protected final Programmer mProgrammer;

    protected IDAbstractTask(DiagAddress pDiagAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams, Programmer pProgrammer,
            TopologyManager pTopology) {
        super(pDiagAddress, pTALLine, pTaskApi, pParams, pTopology);
        mProgrammer = pProgrammer;
    }
}
