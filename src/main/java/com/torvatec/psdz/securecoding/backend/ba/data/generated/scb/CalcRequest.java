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
 *         &lt;element name="FA" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="ecuData" type="EcuData" maxOccurs="unbounded"/>
 *         &lt;element name="testerNo" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fa", "ecuData", "testerNo" })
@XmlRootElement(name = "CalcRequest")
public class CalcRequest {

	// The field is fa, but the XML element and the accessors use "FA". The bytes are written as
	// base64Binary.
	@XmlElement(name = "FA", required = true)
	protected byte[] fa;
	// The schema needs at least one ecuData element, but nothing here enforces it. An empty list
	// writes no ecuData at all.
	@XmlElement(required = true)
	protected List<EcuData> ecuData;
	@XmlElement(required = true)
	protected String testerNo;

	/**
	 * Gets the value of the fa property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getFA() {
		// Returns the stored array itself, so changes by the caller alter this request.
		return fa;
	}

	/**
	 * Sets the value of the fa property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setFA(byte[] value) {
		// Keeps the caller's array without copying it.
		this.fa = value;
	}

	/**
	 * Gets the value of the ecuData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the ecuData property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEcuData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link EcuData }
	 * 
	 * 
	 */
	public List<EcuData> getEcuData() {
		// Created lazily so callers can add items straight away; there is no setter for this list.
		if (ecuData == null) {
			ecuData = new ArrayList<EcuData>();
		}
		return this.ecuData;
	}

	/**
	 * Gets the value of the testerNo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTesterNo() {
		return testerNo;
	}

	/**
	 * Sets the value of the testerNo property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTesterNo(String value) {
		this.testerNo = value;
	}

}
