/*
 * Defines the secure ECU mode and SFA calls of a session. The registry maps this interface and
 * SecureEcuModeAndSfaBA to the same SESSION-scoped SecureEcuModeAndSfaBAImpl. Most calls act on
 * one ECU. Feature-level calls name the feature by a long ID, and life-cycle calls give an LCS
 * number with a value as ints. Feature discovery takes a set of ECUs, and the reset names the
 * target ECU and the master gateway separately.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.ba.impl.SecureEcuModeAndSfaBAImpl;
import com.torvatec.psdz.vehicle.connection.data.EcuLcsValueRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureShortStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.FeatureStatusRawType;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenFailures;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.data.SfaSoftwareVersion;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The jobs of the secure ECU mode and of secure feature activation (SFA): tokens, life-cycle
 * states (LCS) and feature states.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaBAImpl.class)
public interface SecureEcuModeAndSfaJobsBCI {

    String readSecureEcuMode(ECUIdentifier pEcuIdentifier);

    /**
     * Tokens go in as raw types, and the result collects the tokens the ECU did not accept.
     */
    SecureTokenFailures writeSecureTokens(ECUIdentifier pEcuIdentifier, List<SecureTokenRawType> pSecureTokens);

    void deleteSecureToken(ECUIdentifier pEcuIdentifier, long pFeatureId);

    void switchToSecureEcuModeField(ECUIdentifier pEcuIdentifier);

    void verifySecureToken(ECUIdentifier pEcuIdentifier);

    /**
     * The LCS number selects which life-cycle state is set, and pLcsValue is the value written to
     * it.
     */
    void setLcs(ECUIdentifier pEcuIdentifier, int pLcsNumber, int pLcsValue);

    void clearFeature(ECUIdentifier pEcuIdentifier, long pFeatureId);

    SfaSoftwareVersion readSfaSoftwareVersion(ECUIdentifier pEcuIdentifier);

    List<EcuLcsValueRawType> readLcs(ECUIdentifier pEcuIdentifier);

    FeatureShortStatusRawType readShortStatus(ECUIdentifier pEcuIdentifier, long pFeatureId);

    FeatureLongStatusRawType readLongStatus(ECUIdentifier pEcuIdentifier, long pFeatureId);

    /**
     * The caller sets the retry count and the wait between retries. pFeatureType selects which
     * feature states are read.
     */
    List<FeatureLongStatusRawType> readSfaFeatureStatus(ECUIdentifier pEcuIdentifier, int pFeatureType, int pRetries,
            int pTimeBetweenRetries);

    /**
     * Taking a set means each ECU appears at most once in the request.
     */
    List<FeatureStatusRawType> discoverAllFeatureIds(Set<ECUIdentifier> pInstalledEcuList);

    /**
     * The ECU to reset and the master gateway are passed as separate identifiers, with
     * communication parameters given as name/value text pairs.
     */
    void resetEcu(ECUIdentifier pEcuToBeReset, ECUIdentifier pMasterGatewayEcuIdentifier, Map<String, String> pCommunicationParameters);
}
