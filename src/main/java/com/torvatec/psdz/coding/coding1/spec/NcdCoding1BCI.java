/*
 * Registry interface for parsing Motorola S-record text into an NCD, implemented by
 * NcdCoding1Impl.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding1.ba.NcdCoding1Impl;
import com.torvatec.psdz.api.data.caf.NCD;

@RegistryTypeInternal(implementor = NcdCoding1Impl.class)
public interface NcdCoding1BCI {

    NCD valueOf(String pMotorolaS);
}
