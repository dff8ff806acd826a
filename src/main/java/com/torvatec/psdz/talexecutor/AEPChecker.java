/*
 * Decides whether the vehicle's charging state allows a TAL to flash. check first asks the
 * execution companion whether any flash transaction is executable. If none is, approval is granted
 * without querying the vehicle. Otherwise the system function's answer is logged and returned as
 * an ApprovalChargingState.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;

import org.apache.log4j.Logger;

/**
 * Checks before flashing that the charging state of the vehicle allows programming (approval of
 * energy provision, AEP). A TAL that flashes nothing needs no approval.
 */
public class AEPChecker {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final TALExecutionCompanionBCI mCompanion;

    private final TAL mTal;

    private final EventManagerInternal mEventManager;

    private final TalSystemFunctionBCI mTalSystemFunction;

    public AEPChecker(TALExecutionCompanionBCI pCompanion, TAL pTal, EventManagerInternal pEventManager,
            TalSystemFunctionBCI pTalSystemFunction) {
        mCompanion = pCompanion;
        mTal = pTal;
        mEventManager = pEventManager;
        mTalSystemFunction = pTalSystemFunction;
    }

    public ApprovalChargingState check() {
        // Without executable flash transactions, the vehicle is never asked about its charging
        // state.
        if (!mCompanion.hasExecutableFlashTransactions()) {
            return new ApprovalChargingState(true, PSdZEventCodes.__, "no flashing in the TAL, no charging approval needed");
        }
        boolean approved = mTalSystemFunction.isProgrammingApprovedByChargingState();
        // The TAL and the event manager serve only this log line: the TAL's line count and the
        // current event id.
        S_LOGGER.info("charging state approval for the TAL with " + mTal.getTALLines().size() + " lines: " + approved + " (event "
                + mEventManager.getCurrentEventID() + ")");
        // Both outcomes carry the same event code; only the approval flag and the text differ.
        return new ApprovalChargingState(approved, PSdZEventCodes.__,
                approved ? "charging state allows programming" : "charging state does not allow programming");
    }
}
