/*
 * Defines the JAXB root element VINList, a container of zero or more VINPermission entries, which
 * appears in both the permission check request and the response.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"vinPermission"})
@XmlRootElement(name = "VINList")
public class VINList {

	@XmlElement(name = "VINPermission")
	protected List<VINPermission> vinPermission;

	// Returns null-safe access: the list is null until the first call, then an ArrayList is
	// returned by reference, so additions go straight into what is marshalled. There is no setter
	// to replace it.
	public List<VINPermission> getVINPermission() {
		if (vinPermission == null) {
			vinPermission = new ArrayList<>();
		}
		return this.vinPermission;
	}

}
