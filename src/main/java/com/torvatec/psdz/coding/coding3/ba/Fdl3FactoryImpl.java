/*
 * Creates coding 3 FDLs the same way Fdl2FactoryImpl does: the CAF id and NCD go to FdlBuilder
 * with the common coding service injected at construction.
 */
package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding3.spec.Fdl3FactoryBCI;
import com.torvatec.psdz.coding.common.ba.FdlBuilder;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;

public class Fdl3FactoryImpl implements Fdl3FactoryBCI {

    /**
     * Set once and shared by every createFdl call.
     */
    private final CommonCodingServiceBCI mCommonCodingService;

    public Fdl3FactoryImpl(CommonCodingServiceBCI pCommonCodingService) {
        mCommonCodingService = pCommonCodingService;
    }

    @Override
    public FDL createFdl(SGBMID pCaf, NCD pNcd) {
        return FdlBuilder.build(mCommonCodingService, pCaf, pNcd);
    }
}
