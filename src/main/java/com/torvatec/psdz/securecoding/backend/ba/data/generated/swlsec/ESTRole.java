/*
 * Maps three role values to their own constant names; fromValue throws IllegalArgumentException
 * for any other string, including one that differs only in case.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ESTRole")
@XmlEnum
public enum ESTRole {

	BASIC,
	ADVANCED,
	EXPERT;

	public String value() {
		return name();
	}

	public static ESTRole fromValue(String v) {
		return valueOf(v);
	}

}
