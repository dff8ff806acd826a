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

    EcuAuthResult activateEcuAuth(Set<ECUIdentifier> p0, SVT p1);

    EcuAuthResult deactivateEcuAuth(Set<ECUIdentifier> p0, SVT p1);

    EcuAuthResult lockEcuAuth(Set<ECUIdentifier> p0, SVT p1);
}
