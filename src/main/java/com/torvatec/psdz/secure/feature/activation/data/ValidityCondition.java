/*
 * Immutable pair of a ConditionType and its value as text. Equality, hash and text all come from
 * both parts.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.util.Objects;

/** A validity condition requested for a feature. */
public class ValidityCondition {

    private final ConditionType mConditionType;
    /**
     * Kept as text; this class does not parse or check it.
     */
    private final String mValidityValue;

    public ValidityCondition(ConditionType pConditionType, String pValidityValue) {
        mConditionType = pConditionType;
        mValidityValue = pValidityValue;
    }

    public ConditionType getConditionType() {
        return mConditionType;
    }

    public String getValidityValue() {
        return mValidityValue;
    }

    /**
     * An instance of a subclass never equals an instance of this class, since getClass must match;
     * a null value equals only a null value with the same condition type.
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        ValidityCondition o = (ValidityCondition) pOther;
        return Objects.equals(mConditionType, o.mConditionType) && Objects.equals(mValidityValue, o.mValidityValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mConditionType, mValidityValue);
    }

    @Override
    public String toString() {
        return "ValidityCondition[" + "conditionType=" + mConditionType + ", " + "validityValue=" + mValidityValue + "]";
    }
}
