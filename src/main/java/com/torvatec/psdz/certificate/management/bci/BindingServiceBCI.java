/*
 * Declares the certificate-backend (CBB) operations for security memory objects. It can work out
 * which bindings to write, filter memory objects by certificate role, and request and fetch
 * certificates, bindings and keypacks. That exchange runs either online, keyed by a request id, or
 * offline through a request file and a response file. In the implementor BindingServiceBF, an
 * online request returns its request id at once and the outcome is read later by passing that id
 * to fetchCertificatesBindingsAndKeypacks. Each Old method there simply delegates to its
 * counterpart.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.bf.BindingServiceBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.io.File;
import java.util.Set;

/**
 * The registry annotation names BindingServiceBF as implementor with singleton scope; that class
 * keeps its thread pool and its set of running request ids in instance fields.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BindingServiceBF.class)
public interface BindingServiceBCI {

    /**
     * In BindingServiceBF this stops the backend thread of every request still tracked as running
     * and turns a still-RUNNING result into ERROR.
     */
    void cancelAllUnfinishedCbbRequests();

    Set<SecurityMemoryObject> calculateBindingDistribution(Set<SecurityMemoryObject> pBindingsFromCbb, Set<SecurityMemoryObject> pBindingsFromVehicle);

    Set<SecurityMemoryObject> deleteCertificatesWithRole(String pRole, Set<ECUIdentifier> pEcus, Set<SecurityMemoryObject> pMemoryObjects);

    Object requestCertificatesBindingsAndKeypacksOld(SendRequestToSecurityBackendParameter pParameter);

    FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacks(SecurityBackendRequestId pRequestId);

    FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOld(SecurityBackendRequestId pRequestId);

    /**
     * Returns the failures of writing the request file; the set is empty when the file was
     * written.
     */
    Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOffline(Set<SecurityMemoryObject> pMemoryObjects, File pRequestFile, String pClient, String pSystem, VIN pVin);

    Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOfflineOld(Set<SecurityMemoryObject> pMemoryObjects, File pRequestFile, String pClient, String pSystem, VIN pVin);

    FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOffline(File pResponseFile);

    /**
     * Returns Object; in BindingServiceBF the parameter must be a CbbRequestParameter and the
     * value returned is its request id.
     */
    Object requestCertificatesBindingsAndKeypacks(SendRequestToSecurityBackendParameter pParameter);
}
