/*
 * execute asks the registry's ECU service for an SVT limited to the task's ECU, over a connection
 * built from the task API's session data. It picks the SVK of the ECU whose primary key matches
 * and stores it on the task through setSvkBeforeExecution. Any runtime error becomes a FAILED
 * result; the error is logged and, when a TAL element was given, attached to it with the next
 * exception ID.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.connection.facade.ConnectionImpl;
import com.torvatec.psdz.ecu.spec.ECUInternal;

import java.util.Collections;

import org.apache.log4j.Logger;

/**
 * Reads the SVK of the ECU of a task from the vehicle and hands it to the task.
 */
public class ReadSvk {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final SingleEcuTask mTask;

    private final TaskApi mTaskApi;

    private final TALElement mTalElement;

    public ReadSvk(SingleEcuTask pTask, TaskApi pTaskApi, TALElement pTalElement) {
        mTask = pTask;
        mTaskApi = pTaskApi;
        mTalElement = pTalElement;
    }

    /**
     * A failure is recorded on the TAL element and returned as a FAILED result carrying it.
     */
    public TaskResult execute() {
        try {
            ECUInternal ecus = Registry.getInstance().get(ECUInternal.class);
            StandardSVT svt = ecus.requestSVT(new ConnectionImpl(mTaskApi.getConnectionSessionData()),
                    Collections.singletonList(mTask.getEcuIdentifier()));
            StandardSVK svk = null;
            // If several returned ECUs match the identifier, the last match wins; when none
            // matches, svk stays null and the exception below turns that into a FAILED result.
            for (ECU ecu : svt.getECUs()) {
                if (mTask.getEcuIdentifier().equals(ecu.getPrimaryKey())) {
                    svk = ecu.getSVK();
                }
            }
            if (svk == null) {
                throw new IllegalStateException("no SVK received from " + mTask.getEcuIdentifier());
            }
            mTask.setSvkBeforeExecution(svk);
            S_LOGGER.debug("SVK of " + mTask.getEcuIdentifier() + ": " + svk.getSGBMIDs());
            return new TaskResult(TaskReturnCode.FINISHED);
        } catch (RuntimeException e) {
            S_LOGGER.warn("reading the SVK of " + mTask.getEcuIdentifier() + " failed", e);
            // Without a TAL element the failure is only logged and returned.
            if (mTalElement != null) {
                mTalElement.addPSdZTALThrowable(new PSdZTALThrowable(e, mTalElement, mTaskApi.getNextExceptionID()));
            }
            return new TaskResult(TaskReturnCode.FAILED, e);
        }
    }
}
