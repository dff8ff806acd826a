/*
 * Declares no methods; it is a registry type with Softwarelogistic as singleton implementor, and
 * SollverbauungsGeneratorBCI methods take it as a parameter.
 */
package com.torvatec.psdz.kis.adapter.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.kis.adapter.ba.Softwarelogistic;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Softwarelogistic.class)
public interface SoftwarelogisticBCI {
}
