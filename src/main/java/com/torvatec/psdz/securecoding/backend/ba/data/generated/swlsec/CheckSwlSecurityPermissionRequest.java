/*
 * Defines the JAXB root element for a permission check request, pairing a VINList with an
 * SGBMList. Both are written as required child elements in that order, and the setters store the
 * given objects by reference, so later changes to them show up when the request is marshalled.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"vinList", "sgbmList"})
@XmlRootElement(name = "CheckSwlSecurityPermissionRequest")
public class CheckSwlSecurityPermissionRequest {

	@XmlElement(name = "VINList", required = true)
	protected VINList vinList;
	@XmlElement(name = "SGBMList", required = true)
	protected SGBMList sgbmList;

	public VINList getVINList() {
		return vinList;
	}

	public void setVINList(VINList value) {
		this.vinList = value;
	}

	public SGBMList getSGBMList() {
		return sgbmList;
	}

	public void setSGBMList(SGBMList value) {
		this.sgbmList = value;
	}

}
