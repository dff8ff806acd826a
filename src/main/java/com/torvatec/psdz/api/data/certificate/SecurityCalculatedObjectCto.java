package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * A certificate, binding or keypack that the backend calculated, with the calculation status
 * overall, per role and per key id.
 */
public class SecurityCalculatedObjectCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private SecurityMemoryObjectEto mMemoryObject;
	private SecurityCalculationOverallStatusEto mOverallStatus;
	private Map<String, SecurityCalculationDetailedStatusEto> mRoleStatus;
	private Map<String, SecurityCalculationDetailedStatusEto> mKeyIdStatus;
	private String mServicePack;

	public SecurityCalculatedObjectCto() {
	}

	public SecurityMemoryObjectEto getMemoryObject() {
		return mMemoryObject;
	}

	public void setMemoryObject(SecurityMemoryObjectEto pMemoryObject) {
		mMemoryObject = pMemoryObject;
	}

	public SecurityCalculationOverallStatusEto getOverallStatus() {
		return mOverallStatus;
	}

	public void setOverallStatus(SecurityCalculationOverallStatusEto pOverallStatus) {
		mOverallStatus = pOverallStatus;
	}

	public Map<String, SecurityCalculationDetailedStatusEto> getRoleStatus() {
		return mRoleStatus;
	}

	public void setRoleStatus(Map<String, SecurityCalculationDetailedStatusEto> pRoleStatus) {
		mRoleStatus = pRoleStatus;
	}

	public Map<String, SecurityCalculationDetailedStatusEto> getKeyIdStatus() {
		return mKeyIdStatus;
	}

	public void setKeyIdStatus(Map<String, SecurityCalculationDetailedStatusEto> pKeyIdStatus) {
		mKeyIdStatus = pKeyIdStatus;
	}

	public String getServicePack() {
		return mServicePack;
	}

	public void setServicePack(String pServicePack) {
		mServicePack = pServicePack;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecurityCalculatedObjectCto other = (SecurityCalculatedObjectCto) pObj;
		return Objects.equals(mMemoryObject, other.mMemoryObject)
				&& Objects.equals(mOverallStatus, other.mOverallStatus)
				&& Objects.equals(mRoleStatus, other.mRoleStatus)
				&& Objects.equals(mKeyIdStatus, other.mKeyIdStatus)
				&& Objects.equals(mServicePack, other.mServicePack);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mMemoryObject, mOverallStatus, mRoleStatus, mKeyIdStatus, mServicePack);
	}

	@Override
	public String toString() {
		return "SecurityCalculatedObjectCto [" + "mMemoryObject=" + mMemoryObject + ", mOverallStatus=" + mOverallStatus + ", mRoleStatus=" + mRoleStatus + ", mKeyIdStatus=" + mKeyIdStatus + ", mServicePack=" + mServicePack + "]";
	}
}
