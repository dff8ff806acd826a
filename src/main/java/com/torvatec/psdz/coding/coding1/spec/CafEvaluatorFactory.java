/*
 * Creates CafEvaluator instances from an FA, FP, NCD map and coding type; each call builds a new
 * evaluator, which copies the NCD map so later changes to the caller's map do not reach it.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import java.util.Map;

public class CafEvaluatorFactory {

    public CafEvaluator createCafEvaluator(FA pFA, FP pFP, Map<RequestNcd,NCD> pNcds, CodingType pCodingType) {
        return new CafEvaluator(pFA, pFP, pNcds, pCodingType);
    }
}
