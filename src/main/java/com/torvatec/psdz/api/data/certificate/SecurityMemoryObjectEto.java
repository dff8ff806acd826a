package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;
import java.util.Objects;

/**
 * An object of the security memory of an ECU (certificate, binding, key list) in serialized form.
 */
public class SecurityMemoryObjectEto implements Serializable {

	private static final long serialVersionUID = 1L;

	private ECUIdentifierCto mEcu;
	private SecurityMemoryObjectTypeEto mType;
	private String mSerializedCertificate;
	private SecurityMemoryObjectSourceEto mSource;

	public SecurityMemoryObjectEto() {
	}

	public ECUIdentifierCto getEcu() {
		return mEcu;
	}

	public void setEcu(ECUIdentifierCto pEcu) {
		mEcu = pEcu;
	}

	public SecurityMemoryObjectTypeEto getType() {
		return mType;
	}

	public void setType(SecurityMemoryObjectTypeEto pType) {
		mType = pType;
	}

	public String getSerializedCertificate() {
		return mSerializedCertificate;
	}

	public void setSerializedCertificate(String pSerializedCertificate) {
		mSerializedCertificate = pSerializedCertificate;
	}

	public SecurityMemoryObjectSourceEto getSource() {
		return mSource;
	}

	public void setSource(SecurityMemoryObjectSourceEto pSource) {
		mSource = pSource;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		SecurityMemoryObjectEto other = (SecurityMemoryObjectEto) pObj;
		return Objects.equals(mEcu, other.mEcu)
				&& Objects.equals(mType, other.mType)
				&& Objects.equals(mSerializedCertificate, other.mSerializedCertificate)
				&& Objects.equals(mSource, other.mSource);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcu, mType, mSerializedCertificate, mSource);
	}

	@Override
	public String toString() {
		return "SecurityMemoryObjectEto [" + "mEcu=" + mEcu + ", mType=" + mType + ", mSerializedCertificate=" + mSerializedCertificate + ", mSource=" + mSource + "]";
	}
}
