/*
 * Holds the answer to an SWL security permission check in a mutable bean. It has eight values kept
 * as strings or string lists (status, role, validity, TLID, VINs, SGBMIDs, certificate lock date
 * and quota), plus the request duration, the failures and the progress status. It starts empty and
 * is filled by the setters. Values such as the validity and the lock date stay unparsed strings
 * here, so reading their format is up to the caller. equals, hashCode and toString cover all
 * eleven fields.
 */
package com.torvatec.psdz.api.data.securecoding;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Answer of the SWL security backend to a permission check: the status, role, validity and TLID,
 * the vehicles and SGBMIDs the permission covers, the certificate lock date and quota.
 */
public class SwlSecurityPermissionResponseCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mStatus;
	private String mEstRole;
	private String mValidity;
	private String mTlid;
	private List<String> mVins;
	private List<String> mSgbmids;
	private String mCertificateLockedDate;
	private String mCertificateQuota;
	private int mDurationOfLastRequest;
	private Set<SecurityBackendRequestFailureCto> mFailures;
	private SecurityBackendRequestProgressStatusTo mProgressStatus;

	/**
	 * Leaves every reference field null and the duration 0. Nothing requires a setter to be called
	 * before the getters are used.
	 */
	public SwlSecurityPermissionResponseCto() {
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String pStatus) {
		mStatus = pStatus;
	}

	public String getEstRole() {
		return mEstRole;
	}

	public void setEstRole(String pEstRole) {
		mEstRole = pEstRole;
	}

	public String getValidity() {
		return mValidity;
	}

	public void setValidity(String pValidity) {
		mValidity = pValidity;
	}

	public String getTlid() {
		return mTlid;
	}

	public void setTlid(String pTlid) {
		mTlid = pTlid;
	}

	public List<String> getVins() {
		return mVins;
	}

	/**
	 * Keeps the caller's list object, so adding to that list afterwards changes this response, its
	 * equality and its hash code.
	 */
	public void setVins(List<String> pVins) {
		mVins = pVins;
	}

	public List<String> getSgbmids() {
		return mSgbmids;
	}

	public void setSgbmids(List<String> pSgbmids) {
		mSgbmids = pSgbmids;
	}

	public String getCertificateLockedDate() {
		return mCertificateLockedDate;
	}

	public void setCertificateLockedDate(String pCertificateLockedDate) {
		mCertificateLockedDate = pCertificateLockedDate;
	}

	public String getCertificateQuota() {
		return mCertificateQuota;
	}

	public void setCertificateQuota(String pCertificateQuota) {
		mCertificateQuota = pCertificateQuota;
	}

	public int getDurationOfLastRequest() {
		return mDurationOfLastRequest;
	}

	public void setDurationOfLastRequest(int pDurationOfLastRequest) {
		mDurationOfLastRequest = pDurationOfLastRequest;
	}

	public Set<SecurityBackendRequestFailureCto> getFailures() {
		return mFailures;
	}

	public void setFailures(Set<SecurityBackendRequestFailureCto> pFailures) {
		mFailures = pFailures;
	}

	public SecurityBackendRequestProgressStatusTo getProgressStatus() {
		return mProgressStatus;
	}

	public void setProgressStatus(SecurityBackendRequestProgressStatusTo pProgressStatus) {
		mProgressStatus = pProgressStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SwlSecurityPermissionResponseCto other = (SwlSecurityPermissionResponseCto) pObj;
		// String fields are compared with String.equals, so case and leading zeros count: a quota
		// of "05" differs from "5".
		return Objects.equals(mStatus, other.mStatus)
				&& Objects.equals(mEstRole, other.mEstRole)
				&& Objects.equals(mValidity, other.mValidity)
				&& Objects.equals(mTlid, other.mTlid)
				&& Objects.equals(mVins, other.mVins)
				&& Objects.equals(mSgbmids, other.mSgbmids)
				&& Objects.equals(mCertificateLockedDate, other.mCertificateLockedDate)
				&& Objects.equals(mCertificateQuota, other.mCertificateQuota)
				&& mDurationOfLastRequest == other.mDurationOfLastRequest
				&& Objects.equals(mFailures, other.mFailures)
				&& Objects.equals(mProgressStatus, other.mProgressStatus);
	}

	@Override
	public int hashCode() {
		// Built from the same eleven fields as equals. Because the setters can change any of them,
		// an instance must not be changed while it sits in a hash set or serves as a map key.
		return Objects.hash(mStatus, mEstRole, mValidity, mTlid, mVins, mSgbmids, mCertificateLockedDate, mCertificateQuota, mDurationOfLastRequest, mFailures, mProgressStatus);
	}

	@Override
	public String toString() {
		return "SwlSecurityPermissionResponseCto [" + "mStatus=" + mStatus + ", mEstRole=" + mEstRole + ", mValidity=" + mValidity + ", mTlid=" + mTlid + ", mVins=" + mVins + ", mSgbmids=" + mSgbmids + ", mCertificateLockedDate=" + mCertificateLockedDate + ", mCertificateQuota=" + mCertificateQuota + ", mDurationOfLastRequest=" + mDurationOfLastRequest + ", mFailures=" + mFailures + ", mProgressStatus=" + mProgressStatus + "]";
	}
}
