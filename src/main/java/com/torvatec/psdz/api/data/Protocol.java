package com.torvatec.psdz.api.data;

/**
 * Transport protocol used to flash an ECU.
 */
public enum Protocol {
    UDS,
    KWP2000,
    HTTP
}
