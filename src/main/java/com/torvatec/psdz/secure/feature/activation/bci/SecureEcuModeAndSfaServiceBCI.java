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

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaServiceBA.class)
public interface SecureEcuModeAndSfaServiceBCI {

    ReadSecureEcuModeResult readSecureEcuMode(Set p0, SVT p1);

    Set writeSecureTokens(Set<SecureToken> p0, SVT p1);

    Set switchToSecureEcuModeField(Set p0, SVT p1);

    SoftwareVersionResult readSoftwareVersion(ECUIdentifier p0);

    ReadLcsResult readLcs(SVT p0, Set p1);

    List setLcs(Set p0);

    Set clearFeature(ECUIdentifier p0, FeatureId p1);

    Set verifySecureTokens(Set p0, SVT p1);

    Set verifySecureTokens(ReadStatusResult p0, SVT p1);

    Set deleteSecureToken(ECUIdentifier p0, FeatureId p1);

    DiscoverFeatureStatusResult discoverAllFeatureStatus(SVT p0);

    ReadShortStatusResult readShortStatus(ECUIdentifier p0, FeatureId p1);

    ReadLongStatusResult readLongStatus(ECUIdentifier p0, FeatureId p1);

    ReadStatusResult readStatus(StatusRequestFeatureType p0, SVT p1, Set p2, boolean p3, int p4, int p5);

    Set resetEcus(SVT p0, Set p1);
}
