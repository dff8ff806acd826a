package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status" type="ResponseStatus"/>
 *         &lt;element name="vin17" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="signedNcd" type="SignedNcd" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "status", "vin17", "signedNcd" })
@XmlRootElement(name = "CalcAndSignResponse")
public class CalcAndSignResponse {

	// Marked required for the XML binding only; a response read without status leaves this null,
	// so callers should check getStatus before use.
	@XmlElement(required = true)
	protected ResponseStatus status;
	@XmlElement(required = true)
	protected String vin17;
	// No annotation, so it maps to repeated optional "signedNcd" elements. It stays null until
	// getSignedNcd is first called.
	protected List<SignedNcd> signedNcd;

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
	 * Gets the value of the vin17 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVin17() {
		return vin17;
	}

	/**
	 * Sets the value of the vin17 property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVin17(String value) {
		this.vin17 = value;
	}

	/**
	 * Gets the value of the signedNcd property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the signedNcd property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSignedNcd().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SignedNcd }
	 * 
	 * 
	 */
	public List<SignedNcd> getSignedNcd() {
		// Created lazily so callers never get null. An absent list and an empty list read the
		// same. This getter also sets the field, so the object changes after the first read.
		if (signedNcd == null) {
			signedNcd = new ArrayList<SignedNcd>();
		}
		return this.signedNcd;
	}

}
