/*
 * Holds the JAXB binding for a CAFList XML element, a root whose children are CAF entries, each
 * with a binary body and a required id attribute. With field access, JAXB reads and writes the
 * fields directly rather than through the accessors, so the getters and setters matter only to
 * Java callers.
 */
package com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"caf"})
@XmlRootElement(name = "CAFList")
public class CAFList {

	// The field stays null until getCAF first runs, which swaps in an empty ArrayList and returns
	// that live list, so callers add entries to it directly; there is no setter.
	@XmlElement(name = "CAF", required = true)
	protected List<CAF> caf;

	public List<CAF> getCAF() {
		if (caf == null) {
			caf = new ArrayList<CAF>();
		}
		return this.caf;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"value"})
	public static class CAF {

		// The binary body is the element's text content, and JAXB encodes a byte[] there as base64
		// by default.
		@XmlValue
		protected byte[] value;
		@XmlAttribute(name = "id", required = true)
		protected String id;

		public byte[] getValue() {
			return value;
		}

		public void setValue(byte[] value) {
			this.value = value;
		}

		public String getId() {
			return id;
		}

		public void setId(String value) {
			this.id = value;
		}

	}

}
