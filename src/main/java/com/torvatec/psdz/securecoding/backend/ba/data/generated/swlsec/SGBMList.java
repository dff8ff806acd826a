/*
 * Defines the JAXB root element SGBMList, a container of zero or more SGBMPermission entries,
 * which appears in both the permission check request and the response.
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
@XmlType(name = "", propOrder = {"sgbmPermission"})
@XmlRootElement(name = "SGBMList")
public class SGBMList {

	@XmlElement(name = "SGBMPermission")
	protected List<SGBMPermission> sgbmPermission;

	// Creates the list lazily and returns the live instance, so entries are added with
	// getSGBMPermission().add(...); an empty list marshals as an SGBMList element with no
	// children.
	public List<SGBMPermission> getSGBMPermission() {
		if (sgbmPermission == null) {
			sgbmPermission = new ArrayList<>();
		}
		return this.sgbmPermission;
	}

}
