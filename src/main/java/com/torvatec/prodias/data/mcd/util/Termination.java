package com.torvatec.prodias.data.mcd.util;

/**
 * How the end of a value of variable length is marked.
 */
public enum Termination {
    NOT_APPLICABLE,
    ZERO,
    HEX_FF,
    END_OF_PDU
}
