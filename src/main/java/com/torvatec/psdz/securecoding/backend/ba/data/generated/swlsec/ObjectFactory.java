/*
 * Acts as the JAXB registry that creates empty instances of each bound class and wraps the four
 * loose values Status, ESTRole, Validity and TLID as standalone XML elements. A JAXBContext built
 * on this package locates the classes through this registry. Each element method returns a
 * JAXBElement that lets a bare value be marshalled under its own element name.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * These element names sit in the empty namespace, matching the namespace given in each
	 * XmlElementDecl below, and each is shared by every wrapper built for that element.
	 */
	private static final QName _Status_QNAME = new QName("", "Status");
	private static final QName _ESTRole_QNAME = new QName("", "ESTRole");
	private static final QName _Validity_QNAME = new QName("", "Validity");
	private static final QName _TLID_QNAME = new QName("", "TLID");

	/**
	 * JAXB needs this public no-argument constructor to instantiate the registry.
	 */
	public ObjectFactory() {
	}

	public CAFList createCAFList() {
		return new CAFList();
	}

	/**
	 * CAF is a static member class, so it can be created without any CAFList instance.
	 */
	public CAFList.CAF createCAFListCAF() {
		return new CAFList.CAF();
	}

	public SGBMList createSGBMList() {
		return new SGBMList();
	}

	public SGBMPermission createSGBMPermission() {
		return new SGBMPermission();
	}

	public VINPermission createVINPermission() {
		return new VINPermission();
	}

	public CheckSwlSecurityPermissionResponse createCheckSwlSecurityPermissionResponse() {
		return new CheckSwlSecurityPermissionResponse();
	}

	public VINList createVINList() {
		return new VINList();
	}

	public CheckSwlSecurityPermissionRequest createCheckSwlSecurityPermissionRequest() {
		return new CheckSwlSecurityPermissionRequest();
	}

	public SignNCDRequest createSignNCDRequest() {
		return new SignNCDRequest();
	}

	public NCDRequest createNCDRequest() {
		return new NCDRequest();
	}

	public SignNCDResponse createSignNCDResponse() {
		return new SignNCDResponse();
	}

	public NCDResponse createNCDResponse() {
		return new NCDResponse();
	}

	/**
	 * The wrapper gets a null scope, which makes it a global element, so createStatus(Status.OK)
	 * marshals on its own as <Status>OK</Status>.
	 */
	@XmlElementDecl(namespace = "", name = "Status")
	public JAXBElement<Status> createStatus(Status value) {
		return new JAXBElement<Status>(_Status_QNAME, Status.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "ESTRole")
	public JAXBElement<ESTRole> createESTRole(ESTRole value) {
		return new JAXBElement<ESTRole>(_ESTRole_QNAME, ESTRole.class, null, value);
	}

	/**
	 * The calendar is passed through unchanged, so its XML text depends on which fields the caller
	 * set.
	 */
	@XmlElementDecl(namespace = "", name = "Validity")
	public JAXBElement<XMLGregorianCalendar> createValidity(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(_Validity_QNAME, XMLGregorianCalendar.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TLID")
	public JAXBElement<String> createTLID(String value) {
		return new JAXBElement<String>(_TLID_QNAME, String.class, null, value);
	}

}
