package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Beinhaltet die Fehlerereignisse, die auf Basis einer MCD-Rückmeldung generiert werden
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "mcdResponseType", "jobName", "serviceName", "linkName", "errorId", "errorName" })
public class TMCDDiagServiceEvent extends TEvent {

 // The enum is written as its constant name, for example TIMEOUT, and typed as xs:string in a
 // generated schema. The XML element names are capitalised and differ from the field names, which
 // is what propOrder uses. Elements of TEvent come before these.
 @XmlElement(name = "MCDResponseType", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 @XmlSchemaType(name = "string")
 protected TMCDResponseType mcdResponseType;
 @XmlElement(name = "JobName", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 protected String jobName;
 @XmlElement(name = "ServiceName", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 protected String serviceName;
 @XmlElement(name = "LinkName", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 protected String linkName;
 // A primitive int, so it is always written, 0 when never set, and reads as 0 when the element is
 // absent. It is the only element here not marked required.
 @XmlElement(name = "ErrorId", namespace = "http://torvatec.com/2005/psdz.data.tal")
 protected int errorId;
 // Required only in a generated schema. Without validation, a missing ErrorName reads as null.
 @XmlElement(name = "ErrorName", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
 protected String errorName;

 /**
  * Gets the value of the mcdResponseType property.
  * 
  * @return possible object is { @link TMCDResponseType }
  * 
  */
 public TMCDResponseType getMCDResponseType() {
  return mcdResponseType;
 }

 /**
  * Sets the value of the mcdResponseType property.
  * 
  * @param value allowed object is { @link TMCDResponseType }
  * 
  */
 public void setMCDResponseType(TMCDResponseType value) {
  this.mcdResponseType = value;
 }

 /**
  * Gets the value of the jobName property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getJobName() {
  return jobName;
 }

 /**
  * Sets the value of the jobName property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setJobName(String value) {
  this.jobName = value;
 }

 /**
  * Gets the value of the serviceName property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getServiceName() {
  return serviceName;
 }

 /**
  * Sets the value of the serviceName property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setServiceName(String value) {
  this.serviceName = value;
 }

 /**
  * Gets the value of the linkName property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getLinkName() {
  return linkName;
 }

 /**
  * Sets the value of the linkName property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setLinkName(String value) {
  this.linkName = value;
 }

 /**
  * Gets the value of the errorId property.
  * 
  */
 public int getErrorId() {
  return errorId;
 }

 /**
  * Sets the value of the errorId property.
  * 
  */
 public void setErrorId(int value) {
  this.errorId = value;
 }

 /**
  * Gets the value of the errorName property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getErrorName() {
  return errorName;
 }

 /**
  * Sets the value of the errorName property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setErrorName(String value) {
  this.errorName = value;
 }

}
