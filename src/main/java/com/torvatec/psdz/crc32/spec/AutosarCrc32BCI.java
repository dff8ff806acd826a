package com.torvatec.psdz.crc32.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.crc32.impl.AutosarCrc32;

/**
 * The CRC-32 of the AUTOSAR CRC library (polynomial 0xF4ACFB13).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AutosarCrc32.class)
public interface AutosarCrc32BCI {

    /**
     * @return the CRC as four bytes, most significant first
     */
    byte[] calculateCrcAsByteArray(byte[] pData);
}
