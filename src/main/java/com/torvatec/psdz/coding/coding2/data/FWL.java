/*
 * Holds an FWL's CAF id and function names; the constructor keeps the given list by reference, and
 * the no-argument constructor leaves both fields null until the setters fill them.
 */
package com.torvatec.psdz.coding.coding2.data;
import com.torvatec.psdz.api.data.SGBMID;
import java.util.List;

public class FWL {

    public FWL(SGBMID pCaf, List<String> pFunctions) {
        mCaf = pCaf;
        mFunctions = pFunctions;
    }

    public FWL() {
    }

    private SGBMID mCaf;

    public SGBMID getCaf() {
        return mCaf;
    }

    public void setCaf(SGBMID pCaf) {
        mCaf = pCaf;
    }

    private List<String> mFunctions;

    public List<String> getFunctions() {
        return mFunctions;
    }

    public void setFunctions(List<String> pFunctions) {
        mFunctions = pFunctions;
    }
}
