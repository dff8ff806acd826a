package com.torvatec.psdz.kis.adapter.spec;
import java.util.List;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;

public interface KisBCI {

    String[] getUpdateHorizont(TargetSelector p0, String p1);

    PotentialCafdsResult calculatePotentialCAFDs(IStufe p0, FA[] p1);

    List getAllSWEsForOneIStufe(IStufe p0);

    SVT getBntnNamen(String p0, SVT p1);

    String getBRVZuFahrzeugtyp(String p0);
}
