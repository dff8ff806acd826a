/*
 * Registry-bound check of an NCD against its CAF, given by SGBMID, and an FP, answering true or
 * false; ValidateNcdImpl implements it.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding3.ba.ValidateNcdImpl;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

@RegistryTypeInternal(implementor = ValidateNcdImpl.class)
public interface ValidateNcdBCI {

    boolean verifyNcdAgainstCafAndFp(NCD pNcd, SGBMID pCaf, FP pFp);
}
