package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 安装硬件类型的TA
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHWInstallTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "sgbmid", "lieferumfaenge", "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class THWInstallTA extends TTA {

 // propOrder fixes the element sequence as sgbmid, lieferumfaenge, Throwable, WarnEvent,
 // MCDDiagServiceEvent, after any elements of TTA. propOrder names the fields, not the XML names.
 // Every mapped element field must be listed there, or the JAXB context cannot be built. Without
 // an explicit name, the element takes the field name, so renaming the field renames the element.
 @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 protected TSGBMIdentifier sgbmid;
 // Each string is written as one repeated lieferumfaenge element, in list order. An empty or null
 // list writes none.
 @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<String> lieferumfaenge;
 // The field is lower case but the XML element is "Throwable". propOrder uses the field name.
 @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<TThrowable> throwable;
 @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<TWarnEvent> warnEvent;
 @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
 // Attributes stay outside propOrder. A null value leaves the attribute out when writing, and an
 // absent attribute reads back as null.
 @XmlAttribute(name = "taisNumber")
 protected String taisNumber;

 /**
  * Gets the value of the sgbmid property.
  * 
  * @return possible object is { @link TSGBMIdentifier }
  * 
  */
 public TSGBMIdentifier getSgbmid() {
  return sgbmid;
 }

 /**
  * Sets the value of the sgbmid property.
  * 
  * @param value allowed object is { @link TSGBMIdentifier }
  * 
  */
 public void setSgbmid(TSGBMIdentifier value) {
  this.sgbmid = value;
 }

 /**
  * Gets the value of the lieferumfaenge property.
  * 
  * <p>
  * This accessor method returns a reference to the live list,
  * not a snapshot. Therefore any modification you make to the
  * returned list will be present inside the JAXB object.
  * This is why there is not a <CODE>set</CODE> method for the lieferumfaenge property.
  * 
  * <p>
  * For example, to add a new item, do as follows:
  * 
  *
       * getLieferumfaenge().add(newItem);
       *    
     *
  * 
  * 
  * <p>
  * Objects of the following type(s) are allowed in the list
  * { @link String }
  * 
  * 
  */
 public List<String> getLieferumfaenge() {
  // A null field and an empty list marshal the same way, with no elements written. After this call
  // the field is never null again.
  if (lieferumfaenge == null) {
   lieferumfaenge = new ArrayList<String>();
  }
  return this.lieferumfaenge;
 }

 /**
  * Gets the value of the throwable property.
  * 
  * <p>
  * This accessor method returns a reference to the live list,
  * not a snapshot. Therefore any modification you make to the
  * returned list will be present inside the JAXB object.
  * This is why there is not a <CODE>set</CODE> method for the throwable property.
  * 
  * <p>
  * For example, to add a new item, do as follows:
  * 
  *
       * getThrowable().add(newItem);
       *    
     *
  * 
  * 
  * <p>
  * Objects of the following type(s) are allowed in the list
  * { @link TThrowable }
  * 
  * 
  */
 public List<TThrowable> getThrowable() {
  // Same lazy creation as getLieferumfaenge, so this getter never returns null.
  if (throwable == null) {
   throwable = new ArrayList<TThrowable>();
  }
  return this.throwable;
 }

 /**
  * Gets the value of the warnEvent property.
  * 
  * <p>
  * This accessor method returns a reference to the live list,
  * not a snapshot. Therefore any modification you make to the
  * returned list will be present inside the JAXB object.
  * This is why there is not a <CODE>set</CODE> method for the warnEvent property.
  * 
  * <p>
  * For example, to add a new item, do as follows:
  * 
  *
       * getWarnEvent().add(newItem);
       *    
     *
  * 
  * 
  * <p>
  * Objects of the following type(s) are allowed in the list
  * { @link TWarnEvent }
  * 
  * 
  */
 public List<TWarnEvent> getWarnEvent() {
  if (warnEvent == null) {
   warnEvent = new ArrayList<TWarnEvent>();
  }
  return this.warnEvent;
 }

 /**
  * Gets the value of the mcdDiagServiceEvent property.
  * 
  * <p>
  * This accessor method returns a reference to the live list,
  * not a snapshot. Therefore any modification you make to the
  * returned list will be present inside the JAXB object.
  * This is why there is not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
  * 
  * <p>
  * For example, to add a new item, do as follows:
  * 
  *
       * getMCDDiagServiceEvent().add(newItem);
       *    
     *
  * 
  * 
  * <p>
  * Objects of the following type(s) are allowed in the list
  * { @link TMCDDiagServiceEvent }
  * 
  * 
  */
 public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
  if (mcdDiagServiceEvent == null) {
   mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
  }
  return this.mcdDiagServiceEvent;
 }

 /**
  * Gets the value of the taisNumber property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getTaisNumber() {
  return taisNumber;
 }

 /**
  * Sets the value of the taisNumber property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setTaisNumber(String value) {
  this.taisNumber = value;
 }

}
