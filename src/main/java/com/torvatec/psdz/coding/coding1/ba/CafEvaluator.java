/*
 * A holder whose fields are all final and set once in the constructor; each getter returns its
 * field as stored, and FA, FP and coding type are kept by reference without checks.
 */
package com.torvatec.psdz.coding.coding1.ba;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Evaluates coding 1 CAFs for one vehicle: its FA and FP, the NCDs known per CAFD/bootloader, and the coding type. */
public class CafEvaluator {

    private final FA mFA;
    private final FP mFP;
    private final Map<RequestNcd, NCD> mNcds;
    private final CodingType mCodingType;

    public CafEvaluator(FA pFA, FP pFP, Map<RequestNcd, NCD> pNcds, CodingType pCodingType) {
        mFA = pFA;
        mFP = pFP;
        // Copies the map and wraps it unmodifiable, so later changes to the caller's map don't
        // show here and getNcds can't be used to change it; a null map becomes an empty one, so
        // getNcds never returns null.
        mNcds = pNcds == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(pNcds));
        mCodingType = pCodingType;
    }

    public FA getFA() {
        return mFA;
    }

    public FP getFP() {
        return mFP;
    }

    public Map<RequestNcd, NCD> getNcds() {
        return mNcds;
    }

    public CodingType getCodingType() {
        return mCodingType;
    }
}
