package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.data.CodingFdl;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.CafDocumentUtil;

import org.w3c.dom.Document;

/** Builds the FDL of a CAF and an NCD: the CAF's functions with the coding version read from the CAF. */
public final class FdlBuilder {

    private FdlBuilder() {
    }

    public static FDL build(CommonCodingServiceBCI pService, SGBMID pCaf, NCD pNcd) {
        Document caf = pService.getDecryptedCaf(pCaf);
        CodingVersion version = CodingVersion.valueOfVersionPrefix(pService.readCafVersion(caf));
        return new CodingFdl(pCaf, version, CafDocumentUtil.readFunctionNames(caf), pNcd);
    }
}
