/*
 * Bean pairing an ECU identifier with its SecOC key list held as one serialized string; the format
 * of that string is not read or checked here.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Objects;

/**
 * A SecOC key list for an ECU in serialized form.
 */
public class KeyListEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private ECUIdentifierCto mEcu;
	private String mSerializedKeyList;

	public KeyListEto() {
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public void setEcu(ECUIdentifierCto pEcu) {
		mEcu = pEcu;
	}

	public String getSerializedKeyList() {
		return mSerializedKeyList;
	}

	public void setSerializedKeyList(String pSerializedKeyList) {
		mSerializedKeyList = pSerializedKeyList;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		KeyListEto other = (KeyListEto) pObj;
		// Key lists compare as exact strings, so the same list serialized differently counts as
		// unequal.
		return Objects.equals(mEcu, other.mEcu)
				&& Objects.equals(mSerializedKeyList, other.mSerializedKeyList);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcu, mSerializedKeyList);
	}

	@Override
	public String toString() {
		// The text form includes the entire serialized key list.
		return "KeyListEto [" + "mEcu=" + mEcu + ", mSerializedKeyList=" + mSerializedKeyList + "]";
	}
}
