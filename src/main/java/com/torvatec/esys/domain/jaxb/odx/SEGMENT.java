/*
 * Address range of one memory segment. HexBinaryAdapter converts the SOURCE-START-ADDRESS hex text
 * into bytes, while the end address is a separate SOURCEENDADDRESS object that holds its own hex
 * bytes. SEGMENTS collects these segments in order. The getters return the stored arrays
 * themselves, so changing a returned array changes the segment.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A memory segment: its start and end address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SEGMENT", propOrder = { "shortname", "longname", "sourcestartaddress", "sourceendaddress" })
public class SEGMENT {
    @XmlAttribute(name = "ID", required = true)
    protected String id;
    @XmlAttribute(name = "OID")
    protected String oid;
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;
    @XmlElement(name = "LONG-NAME")
    protected TEXT longname;
    // For example, the text 0080 unmarshals to the two bytes 0x00 and 0x80, and marshalling writes
    // uppercase hex back; an odd number of hex digits or a non-hex character makes the conversion
    // fail.
    @XmlElement(name = "SOURCE-START-ADDRESS", required = true)
    @XmlSchemaType(name = "hexBinary")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] sourcestartaddress;
    // Optional element; null when it is absent.
    @XmlElement(name = "SOURCE-END-ADDRESS")
    protected SOURCEENDADDRESS sourceendaddress;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getOID() {
        return oid;
    }

    public void setOID(String value) {
        this.oid = value;
    }

    public String getSHORTNAME() {
        return shortname;
    }

    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    public TEXT getLONGNAME() {
        return longname;
    }

    public void setLONGNAME(TEXT value) {
        this.longname = value;
    }

    public byte[] getSOURCESTARTADDRESS() {
        return sourcestartaddress;
    }

    public void setSOURCESTARTADDRESS(byte[] value) {
        this.sourcestartaddress = value;
    }

    public SOURCEENDADDRESS getSOURCEENDADDRESS() {
        return sourceendaddress;
    }

    public void setSOURCEENDADDRESS(SOURCEENDADDRESS value) {
        this.sourceendaddress = value;
    }
}
