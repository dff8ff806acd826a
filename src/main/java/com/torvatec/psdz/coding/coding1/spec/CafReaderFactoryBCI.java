package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;

public interface CafReaderFactoryBCI {

    CafReader createCafReader(FDL p0, CodingType p1);
}
