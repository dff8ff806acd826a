package com.torvatec.psdz.vehicle.connection.data;

/**
 * The values the extended programming counter check reports per ECU.
 */
public enum ProgrammingCounterReturnValues {

    /** The ECU can be programmed (again). */
    PROGRAMMABLE(0),

    /** The ECU can be programmed one more time only. */
    PROGRAMMABLE_ONCE(1),

    /** The programming counter is exhausted. */
    NOT_PROGRAMMABLE(2),

    /** The ECU did not give a usable answer. */
    UNKNOWN(3);

    private final int mNumericalValue;

    ProgrammingCounterReturnValues(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }

    public int getNumericalValue() {
        return mNumericalValue;
    }
}
