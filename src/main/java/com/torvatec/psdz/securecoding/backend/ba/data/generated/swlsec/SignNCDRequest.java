/*
 * Defines the JAXB root element SignNCDRequest, a batch wrapper holding NCDRequest items in
 * document order.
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
@XmlType(name = "", propOrder = {"ncdRequest"})
@XmlRootElement(name = "SignNCDRequest")
public class SignNCDRequest {

	@XmlElement(name = "NCDRequest", required = true)
	protected List<NCDRequest> ncdRequest;

	// Creates the list on first call and returns it by reference, so items are added to it
	// directly; an empty list yields a SignNCDRequest element with no children.
	public List<NCDRequest> getNCDRequest() {
		if (ncdRequest == null) {
			ncdRequest = new ArrayList<NCDRequest>();
		}
		return this.ncdRequest;
	}

}
