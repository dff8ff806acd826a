// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.standin.vehicle.WireParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The response parameters of a stand-in answer, typed values built from their wire form.
 */
final class StandInResponseParameters implements MCDResponseParameters {

    private final List<Parameter> mParameters = new ArrayList<>();

    StandInResponseParameters(List<WireParam> pParameters) {
        for (WireParam parameter : pParameters) {
            mParameters.add(new Parameter(parameter));
        }
    }

    @Override
    public long getCount() {
        return mParameters.size();
    }

    @Override
    public MCDResponseParameter getItemByIndex(long pIndex) throws MCDException {
        if (pIndex < 0 || pIndex >= mParameters.size()) {
            throw new MCDException(Error.createMCDError(Error.PARAMETER_EXTRACTION_FAILED, "no response parameter at index " + pIndex),
                    "no response parameter at index " + pIndex);
        }
        return mParameters.get((int) pIndex);
    }

    @Override
    public MCDResponseParameter getItemByName(String pShortName) throws MCDException {
        for (Parameter parameter : mParameters) {
            if (parameter.getShortName().equals(pShortName)) {
                return parameter;
            }
        }
        throw new MCDException(Error.createMCDError(Error.PARAMETER_EXTRACTION_FAILED, "no response parameter " + pShortName),
                "no response parameter " + pShortName);
    }

    private static final class Parameter implements MCDResponseParameter {

        private final String mShortName;

        private final Value mValue;

        private final StandInResponseParameters mChildren;

        /**
         * Values come from the named parameters of the vehicle's answer, not decoded from the
         * response bytes with a diagnostic database as an MCD system does.
         */
        Parameter(WireParam pWire) {
            mShortName = pWire.n;
            mChildren = new StandInResponseParameters(pWire.children());
            mValue = new Value(pWire.t, convert(pWire));
        }

        private static Object convert(WireParam pWire) {
            if (pWire.v == null) {
                return null;
            }
            switch (pWire.t) {
                case WireParam.BYTES:
                    return WireParam.fromHex(pWire.v);
                case 4:
                    return Float.valueOf(pWire.v);
                case 5:
                    return Double.valueOf(pWire.v);
                case WireParam.INT32:
                    return Integer.valueOf((int) pWire.asLong());
                case 10:
                case WireParam.UINT32:
                case 13:
                    return Long.valueOf(pWire.asLong());
                default:
                    return pWire.v;
            }
        }

        @Override
        public String getShortName() {
            return mShortName;
        }

        @Override
        public MCDValue getValue() {
            return mValue;
        }

        @Override
        public MCDResponseParameters getParameters() {
            return mChildren;
        }

        @Override
        public String toString() {
            return mShortName + "=" + mValue.getValueAsString();
        }
    }
}
