/*
 * Bean naming another ECU by a plain string, a role name and the status of that binding; it is the
 * element type of the other-binding detail set in EcuSecCheckingResponseEto.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;

/**
 * Check status of a binding of another ECU, by ECU and role.
 */
public class OtherBindingDetailStatusCto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The ECU is a free-form name here, not an ECUIdentifierCto as in the other beans of this
	 * package.
	 */
	private String mEcuName;
	private String mRollenName;
	private EcuSecCheckingStatusEto mOtherBindingStatus;

	public OtherBindingDetailStatusCto() {
	}

	public String getEcuName() {
		return mEcuName;
	}

	public void setEcuName(String pEcuName) {
		mEcuName = pEcuName;
	}

	public String getRollenName() {
		return mRollenName;
	}

	public void setRollenName(String pRollenName) {
		mRollenName = pRollenName;
	}

	public EcuSecCheckingStatusEto getOtherBindingStatus() {
		return mOtherBindingStatus;
	}

	public void setOtherBindingStatus(EcuSecCheckingStatusEto pOtherBindingStatus) {
		mOtherBindingStatus = pOtherBindingStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		OtherBindingDetailStatusCto other = (OtherBindingDetailStatusCto) pObj;
		// All three fields must match; two entries for the same ECU and role with different
		// statuses stay separate in a set.
		return Objects.equals(mEcuName, other.mEcuName)
				&& Objects.equals(mRollenName, other.mRollenName)
				&& Objects.equals(mOtherBindingStatus, other.mOtherBindingStatus);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields, so changing any of them while the entry sits in a HashSet
		// keeps lookups from finding it.
		return Objects.hash(mEcuName, mRollenName, mOtherBindingStatus);
	}

	@Override
	public String toString() {
		return "OtherBindingDetailStatusCto [" + "mEcuName=" + mEcuName + ", mRollenName=" + mRollenName + ", mOtherBindingStatus=" + mOtherBindingStatus + "]";
	}
}
