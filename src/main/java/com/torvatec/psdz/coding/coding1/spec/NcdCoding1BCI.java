package com.torvatec.psdz.coding.coding1.spec;
import com.torvatec.psdz.api.data.caf.NCD;

public interface NcdCoding1BCI {

    NCD valueOf(String p0);
}
