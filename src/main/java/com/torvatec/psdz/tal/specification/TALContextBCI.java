/*
 * Records the context in which a TAL was generated. The shared TALContext implementation does not
 * change the TAL; it writes the context, together with the TAL's affected ECUs, to the log.
 */
package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TALContext.class)
public interface TALContextBCI {

    /**
     * pSystemInfo is only printed through its string form. Any argument except pTal may be null;
     * pTal must not be null, because its affected ECUs are read.
     */
    void addGenerationContextToTAL(TAL pTal, ConnectionInternal pConnection, Sollverbauung pSollverbauung, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList, TALGenerationConfigParams pConfigParams, Object pSystemInfo, VIN pVin, List<SequenceInformation> pSequenceInformations);
}
