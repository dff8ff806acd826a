/*
 * Declares the secure coding service, bound by its annotation to SecureCodingServiceBF with
 * singleton scope. Each request method takes a SecureCodingConfig and sends lists of RequestNcd or
 * RequestSignatureNcd to the backend for NCD calculation or signing. It returns either a
 * SecurityBackendRequestId or a result object such as SwlSecResult or CalculationNcdResult. The
 * interface also offers SWL permission checks for SGBM IDs and VINs, CPS calculation, filtering of
 * calculation requests for a VIN, and clearing of stored decisions.
 */
package com.torvatec.psdz.securecoding.spec;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.bf.SecureCodingServiceBF;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingServiceBF.class)
public interface SecureCodingServiceBCI {

    /**
     * Returns only a backend request id; requestSignature takes the same inputs and returns an
     * SwlSecResult instead.
     */
    SecurityBackendRequestId
            requestNcdSignatureOnline(@Nonnull List<RequestSignatureNcd> ncdsToSign,
                    @Nonnull SecureCodingConfig secureCodingConfig, @Nonnull VIN vin);

    public SecurityBackendRequestId requestCalculationNcdAndSignature(final List<RequestNcd> requestNcds, final FA fa,
            final SecureCodingConfig secureCodingConfig);

    /**
     * Takes the NcdCalculationRequestId of an earlier calculation as well as the request list, FA
     * and config used for it.
     */
    public SecurityBackendRequestId requestResultCalculationNcdAndSignature(final List<RequestNcd> requestNcds,
            final FA fa, final SecureCodingConfig secureCodingConfig, final NcdCalculationRequestId requestId);

    SwlSecResult requestSignature(List<RequestSignatureNcd> ncdsToSign, SecureCodingConfig secureCodingConfig, VIN vin);

    CalculationNcdResult requestCalculation(List<RequestNcd> requestNcds, FA fa, FP fp,
            SecureCodingConfig secureCodingConfig, CodingType codingType);

    void clearDecisionsCache();

    /**
     * The CPS comes back as an int array, the same form NCD.getCodingProofStamp has in the helper.
     */
    int[] calculateCPS(VIN vin, FP fp, CodingVersion codingVersion);

    List<RequestNcd> filterOnlyOnlineCalcAllowed(final List<RequestNcd> requestNcds,
            final SecureCodingConfig secureCodingConfig, final VIN vin);

    SwlSecurityPermissionResponse checkSwlSecurityPermissions(SecureCodingConfig secureCodingConfig,
            List<SGBMID> sgbmIds, List<VIN> vins);

    void updateNcdsForSignatureRequest(final List<RequestSignatureNcd> requestNcds, final VIN vin, final byte[] bytes,
            final CodingType codingType);
}
