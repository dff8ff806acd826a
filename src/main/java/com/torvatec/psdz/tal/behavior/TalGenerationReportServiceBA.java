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

    void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(TAL p0, SVTDiff p1, ConnectionSessionData p2, Map<ECUIdentifier,Boolean> p3, List<SGBMID> p4, TALGenerationConfigParams p5);
}
