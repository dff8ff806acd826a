/*
 * Describes one item to be signed as the JAXB type NCDRequest. It carries a required NCDHash and
 * an optional CPS as binary child elements in that order, plus a required BTLD-SGBM-NO attribute
 * and an optional CAFD-SGBM-ID attribute. Instances are gathered in the list held by
 * SignNCDRequest.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NCDRequest", propOrder = {"ncdHash", "cps"})
public class NCDRequest {

	@XmlElement(name = "NCDHash", required = true)
	protected byte[] ncdHash;
	// This has no required flag, so a null CPS is left out of the marshalled element.
	@XmlElement(name = "CPS")
	protected byte[] cps;
	// The attribute name contains hyphens, so it cannot follow the field name and must be given
	// explicitly.
	@XmlAttribute(name = "BTLD-SGBM-NO", required = true)
	protected String btldsgbmno;
	@XmlAttribute(name = "CAFD-SGBM-ID")
	protected String cafdsgbmid;

	public byte[] getNCDHash() {
		return ncdHash;
	}

	public void setNCDHash(byte[] value) {
		this.ncdHash = value;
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

}
