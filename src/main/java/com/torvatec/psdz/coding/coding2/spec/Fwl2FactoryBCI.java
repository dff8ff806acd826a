package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.coding.coding2.data.FWL;
import java.io.File;

public interface Fwl2FactoryBCI {

    FWL createFwl(File p0);
}
