package com.torvatec.psdz.jobs.api;

/**
 * The programming state an ECU reports: whether it is programmed in two stages (program and data
 * file) and whether the program file may be programmed now.
 */
public final class ProgrammingState {

    /** The state of an ECU that gave no usable answer. */
    public static final ProgrammingState UNKNOWN = new ProgrammingState(false, false, false);

    private final boolean mKnown;

    private final boolean mDualStage;

    private final boolean mPafProgrammable;

    public ProgrammingState(boolean pDualStage, boolean pPafProgrammable) {
        this(true, pDualStage, pPafProgrammable);
    }

    private ProgrammingState(boolean pKnown, boolean pDualStage, boolean pPafProgrammable) {
        mKnown = pKnown;
        mDualStage = pDualStage;
        mPafProgrammable = pPafProgrammable;
    }

    public boolean isUnknown() {
        return !mKnown;
    }

    public boolean isDualStage() {
        return mDualStage;
    }

    public boolean canProgrammPAF() {
        return mPafProgrammable;
    }

    @Override
    public String toString() {
        return mKnown ? "ProgrammingState[dualStage=" + mDualStage + ", pafProgrammable=" + mPafProgrammable + "]" : "ProgrammingState[unknown]";
    }
}
