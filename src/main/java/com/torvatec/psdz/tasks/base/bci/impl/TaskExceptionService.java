/*
 * Records a failure on a TAL element by wrapping the error, the element and the ID in a
 * PSdZTALThrowable and adding it there; pElement must be non-null.
 */
package com.torvatec.psdz.tasks.base.bci.impl;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;

public class TaskExceptionService implements TaskExceptionServiceBCI {

    @Override
    public void setThrowableAsFailureCause(Throwable pThrowable, TALElement pElement, String pExceptionId) {
        pElement.addPSdZTALThrowable(new PSdZTALThrowable(pThrowable, pElement, pExceptionId));
    }
}
