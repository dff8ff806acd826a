package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceImpl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import java.io.File;
import java.util.List;

@RegistryTypeInternal(implementor = NcdCommonServiceImpl.class)
public interface NcdCommonServiceBCI {

    Object saveNcdToFile(NCD p0, SGBMID p1, SGBMID p2, File p3, VIN p4);

    String serializeNcd(NCD p0);

    NCD deserializeNcd(String p0);

    Object saveNcdToFile(NCD p0, SGBMID p1, File p2, VIN p3);

    NCD readNcdFromFile(File p0, VIN p1, SGBMID p2, SGBMID p3);

    List filterUnsignedNcd(List p0, File p1, VIN p2);

    Object invalidateNcdFile(SGBMID p0, SGBMID p1, File p2, VIN p3);
}
