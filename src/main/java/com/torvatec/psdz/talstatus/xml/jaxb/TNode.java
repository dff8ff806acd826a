package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All data sits in attributes, so there is no propOrder. Attribute order in the written XML
 * carries no meaning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNode", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TNode {

 /**
  * Attribute names come from the annotation strings and are matched case-sensitively, for example
  * "Basevariant" for basevariant and "ODXSpecificationStatus" for odxSpecificationStatus. Renaming
  * a field leaves the XML unchanged, but editing a name string breaks reading of existing
  * documents.
  */
 @XmlAttribute(name = "Basevariant")
 protected String basevariant;
 /**
  * Kept exactly as written in the XML. No parsing or format check happens here, and the same
  * applies to Bus and Mode.
  */
 @XmlAttribute(name = "DiagAdress")
 protected String diagAdress;
 @XmlAttribute(name = "Bus")
 protected String bus;
 /**
  * The four numeric attributes are boxed Integer, so an absent attribute reads as null rather than
  * 0. Unboxing without a null check throws NullPointerException.
  */
 @XmlAttribute(name = "MaxBlockSizeBus")
 protected Integer maxBlockSizeBus;
 @XmlAttribute(name = "NumberOfChannels")
 protected Integer numberOfChannels;
 @XmlAttribute(name = "Mode")
 protected String mode;
 /**
  * Unlike the other attribute names, "myGateway" starts lower case and must be written exactly so.
  */
 @XmlAttribute(name = "myGateway")
 protected String myGateway;
 @XmlAttribute(name = "ODXSpecificationStatus")
 protected String odxSpecificationStatus;
 /**
  * A single String attribute. Nothing here splits it into separate bus names.
  */
 @XmlAttribute(name = "ConnectedBusses")
 protected String connectedBusses;
 @XmlAttribute(name = "MaxBlockSizeToTester")
 protected Integer maxBlockSizeToTester;
 @XmlAttribute(name = "MaxBlockSizeGW")
 protected Integer maxBlockSizeGW;

 /**
  * Gets the value of the basevariant property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getBasevariant() {
  return basevariant;
 }

 /**
  * Sets the value of the basevariant property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setBasevariant(String value) {
  this.basevariant = value;
 }

 /**
  * Gets the value of the diagAdress property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getDiagAdress() {
  return diagAdress;
 }

 /**
  * Sets the value of the diagAdress property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setDiagAdress(String value) {
  this.diagAdress = value;
 }

 /**
  * Gets the value of the bus property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getBus() {
  return bus;
 }

 /**
  * Sets the value of the bus property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setBus(String value) {
  this.bus = value;
 }

 /**
  * Gets the value of the maxBlockSizeBus property.
  * 
  * @return possible object is { @link Integer }
  * 
  */
 public Integer getMaxBlockSizeBus() {
  return maxBlockSizeBus;
 }

 /**
  * Sets the value of the maxBlockSizeBus property.
  * 
  * @param value allowed object is { @link Integer }
  * 
  */
 public void setMaxBlockSizeBus(Integer value) {
  this.maxBlockSizeBus = value;
 }

 /**
  * Gets the value of the numberOfChannels property.
  * 
  * @return possible object is { @link Integer }
  * 
  */
 public Integer getNumberOfChannels() {
  return numberOfChannels;
 }

 /**
  * Sets the value of the numberOfChannels property.
  * 
  * @param value allowed object is { @link Integer }
  * 
  */
 public void setNumberOfChannels(Integer value) {
  this.numberOfChannels = value;
 }

 /**
  * Gets the value of the mode property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getMode() {
  return mode;
 }

 /**
  * Sets the value of the mode property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setMode(String value) {
  this.mode = value;
 }

 /**
  * Gets the value of the myGateway property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getMyGateway() {
  return myGateway;
 }

 /**
  * Sets the value of the myGateway property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setMyGateway(String value) {
  this.myGateway = value;
 }

 /**
  * Gets the value of the odxSpecificationStatus property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getODXSpecificationStatus() {
  // With field access the getter name has no effect on the XML. The attribute name comes only from
  // the field annotation.
  return odxSpecificationStatus;
 }

 /**
  * Sets the value of the odxSpecificationStatus property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setODXSpecificationStatus(String value) {
  this.odxSpecificationStatus = value;
 }

 /**
  * Gets the value of the connectedBusses property.
  * 
  * @return possible object is { @link String }
  * 
  */
 public String getConnectedBusses() {
  return connectedBusses;
 }

 /**
  * Sets the value of the connectedBusses property.
  * 
  * @param value allowed object is { @link String }
  * 
  */
 public void setConnectedBusses(String value) {
  this.connectedBusses = value;
 }

 /**
  * Gets the value of the maxBlockSizeToTester property.
  * 
  * @return possible object is { @link Integer }
  * 
  */
 public Integer getMaxBlockSizeToTester() {
  return maxBlockSizeToTester;
 }

 /**
  * Sets the value of the maxBlockSizeToTester property.
  * 
  * @param value allowed object is { @link Integer }
  * 
  */
 public void setMaxBlockSizeToTester(Integer value) {
  this.maxBlockSizeToTester = value;
 }

 /**
  * Gets the value of the maxBlockSizeGW property.
  * 
  * @return possible object is { @link Integer }
  * 
  */
 public Integer getMaxBlockSizeGW() {
  return maxBlockSizeGW;
 }

 /**
  * Sets the value of the maxBlockSizeGW property.
  * 
  * @param value allowed object is { @link Integer }
  * 
  */
 public void setMaxBlockSizeGW(Integer value) {
  this.maxBlockSizeGW = value;
 }

}
