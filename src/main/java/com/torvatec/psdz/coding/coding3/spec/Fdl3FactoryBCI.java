/*
 * Registry-bound factory that builds an FDL from a CAF, given by its SGBMID, together with an NCD;
 * Fdl3FactoryImpl implements it.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding3.ba.Fdl3FactoryImpl;
import com.torvatec.psdz.api.FDL;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

@RegistryTypeInternal(implementor = Fdl3FactoryImpl.class)
public interface Fdl3FactoryBCI {

    FDL createFdl(SGBMID pCaf, NCD pNcd);
}
