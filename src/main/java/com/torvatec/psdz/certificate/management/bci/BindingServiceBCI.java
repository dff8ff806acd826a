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

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BindingServiceBF.class)
public interface BindingServiceBCI {

    void cancelAllUnfinishedCbbRequests();

    Set<SecurityMemoryObject> calculateBindingDistribution(Set<SecurityMemoryObject> p0, Set<SecurityMemoryObject> p1);

    Set<SecurityMemoryObject> deleteCertificatesWithRole(String p0, Set<ECUIdentifier> p1, Set<SecurityMemoryObject> p2);

    Object requestCertificatesBindingsAndKeypacksOld(SendRequestToSecurityBackendParameter p0);

    FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacks(SecurityBackendRequestId p0);

    FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOld(SecurityBackendRequestId p0);

    Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOffline(Set<SecurityMemoryObject> p0, File p1, String p2, String p3, VIN p4);

    Set<SecurityBackendRequestFailure> requestCertificatesBindingsAndKeypacksOfflineOld(Set<SecurityMemoryObject> p0, File p1, String p2, String p3, VIN p4);

    FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksOffline(File p0);

    Object requestCertificatesBindingsAndKeypacks(SendRequestToSecurityBackendParameter p0);
}
