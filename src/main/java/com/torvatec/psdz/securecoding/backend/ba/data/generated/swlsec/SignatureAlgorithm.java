/*
 * Lists signature algorithm names as written in XML, with each constant storing its exact
 * spelling; for example, RSASSA_PSS is written RSASSA-PSS and ED_DSA is written EdDSA.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SignatureAlgorithm")
@XmlEnum
public enum SignatureAlgorithm {

	@XmlEnumValue("RSASSA-PSS")
	RSASSA_PSS("RSASSA-PSS"), @XmlEnumValue("BMWSigVerify") BMW_SIG_VERIFY("BMWSigVerify"), ECDSA(
			"ECDSA"), @XmlEnumValue("EdDSA") ED_DSA(
					"EdDSA"), @XmlEnumValue("RSAPKCS1_15") RSAPKCS_1_15("RSAPKCS1_15");

	private final String value;

	SignatureAlgorithm(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Looks up by XML spelling, case-sensitively: fromValue("EdDSA") returns ED_DSA, while
	 * "ED_DSA" or null throws IllegalArgumentException.
	 */
	public static SignatureAlgorithm fromValue(String v) {
		for (SignatureAlgorithm c : SignatureAlgorithm.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
