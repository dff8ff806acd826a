/*
 * Mutable serializable bean pairing a role name with the checking status of its certificate and of
 * its binding; all three fields start null and are set through the setters.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Objects;

/**
 * Check status of the certificate and binding of one role.
 */
public class BindingDetailStatusCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mRollenName;
	private EcuSecCheckingStatusEto mCertificateStatus;
	private EcuSecCheckingStatusEto mBindingStatus;

	public BindingDetailStatusCto() {
	}

	public String getRollenName() {
		return mRollenName;
	}

	public void setRollenName(String pRollenName) {
		mRollenName = pRollenName;
	}

	public EcuSecCheckingStatusEto getCertificateStatus() {
		return mCertificateStatus;
	}

	public void setCertificateStatus(EcuSecCheckingStatusEto pCertificateStatus) {
		mCertificateStatus = pCertificateStatus;
	}

	public EcuSecCheckingStatusEto getBindingStatus() {
		return mBindingStatus;
	}

	public void setBindingStatus(EcuSecCheckingStatusEto pBindingStatus) {
		mBindingStatus = pBindingStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// Comparing classes instead of using instanceof means a subclass instance never equals an
		// instance of this class.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		BindingDetailStatusCto other = (BindingDetailStatusCto) pObj;
		// Objects.equals treats two null fields as equal, so two freshly constructed beans compare
		// equal.
		return Objects.equals(mRollenName, other.mRollenName)
				&& Objects.equals(mCertificateStatus, other.mCertificateStatus)
				&& Objects.equals(mBindingStatus, other.mBindingStatus);
	}

	@Override
	public int hashCode() {
		// Built from the same three fields as equals, so equal beans hash alike; changing a field
		// while the bean sits in a HashSet changes its hash.
		return Objects.hash(mRollenName, mCertificateStatus, mBindingStatus);
	}

	@Override
	public String toString() {
		return "BindingDetailStatusCto [" + "mRollenName=" + mRollenName + ", mCertificateStatus=" + mCertificateStatus + ", mBindingStatus=" + mBindingStatus + "]";
	}
}
