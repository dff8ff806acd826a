/*
 * Lists the software units a TAL needs, as a raw list of SGBMIDs. The registry shares one Swe
 * instance.
 */
package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import java.util.List;

import com.torvatec.psdz.api.data.tal.TAL;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Swe.class)
public interface SweBCI {

    List requestSweList(TAL pTal, boolean pIgnoreSwDelete);
}
