package com.torvatec.psdz.vcm.spec;

import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vcm.impl.VcmImpl;

/**
 * The SVTs the vehicle configuration management keeps.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = VcmImpl.class)
public interface VcmBCI {

    /**
     * Makes the VCM build its SVT-ist anew from the ECUs.
     */
    void generateSVTIst(ConnectionInternal pConnection);

    StandardSVT requestSVT(ConnectionInternal pConnection, SVTVersion pVersion);
}
