/*
 * Holds the permission entry for one vin value, written as an element with only attributes: a
 * required vin and an optional access flag.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "VINPermission")
public class VINPermission {

	@XmlAttribute(name = "vin", required = true)
	protected String vin;
	/**
	 * Being boxed, the flag can be absent: null leaves the attribute out, isAccess then returns
	 * null, and unboxing that result without a check throws NullPointerException.
	 */
	@XmlAttribute(name = "access")
	protected Boolean access;

	public String getVin() {
		return vin;
	}

	public void setVin(String value) {
		this.vin = value;
	}

	public Boolean isAccess() {
		return access;
	}

	public void setAccess(Boolean value) {
		this.access = value;
	}

}
