/*
 * Describes the per-item answer held in SignNCDResponse's list as the JAXB type NCDResponse. It
 * carries a required Signature and an optional CPS as binary child elements, the same two SGBM
 * attributes as NCDRequest, and required keyAlgorithm and digest attributes. Nothing in this class
 * links a response to its request; any matching has to go through the attribute values.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NCDResponse", propOrder = {"signature", "cps"})
public class NCDResponse {

	@XmlElement(name = "Signature", required = true)
	protected byte[] signature;
	@XmlElement(name = "CPS")
	protected byte[] cps;
	// The attribute names match NCDRequest exactly, so values can be copied across one to one.
	@XmlAttribute(name = "BTLD-SGBM-NO", required = true)
	protected String btldsgbmno;
	@XmlAttribute(name = "CAFD-SGBM-ID")
	protected String cafdsgbmid;
	// This is written in the enum's XML spelling, so RSA_2048 appears as keyAlgorithm="RSA2048".
	@XmlAttribute(name = "keyAlgorithm", required = true)
	protected KeyAlgorithm keyAlgorithm;
	@XmlAttribute(name = "digest", required = true)
	protected DigestAlgorithm digest;

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] value) {
		this.signature = value;
	}

	public byte[] getCPS() {
		return cps;
	}

	public void setCPS(byte[] value) {
		this.cps = value;
	}

	public String getBTLDSGBMNO() {
		return this.btldsgbmno;
	}

	public void setBTLDSGBMNO(String value) {
		this.btldsgbmno = value;
	}

	public String getCAFDSGBMID() {
		return this.cafdsgbmid;
	}

	public void setCAFDSGBMID(String value) {
		this.cafdsgbmid = value;
	}

	public KeyAlgorithm getKeyAlgorithm() {
		return this.keyAlgorithm;
	}

	public void setKeyAlgorithm(KeyAlgorithm value) {
		this.keyAlgorithm = value;
	}

	public DigestAlgorithm getDigest() {
		return this.digest;
	}

	public void setDigest(DigestAlgorithm value) {
		this.digest = value;
	}

}
