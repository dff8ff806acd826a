/*
 * JAXB model of a properties XML document: an optional comment, then a list of entries, each a key
 * attribute with its text value, plus a version attribute on the root. propOrder fixes the order
 * of comment and entries when the document is written.
 */
package com.torvatec.esys.domain.jaxb.blmap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The bootloader map (properties XML): for each bootloader id the base variant of its ECU.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "comment", "entry" })
@XmlRootElement(name = "properties")
public class Properties {
    protected String comment;
    // The list is null until first read. getEntry creates it on demand and returns the live list,
    // so entries are added by changing that list; there is no setter.
    protected List<Properties.Entry> entry;
    @XmlAttribute(name = "version")
    protected String version;

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public List<Properties.Entry> getEntry() {
        if (entry == null) {
            entry = new ArrayList<Properties.Entry>();
        }
        return this.entry;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * One mapping: the key (bootloader id) and its value (base variant).
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Entry {
        // The element's text content holds the value; the key is an attribute marked required.
        @XmlValue
        protected String value;
        @XmlAttribute(name = "key", required = true)
        protected String key;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String value) {
            this.key = value;
        }
    }
}
