package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.api.data.caf.NCD;
import java.io.File;

public interface Coding2ServiceBCI {

    NCD valueOf(File p0);

    String getAsCoding2Xml(NCD p0);
}
