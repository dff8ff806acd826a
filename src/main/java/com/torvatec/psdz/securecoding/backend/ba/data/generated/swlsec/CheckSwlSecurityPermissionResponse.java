/*
 * Defines the JAXB root element for the answer to a permission check: a Status, an ESTRole, a
 * validity date, a TLID string, a VINList and an SGBMList, written as child elements in that
 * order. Each field is a plain property with a getter and setter, and nothing is derived or
 * checked here. The required flags live only in the annotations, so a field left null is simply
 * not written on marshalling.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"status", "estRole", "validity", "tlid", "vinList", "sgbmList"})
@XmlRootElement(name = "CheckSwlSecurityPermissionResponse")
public class CheckSwlSecurityPermissionResponse {

	// This is written as the constant's name, because Status maps each constant to its name, so OK
	// becomes <Status>OK</Status>.
	@XmlElement(name = "Status", required = true)
	@XmlSchemaType(name = "string")
	protected Status status;
	@XmlElement(name = "ESTRole", required = true)
	@XmlSchemaType(name = "string")
	protected ESTRole estRole;
	// This is mapped to xs:date, and XMLGregorianCalendar keeps unset fields undefined, which is
	// how a date without a time of day is represented.
	@XmlElement(name = "Validity", required = true)
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar validity;
	@XmlElement(name = "TLID", required = true)
	protected String tlid;
	@XmlElement(name = "VINList", required = true)
	protected VINList vinList;
	@XmlElement(name = "SGBMList", required = true)
	protected SGBMList sgbmList;

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status value) {
		this.status = value;
	}

	public ESTRole getESTRole() {
		return estRole;
	}

	public void setESTRole(ESTRole value) {
		this.estRole = value;
	}

	public XMLGregorianCalendar getValidity() {
		return validity;
	}

	public void setValidity(XMLGregorianCalendar value) {
		this.validity = value;
	}

	public String getTLID() {
		return tlid;
	}

	public void setTLID(String value) {
		this.tlid = value;
	}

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
