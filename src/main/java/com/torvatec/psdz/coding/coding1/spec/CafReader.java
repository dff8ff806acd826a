package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;

/** Reads a coding 1 CAF for one FDL and coding type. */
public class CafReader {

    private final FDL mFdl;
    private final CodingType mCodingType;

    public CafReader(FDL pFdl, CodingType pCodingType) {
        mFdl = pFdl;
        mCodingType = pCodingType;
    }

    public FDL getFdl() {
        return mFdl;
    }

    public CodingType getCodingType() {
        return mCodingType;
    }
}
