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
 * <p>Java class for tBLFlashTA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tBLFlashTA">
 *   &lt;complexContent>
 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.tal}tTA">
 *       &lt;sequence>
 *         &lt;element name="sgbmid" type="{http://torvatec.com/2005/psdz.data.tal}tSGBMIdentifier"/>
 *         &lt;element name="containedBootloader" type="{http://torvatec.com/2005/psdz.data.tal}tSGBMIdentifier" minOccurs="0"/>
 *         &lt;element name="Throwable" type="{http://torvatec.com/2005/psdz.data.tal}tThrowable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="WarnEvent" type="{http://torvatec.com/2005/psdz.data.tal}tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="MCDDiagServiceEvent" type="{http://torvatec.com/2005/psdz.data.tal}tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="preferredProtocol">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="actualProtocol">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="flashFileSize" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="estimatedExecutionTime" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBLFlashTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"sgbmid", "containedBootloader", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TBLFlashTA extends TTA {

	// propOrder lists Java field names, not XML names, and fixes this sequence after the elements
	// inherited from TTA. sgbmid is required. containedBootloader may be null, and it is then left
	// out.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
	protected TSGBMIdentifier					sgbmid;

	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected TSGBMIdentifier					containedBootloader;

	// The XML name is capitalised and the field is not, so the name is given explicitly. Without
	// it the element would be matched as throwable and never found in a document.
	@XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected List<TThrowable>					throwable;

	@XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected List<TWarnEvent>					warnEvent;

	@XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected List<TMCDDiagServiceEvent>		mcdDiagServiceEvent;

	// Adapter2 converts between the attribute text and Protocol in both directions. A null value
	// writes no attribute, and a missing attribute leaves the field null.
	@XmlAttribute(name = "preferredProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol							preferredProtocol;

	@XmlAttribute(name = "actualProtocol")
	@XmlJavaTypeAdapter(Adapter2.class)
	protected Protocol							actualProtocol;

	// The wrapper Long is used rather than long so an absent attribute stays null. A primitive
	// would always be written, as 0 when unset, and could not tell missing from zero.
	@XmlAttribute(name = "flashFileSize")
	protected Long								flashFileSize;

	@XmlAttribute(name = "estimatedExecutionTime")
	protected Long								estimatedExecutionTime;

	/**
	 * Gets the value of the sgbmid property.
	 * 
	 * @return possible object is {@link TSGBMIdentifier }
	 * 
	 */
	public TSGBMIdentifier getSgbmid() {
		return sgbmid;
	}

	/**
	 * Sets the value of the sgbmid property.
	 * 
	 * @param value allowed object is {@link TSGBMIdentifier }
	 * 
	 */
	public void setSgbmid(TSGBMIdentifier value) {
		this.sgbmid = value;
	}

	/**
	 * Gets the value of the containedBootloader property.
	 * 
	 * @return possible object is {@link TSGBMIdentifier }
	 * 
	 */
	public TSGBMIdentifier getContainedBootloader() {
		return containedBootloader;
	}

	/**
	 * Sets the value of the containedBootloader property.
	 * 
	 * @param value allowed object is {@link TSGBMIdentifier }
	 * 
	 */
	public void setContainedBootloader(TSGBMIdentifier value) {
		this.containedBootloader = value;
	}

	/**
	 * Gets the value of the throwable property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the throwable property.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getThrowable().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list {@link TThrowable }
	 * 
	 * 
	 * @return Returns a reference to the live list.
	 */
	public List<TThrowable> getThrowable() {
		// Created on first call, so this getter never returns null. An empty list writes no
		// elements, which minOccurs 0 allows. After reading a document with none, the field is
		// still null until this call.
		if (throwable == null) {
			throwable = new ArrayList<TThrowable>();
		}
		return this.throwable;
	}

	/**
	 * Gets the value of the warnEvent property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the warnEvent property.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getWarnEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list {@link TWarnEvent }
	 * 
	 * 
	 * @return Returns a reference to the live list.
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
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the mcdDiagServiceEvent property.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMCDDiagServiceEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list {@link TMCDDiagServiceEvent }
	 * 
	 * 
	 * @return Returns a reference to the live list.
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
	 * @return possible object is {@link Protocol }
	 * 
	 */
	public Protocol getPreferredProtocol() {
		return preferredProtocol;
	}

	/**
	 * Sets the value of the preferredProtocol property.
	 * 
	 * @param value allowed object is {@link Protocol }
	 * 
	 */
	public void setPreferredProtocol(Protocol value) {
		this.preferredProtocol = value;
	}

	/**
	 * Gets the value of the actualProtocol property.
	 * 
	 * @return possible object is {@link Protocol }
	 * 
	 */
	public Protocol getActualProtocol() {
		return actualProtocol;
	}

	/**
	 * Sets the value of the actualProtocol property.
	 * 
	 * @param value allowed object is {@link Protocol }
	 * 
	 */
	public void setActualProtocol(Protocol value) {
		this.actualProtocol = value;
	}

	/**
	 * Gets the value of the flashFileSize property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getFlashFileSize() {
		return flashFileSize;
	}

	/**
	 * Sets the value of the flashFileSize property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setFlashFileSize(Long value) {
		this.flashFileSize = value;
	}

	/**
	 * Gets the value of the estimatedExecutionTime property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getEstimatedExecutionTime() {
		return estimatedExecutionTime;
	}

	/**
	 * Sets the value of the estimatedExecutionTime property.
	 * 
	 * @param value allowed object is {@link Long }
	 * 
	 */
	public void setEstimatedExecutionTime(Long value) {
		this.estimatedExecutionTime = value;
	}

}
