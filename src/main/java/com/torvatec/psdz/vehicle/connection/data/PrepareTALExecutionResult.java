/*
 * Bundles the outcome of preparing the vehicle for a TAL execution. It holds whether programming
 * may go on, the ECUs flashed with their own flash mode, the flash order rules as ECUPrerequisite
 * pairs, the ECUs that failed during Roe deactivation, and the execution context. All lists are
 * copied on construction and handed out read-only.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the vehicle answers when it is prepared for a TAL execution.
 */
public class PrepareTALExecutionResult {

    private final boolean mContinueProgramming;

    private final List<ECUIdentifier> mFeTraFlaECUs;

    private final List<ECUPrerequisite> mFlashPreRequisites;

    private final List<ECUIdentifier> mFailedEcusDuringRoeDeactivation;

    private final ExecutionContext mExecContext;

    public PrepareTALExecutionResult(boolean pContinueProgramming, List<ECUIdentifier> pFeTraFlaECUs,
            List<ECUPrerequisite> pFlashPreRequisites, List<ECUIdentifier> pFailedEcusDuringRoeDeactivation,
            ExecutionContext pExecContext) {
        mContinueProgramming = pContinueProgramming;
        // Each list is copied, so later changes to the caller's lists do not show here; any null
        // list throws NullPointerException in the copy.
        mFeTraFlaECUs = new ArrayList<>(pFeTraFlaECUs);
        mFlashPreRequisites = new ArrayList<>(pFlashPreRequisites);
        mFailedEcusDuringRoeDeactivation = new ArrayList<>(pFailedEcusDuringRoeDeactivation);
        // The context is kept as passed, without a copy.
        mExecContext = pExecContext;
    }

    public boolean isContinueProgramming() {
        return mContinueProgramming;
    }

    /**
     * @return the ECUs that are flashed with their own flash mode (FeTraFla)
     */
    public List<ECUIdentifier> getFeTraFlaECUs() {
        return Collections.unmodifiableList(mFeTraFlaECUs);
    }

    public List<ECUPrerequisite> getFlashPreRequisites() {
        return Collections.unmodifiableList(mFlashPreRequisites);
    }

    public List<ECUIdentifier> getFailedEcusDuringRoeDeactivation() {
        return Collections.unmodifiableList(mFailedEcusDuringRoeDeactivation);
    }

    public ExecutionContext getExecContext() {
        return mExecContext;
    }
}
