/*
 * Registry-bound check of whether an FP fits an FA, given a further file as input; ValidateFpImpl
 * implements it.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding3.ba.ValidateFpImpl;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import java.io.File;

@RegistryTypeInternal(implementor = ValidateFpImpl.class)
public interface ValidateFpBCI {

    boolean verifyFpAgainstFa(FA pFa, FP pFp, File pFa2FpFile);
}
