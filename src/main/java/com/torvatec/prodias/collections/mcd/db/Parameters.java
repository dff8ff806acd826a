package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbResponseParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The child parameters of a database parameter (for structures and fields). NO_CHILDREN is the
 * empty list of simple parameters.
 */
public class Parameters {

    public static final Parameters NO_CHILDREN = new Parameters(null);

    private final List<MCDDbResponseParameter> mParameters = new ArrayList<>();

    public Parameters(List<MCDDbResponseParameter> pParameters) {
        if (pParameters != null) {
            mParameters.addAll(pParameters);
        }
    }

    public List<MCDDbResponseParameter> getParameters() {
        return Collections.unmodifiableList(mParameters);
    }

    public int getCount() {
        return mParameters.size();
    }
}
