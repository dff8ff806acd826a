package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding3.spec.ValidateNcdBCI;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;

import java.util.Arrays;

/**
 * Checks an NCD against its CAF and the FP: the NCD must be valid, carry the CAF's id (the 8-byte SGBMID form), have
 * the CAF's coding version, and the FP must be a valid one.
 */
public class ValidateNcdImpl implements ValidateNcdBCI {

    private final CommonCodingServiceBCI mCommonCodingService;

    public ValidateNcdImpl(CommonCodingServiceBCI pCommonCodingService) {
        mCommonCodingService = pCommonCodingService;
    }

    @Override
    public boolean verifyNcdAgainstCafAndFp(NCD pNcd, SGBMID pCaf, FP pFp) {
        if (!pNcd.isValid() || !Arrays.equals(pNcd.getCafId(), pCaf.getAsBytes())) {
            return false;
        }
        if (pFp == null || !pFp.isValid()) {
            return false;
        }
        CodingVersion cafVersion = mCommonCodingService.getCodingVersionOfCaf(pCaf);
        return cafVersion == CodingVersion.valueOfVersionPrefix(pNcd.getCodingVersion());
    }
}
