/*
 * Builds a coding 1 FDL from a CAF id and an NCD, looking up the common coding service in the
 * global Registry on every call and passing it to FdlBuilder.
 */
package com.torvatec.psdz.coding.coding1.spec;
import com.torvatec.psdz.api.FDL;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.ba.FdlBuilder;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.registry.Registry;

public class FDLFactory {

    public FDL createFdl(SGBMID pCaf, NCD pNcd) {
        return FdlBuilder.build(Registry.getInstance().get(CommonCodingServiceBCI.class), pCaf, pNcd);
    }
}
