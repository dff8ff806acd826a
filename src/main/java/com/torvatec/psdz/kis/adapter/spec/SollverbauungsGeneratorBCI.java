package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.ba.SollverbauungsGeneratorBA;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import java.util.Map;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import java.util.List;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SollverbauungsGeneratorBA.class)
public interface SollverbauungsGeneratorBCI {

    SVT generateSVTSollIntern(FA p0, SVT p1, String p2, String p3, FA p4, String p5, ConnectionInternal p6, SoftwarelogisticBCI p7);

    SVT generateSollverbauungVorschau(ConnectionInternal p0, FA p1, String p2, SoftwarelogisticBCI p3);

    Map<String,List<SGBMID>> getCAFsForSWE(SGBMID p0, String p1, DiagAddress p2, SGBMID p3);

    String[] getErkennbareIStufen(String p0);

    FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID p0, String p1, ECUIdentifier p2);

    String[] getPossibleIStufe(FA p0);

    SGBMID[] getProgrammableSWEs(String[] p0);

    List<Successor> requestSuccessor(ConnectionInternal p0, SVT p1, DiagAddress p2, String p3);

    Sollverbauung[] generateSollverbauungRsu(SVT p0, FA p1, SollverbauungGenerateConfig p2, TALFilter p3, IStufe p4);

    SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT p0, FA p1, SollverbauungGenerateConfig p2);

    Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData p0, SVT p1, FA p2, SollverbauungGenerateConfig p3, List<DiagAddress> p4, TALFilter p5);

    Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData p0, SVT p1, IStufe p2, FA p3, IStufe p4, DiagAddress p5, SollverbauungGenerateConfig p6);

    Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData p0, SVT p1, FA p2, SollverbauungGenerateConfig p3, TALFilter p4);

    Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData p0, SVT p1, FA p2, SollverbauungGenerateConfig p3, TALFilter p4, boolean p5);
}
