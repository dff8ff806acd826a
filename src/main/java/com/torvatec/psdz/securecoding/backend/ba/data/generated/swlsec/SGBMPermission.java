/*
 * Holds the permission entry for one SGBM number, written as an element with only attributes: a
 * required sgbmNo and an optional access flag.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SGBMPermission")
public class SGBMPermission {

	@XmlAttribute(name = "sgbmNo", required = true)
	protected String sgbmNo;
	/**
	 * Being a boxed Boolean, the flag has three states: null leaves the attribute out, while true
	 * and false are written literally. isAccess can therefore return null, and unboxing it
	 * directly throws NullPointerException.
	 */
	@XmlAttribute(name = "access")
	protected Boolean access;

	public String getSgbmNo() {
		return sgbmNo;
	}

	public void setSgbmNo(String value) {
		this.sgbmNo = value;
	}

	public Boolean isAccess() {
		return access;
	}

	public void setAccess(Boolean value) {
		this.access = value;
	}

}
