package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The Class TSequenceInformation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSequenceInformation", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TSequenceInformation {

    /**
     * All six attributes are optional Strings. An absent attribute stays null and a null field is
     * left out on marshal, so reading and writing keep absent and empty apart. Field access binds
     * these fields directly, and JAXB does not call the setters below.
     */
    @XmlAttribute(name = "seqType")
    protected String seqType;
    @XmlAttribute(name = "brv")
    protected String brv;
    /**
     * version is text too, so no numeric comparison or validation happens here.
     */
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "author")
    protected String author;
    @XmlAttribute(name = "comment")
    protected String comment;
    /**
     * lastModified is kept as raw text and not parsed into a date, so its format is whatever the
     * source wrote.
     */
    @XmlAttribute(name = "lastModified")
    protected String lastModified;

    /**
     * Gets the value of the seqType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSeqType() {
        return seqType;
    }

    /**
     * Sets the value of the seqType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSeqType(String value) {
        seqType = value;
    }

    /**
     * Gets the value of the brv property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBrv() {
        return brv;
    }

    /**
     * Sets the value of the brv property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBrv(String value) {
        brv = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        version = value;
    }

    /**
     * Gets the value of the author property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Sets the value of the author property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAuthor(String value) {
        author = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setComment(String value) {
        comment = value;
    }

    /**
     * Gets the value of the lastModified property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLastModified() {
        return lastModified;
    }

    /**
     * Sets the value of the lastModified property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLastModified(String value) {
        lastModified = value;
    }

}
