package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNCD", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "content", "signature", "signatureaddress" })
public class TNCD {

	// content is the only required element. signature and signatureaddress may be null and are
	// then left out. The element names are the lower-case field names, in propOrder order.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
	protected String content;
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected String signature;
	// Boxed Integer, so an absent element reads as null, not 0.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected Integer signatureaddress;

	/**
	 * Gets the value of the content property.
	 * 
	 * @return possible object is { @link String }
	 * 
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		this.content = value;
	}

	/**
	 * Gets the value of the signature property.
	 * 
	 * @return possible object is { @link String }
	 * 
	 */
	public String getSignature() {
		return signature;
	}

	public void setSignature(String value) {
		this.signature = value;
	}

	/**
	 * Gets the value of the signatureaddress property.
	 * 
	 * @return possible object is { @link Integer }
	 * 
	 */
	public Integer getSignatureaddress() {
		return signatureaddress;
	}

	public void setSignatureaddress(Integer value) {
		this.signatureaddress = value;
	}

}
