package com.torvatec.psdz.api.data;

/**
 * State of the local HTTP server.
 */
public enum ServerStatus {
    RUNNING,
    STOPPED
}
