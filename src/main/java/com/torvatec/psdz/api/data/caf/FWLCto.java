package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A function list (FWL) for one CAF: the CAF and the names of the functions to code.
 */
public class FWLCto {

    private final SGBMID mCaf;
    private final List<String> mFunctions;

    public FWLCto(SGBMID pCaf, @Nullable List<String> pFunctions) {
        mCaf = pCaf;
        mFunctions = pFunctions == null ? new ArrayList<>() : new ArrayList<>(pFunctions);
    }

    public SGBMID getCaf() {
        return mCaf;
    }

    public List<String> getFunctions() {
        return Collections.unmodifiableList(mFunctions);
    }

    @Override
    public String toString() {
        return "FWLCto[" + mCaf + ", functions=" + mFunctions + "]";
    }
}
