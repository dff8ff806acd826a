/*
 * Registry-bound coding 3 service type, implemented by Coding3ServiceImpl, with no declared
 * methods.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding3.ba.Coding3ServiceImpl;

@RegistryTypeInternal(implementor = Coding3ServiceImpl.class)
public interface Coding3ServiceBCI {
}
