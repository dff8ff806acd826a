/*
 * Sets a generated TAL's execution status from its TAs, categories and lines. The registry shares
 * one TALUpdate to do this.
 */
package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import com.torvatec.psdz.api.data.tal.TAL;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TALUpdate.class)
public interface TALUpdateBCI {

    void updateExecutionStatusForTAL(TAL pTal);
}
