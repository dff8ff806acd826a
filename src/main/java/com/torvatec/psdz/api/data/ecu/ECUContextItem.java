package com.torvatec.psdz.api.data.ecu;

/**
 * Items of context information that can be read from an ECU.
 */
public enum ECUContextItem {
    PROGRAMMING_DATE,
    PROGRAMMING_COUNTER,
    PROGRAMMING_COUNTER_MAX,
    MILEAGE_AT_PROGRAMMING,
    PERFORMED_FLASH_CYCLES
}
