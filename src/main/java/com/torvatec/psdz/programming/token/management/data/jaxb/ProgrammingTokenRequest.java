/*
 * One token entry inside a SignProgrammingTokensRequest, bound by field access. It carries the raw
 * token bytes as a hexBinary child element and an identifier as a required attribute. On
 * marshalling, the byte array becomes a hex string, and on unmarshalling the string is parsed back
 * into bytes.
 */
package com.torvatec.psdz.programming.token.management.data.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ProgrammingTokenRequest",
    propOrder = {"programmingToken"}
)
public class ProgrammingTokenRequest {
    // HexBinaryAdapter turns the array into a hex string for XML, for example bytes 0x0A and 0xFF
    // become "0AFF", and parses such text back into bytes; the element is marked required in the
    // schema.
    @XmlElement(
        name = "ProgrammingToken",
        required = true,
        type = String.class
    )
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    @XmlSchemaType(name = "hexBinary")
    protected byte[] programmingToken;
    // Serialized as an attribute literally named BTLD-SGBM-NO rather than as a child element, and
    // marked required.
    @XmlAttribute(
        name = "BTLD-SGBM-NO",
        required = true
    )
    protected String btldsgbmno;

    public ProgrammingTokenRequest() {
    }

    public byte[] getProgrammingToken() {
        return this.programmingToken;
    }

    // Stores the caller's array reference as given, so later changes to that array appear in what
    // gets marshalled.
    public void setProgrammingToken(byte[] value) {
        this.programmingToken = value;
    }

    public String getBTLDSGBMNO() {
        return this.btldsgbmno;
    }

    public void setBTLDSGBMNO(String value) {
        this.btldsgbmno = value;
    }
}
