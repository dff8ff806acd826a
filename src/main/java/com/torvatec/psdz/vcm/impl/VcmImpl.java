package com.torvatec.psdz.vcm.impl;

import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.programmer.behavior.SystemFunctionBA;
import com.torvatec.psdz.vcm.spec.VcmBCI;

/**
 * The SVT-ist is the state of the ECUs, so it is read from the ECUs that answer; the VCM is told
 * to rebuild its copy through the system function. A target SVT (soll) is not kept in the
 * vehicle's reach of this library and is refused.
 */
public class VcmImpl implements VcmBCI {

    @Override
    public void generateSVTIst(ConnectionInternal pConnection) {
        Registry.getInstance().get(SystemFunctionBA.class, pConnection.getConnectionSessionData()).generateSVTist();
    }

    @Override
    public StandardSVT requestSVT(ConnectionInternal pConnection, SVTVersion pVersion) {
        if (pVersion != SVTVersion.SVT_IST) {
            throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__, new Object[] { "the VCM provides no SVT " + pVersion.getVersion() });
        }
        return Registry.getInstance().get(ECUInternal.class).requestSVT(pConnection);
    }
}
