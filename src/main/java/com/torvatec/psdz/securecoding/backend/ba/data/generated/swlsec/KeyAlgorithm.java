/*
 * Lists key algorithm names as they appear in XML, with each constant holding its exact XML
 * spelling, which can differ from the Java name (RSA_2048 is written RSA2048, ECC_CURVE_25519 is
 * written ECC_Curve25519).
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "KeyAlgorithm")
@XmlEnum
public enum KeyAlgorithm {

	@XmlEnumValue("RSA512")
	RSA_512("RSA512"),
	@XmlEnumValue("RSA1024")
	RSA_1024("RSA1024"),
	@XmlEnumValue("RSA1536")
	RSA_1536("RSA1536"),
	@XmlEnumValue("RSA2048")
	RSA_2048("RSA2048"),
	@XmlEnumValue("RSA3072")
	RSA_3072("RSA3072"),
	@XmlEnumValue("RSA4096")
	RSA_4096("RSA4096"),
	@XmlEnumValue("ECC_secp256r1")
	ECC_SECP_256_R_1("ECC_secp256r1"),
	@XmlEnumValue("ECC_secp384r1")
	ECC_SECP_384_R_1("ECC_secp384r1"),
	@XmlEnumValue("ECC_secp521r1")
	ECC_SECP_521_R_1("ECC_secp521r1"),
	@XmlEnumValue("ECC_Curve25519")
	ECC_CURVE_25519("ECC_Curve25519"),
	@XmlEnumValue("ECC_Curve448")
	ECC_CURVE_448("ECC_Curve448");

	private final String value;

	KeyAlgorithm(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Searches all constants in turn and compares the stored spelling exactly, so
	 * fromValue("RSA2048") returns RSA_2048, while "rsa2048" or the Java name "RSA_2048" throws
	 * IllegalArgumentException with the input as its message. A null argument also ends at the
	 * throw, because equals(null) is false.
	 */
	public static KeyAlgorithm fromValue(String v) {
		for (KeyAlgorithm c : KeyAlgorithm.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
