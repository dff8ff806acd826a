package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.ba.KisBA;
import java.util.List;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = KisBA.class)
public interface KisBCI {

    String[] getUpdateHorizont(TargetSelector p0, String p1);

    PotentialCafdsResult calculatePotentialCAFDs(IStufe p0, FA[] p1);

    List getAllSWEsForOneIStufe(IStufe p0);

    SVT getBntnNamen(String p0, SVT p1);

    String getBRVZuFahrzeugtyp(String p0);
}
