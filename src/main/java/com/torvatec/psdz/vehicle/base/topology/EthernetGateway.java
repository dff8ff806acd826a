package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * The state of one ethernet gateway after a mode change or reset: its mode and whether it
 * reported an error.
 */
public class EthernetGateway {

    private final ECUIdentifier mECUId;

    private Node.Mode mMode = Node.Mode.APPLICATION;

    private boolean mInErrorMode;

    public EthernetGateway(ECUIdentifier pECUId) {
        mECUId = pECUId;
    }

    public ECUIdentifier getECUId() {
        return mECUId;
    }

    public Node.Mode getMode() {
        return mMode;
    }

    public void setMode(Node.Mode pMode) {
        mMode = pMode;
    }

    public boolean isInErrorMode() {
        return mInErrorMode;
    }

    public void setInErrorMode(boolean pInErrorMode) {
        mInErrorMode = pInErrorMode;
    }

    @Override
    public String toString() {
        return mECUId + "[" + mMode + (mInErrorMode ? ", error" : "") + "]";
    }
}
