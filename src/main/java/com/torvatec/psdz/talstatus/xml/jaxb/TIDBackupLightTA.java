package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *               Typisierung eines TA-Files für die ID-Light Backup
 *            
 * <p>
 * 
 * The DetailXML type represents the extended light-TA for the IDbackup-method.
 *            
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIDBackupLightTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TIDBackupLightTA extends TIDLightBasisTA {

    /**
     * This is the only addition to TIDLightBasisTA. The data records and event lists are
     * inherited. A null value leaves the attribute out of the written XML.
     */
    @XmlAttribute(name = "savedToFile")
    protected String savedToFile;

    /**
     * Gets the value of the savedToFile property.
     * 
     * @return possible object is
     *         { @link String }
     *     
     */
    public String getSavedToFile() {
        return savedToFile;
    }

    /**
     * Sets the value of the savedToFile property.
     * 
     * @param value
     *     allowed object is
     *     { @link String }
     *     
     */
    public void setSavedToFile(String value) {
        this.savedToFile = value;
    }

}
