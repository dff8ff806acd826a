package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Verweis auf eine TAL-Line über deren Line-ID
 * 
 * <p>
 * 
 * Java-Klasse für tPreReqLine complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPreReqLine", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlSeeAlso({ TTalLine.Prerequisite.class, TTalLine.FlashPreReqs.class,
		TTalLine.CodingPreReqs.class })
public class TPreReqLine {

	// Holds the ID of the referenced TAL line. Nothing here checks that such a line exists.
	// Without schema validation, an absent attribute reads as null despite required=true.
	@XmlAttribute(name = "talLineID", required = true)
	protected String talLineID;

	/**
	 * Ruft den Wert der talLineID-Eigenschaft ab.
	 * 
	 * @return possible object is { @link String }
	 * 
	 */
	public String getTalLineID() {
		return talLineID;
	}

	/**
	 * Legt den Wert der talLineID-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is { @link String }
	 * 
	 */
	public void setTalLineID(String value) {
		this.talLineID = value;
	}

}
