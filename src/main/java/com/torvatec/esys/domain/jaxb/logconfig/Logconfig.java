/*
 * Maps a logconfig root element with name, path and extension children, all plain text. The
 * root-element annotation lets a Logconfig be marshalled or unmarshalled without a JAXBElement
 * wrapper.
 */
package com.torvatec.esys.domain.jaxb.logconfig;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One log configuration: its name, the path of its log files and their extension.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "path", "extension" })
@XmlRootElement(name = "logconfig")
public class Logconfig {

    // propOrder writes the children as name, path, extension. Presence is checked only by schema
    // validation, so any of the three getters can return null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String path;
    @XmlElement(required = true)
    protected String extension;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String value) {
        this.extension = value;
    }
}
