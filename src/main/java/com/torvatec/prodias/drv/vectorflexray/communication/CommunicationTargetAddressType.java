package com.torvatec.prodias.drv.vectorflexray.communication;

/**
 * Type of target address used with sending a message.
 */
public enum CommunicationTargetAddressType {
    /**
     * Passed to sendMessage to choose how the target address is interpreted.
     */
    PHYSICAL, FUNCTIONAL
}
