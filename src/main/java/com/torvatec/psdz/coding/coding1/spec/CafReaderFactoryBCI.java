/*
 * Registry interface for creating a CafReader; the annotation names CafReaderFactoryImpl as the
 * implementation, which returns a new reader per call.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding1.ba.CafReaderFactoryImpl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;

@RegistryTypeInternal(implementor = CafReaderFactoryImpl.class)
public interface CafReaderFactoryBCI {

    CafReader createCafReader(FDL pFdl, CodingType pCodingType);
}
