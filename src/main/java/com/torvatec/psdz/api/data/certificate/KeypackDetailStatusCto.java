/*
 * Bean pairing a key id string with the check status of its keypack; it is the element type of the
 * keypack detail set in EcuSecCheckingResponseEto.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;

/**
 * Check status of one keypack.
 */
public class KeypackDetailStatusCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mKeyId;
	/**
	 * Holds an EcuSecCheckingStatusEto value such as OK or OUTDATED; null until set.
	 */
	private EcuSecCheckingStatusEto mKeypackStatus;

	public KeypackDetailStatusCto() {
	}

	public String getKeyId() {
		return mKeyId;
	}

	public void setKeyId(String pKeyId) {
		mKeyId = pKeyId;
	}

	public EcuSecCheckingStatusEto getKeypackStatus() {
		return mKeypackStatus;
	}

	public void setKeypackStatus(EcuSecCheckingStatusEto pKeypackStatus) {
		mKeypackStatus = pKeypackStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		KeypackDetailStatusCto other = (KeypackDetailStatusCto) pObj;
		// Entries with the same key id but different status are distinct, so a set can hold more
		// than one status for one key.
		return Objects.equals(mKeyId, other.mKeyId)
				&& Objects.equals(mKeypackStatus, other.mKeypackStatus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mKeyId, mKeypackStatus);
	}

	@Override
	public String toString() {
		return "KeypackDetailStatusCto [" + "mKeyId=" + mKeyId + ", mKeypackStatus=" + mKeypackStatus + "]";
	}
}
