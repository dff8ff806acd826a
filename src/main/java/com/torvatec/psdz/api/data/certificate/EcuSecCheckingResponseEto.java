/*
 * Bean gathering one ECU's security check: six overall statuses for certificates, keypack, own
 * bindings, other ECUs' bindings and the online certificate and bindings, four sets of per-role,
 * per-key or per-ECU detail entries, and a creation timestamp kept as a string. All fields start
 * null and are filled through setters, which store collections as given. equals, hashCode and
 * toString each cover all twelve fields, so two responses that differ only in timestamp are not
 * equal.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * Result of the security check of one ECU: overall and detailed status of its certificates, bindings
 * and keypacks.
 */
public class EcuSecCheckingResponseEto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The ECU the check belongs to; it takes part in equals, so responses for different ECUs never
	 * match.
	 */
	private ECUIdentifierCto mEcu;
	private EcuSecCheckingStatusEto mCertificateStatus;
	private EcuSecCheckingStatusEto mKeypackStatus;
	private EcuSecCheckingStatusEto mBindingsStatus;
	private EcuSecCheckingStatusEto mOtherBindingsStatus;
	/**
	 * The online statuses sit beside the local ones; the online bindings have their own detail
	 * set.
	 */
	private EcuSecCheckingStatusEto mOnlineCertificateStatus;
	private EcuSecCheckingStatusEto mOnlineBindingsStatus;
	/**
	 * Entries of BindingDetailStatusCto, each giving a role name with its certificate and binding
	 * status; entries with the same three values collapse into one in a set.
	 */
	private Set<BindingDetailStatusCto> mBindingDetailStatus;
	private Set<BindingDetailStatusCto> mOnlineBindingDetailStatus;
	/**
	 * Detail for other ECUs' bindings, identified by the ECU name and role name inside each entry
	 * rather than by a map key.
	 */
	private Set<OtherBindingDetailStatusCto> mOtherBindingDetailStatus;
	private Set<KeypackDetailStatusCto> mKeypackDetailStatus;
	/**
	 * Kept as a plain string; no format is parsed or checked here, and it takes part in equality.
	 */
	private String mCreationTimestamp;

	public EcuSecCheckingResponseEto() {
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public void setEcu(ECUIdentifierCto pEcu) {
		mEcu = pEcu;
	}

	public EcuSecCheckingStatusEto getCertificateStatus() {
		return mCertificateStatus;
	}

	public void setCertificateStatus(EcuSecCheckingStatusEto pCertificateStatus) {
		mCertificateStatus = pCertificateStatus;
	}

	public EcuSecCheckingStatusEto getKeypackStatus() {
		return mKeypackStatus;
	}

	public void setKeypackStatus(EcuSecCheckingStatusEto pKeypackStatus) {
		mKeypackStatus = pKeypackStatus;
	}

	public EcuSecCheckingStatusEto getBindingsStatus() {
		return mBindingsStatus;
	}

	public void setBindingsStatus(EcuSecCheckingStatusEto pBindingsStatus) {
		mBindingsStatus = pBindingsStatus;
	}

	public EcuSecCheckingStatusEto getOtherBindingsStatus() {
		return mOtherBindingsStatus;
	}

	public void setOtherBindingsStatus(EcuSecCheckingStatusEto pOtherBindingsStatus) {
		mOtherBindingsStatus = pOtherBindingsStatus;
	}

	public EcuSecCheckingStatusEto getOnlineCertificateStatus() {
		return mOnlineCertificateStatus;
	}

	public void setOnlineCertificateStatus(EcuSecCheckingStatusEto pOnlineCertificateStatus) {
		mOnlineCertificateStatus = pOnlineCertificateStatus;
	}

	public EcuSecCheckingStatusEto getOnlineBindingsStatus() {
		return mOnlineBindingsStatus;
	}

	public void setOnlineBindingsStatus(EcuSecCheckingStatusEto pOnlineBindingsStatus) {
		mOnlineBindingsStatus = pOnlineBindingsStatus;
	}

	public Set<BindingDetailStatusCto> getBindingDetailStatus() {
		return mBindingDetailStatus;
	}

	public void setBindingDetailStatus(Set<BindingDetailStatusCto> pBindingDetailStatus) {
		// The set is stored without copying; getCertifcateBindingDetailStatus returns this same
		// set.
		mBindingDetailStatus = pBindingDetailStatus;
	}

	public Set<BindingDetailStatusCto> getOnlineBindingDetailStatus() {
		return mOnlineBindingDetailStatus;
	}

	public void setOnlineBindingDetailStatus(Set<BindingDetailStatusCto> pOnlineBindingDetailStatus) {
		mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
	}

	public Set<OtherBindingDetailStatusCto> getOtherBindingDetailStatus() {
		return mOtherBindingDetailStatus;
	}

	public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatusCto> pOtherBindingDetailStatus) {
		mOtherBindingDetailStatus = pOtherBindingDetailStatus;
	}

	public Set<KeypackDetailStatusCto> getKeypackDetailStatus() {
		return mKeypackDetailStatus;
	}

	public void setKeypackDetailStatus(Set<KeypackDetailStatusCto> pKeypackDetailStatus) {
		mKeypackDetailStatus = pKeypackDetailStatus;
	}

	public String getCreationTimestamp() {
		return mCreationTimestamp;
	}

	public void setCreationTimestamp(String pCreationTimestamp) {
		mCreationTimestamp = pCreationTimestamp;
	}

	/**
	 * @return the binding detail status, as {@link #getBindingDetailStatus()}
	 */
	public Set<BindingDetailStatusCto> getCertifcateBindingDetailStatus() {
		return mBindingDetailStatus;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		// Exact class comparison keeps a subclass instance from equalling a plain response.
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		EcuSecCheckingResponseEto other = (EcuSecCheckingResponseEto) pObj;
		// Set-valued fields compare by content through Set.equals, so element order and set
		// implementation do not matter.
		return Objects.equals(mEcu, other.mEcu)
				&& Objects.equals(mCertificateStatus, other.mCertificateStatus)
				&& Objects.equals(mKeypackStatus, other.mKeypackStatus)
				&& Objects.equals(mBindingsStatus, other.mBindingsStatus)
				&& Objects.equals(mOtherBindingsStatus, other.mOtherBindingsStatus)
				&& Objects.equals(mOnlineCertificateStatus, other.mOnlineCertificateStatus)
				&& Objects.equals(mOnlineBindingsStatus, other.mOnlineBindingsStatus)
				&& Objects.equals(mBindingDetailStatus, other.mBindingDetailStatus)
				&& Objects.equals(mOnlineBindingDetailStatus, other.mOnlineBindingDetailStatus)
				&& Objects.equals(mOtherBindingDetailStatus, other.mOtherBindingDetailStatus)
				&& Objects.equals(mKeypackDetailStatus, other.mKeypackDetailStatus)
				&& Objects.equals(mCreationTimestamp, other.mCreationTimestamp);
	}

	@Override
	public int hashCode() {
		// Hashes the same twelve fields equals compares; nested sets contribute their element
		// hashes, so mutating a detail entry changes this hash too.
		return Objects.hash(mEcu, mCertificateStatus, mKeypackStatus, mBindingsStatus, mOtherBindingsStatus, mOnlineCertificateStatus, mOnlineBindingsStatus, mBindingDetailStatus, mOnlineBindingDetailStatus, mOtherBindingDetailStatus, mKeypackDetailStatus, mCreationTimestamp);
	}

	@Override
	public String toString() {
		// Prints every field, including the nested sets through their own toString.
		return "EcuSecCheckingResponseEto [" + "mEcu=" + mEcu + ", mCertificateStatus=" + mCertificateStatus + ", mKeypackStatus=" + mKeypackStatus + ", mBindingsStatus=" + mBindingsStatus + ", mOtherBindingsStatus=" + mOtherBindingsStatus + ", mOnlineCertificateStatus=" + mOnlineCertificateStatus + ", mOnlineBindingsStatus=" + mOnlineBindingsStatus + ", mBindingDetailStatus=" + mBindingDetailStatus + ", mOnlineBindingDetailStatus=" + mOnlineBindingDetailStatus + ", mOtherBindingDetailStatus=" + mOtherBindingDetailStatus + ", mKeypackDetailStatus=" + mKeypackDetailStatus + ", mCreationTimestamp=" + mCreationTimestamp + "]";
	}
}
