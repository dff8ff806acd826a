package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tAIFContents complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tAIFContents">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="bmwAssemblyNumber" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bmwCalibrationDataSetNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bmwExhaustRegulationOrTypeApprovalNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="prgRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAIFContents", namespace = "http://torvatec.com/2005/psdz.data.tal")
public class TAIFContents {

	/**
	 * All four values are attributes with no namespace, so they are unqualified even though the
	 * type belongs to the tal namespace. Attributes have no order, which is why the type declares
	 * no propOrder.
	 */
	@XmlAttribute(name = "bmwAssemblyNumber", required = true)
	protected String	bmwAssemblyNumber;

	/**
	 * Optional: null means the attribute is absent, both after reading and when writing.
	 */
	@XmlAttribute(name = "bmwCalibrationDataSetNumber")
	protected String	bmwCalibrationDataSetNumber;

	@XmlAttribute(name = "bmwExhaustRegulationOrTypeApprovalNumber")
	protected String	bmwExhaustRegulationOrTypeApprovalNumber;

	/**
	 * prgRef and bmwAssemblyNumber are required. A null value drops the attribute from the output
	 * instead of raising an error.
	 */
	@XmlAttribute(name = "prgRef", required = true)
	protected String	prgRef;

	/**
	 * Gets the value of the bmwAssemblyNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBmwAssemblyNumber() {
		return bmwAssemblyNumber;
	}

	/**
	 * Sets the value of the bmwAssemblyNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBmwAssemblyNumber(String value) {
		this.bmwAssemblyNumber = value;
	}

	/**
	 * Gets the value of the bmwCalibrationDataSetNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBmwCalibrationDataSetNumber() {
		return bmwCalibrationDataSetNumber;
	}

	/**
	 * Sets the value of the bmwCalibrationDataSetNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBmwCalibrationDataSetNumber(String value) {
		this.bmwCalibrationDataSetNumber = value;
	}

	/**
	 * Gets the value of the bmwExhaustRegulationOrTypeApprovalNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBmwExhaustRegulationOrTypeApprovalNumber() {
		return bmwExhaustRegulationOrTypeApprovalNumber;
	}

	/**
	 * Sets the value of the bmwExhaustRegulationOrTypeApprovalNumber property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBmwExhaustRegulationOrTypeApprovalNumber(String value) {
		this.bmwExhaustRegulationOrTypeApprovalNumber = value;
	}

	/**
	 * Gets the value of the prgRef property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrgRef() {
		return prgRef;
	}

	/**
	 * Sets the value of the prgRef property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPrgRef(String value) {
		this.prgRef = value;
	}

}
