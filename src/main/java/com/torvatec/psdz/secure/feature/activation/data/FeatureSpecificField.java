/*
 * Immutable pair of an int field type and a string value for a feature request, compared, hashed
 * and printed by both parts.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.util.Objects;

/** A feature specific field of a feature request. */
public class FeatureSpecificField {

    private final int mFieldType;
    private final String mFieldValue;

    public FeatureSpecificField(int pFieldType, String pFieldValue) {
        mFieldType = pFieldType;
        mFieldValue = pFieldValue;
    }

    public int getFieldType() {
        return mFieldType;
    }

    public String getFieldValue() {
        return mFieldValue;
    }

    /**
     * Objects.equals boxes the two int types and compares their values, so type 3 equals type 3;
     * the value may be null on either side.
     */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        FeatureSpecificField o = (FeatureSpecificField) pOther;
        return Objects.equals(mFieldType, o.mFieldType) && Objects.equals(mFieldValue, o.mFieldValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFieldType, mFieldValue);
    }

    @Override
    public String toString() {
        return "FeatureSpecificField[" + "fieldType=" + mFieldType + ", " + "fieldValue=" + mFieldValue + "]";
    }
}
