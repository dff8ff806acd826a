/*
 * Pairs an int field type with a string value. Both are fixed at construction, and both are used
 * by equals and hashCode.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;
import java.util.Objects;

/**
 * A feature specific field of a secure token request: its type and value.
 */
public class FeatureSpecificFieldCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mFieldType;
	private final String mFieldValue;

	public FeatureSpecificFieldCto(int pFieldType, String pFieldValue) {
		mFieldType = pFieldType;
		mFieldValue = pFieldValue;
	}

	public int getFieldType() {
		return mFieldType;
	}

	public String getFieldValue() {
		return mFieldValue;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		FeatureSpecificFieldCto other = (FeatureSpecificFieldCto) pObj;
		// The type is compared with ==. The value may be null, and then it matches only another
		// null value.
		return mFieldType == other.mFieldType
				&& Objects.equals(mFieldValue, other.mFieldValue);
	}

	@Override
	public int hashCode() {
		// With a type of 3 and a null value, this gives 31 * (31 + 3) + 0 = 1054.
		return Objects.hash(mFieldType, mFieldValue);
	}

	@Override
	public String toString() {
		return "FeatureSpecificFieldCto [" + "mFieldType=" + mFieldType + ", mFieldValue=" + mFieldValue + "]";
	}
}
