package com.torvatec.prodias.io;

/**
 * A frame received from the link: addresses, control code and the diagnostic data it carries.
 */
public interface CommunicationReply {

    CommunicationAddress getSA();

    CommunicationAddress getTA();

    int getControlCode();

    /**
     * The diagnostic data (PDU) of the reply, empty if it carries none.
     */
    byte[] getData();

    boolean isResponse();

    boolean isReceiveAck();

    boolean isControlReply();

    boolean isAliveCheckRequest();

    boolean isError();

    boolean isOutOfMemory();

    /**
     * Whether a receive acknowledge names the broadcast address as its source.
     */
    boolean receiveAckSaUsesBroadcast();
}
