package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tCodingType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tCodingType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SHIPMENT"/>
 *     &lt;enumeration value="FA"/>
 *     &lt;enumeration value="FDL"/>
 *     &lt;enumeration value="NCD"/>
 *     &lt;enumeration value="NCD_PROVIDED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tCodingType", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlEnum
public enum TCodingType {

	/**
	 * The constant names are the XML values exactly, since there is no XmlEnumValue. Renaming a
	 * constant changes the text that is accepted and produced.
	 */
	SHIPMENT, FA, FDL, NCD, NCD_PROVIDED;

	public String value() {
		return name();
	}

	/**
	 * Delegates to valueOf. An unknown string throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static TCodingType fromValue(String v) {
		return valueOf(v);
	}

}
