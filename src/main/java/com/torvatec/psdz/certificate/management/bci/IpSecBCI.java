/*
 * Declares session-scoped IPsec control of ECUs, namely activating, deactivating and locking it
 * for a set of ECUs with the given SVT, each answered by an IPSecEcuResult. It also declares
 * setting and reading the SecOC counter of one ECU, where setting answers with a set of ECU
 * failure responses. The annotation names IpSecBA as implementor.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.ba.impl.IpSecBA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = IpSecBA.class)
public interface IpSecBCI {

    Set<EcuFailureResponse> setSecOcCounter(ECUIdentifier pEcu, long pCounterValue);

    GetSecOcCounterResult getSecOcCounter(ECUIdentifier pEcu);

    IPSecEcuResult activateIpSec(Set<ECUIdentifier> pEcus, SVT pSvt);

    IPSecEcuResult deactivateIpSec(Set<ECUIdentifier> pEcus, SVT pSvt);

    IPSecEcuResult lockIpSec(Set<ECUIdentifier> pEcus, SVT pSvt);
}
