package com.torvatec.prodias.drv.vectorflexray.communication;

/**
 * Return value for communication.
 */
public enum CommunicationResult {
    OK,
    /**
     * Declaration order fixes ordinal(), so add new values at the end rather than reordering.
     */
    TIMEOUT_BS, ABORT, BUFFER_OVERFLW, ERROR
}
