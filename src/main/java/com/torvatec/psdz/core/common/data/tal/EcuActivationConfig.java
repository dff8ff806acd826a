package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

/** How an ECU with a second memory is activated: the activation protocol version and the programming token. */
public class EcuActivationConfig {

    private final SGBMID mProtocolVersion;
    private final byte[] mProgrammingToken;

    public EcuActivationConfig(SGBMID pProtocolVersion, byte[] pProgrammingToken) {
        mProtocolVersion = pProtocolVersion;
        mProgrammingToken = pProgrammingToken;
    }

    /** The activation protocol, given as the SGBMID of its specification (sent as its byte form). */
    public SGBMID getProtocolVersion() {
        return mProtocolVersion;
    }

    public byte[] getProgrammingToken() {
        return mProgrammingToken;
    }
}
