package com.torvatec.psdz.securitybackend.communication.data;

import com.torvatec.prodias.codec.mcd.Result;

/** Result of a generic backend request: the body the server answered with. */
public class GenericBackendResult extends SecurityBackendResult {

    private byte[] mServerResponse;

    public byte[] getServerResponse() {
        return mServerResponse;
    }

    public void setServerResponse(byte[] pServerResponse) {
        mServerResponse = pServerResponse;
    }
}
