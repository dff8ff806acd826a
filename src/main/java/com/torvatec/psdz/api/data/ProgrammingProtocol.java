package com.torvatec.psdz.api.data;

/**
 * Programming protocol an ECU supports according to its ODX data.
 */
public enum ProgrammingProtocol {
    UDS,
    KWP2000,
    HTTP,
    MIRROR
}
