/*
 * Interface through which TAL generation asks for surplus software in the SVT-ist to be reported
 * on the TAL. The registry shares one TalGenerationReportService to do it.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import com.torvatec.psdz.tal.SVTDiff;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import java.util.List;
import java.util.Map;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TalGenerationReportService.class)
public interface TalGenerationReportServiceBA {

    /**
     * The map is keyed by ECU primary key, and ECUs mapped to TRUE are skipped. A null sensor list
     * counts as no sensors.
     */
    void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(TAL pTal, SVTDiff pDiff, ConnectionSessionData pSession, Map<ECUIdentifier,Boolean> pEcusCheckedForSupportingDeleteSwe, List<SGBMID> pIntelligentSensorsInSvtIst, TALGenerationConfigParams pConfigParams);
}
