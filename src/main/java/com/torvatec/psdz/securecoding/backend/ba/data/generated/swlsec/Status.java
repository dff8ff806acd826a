/*
 * Gives the outcome of a permission check, FAILED or OK, written as the constant name; fromValue
 * throws IllegalArgumentException on any other text.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Status")
@XmlEnum
public enum Status {

	FAILED,
	OK;

	public String value() {
		return name();
	}

	public static Status fromValue(String v) {
		return valueOf(v);
	}

}
