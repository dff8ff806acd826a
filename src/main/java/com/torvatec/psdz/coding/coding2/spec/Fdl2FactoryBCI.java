/*
 * Registry interface that builds an FDL from a CAF's SGBMID and an NCD; Fdl2FactoryImpl is named
 * as its implementation.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding2.ba.Fdl2FactoryImpl;
import com.torvatec.psdz.api.FDL;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

@RegistryTypeInternal(implementor = Fdl2FactoryImpl.class)
public interface Fdl2FactoryBCI {

    FDL createFdl2(SGBMID pCaf, NCD pNcd);
}
