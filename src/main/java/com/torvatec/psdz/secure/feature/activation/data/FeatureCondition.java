/*
 * Value object whose equality and hash code take in all four fields: the condition type, the
 * length, the required validity value and the current one. So two conditions with the same type,
 * length and limit but different current values are unequal, and they count as separate entries in
 * a set.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.util.Objects;

/** A validity condition of an activated feature with its current value. */
public class FeatureCondition {

    private final ConditionType mConditionType;
    private final int mLength;
    private final String mValidityValue;
    private final String mCurrentValidityValue;

    public FeatureCondition(ConditionType pConditionType, int pLength, String pValidityValue, String pCurrentValidityValue) {
        mConditionType = pConditionType;
        mLength = pLength;
        mValidityValue = pValidityValue;
        mCurrentValidityValue = pCurrentValidityValue;
    }

    public ConditionType getConditionType() {
        return mConditionType;
    }

    public int getLength() {
        return mLength;
    }

    public String getValidityValue() {
        return mValidityValue;
    }

    public String getCurrentValidityValue() {
        return mCurrentValidityValue;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        FeatureCondition o = (FeatureCondition) pOther;
        // Objects.equals boxes both int lengths and compares them by value, so 4 matches 4. The
        // other fields compare null-safely, and two nulls count as equal.
        return Objects.equals(mConditionType, o.mConditionType) && Objects.equals(mLength, o.mLength) && Objects.equals(mValidityValue, o.mValidityValue) && Objects.equals(mCurrentValidityValue, o.mCurrentValidityValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mConditionType, mLength, mValidityValue, mCurrentValidityValue);
    }

    @Override
    public String toString() {
        return "FeatureCondition[" + "conditionType=" + mConditionType + ", " + "length=" + mLength + ", " + "validityValue=" + mValidityValue + ", " + "currentValidityValue=" + mCurrentValidityValue + "]";
    }
}
