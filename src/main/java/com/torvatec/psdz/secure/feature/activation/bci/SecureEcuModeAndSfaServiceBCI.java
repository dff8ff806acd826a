/*
 * Session contract for ECU life-cycle states, secure ECU mode, secure tokens, feature status and
 * ECU resets. The raw Sets and the List carry ECUIdentifier, EcuLcsValue or EcuFailureResponse
 * elements, as the implementation casts and fills them, and most methods report per-ECU failures
 * in the returned collection instead of throwing.
 */
package com.torvatec.psdz.secure.feature.activation.bci;
import com.torvatec.psdz.secure.feature.activation.data.DiscoverFeatureStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLcsResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadLongStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.ReadShortStatusResult;
import com.torvatec.psdz.secure.feature.activation.data.SoftwareVersionResult;
import java.util.List;

import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.secure.feature.activation.data.ReadStatusResult;
import java.util.Set;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaServiceBA;

/**
 * Registered with session scope and the BA class as implementor.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaServiceBA.class)
public interface SecureEcuModeAndSfaServiceBCI {

    ReadSecureEcuModeResult readSecureEcuMode(Set pEcus, SVT pSvt);

    Set writeSecureTokens(Set<SecureToken> pTokens, SVT pSvt);

    Set switchToSecureEcuModeField(Set pEcus, SVT pSvt);

    SoftwareVersionResult readSoftwareVersion(ECUIdentifier pEcu);

    ReadLcsResult readLcs(SVT pSvt, Set pEcus);

    /**
     * Returns the failures as a List, unlike the Sets returned by the other writing methods.
     */
    List setLcs(Set pLcsValues);

    Set clearFeature(ECUIdentifier pEcu, FeatureId pFeatureId);

    Set verifySecureTokens(Set pEcus, SVT pSvt);

    Set verifySecureTokens(ReadStatusResult pStatus, SVT pSvt);

    Set deleteSecureToken(ECUIdentifier pEcu, FeatureId pFeatureId);

    DiscoverFeatureStatusResult discoverAllFeatureStatus(SVT pSvt);

    ReadShortStatusResult readShortStatus(ECUIdentifier pEcu, FeatureId pFeatureId);

    ReadLongStatusResult readLongStatus(ECUIdentifier pEcu, FeatureId pFeatureId);

    /**
     * pRetries and pTimeBetweenRetries are handed on to the status job; pDetailed also asks for
     * each listed feature's long status.
     */
    ReadStatusResult readStatus(StatusRequestFeatureType pType, SVT pSvt, Set pEcus, boolean pDetailed, int pRetries, int pTimeBetweenRetries);

    Set resetEcus(SVT pSvt, Set pEcus);
}
