package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SignedNcd complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SignedNcd">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ncd" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="status" type="ResponseStatus" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="BTLD-SGBM-NO" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CAFD-SGBM-ID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignedNcd", propOrder = { "ncd", "status" })
public class SignedNcd {

	// ncd and status are both optional, so an entry may have an ncd, a status, both, or neither.
	// Either field can be null.
	protected byte[] ncd;
	protected ResponseStatus status;
	// These attribute names match the BTLD-SGBM-NO attribute and the CAFD-SGBM-ID element of
	// EcuData. Here both are attributes and are not in propOrder.
	@XmlAttribute(name = "BTLD-SGBM-NO", required = true)
	protected String btldsgbmno;
	@XmlAttribute(name = "CAFD-SGBM-ID", required = true)
	protected String cafdsgbmid;

	/**
	 * Gets the value of the ncd property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getNcd() {
		// Returns the stored array itself, not a copy. It is null when the entry had no ncd
		// element.
		return ncd;
	}

	/**
	 * Sets the value of the ncd property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setNcd(byte[] value) {
		this.ncd = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link ResponseStatus }
	 * 
	 */
	public ResponseStatus getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value allowed object is {@link ResponseStatus }
	 * 
	 */
	public void setStatus(ResponseStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the btldsgbmno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBTLDSGBMNO() {
		return btldsgbmno;
	}

	/**
	 * Sets the value of the btldsgbmno property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBTLDSGBMNO(String value) {
		this.btldsgbmno = value;
	}

	/**
	 * Gets the value of the cafdsgbmid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCAFDSGBMID() {
		return cafdsgbmid;
	}

	/**
	 * Sets the value of the cafdsgbmid property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCAFDSGBMID(String value) {
		this.cafdsgbmid = value;
	}

}
