// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.standin.vehicle.WireMessage;
import com.torvatec.standin.vehicle.WireParam;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A job of the vehicle's job library on a stand-in link: executeSync sends the job with its
 * request parameters to the vehicle and turns the answer into the MCD result. Without a job name
 * it is a protocol parameter set, whose values become com parameters of the link.
 */
class StandInJob implements MCDSingleEcuJob, MCDMultipleEcuJob, MCDFlashJob, MCDRequest {

    private final StandInLogicalLink mLink;

    private final String mJobName;

    private final StandInRequestParameters mParameters = new StandInRequestParameters();

    private volatile boolean mCancelled;

    StandInJob(StandInLogicalLink pLink, String pJobName, List<WireParam> pDescription) {
        mLink = pLink;
        mJobName = pJobName;
        mParameters.setStrict(pJobName == null);
        for (WireParam parameter : pDescription) {
            mParameters.add(new StandInRequestParameter(parameter));
        }
    }

    @Override
    public MCDRequest getRequest() {
        return this;
    }

    @Override
    public MCDRequestParameters getRequestParameters() {
        return mParameters;
    }

    /**
     * The request as the vehicle receives it (job name and parameters, UTF-8 JSON).
     */
    @Override
    public MCDValue getPDU() throws MCDException {
        return new Value(Value.A_BYTEFIELD, toMessage().job.getBytes(StandardCharsets.UTF_8));
    }

    private WireMessage toMessage() throws MCDException {
        WireMessage request = new WireMessage();
        request.op = "execute";
        request.link = mLink.getName();
        request.job = mJobName;
        request.params = mParameters.toWire();
        return request;
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public MCDResult executeSync() throws MCDException {
        if (mJobName == null) {
            for (WireParam parameter : mParameters.toWire()) {
                mLink.setComParam(parameter.n, parameter.v);
            }
            return StandInResult.positive(List.of());
        }
        if (!mLink.isOpen()) {
            throw new MCDException(Error.createMCDError(Error.INTERFACE_ERROR, "link " + mLink.getName() + " is not open"),
                    "link " + mLink.getName() + " is not open");
        }
        if (mCancelled) {
            return StandInResult.error(Error.createMCDError(Error.CANCEL_TIMEOUT, mJobName + " cancelled"));
        }
        WireMessage answer = mLink.getConnection().exchange(toMessage(), mLink.getTarget());
        if (answer.errorCode != null) {
            Error kind = answer.errorCode.longValue() == Error.P2_TIMEOUT.getCode() ? Error.P2_TIMEOUT
                    : answer.errorCode.longValue() == Error.UNSUPPORTED.getCode() ? Error.UNSUPPORTED : Error.OTHER;
            return StandInResult.error(Error.createMCDError(kind, answer.errorText));
        }
        return Boolean.TRUE.equals(answer.positive) ? StandInResult.positive(answer.params) : StandInResult.negative(answer.params);
    }

    @Override
    public String toString() {
        return "StandInJob[" + mJobName + " on " + mLink.getName() + "]";
    }
}
