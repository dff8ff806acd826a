// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.standin.vehicle.WireParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The request parameters of a stand-in job or structure. A name the job's description lacks is
 * added on first use as a text parameter; containsShortName tells only the described ones. The com
 * parameters of a protocol parameter set are strict: an unknown name throws.
 */
class StandInRequestParameters implements MCDRequestParameters {

    private final List<StandInRequestParameter> mParameters = new ArrayList<>();

    private boolean mStrict;

    void setStrict(boolean pStrict) {
        mStrict = pStrict;
    }

    void add(StandInRequestParameter pParameter) {
        mParameters.add(pParameter);
    }

    @Override
    public long getCount() {
        return mParameters.size();
    }

    @Override
    public MCDRequestParameter getItemByIndex(long pIndex) throws MCDException {
        if (pIndex < 0 || pIndex >= mParameters.size()) {
            throw new MCDException(Error.createMCDError(Error.PARAMETER_EXTRACTION_FAILED, "no parameter at index " + pIndex),
                    "no parameter at index " + pIndex);
        }
        return mParameters.get((int) pIndex);
    }

    @Override
    public MCDRequestParameter getItemByName(String pShortName) throws MCDException {
        for (StandInRequestParameter parameter : mParameters) {
            if (parameter.getShortName().equals(pShortName)) {
                return parameter;
            }
        }
        if (mStrict) {
            throw new MCDException(Error.createMCDError(Error.PARAMETER_EXTRACTION_FAILED, "no com parameter " + pShortName),
                    "no com parameter " + pShortName);
        }
        StandInRequestParameter added = new StandInRequestParameter(new WireParam(pShortName, WireParam.UNICODE, null));
        mParameters.add(added);
        return added;
    }

    @Override
    public boolean containsShortName(String pShortName) {
        for (StandInRequestParameter parameter : mParameters) {
            if (parameter.getShortName().equals(pShortName)) {
                return true;
            }
        }
        return false;
    }

    List<WireParam> toWire() throws MCDException {
        List<WireParam> result = new ArrayList<>();
        for (StandInRequestParameter parameter : mParameters) {
            WireParam wire = parameter.toWire();
            if (wire != null) {
                result.add(wire);
            }
        }
        return result;
    }
}
