package com.torvatec.prodias.io;

import java.io.IOException;

/**
 * The connection to the vehicle was reset; a request may be repeated once after reconnecting.
 */
public class ConnectionResetException extends IOException {

    private static final long serialVersionUID = 1L;

    public ConnectionResetException(String pMessage) {
        super(pMessage);
    }
}
