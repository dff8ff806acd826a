package com.torvatec.psdz.vehicle.connection.wrapper;

/**
 * Outcome of a job or transaction run on the vehicle.
 */
public enum TAReturnCode {

    /** The job ran and the ECU answered positively. */
    SUCCESS,

    /** The job failed; the transaction is finished with error. */
    FAILED,

    /** The job was cancelled or ended abnormally. */
    CANCEL,

    /** The job failed in a way that may succeed when it is run again. */
    REPEAT,

    /** The job was cancelled, but the ECU must still be finalized. */
    CANCEL_ECU_REQUIRES_FINALIZE;
}
