package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.api.data.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A TTA whose own elements follow those of TTA in the order sgbmid, Throwable, WarnEvent,
 * MCDDiagServiceEvent. There is no lieferumfaenge list. Every element field must be named in
 * propOrder or the JAXB context cannot be built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIBADeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "sgbmid", "throwable", "warnEvent", "mcdDiagServiceEvent" })
public class TIBADeployTA extends TTA {

 // required=true only marks the element mandatory in a generated schema. Unmarshalling without
 // schema validation leaves the field null when the element is missing.
 @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 protected TSGBMIdentifier sgbmid;
 @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<TThrowable> throwable;
 @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<TWarnEvent> warnEvent;
 @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
 // Adapter2 converts the Protocol value to attribute text and back. Both protocol attributes share
 // it, so changing it changes how both are read and written.
 @XmlAttribute(name = "preferredProtocol")
 @XmlJavaTypeAdapter(Adapter2.class)
 protected Protocol preferredProtocol;
 @XmlAttribute(name = "actualProtocol")
 @XmlJavaTypeAdapter(Adapter2.class)
 protected Protocol actualProtocol;
 // Boxed Long, so an absent attribute reads as null rather than 0, and a null value is not
 // written. The same holds for estimatedExecutionTime.
 @XmlAttribute(name = "flashFileSize")
 protected Long flashFileSize;
 @XmlAttribute(name = "estimatedExecutionTime")
 protected Long estimatedExecutionTime;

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
  // Lazily created, so this getter never returns null. A null field and an empty list both write
  // no Throwable elements.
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
  // Same lazy creation. Callers add to the returned list directly.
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
  * Gets the value of the preferredProtocol property.
  * 
  * @return possible object is { @link Protocol }
  * 
  */
 public Protocol getPreferredProtocol() {
  return preferredProtocol;
 }

 /**
  * Sets the value of the preferredProtocol property.
  * 
  * @param value allowed object is { @link Protocol }
  * 
  */
 public void setPreferredProtocol(Protocol value) {
  this.preferredProtocol = value;
 }

 /**
  * Gets the value of the actualProtocol property.
  * 
  * @return possible object is { @link Protocol }
  * 
  */
 public Protocol getActualProtocol() {
  return actualProtocol;
 }

 /**
  * Sets the value of the actualProtocol property.
  * 
  * @param value allowed object is { @link Protocol }
  * 
  */
 public void setActualProtocol(Protocol value) {
  this.actualProtocol = value;
 }

 /**
  * Gets the value of the flashFileSize property.
  * 
  * @return possible object is { @link Long }
  * 
  */
 public Long getFlashFileSize() {
  return flashFileSize;
 }

 /**
  * Sets the value of the flashFileSize property.
  * 
  * @param value allowed object is { @link Long }
  * 
  */
 public void setFlashFileSize(Long value) {
  this.flashFileSize = value;
 }

 /**
  * Gets the value of the estimatedExecutionTime property.
  * 
  * @return possible object is { @link Long }
  * 
  */
 public Long getEstimatedExecutionTime() {
  return estimatedExecutionTime;
 }

 /**
  * Sets the value of the estimatedExecutionTime property.
  * 
  * @param value allowed object is { @link Long }
  * 
  */
 public void setEstimatedExecutionTime(Long value) {
  this.estimatedExecutionTime = value;
 }

}
