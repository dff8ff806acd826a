package com.torvatec.psdz.tasks.base.bci;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.bci.impl.TaskExceptionService;

/**
 * Records errors on TAL elements.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TaskExceptionService.class)
public interface TaskExceptionServiceBCI {

    /**
     * Adds the error to the element as a failure cause with the given ID.
     */
    void setThrowableAsFailureCause(Throwable pThrowable, TALElement pElement, String pExceptionId);
}
