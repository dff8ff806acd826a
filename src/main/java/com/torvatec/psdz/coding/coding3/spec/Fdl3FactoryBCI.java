package com.torvatec.psdz.coding.coding3.spec;
import com.torvatec.psdz.api.FDL;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

public interface Fdl3FactoryBCI {

    FDL createFdl(SGBMID p0, NCD p1);
}
