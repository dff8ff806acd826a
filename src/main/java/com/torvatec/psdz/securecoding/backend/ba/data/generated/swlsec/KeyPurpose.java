/*
 * Lists key purpose values for XML, each constant paired with its XML string; the three
 * AUTHENTICATION_KEY levels differ from their Java names only by the underscore before the digit.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "KeyPurpose")
@XmlEnum
public enum KeyPurpose {

	@XmlEnumValue("AUTHENTICATION_KEY_L3")
	AUTHENTICATION_KEY_L_3("AUTHENTICATION_KEY_L3"), @XmlEnumValue("AUTHENTICATION_KEY_L4") AUTHENTICATION_KEY_L_4(
			"AUTHENTICATION_KEY_L4"), @XmlEnumValue("AUTHENTICATION_KEY_L5") AUTHENTICATION_KEY_L_5(
					"AUTHENTICATION_KEY_L5"), NCD_SIGNATURE_KEY("NCD_SIGNATURE_KEY"), SWE_SIGNATURE_KEY(
							"SWE_SIGNATURE_KEY"), RSU_PROGRAMMING_TOKEN("RSU_PROGRAMMING_TOKEN");

	private final String value;

	KeyPurpose(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the XML string exactly and case-sensitively, so fromValue("AUTHENTICATION_KEY_L3")
	 * returns AUTHENTICATION_KEY_L_3, while the Java name or null throws IllegalArgumentException.
	 */
	public static KeyPurpose fromValue(String v) {
		for (KeyPurpose c : KeyPurpose.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
