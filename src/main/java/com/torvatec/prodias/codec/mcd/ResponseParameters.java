/*
 * An ordered, growable list of response parameters with lookup by zero-based index or by short
 * name. A lookup that finds nothing throws ParameterizationException with PARAM_NULL instead of
 * returning null.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a response or structure in the order they were added.
 */
public class ResponseParameters implements MCDResponseParameters {

    private final List<MCDResponseParameter> mItems = new ArrayList<>();

    public void addItem(MCDResponseParameter pParameter) {
        mItems.add(pParameter);
    }

    @Override
    public long getCount() {
        return mItems.size();
    }

    @Override
    public MCDResponseParameter getItemByIndex(long pIndex) throws MCDException {
        // The long index is range-checked before the int cast, so a value such as 2^32 throws
        // instead of being truncated to 0; with three items, only indices 0 to 2 pass.
        if (pIndex < 0 || pIndex >= mItems.size()) {
            throw new ParameterizationException(Error.PARAM_NULL, "no response parameter at index " + pIndex);
        }
        return mItems.get((int) pIndex);
    }

    @Override
    public MCDResponseParameter getItemByName(String pShortName) throws MCDException {
        // A linear search that returns the first match, so with duplicate short names the one
        // added earlier wins. A null name matches nothing and throws.
        for (MCDResponseParameter item : mItems) {
            if (item.getShortName().equals(pShortName)) {
                return item;
            }
        }
        throw new ParameterizationException(Error.PARAM_NULL, "no response parameter " + pShortName);
    }
}
