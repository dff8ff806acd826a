/*
 * Declares session-scoped activation, deactivation and locking of ECU authentication for a set of
 * ECUs with the given SVT, each answered by an EcuAuthResult of per-ECU status codes and failures;
 * the annotation names EcuAuthBA as implementor.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.ba.impl.EcuAuthBA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = EcuAuthBA.class)
public interface EcuAuthBCI {

    EcuAuthResult activateEcuAuth(Set<ECUIdentifier> pEcus, SVT pSvt);

    EcuAuthResult deactivateEcuAuth(Set<ECUIdentifier> pEcus, SVT pSvt);

    EcuAuthResult lockEcuAuth(Set<ECUIdentifier> pEcus, SVT pSvt);
}
