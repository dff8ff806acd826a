package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

/**
 * The outcome of the check that the vehicle may be programmed with the charging state it is in.
 */
public class ApprovalChargingState {

    private final boolean mOk;

    private final PSdZCode mCode;

    private final Object[] mArgs;

    public ApprovalChargingState(boolean pOk, PSdZCode pCode, Object... pArgs) {
        mOk = pOk;
        mCode = pCode;
        mArgs = pArgs != null ? pArgs.clone() : new Object[0];
    }

    public boolean isOk() {
        return mOk;
    }

    public PSdZCode getCode() {
        return mCode;
    }

    /**
     * @return the event that reports this state, from the given source
     */
    public PSdZEvent getEvent(Object pSource) {
        EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
        return new PSdZWarnEvent(pSource, null, mCode, eventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.VEHICLE),
                mArgs);
    }

    @Override
    public String toString() {
        return "ApprovalChargingState[" + (mOk ? "ok" : "not ok") + ", " + mCode + "]";
    }
}
