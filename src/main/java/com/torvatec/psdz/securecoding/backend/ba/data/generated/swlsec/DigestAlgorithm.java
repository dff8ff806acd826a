/*
 * JAXB enum for three SHA-2 digest algorithms, each bound to its XML text, such as SHA256.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DigestAlgorithm")
@XmlEnum
public enum DigestAlgorithm {

	@XmlEnumValue("SHA256")
	SHA_256("SHA256"),
	@XmlEnumValue("SHA384")
	SHA_384("SHA384"),
	@XmlEnumValue("SHA512")
	SHA_512("SHA512");

	private final String value;

	DigestAlgorithm(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear scan with exact, case-sensitive matching: SHA384 gives SHA_384, while sha384, an
	 * unknown name or null throws IllegalArgumentException.
	 */
	public static DigestAlgorithm fromValue(String v) {
		for (DigestAlgorithm c : DigestAlgorithm.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
