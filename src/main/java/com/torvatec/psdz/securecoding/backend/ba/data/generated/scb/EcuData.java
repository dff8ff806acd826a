package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EcuData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="EcuData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;sequence maxOccurs="unbounded">
 *           &lt;element name="CAFD-SGBM-ID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;/sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="BTLD-SGBM-NO" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EcuData", propOrder = { "cafdsgbmid" })
public class EcuData {

	// Each string becomes its own CAFD-SGBM-ID element, in list order. The list stays null until
	// getCAFDSGBMID is called.
	@XmlElement(name = "CAFD-SGBM-ID")
	protected List<String> cafdsgbmid;
	// This is an XML attribute, not an element, so it is not listed in propOrder.
	@XmlAttribute(name = "BTLD-SGBM-NO", required = true)
	protected String btldsgbmno;

	/**
	 * Gets the value of the cafdsgbmid property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the cafdsgbmid property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCAFDSGBMID().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getCAFDSGBMID() {
		// Created lazily, so an EcuData without CAFD-SGBM-ID entries returns an empty list, not
		// null.
		if (cafdsgbmid == null) {
			cafdsgbmid = new ArrayList<>();
		}
		return this.cafdsgbmid;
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

}
