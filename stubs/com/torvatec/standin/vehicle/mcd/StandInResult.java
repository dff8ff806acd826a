// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.standin.vehicle.WireParam;

import java.util.List;

/**
 * The result of a stand-in job: one positive or negative response, or an error and no response.
 */
final class StandInResult implements MCDResult, MCDResponses, MCDResponse {

    private static final int STATE_POSITIVE = 0x6801;

    private static final int STATE_NEGATIVE = 0x6802;

    private final MCDError mError;

    private final int mState;

    private final StandInResponseParameters mParameters;

    private StandInResult(MCDError pError, int pState, List<WireParam> pParameters) {
        mError = pError;
        mState = pState;
        mParameters = new StandInResponseParameters(pParameters);
    }

    static StandInResult positive(List<WireParam> pParameters) {
        return new StandInResult(null, STATE_POSITIVE, pParameters);
    }

    static StandInResult negative(List<WireParam> pParameters) {
        return new StandInResult(null, STATE_NEGATIVE, pParameters);
    }

    static StandInResult error(MCDError pError) {
        return new StandInResult(pError, 0, List.of());
    }

    @Override
    public boolean hasError() {
        return mError != null;
    }

    @Override
    public MCDError getError() {
        return mError != null ? mError : Error.NO_ERROR;
    }

    @Override
    public MCDResponses getResponses() {
        return this;
    }

    /**
     * There is one response at most, even for a job on the functional link, where an MCD system
     * gives one response per answering ECU.
     */
    @Override
    public long getCount() {
        return mError == null ? 1 : 0;
    }

    @Override
    public MCDResponse getItemByIndex(long pIndex) throws MCDException {
        if (mError != null || pIndex != 0) {
            throw new MCDException(Error.createMCDError(Error.PARAMETER_EXTRACTION_FAILED, "no response " + pIndex),
                    "no response " + pIndex);
        }
        return this;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public MCDResponseParameters getResponseParameters() {
        return mParameters;
    }

    @Override
    public String toString() {
        return mError != null ? "StandInResult[" + mError.getVendorCodeDescription() + "]"
                : "StandInResult[" + (mState == STATE_POSITIVE ? "positive" : "negative") + "]";
    }
}
