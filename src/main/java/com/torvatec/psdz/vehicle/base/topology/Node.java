package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * An ECU in the vehicle topology: its properties from the vehicle description, the gateway and
 * bus it is reached over, its mode and how it is accessed.
 */
public class Node {

    /**
     * The mode of an ECU.
     */
    public enum Mode {
        /** Normal operation. */
        APPLICATION,
        /** Programming (flash) mode. */
        PROGRAMMING;
    }

    /**
     * Whether the vehicle description describes the node completely.
     */
    public enum SpecificationStatus {
        OK,
        PROPERTIES_UNRESOLVABLE,
        GATEWAY_UNRESOLVABLE,
        BUS_UNRESOLVABLE,
        BUS_CHANNEL_SIZE_ZERO,
        MISSING;
    }

    /**
     * Why a node is not accessible, with the arguments of the message.
     */
    public static final class NodeNotAccessibleCause {

        /** Names of the message arguments. */
        public enum MessageArguments {
            ARG_1;
        }

        private final SpecificationStatus mStatus;

        private final Map<MessageArguments, Object> mAdditionalArguments = new EnumMap<>(MessageArguments.class);

        NodeNotAccessibleCause(SpecificationStatus pStatus, String pArgument) {
            mStatus = pStatus;
            if (pArgument != null) {
                mAdditionalArguments.put(MessageArguments.ARG_1, pArgument);
            }
        }

        public SpecificationStatus getStatus() {
            return mStatus;
        }

        public Map<MessageArguments, Object> getAdditionalArguments() {
            return Collections.unmodifiableMap(mAdditionalArguments);
        }

        @Override
        public String toString() {
            return mStatus + (mAdditionalArguments.isEmpty() ? "" : " " + mAdditionalArguments.values());
        }
    }

    private NodeId mId;

    private ECUProperties mEcuInformation;

    private Node mGateway;

    private Node mOdxGateway;

    private Bus mDiagnosticBus;

    private Mode mMode = Mode.APPLICATION;

    private boolean mInErrorMode;

    private String mErrorReference;

    private AccessLink mAccessLink;

    private NodeNotAccessibleCause mNotAccessibleCause = new NodeNotAccessibleCause(SpecificationStatus.OK, null);

    public Node(NodeId pId) {
        mId = pId;
    }

    public NodeId getId() {
        return mId;
    }

    public void setId(NodeId pId) {
        mId = pId;
    }

    public ECUIdentifier getECUId() {
        return mId.getECUId();
    }

    public DiagAddress getDiagAddress() {
        return getECUId().getDiagAddress();
    }

    public ECUProperties getEcuInformation() {
        return mEcuInformation;
    }

    public void setEcuInformation(ECUProperties pEcuInformation) {
        mEcuInformation = pEcuInformation;
    }

    /**
     * @return the gateway the node is reached over now, or null for the master gateway
     */
    public Node getGateway() {
        return mGateway;
    }

    public void setGateway(Node pGateway) {
        mGateway = pGateway;
    }

    /**
     * @return the gateway the vehicle description names for the node
     */
    public Node getOdxGateway() {
        return mOdxGateway;
    }

    public void setOdxGateway(Node pOdxGateway) {
        mOdxGateway = pOdxGateway;
    }

    public Bus getDiagnosticBus() {
        return mDiagnosticBus;
    }

    public void setDiagnosticBus(Bus pDiagnosticBus) {
        mDiagnosticBus = pDiagnosticBus;
    }

    public Mode getMode() {
        return mMode;
    }

    public void putInMode(Mode pMode) {
        mMode = pMode;
    }

    public void putInApplicationMode() {
        mMode = Mode.APPLICATION;
    }

    public boolean isInProgrammingMode() {
        return mMode == Mode.PROGRAMMING;
    }

    public boolean isInErrorMode() {
        return mInErrorMode;
    }

    public void putInErrorMode() {
        mInErrorMode = true;
    }

    public void resetErrorMode() {
        mInErrorMode = false;
    }

    public void setErrorReference(String pErrorReference) {
        mErrorReference = pErrorReference;
    }

    public AccessLink getAccessLink() {
        return mAccessLink;
    }

    public void setAccessLink(AccessLink pAccessLink) {
        mAccessLink = pAccessLink;
    }

    public SpecificationStatus getSpecificationStatus() {
        return mNotAccessibleCause.getStatus();
    }

    public void setSpecificationStatus(SpecificationStatus pStatus) {
        setSpecificationStatus(pStatus, null);
    }

    public void setSpecificationStatus(SpecificationStatus pStatus, String pArgument) {
        mNotAccessibleCause = new NodeNotAccessibleCause(pStatus, pArgument);
    }

    public NodeNotAccessibleCause getNotAccessibleCause() {
        return mNotAccessibleCause;
    }

    /**
     * @return the reset mode from the ECU properties, 0 when they are unknown
     */
    public int getResetMode() {
        return mEcuInformation != null ? mEcuInformation.getResetMode() : 0;
    }

    public boolean isGateway() {
        return mEcuInformation != null && mEcuInformation.isGateway();
    }

    /**
     * @return the largest block the node itself accepts in its current mode, 0 when unknown
     */
    public int getMaxBlockSize() {
        if (mEcuInformation == null) {
            return 0;
        }
        return mMode == Mode.PROGRAMMING ? mEcuInformation.getMaxBlockSizeInProgrammingMode() : mEcuInformation.getMaxBlockSize();
    }

    @Override
    public String toString() {
        return "Node[" + mId + ", " + mMode + (mInErrorMode ? ", error" : "") + ", gateway="
                + (mGateway != null ? mGateway.getId() : null) + ", bus=" + mDiagnosticBus + ", " + mNotAccessibleCause + "]";
    }
}
