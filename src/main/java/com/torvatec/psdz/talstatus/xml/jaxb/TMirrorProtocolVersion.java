package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *              Protokolversion für Prüfprotokollabbild
 *            
 * 
 * <p>Java-Klasse für tMirrorProtocolVersion complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMirrorProtocolVersion", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "majorVersion", "minorVersion" })
public class TMirrorProtocolVersion {

 // Both versions are optional Integer elements, with majorVersion written before minorVersion.
 // Null means the element is absent when reading and omitted when writing, so callers must check
 // for null before unboxing.
 @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected Integer majorVersion;
 @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected Integer minorVersion;

 /**
  * Ruft den Wert der majorVersion-Eigenschaft ab.
  * 
  * @return possible object is { @link Integer }
  * 
  */
 public Integer getMajorVersion() {
  return majorVersion;
 }

 /**
  * Legt den Wert der majorVersion-Eigenschaft fest.
  * 
  * @param value allowed object is { @link Integer }
  * 
  */
 public void setMajorVersion(Integer value) {
  this.majorVersion = value;
 }

 /**
  * Ruft den Wert der minorVersion-Eigenschaft ab.
  * 
  * @return possible object is { @link Integer }
  * 
  */
 public Integer getMinorVersion() {
  return minorVersion;
 }

 /**
  * Legt den Wert der minorVersion-Eigenschaft fest.
  * 
  * @param value allowed object is { @link Integer }
  * 
  */
 public void setMinorVersion(Integer value) {
  this.minorVersion = value;
 }

}
