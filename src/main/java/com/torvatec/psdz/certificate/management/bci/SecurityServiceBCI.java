/*
 * Declares session-scoped access to ECU security memory. It covers reading the memory objects of
 * one SecurityMemoryObjectType from a set of ECUs, writing memory objects back, and a request and
 * a fetch of ECU certificate checking, both of which take a retry count. Each operation has an Old
 * twin with the same signature, and the annotation names SecurityServiceBA as implementor.
 */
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

    ReadSecurityMemoryObjectResult readSecurityMemoryObjects(Set<ECUIdentifier> pEcus, SVT pSvt, SecurityMemoryObjectType pType);

    ReadSecurityMemoryObjectResult readSecurityMemoryObjectsOld(Set<ECUIdentifier> pEcus, SVT pSvt, SecurityMemoryObjectType pType);

    /**
     * Writing answers with ECU failure responses rather than a result object; the objects to write
     * carry their own ECU.
     */
    Set<EcuFailureResponse> writeSecurityMemoryObjects(Set<SecurityMemoryObject> pObjects, SVT pSvt);

    Set<EcuFailureResponse> writeSecurityMemoryObjectsOld(Set<SecurityMemoryObject> pObjects, SVT pSvt);

    /**
     * Request and fetch take the same ECU set, SVT and retry count, so a caller passes matching
     * arguments to both steps.
     */
    RequestEcuSecCheckingResult requestEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries);

    RequestEcuSecCheckingResult requestEcuCertCheckingOld(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries);

    FetchEcuSecCheckingResult fetchEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries);

    FetchEcuSecCheckingResult fetchEcuCertCheckingOld(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries);
}
