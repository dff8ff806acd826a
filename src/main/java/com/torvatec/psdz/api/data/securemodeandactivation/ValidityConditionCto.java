/*
 * Pairs a condition type with the value that applies to it. The value stays a raw string and is
 * not parsed or checked here, so its meaning depends on the type. Both fields are final, and
 * equality and hashing use exactly these two fields.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.ConditionTypeEto;

import java.io.Serializable;
import java.util.Objects;

/**
 * A condition limiting the validity of a secure token: its type and value.
 */
public class ValidityConditionCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ConditionTypeEto mConditionType;
	private final String mValidityValue;

	/**
	 * Neither argument is checked; a null type or value is stored and, in equals, matches only
	 * another null.
	 */
	public ValidityConditionCto(ConditionTypeEto pConditionType, String pValidityValue) {
		mConditionType = pConditionType;
		mValidityValue = pValidityValue;
	}

	public ConditionTypeEto getConditionType() {
		return mConditionType;
	}

	public String getValidityValue() {
		return mValidityValue;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		ValidityConditionCto other = (ValidityConditionCto) pObj;
		return Objects.equals(mConditionType, other.mConditionType)
				&& Objects.equals(mValidityValue, other.mValidityValue);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mConditionType, mValidityValue);
	}

	@Override
	public String toString() {
		return "ValidityConditionCto [" + "mConditionType=" + mConditionType + ", mValidityValue=" + mValidityValue + "]";
	}
}
