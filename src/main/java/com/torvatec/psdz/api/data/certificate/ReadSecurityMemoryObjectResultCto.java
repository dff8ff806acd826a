/*
 * Bean for reading security memory objects, with a set of objects read and a set of ECUs that
 * could not be read, each with a cause; both start null.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Security memory objects read from the ECUs, and the ECUs that could not be read.
 */
public class ReadSecurityMemoryObjectResultCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The set passed to the setter is stored itself, so later changes by the caller show through
	 * here.
	 */
	private Set<SecurityMemoryObjectEto> mMemoryObjects;
	private Set<EcuFailureResponseCto> mFailedEcus;

	public ReadSecurityMemoryObjectResultCto() {
	}

	public Set<SecurityMemoryObjectEto> getMemoryObjects() {
		return mMemoryObjects;
	}

	public void setMemoryObjects(Set<SecurityMemoryObjectEto> pMemoryObjects) {
		mMemoryObjects = pMemoryObjects;
	}

	public Set<EcuFailureResponseCto> getFailedEcus() {
		return mFailedEcus;
	}

	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		mFailedEcus = pFailedEcus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		ReadSecurityMemoryObjectResultCto other = (ReadSecurityMemoryObjectResultCto) pObj;
		// Both sets compare by content, so element order does not matter; null and empty sets
		// differ.
		return Objects.equals(mMemoryObjects, other.mMemoryObjects)
				&& Objects.equals(mFailedEcus, other.mFailedEcus);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mMemoryObjects, mFailedEcus);
	}

	@Override
	public String toString() {
		return "ReadSecurityMemoryObjectResultCto [" + "mMemoryObjects=" + mMemoryObjects + ", mFailedEcus=" + mFailedEcus + "]";
	}
}
