/*
 * Registry implementation of CafReaderFactoryBCI that builds a new CafReader from the FDL and
 * coding type on every call, with no caching or checks.
 */
package com.torvatec.psdz.coding.coding1.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding1.spec.CafReaderFactoryBCI;

public class CafReaderFactoryImpl implements CafReaderFactoryBCI {

    @Override
    public CafReader createCafReader(FDL pFdl, CodingType pCodingType) {
        return new CafReader(pFdl, pCodingType);
    }
}
