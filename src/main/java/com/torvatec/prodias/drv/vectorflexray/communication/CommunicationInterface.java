package com.torvatec.prodias.drv.vectorflexray.communication;

import java.util.function.Consumer;

/**
 * Communication interface for flex dl.
 */
public interface CommunicationInterface {

    /**
     * Send a message synchronously.
     *
     * @param messageToSend the message to send.
     * @param targetAddressType physical or functional.
     * @return execution result.
     * @throws InterruptedException if interrupted while waiting for transmission.
     */
    CommunicationResult sendMessage(FlexRayMsg messageToSend, CommunicationTargetAddressType targetAddressType) throws InterruptedException;

    /**
     * @param flexRayMsgReceiver flex ray message receiver to receive valid, received messages.
     */
    void setFlexRayMsgReceiver(Consumer<FlexRayMsg> flexRayMsgReceiver);

    /**
     * Declares no checked exception, unlike sendMessage, so implementations must handle their own
     * failures while releasing resources.
     */
    void cleanup();

}
