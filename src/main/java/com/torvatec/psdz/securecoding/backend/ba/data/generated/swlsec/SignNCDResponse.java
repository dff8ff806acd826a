/*
 * Defines the JAXB root element SignNCDResponse, a batch wrapper holding a list of NCDResponse
 * items in document order.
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
@XmlType(name = "", propOrder = {"ncdResponse"})
@XmlRootElement(name = "SignNCDResponse")
public class SignNCDResponse {

	@XmlElement(name = "NCDResponse", required = true)
	protected List<NCDResponse> ncdResponse;

	// Returns the live list, creating an empty ArrayList on first call; after unmarshalling it
	// holds the NCDResponse children in the order they appeared.
	public List<NCDResponse> getNCDResponse() {
		if (ncdResponse == null) {
			ncdResponse = new ArrayList<NCDResponse>();
		}
		return this.ncdResponse;
	}

}
