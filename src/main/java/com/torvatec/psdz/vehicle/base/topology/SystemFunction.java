package com.torvatec.psdz.vehicle.base.topology;

/**
 * Vehicle-wide functions that one ECU of the vehicle hosts.
 */
public enum SystemFunction {

    /** Vehicle configuration management: FA, FP, I-steps, SVT. */
    VCM,

    /** Backup of the vehicle configuration. */
    VCM_BACKUP,

    /** The ECU holding the VIN backup. */
    VIN_BACKUP,

    /** The ECU holding the master copy of the VIN. */
    VIN_MASTER,

    /** The ECU holding the configuration (FA, I-step) in vehicles without VCM. */
    CONFIG_ECU,

    /** The ECU holding the gateway routing table size data. */
    GWSZ,

    /** The master of the personalisation data. */
    PIA_MASTER;
}
