package com.torvatec.psdz.coding.coding2.spec;
import com.torvatec.psdz.api.FDL;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

public interface Fdl2FactoryBCI {

    FDL createFdl2(SGBMID p0, NCD p1);
}
