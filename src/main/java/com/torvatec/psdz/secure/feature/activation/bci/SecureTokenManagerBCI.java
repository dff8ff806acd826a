package com.torvatec.psdz.secure.feature.activation.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.secure.feature.activation.bf.SecureTokenManagerBF;

import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.secure.feature.activation.data.DirectTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.EcuTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.OrderTokensRequestParameter;
import com.torvatec.psdz.secure.feature.activation.data.VehicleTokensRequestParameter;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import java.io.File;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureTokenManagerBF.class)
public interface SecureTokenManagerBCI {

    Object requestSecureTokenCalculation(SendRequestToSecurityBackendParameter p0);

    Set requestSecureTokenCalculationOffline(File p0, String p1, String p2, SecureTokenRequestType p3, VIN p4, String p5, SecureTokenRequest p6);

    FetchCalculationSecureTokensResult fetchCalculationOfSecureTokensOffline(File p0, SVT p1);

    Set requestDirectSecureTokensPackageOffline(File p0, DirectTokensRequestParameter p1);

    Set requestSecureTokenPackageForOrderOffline(File p0, OrderTokensRequestParameter p1);

    Set requestNewestSecureTokenPackageForVehicleOffline(File p0, VehicleTokensRequestParameter p1);

    Set requestNewestSecureTokenPackageForEcuOffline(File p0, EcuTokensRequestParameter p1);
}
