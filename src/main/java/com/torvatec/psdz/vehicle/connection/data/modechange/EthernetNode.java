package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

/**
 * A node of the ethernet topology as the gateways report it after a mode change.
 */
public class EthernetNode {

    /**
     * How the node is flashed.
     */
    public enum FlashModeType {
        /** The node is flashed in its normal ethernet position. */
        NORMAL,
        /** The node is switched to its own flash mode (FeTraFla) first. */
        FETRAFLA,
        /** Unknown to this version. */
        UNKNOWN;
    }

    private final NodeIdData mNodeId;

    private final BusName mBusName;

    private final FlashModeType mFlashModeType;

    private final NodeIdData mParent;

    private final boolean mMustSwitchEthernetParent;

    private final String mInconsistencyCause;

    public EthernetNode(NodeIdData pNodeId, BusName pBusName, FlashModeType pFlashModeType, NodeIdData pParent,
            boolean pMustSwitchEthernetParent, String pInconsistencyCause) {
        mNodeId = pNodeId;
        mBusName = pBusName;
        mFlashModeType = pFlashModeType;
        mParent = pParent;
        mMustSwitchEthernetParent = pMustSwitchEthernetParent;
        mInconsistencyCause = pInconsistencyCause;
    }

    public NodeIdData getNodeId() {
        return mNodeId;
    }

    public BusName getBusName() {
        return mBusName;
    }

    public DiagAddress getDiagAddress() {
        return mNodeId.getECUId().getDiagAddress();
    }

    public FlashModeType getFlashModeType() {
        return mFlashModeType;
    }

    public NodeIdData getParent() {
        return mParent;
    }

    public boolean mustSwitchEthernetParent() {
        return mMustSwitchEthernetParent;
    }

    public boolean isConsistent() {
        return mInconsistencyCause == null || mInconsistencyCause.isEmpty();
    }

    public String getInconsistencyCauseString() {
        return mInconsistencyCause != null ? mInconsistencyCause : "";
    }

    @Override
    public String toString() {
        return "EthernetNode[" + mNodeId + ", " + mBusName + ", " + mFlashModeType + ", parent=" + mParent + "]";
    }
}
