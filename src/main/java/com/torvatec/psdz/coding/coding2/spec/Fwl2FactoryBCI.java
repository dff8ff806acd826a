/*
 * Registry interface that reads an FWL file into an FWL, implemented by Fwl2FactoryImpl.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding2.ba.Fwl2FactoryImpl;

import com.torvatec.psdz.coding.coding2.data.FWL;
import java.io.File;

@RegistryTypeInternal(implementor = Fwl2FactoryImpl.class)
public interface Fwl2FactoryBCI {

    FWL createFwl(File pFwlFile);
}
