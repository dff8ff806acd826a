// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.prodias.mcd.Value;
import com.torvatec.standin.vehicle.WireParam;

import java.util.ArrayList;
import java.util.List;

/**
 * A request parameter of a stand-in job, typed as the vehicle's job library describes it. A field
 * (type 22) grows by {@link #addParameters(int)}: each new element is a structure with the
 * parameters of the field's element description.
 */
class StandInRequestParameter implements MCDRequestParameter {

    private final String mShortName;

    private final int mType;

    private final List<WireParam> mElementTemplate;

    private final StandInRequestParameters mChildren = new StandInRequestParameters();

    private Value mValue;

    StandInRequestParameter(WireParam pDescription) {
        mShortName = pDescription.n;
        mType = pDescription.t;
        mElementTemplate = pDescription.t == WireParam.REQUEST_FIELD ? pDescription.children() : new ArrayList<>();
        if (pDescription.t == WireParam.STRUCT) {
            for (WireParam child : pDescription.children()) {
                mChildren.add(new StandInRequestParameter(child));
            }
        } else if (pDescription.t == WireParam.REQUEST_FIELD) {
            // the value of a field's description is the number of elements it starts with
            for (long i = pDescription.v == null ? 0 : pDescription.asLong(); i > 0; i--) {
                mChildren.add(newElement());
            }
        } else if (pDescription.v != null) {
            mValue = new Value(mType, pDescription.t == WireParam.BYTES ? WireParam.fromHex(pDescription.v)
                    : pDescription.t == WireParam.UNICODE || pDescription.t == WireParam.ASCII ? pDescription.v
                            : Long.valueOf(pDescription.asLong()));
        }
    }

    @Override
    public String getShortName() {
        return mShortName;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public MCDValue getValue() {
        if (mValue == null) {
            mValue = new Value(mType);
        }
        return mValue;
    }

    @Override
    public MCDValue createValue() {
        mValue = new Value(mType);
        return mValue;
    }

    @Override
    public MCDRequestParameters getParameters() {
        return mChildren;
    }

    @Override
    public void addParameters(int pCount) {
        for (int i = 0; i < pCount; i++) {
            mChildren.add(newElement());
        }
    }

    private StandInRequestParameter newElement() {
        WireParam element = new WireParam(mShortName + "_" + mChildren.getCount(), WireParam.STRUCT, null);
        element.c = mElementTemplate.isEmpty() ? List.of(new WireParam("VALUE", WireParam.UNICODE, null)) : mElementTemplate;
        return new StandInRequestParameter(element);
    }

    /**
     * @return the parameter as it travels to the vehicle, or null when it holds no value
     */
    WireParam toWire() throws MCDException {
        WireParam result = new WireParam(mShortName, mType, null);
        if (mChildren.getCount() > 0) {
            result.c = mChildren.toWire();
            return result;
        }
        if (mValue == null) {
            return null;
        }
        if (mType == WireParam.BYTES) {
            byte[] bytes = mValue.getBytefield();
            result.v = bytes == null ? null : WireParam.toHex(bytes);
        } else {
            result.v = mValue.getValueAsString();
        }
        return result.v == null ? null : result;
    }

    @Override
    public String toString() {
        return mShortName + ":" + mType + (mValue != null ? "=" + mValue.getValueAsString() : "");
    }
}
