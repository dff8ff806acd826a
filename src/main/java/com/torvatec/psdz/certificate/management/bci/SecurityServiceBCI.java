package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.ba.impl.SecurityServiceBA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;

import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityServiceBA.class)
public interface SecurityServiceBCI {

    ReadSecurityMemoryObjectResult readSecurityMemoryObjects(Set<ECUIdentifier> p0, SVT p1, SecurityMemoryObjectType p2);

    ReadSecurityMemoryObjectResult readSecurityMemoryObjectsOld(Set<ECUIdentifier> p0, SVT p1, SecurityMemoryObjectType p2);

    Set<EcuFailureResponse> writeSecurityMemoryObjects(Set<SecurityMemoryObject> p0, SVT p1);

    Set<EcuFailureResponse> writeSecurityMemoryObjectsOld(Set<SecurityMemoryObject> p0, SVT p1);

    RequestEcuSecCheckingResult requestEcuCertChecking(Set<ECUIdentifier> p0, SVT p1, int p2);

    RequestEcuSecCheckingResult requestEcuCertCheckingOld(Set<ECUIdentifier> p0, SVT p1, int p2);

    FetchEcuSecCheckingResult fetchEcuCertChecking(Set<ECUIdentifier> p0, SVT p1, int p2);

    FetchEcuSecCheckingResult fetchEcuCertCheckingOld(Set<ECUIdentifier> p0, SVT p1, int p2);
}
