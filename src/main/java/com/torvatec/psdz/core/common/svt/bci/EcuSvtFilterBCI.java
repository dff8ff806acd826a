/*
 * Registry interface, implemented by EcuSvtFilter, that checks requested ECUs against an SVT. It
 * either keeps the ECUs found there or reports the missing ones as failures.
 */
package com.torvatec.psdz.core.common.svt.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.svt.ba.EcuSvtFilter;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = EcuSvtFilter.class)
public interface EcuSvtFilterBCI {

    /**
     * Returns the requested ECUs the SVT holds, in request order; a null SVT yields an empty set.
     */
    Set<ECUIdentifier> filterValidECUs(Set<ECUIdentifier> pEcus, SVT pSvt);

    /**
     * Returns the given failures plus one "not contained in SVT" response for each requested ECU
     * the SVT lacks.
     */
    Set<EcuFailureResponse> getEcuFailureResponses(Set<ECUIdentifier> pEcus, SVT pSvt, Set<EcuFailureResponse> pFailures);
}
