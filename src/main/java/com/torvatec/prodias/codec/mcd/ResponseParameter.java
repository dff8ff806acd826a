/*
 * Holds the runtime value of one response parameter together with its database definition, the
 * parameter list it belongs to and its own list of child parameters. The value's data type is
 * fixed once, at construction, from the definition. The short name is read from the definition on
 * each call, and toString prints it as name=value.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbResponseParameter;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.prodias.mcd.Value;

/**
 * A response parameter with its value, typed after its database definition (uint32 when the
 * definition gives no type).
 */
public class ResponseParameter implements MCDResponseParameter {

    private final MCDDbResponseParameter mDbParameter;
    private final MCDResponseParameters mParent;
    private final Value mValue;
    /**
     * Starts empty; callers add structure or field members through getParameters().addItem.
     */
    private final ResponseParameters mChildren = new ResponseParameters();

    public ResponseParameter(MCDDbResponseParameter pDbParameter, MCDResponseParameters pParent) {
        mDbParameter = pDbParameter;
        mParent = pParent;
        // Only the kernel's own database class carries a data type; any other
        // MCDDbResponseParameter implementation falls back to A_UINT32, as does null, since
        // instanceof is false for it.
        int dataType = pDbParameter instanceof com.torvatec.prodias.data.mcd.db.ResponseParameter
                ? ((com.torvatec.prodias.data.mcd.db.ResponseParameter) pDbParameter).getDataType() : Value.A_UINT32;
        mValue = new Value(dataType);
    }

    @Override
    public String getShortName() {
        return mDbParameter.getShortName();
    }

    @Override
    public Value getValue() {
        return mValue;
    }

    @Override
    public ResponseParameters getParameters() {
        return mChildren;
    }

    public MCDResponseParameters getParent() {
        return mParent;
    }

    @Override
    public String toString() {
        return getShortName() + "=" + mValue.getValueAsString();
    }
}
