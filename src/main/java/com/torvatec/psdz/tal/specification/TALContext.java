package com.torvatec.psdz.tal.specification;

import java.util.List;

import org.apache.log4j.Logger;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;

/**
 * Records the context a TAL was generated in: target, Sollverbauung, installed ECU white and black lists, the
 * configuration, the VIN and the sequence files applied. The TAL model keeps no context of its own, so the context
 * is written to the log together with the TAL's affected ECUs.
 */
public class TALContext implements TALContextBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    @Override
    public void addGenerationContextToTAL(TAL pTal, ConnectionInternal pConnection, Sollverbauung pSollverbauung,
            List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList,
            TALGenerationConfigParams pConfigParams, Object pSystemInfo, VIN pVin,
            List<SequenceInformation> pSequenceInformations) {
        StringBuilder sb = new StringBuilder("TAL generation context:");
        if (pConnection != null && pConnection.getConnectionSessionData() != null) {
            sb.append(" target=").append(pConnection.getConnectionSessionData().getTargetSelector());
        }
        sb.append(" sollverbauung=").append(pSollverbauung != null);
        sb.append(" whiteList=").append(pInstalledECUWhiteList);
        sb.append(" blackList=").append(pInstalledECUBlackList);
        sb.append(" config=").append(pConfigParams);
        sb.append(" systemInfo=").append(pSystemInfo);
        sb.append(" vin=").append(pVin);
        sb.append(" sequences=").append(pSequenceInformations);
        sb.append(" affectedECUs=").append(pTal.getAffectedECUs());
        S_LOGGER.info(sb.toString());
    }
}
