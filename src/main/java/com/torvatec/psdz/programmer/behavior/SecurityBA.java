package com.torvatec.psdz.programmer.behavior;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.SecurityBAImpl;

/**
 * Signatures the programmer needs: for data written to the vehicle configuration and for the
 * authentication challenges of ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecurityBAImpl.class)
public interface SecurityBA {

    /**
     * @return the signature of the data for the VCM hosted by the ECU
     */
    byte[] signVCMData(ECUIdentifier pEcuIdentifier, byte[] pData);

    /**
     * @param pSeed the seed as hex text
     * @param pExtendedAuthValue the extended authentication value as hex text, may be null
     * @return the key that answers the seed at the authentication level
     */
    byte[] signEcuChallenge(ECUIdentifier pEcuIdentifier, String pSeed, String pExtendedAuthValue, int pAuthenticationLevel);
}
