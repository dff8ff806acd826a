package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tCDDeployTA complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tCDDeployTA">
 *   &lt;complexContent>
 *     &lt;extension base="{http://torvatec.com/2005/psdz.data.tal}tTA">
 *       &lt;sequence>
 *         &lt;element name="sgbmid" type="{http://torvatec.com/2005/psdz.data.tal}tSGBMIdentifier"/>
 *         &lt;element name="ncd" type="{http://torvatec.com/2005/psdz.data.tal}tNCD" minOccurs="0"/>
 *         &lt;element name="Throwable" type="{http://torvatec.com/2005/psdz.data.tal}tThrowable" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="WarnEvent" type="{http://torvatec.com/2005/psdz.data.tal}tWarnEvent" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="MCDDiagServiceEvent" type="{http://torvatec.com/2005/psdz.data.tal}tMCDDiagServiceEvent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCDDeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"sgbmid", "ncd", "throwable", "warnEvent", "mcdDiagServiceEvent"})
public class TCDDeployTA extends TTA {

	// These elements are written after those inherited from TTA, in propOrder sequence. sgbmid is
	// required, and ncd is optional and omitted when null.
	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
	protected TSGBMIdentifier				sgbmid;

	@XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected TNCD							ncd;

	// The element names differ in case from the fields, so each list states its element name
	// explicitly.
	@XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected List<TThrowable>				throwable;

	@XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected List<TWarnEvent>				warnEvent;

	@XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
	protected List<TMCDDiagServiceEvent>	mcdDiagServiceEvent;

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
	 * Gets the value of the ncd property.
	 * 
	 * @return possible object is {@link TNCD }
	 * 
	 */
	public TNCD getNcd() {
		return ncd;
	}

	/**
	 * Sets the value of the ncd property.
	 * 
	 * @param value allowed object is {@link TNCD }
	 * 
	 */
	public void setNcd(TNCD value) {
		this.ncd = value;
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
		// Only the getter guarantees a non-null list. Code that reads the protected field directly
		// can still see null.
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

}
