package com.torvatec.prodias.io;

/**
 * A reply with its addresses and the diagnostic data taken from the payload from the given offset
 * on (a negative offset means no data).
 */
public abstract class AbstractCommunicationReply implements CommunicationReply {

    private final CommunicationAddress mSA;
    private final CommunicationAddress mTA;
    private final byte[] mData;

    protected AbstractCommunicationReply(CommunicationAddress pSA, CommunicationAddress pTA, byte[] pPayload, int pDataOffset) {
        mSA = pSA;
        mTA = pTA;
        if (pPayload == null || pDataOffset < 0 || pDataOffset > pPayload.length) {
            mData = new byte[0];
        } else {
            mData = new byte[pPayload.length - pDataOffset];
            System.arraycopy(pPayload, pDataOffset, mData, 0, mData.length);
        }
    }

    @Override
    public CommunicationAddress getSA() {
        return mSA;
    }

    @Override
    public CommunicationAddress getTA() {
        return mTA;
    }

    @Override
    public byte[] getData() {
        return mData.clone();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[SA=" + mSA + ", TA=" + mTA + ", control=" + getControlCode() + ", "
                + mData.length + " bytes]";
    }
}
