package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for tDataRecord complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tDataRecord">
 *   &lt;simpleContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}string">
 *       &lt;attribute name="dataIdentifier" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDataRecord", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"value"})
public class TDataRecord {

	// The string is the element's text content. A type with an XmlValue property may add only
	// attributes, and an added element field makes the context fail to build.
	@XmlValue
	protected String	value;

	// Optional attribute with no namespace; null leaves it out.
	@XmlAttribute(name = "dataIdentifier")
	protected String	dataIdentifier;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the dataIdentifier property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDataIdentifier() {
		return dataIdentifier;
	}

	/**
	 * Sets the value of the dataIdentifier property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDataIdentifier(String value) {
		this.dataIdentifier = value;
	}

}
