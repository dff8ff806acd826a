/*
 * Creates coding 2 FDLs by handing the CAF id and NCD to FdlBuilder together with the common
 * coding service given at construction.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.coding.common.ba.FdlBuilder;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;

public class Fdl2FactoryImpl implements Fdl2FactoryBCI {

    /**
     * Injected once rather than looked up from the Registry per call, unlike the coding 1
     * FDLFactory.
     */
    private final CommonCodingServiceBCI mCommonCodingService;

    public Fdl2FactoryImpl(CommonCodingServiceBCI pCommonCodingService) {
        mCommonCodingService = pCommonCodingService;
    }

    @Override
    public FDL createFdl2(SGBMID pCaf, NCD pNcd) {
        return FdlBuilder.build(mCommonCodingService, pCaf, pNcd);
    }
}
