/*
 * Mutable result of reading LCS values: a set of EcuLcsValue entries and a raw-typed set of
 * failures, both null until set.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.util.Set;

public class ReadLcsResult {

    private Set mFailures;

    public Set getFailures() {
        return mFailures;
    }

    public void setFailures(Set pFailures) {
        mFailures = pFailures;
    }

    private Set<EcuLcsValue> mEcuLcsValues;

    public Set<EcuLcsValue> getEcuLcsValues() {
        return mEcuLcsValues;
    }

    public void setEcuLcsValues(Set<EcuLcsValue> pEcuLcsValues) {
        mEcuLcsValues = pEcuLcsValues;
    }
}
