/*
 * Declares one session-scoped operation that takes a set of ECUs and the SVT and answers with a
 * ReadEcuUidResult; the registry annotation names ReadEcuIdServiceBA as implementor.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuIdServiceBA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadEcuIdServiceBA.class)
public interface ReadEcuIdServiceBCI {

    ReadEcuUidResult readEcuUid(Set<ECUIdentifier> pEcus, SVT pSvt);
}
