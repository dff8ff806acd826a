/*
 * Contract of the programming-counter check, registered with session scope and
 * CheckProgrammingCounter as its implementor.
 */
package com.torvatec.psdz.uc;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import java.util.Map;
import java.util.List;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import com.torvatec.psdz.api.data.tal.TAL;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CheckProgrammingCounter.class)
public interface CheckProgrammingCounterBCI {

    /**
     * The boolean lets callers skip the check. When it is false, an empty list comes back.
     */
    List<ECUIdentifier> check(TAL pTal, boolean pIsProgrammingCounterCheckRequired);

    Map<ECUIdentifier, Integer> check(TAL pTal);
}
