package com.torvatec.psdz.vehicle.connection.data.odxoverride;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The com parameters that were overridden, and the errors of those that could not be.
 */
public class ODXOverrideResult {

    private final OverridenComParameters mOverridden;

    private final List<EcuFailureResponse> mErrors;

    public ODXOverrideResult(OverridenComParameters pOverridden, List<EcuFailureResponse> pErrors) {
        mOverridden = pOverridden;
        mErrors = new ArrayList<>(pErrors);
    }

    public OverridenComParameters getOverridden() {
        return mOverridden;
    }

    public List<EcuFailureResponse> getErrors() {
        return Collections.unmodifiableList(mErrors);
    }
}
