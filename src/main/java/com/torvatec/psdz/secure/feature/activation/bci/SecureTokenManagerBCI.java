/*
 * Singleton contract for getting secure tokens from the token backend. One online call starts a
 * request and returns its id, the offline request calls write a request file and return the
 * failures of writing it, and one call reads a token file into a result. The request-file variants
 * differ only in the parameter type, which chooses between a direct request and a package request.
 */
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

/**
 * Singleton scope, so each method gets its SVT, files and backend settings through its parameters.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureTokenManagerBF.class)
public interface SecureTokenManagerBCI {

    /**
     * Returns the caller's request id at once; the outcome is stored later as the backend result
     * under that id.
     */
    Object requestSecureTokenCalculation(SendRequestToSecurityBackendParameter pParameter);

    Set requestSecureTokenCalculationOffline(File pRequestFile, String pClient, String pSystem, SecureTokenRequestType pType, VIN pVin, String pSfaReference, SecureTokenRequest pRequest);

    FetchCalculationSecureTokensResult fetchCalculationOfSecureTokensOffline(File pTokenFile, SVT pSvt);

    Set requestDirectSecureTokensPackageOffline(File pRequestFile, DirectTokensRequestParameter pParameter);

    Set requestSecureTokenPackageForOrderOffline(File pRequestFile, OrderTokensRequestParameter pParameter);

    Set requestNewestSecureTokenPackageForVehicleOffline(File pRequestFile, VehicleTokensRequestParameter pParameter);

    Set requestNewestSecureTokenPackageForEcuOffline(File pRequestFile, EcuTokensRequestParameter pParameter);
}
