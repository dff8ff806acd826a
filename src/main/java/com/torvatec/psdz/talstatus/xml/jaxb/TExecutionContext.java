package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tExecutionContext complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tExecutionContext">
 *  &lt;complexContent>
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *          &lt;sequence>
 *              &lt;element name="connectionInfo" minOccurs="0"/>
 *              &lt;element name="version" minOccurs="0"/>
 *              &lt;element name="executionConfig" minOccurs="0"/>
 *              &lt;element name="fingerprint" minOccurs="0"/>
 *              &lt;element name="systemInfo" minOccurs="0"/>
 *          &lt;/sequence>
 *      &lt;/restriction>
 *  &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExecutionContext", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = { "connectionInfo",
        "version", "executionConfig", "fingerprint", "systemInfo" })
public class TExecutionContext {

    // Every child of this type is optional. A null field means the element was absent when read
    // and is left out when written. Each element names its namespace itself, so the mapping does
    // not depend on package-level settings.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected ConnectionInfo connectionInfo;
    // This is the nested Version class further down, whose ten children are all required. The
    // field type fixes which inner class JAXB builds for the version element.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected Version version;
    // The run switches live here. Most of its scalar fields are primitives, so a missing child
    // element still produces an object with false or 0 in those fields.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected ExecutionConfig executionConfig;
    // Fingerprint is the nested class below. The field is null unless the document carries a
    // fingerprint element.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected Fingerprint fingerprint;
    // SystemInfo is the nested class at the end of this file. It is optional at this level even
    // though all three of its own children are required.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected SystemInfo systemInfo;

    /**
     * Gets the value of the connectionInfo property.
     * 
     * @return possible object is {@link ConnectionInfo }
     * 
     */
    public ConnectionInfo getConnectionInfo() {
        // This may return null whenever the source document had no connectionInfo element. Callers
        // must check before reading vin or the other fields.
        return this.connectionInfo;
    }

    /**
     * Sets the value of the connectionInfo property.
     * 
     * @param value
     *            allowed object is {@link ConnectionInfo }
     * 
     */
    public void setConnectionInfo(ConnectionInfo value) {
        // Setting null drops the whole connectionInfo element from the next marshal. It does not
        // clear the child fields of a ConnectionInfo object held elsewhere.
        this.connectionInfo = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link Version }
     * 
     */
    public Version getVersion() {
        // This returns null when the version element is absent. Test for that before calling
        // getTemplate or any other accessor on it.
        return this.version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link Version }
     * 
     */
    public void setVersion(Version value) {
        // The object is stored by reference. Later changes to it show up in this context and in
        // anything marshalled from it.
        this.version = value;
    }

    /**
     * Gets the value of the executionConfig property.
     * 
     * @return possible object is {@link ExecutionConfig }
     * 
     */
    public ExecutionConfig getExecutionConfig() {
        // This returns null if executionConfig is absent. In that case none of its default values
        // such as false or 0 apply, because there is no object at all.
        return this.executionConfig;
    }

    /**
     * Sets the value of the executionConfig property.
     * 
     * @param value
     *            allowed object is {@link ExecutionConfig }
     * 
     */
    public void setExecutionConfig(ExecutionConfig value) {
        this.executionConfig = value;
    }

    /**
     * Gets the value of the fingerprint property.
     * 
     * @return possible object is {@link Fingerprint }
     * 
     */
    public Fingerprint getFingerprint() {
        // This may be null. The fingerprint element is optional in the sequence.
        return this.fingerprint;
    }

    /**
     * Sets the value of the fingerprint property.
     * 
     * @param value
     *            allowed object is {@link Fingerprint }
     * 
     */
    public void setFingerprint(Fingerprint value) {
        this.fingerprint = value;
    }

    /**
     * Gets the value of the systemInfo property.
     * 
     * @return possible object is {@link SystemInfo }
     * 
     */
    public SystemInfo getSystemInfo() {
        return this.systemInfo;
    }

    /**
     * Sets the value of the systemInfo property.
     * 
     * @param value
     *            allowed object is {@link SystemInfo }
     * 
     */
    public void setSystemInfo(SystemInfo value) {
        this.systemInfo = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *  &lt;complexContent>
     *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *          &lt;sequence>
     *              &lt;element name="vin" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="mcdProjectName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="vehicleInfo" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="baureihe" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="bauIStufe" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="accessLink" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="interface" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *          &lt;/sequence>
     *      &lt;/restriction>
     *  &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "vin", "mcdProjectName", "vehicleInfo", "baureihe", "bauIStufe", "accessLink",
            "_interface" })
    public static class ConnectionInfo {

        // All seven children are marked required. That flag shapes a generated schema; without a
        // schema set on the unmarshaller, a missing element just leaves its field null. The empty
        // type name makes this an anonymous type, bound only to the connectionInfo element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String vin;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String mcdProjectName;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String vehicleInfo;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String baureihe;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String bauIStufe;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String accessLink;
        // interface is a Java keyword, so the field is called _interface and the XML name is given
        // explicitly. propOrder refers to the field name _interface, so renaming the field means
        // changing propOrder too, or the JAXB context fails to build.
        @XmlElement(name = "interface", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String _interface;

        /**
         * Gets the value of the vin property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getVin() {
            // The text is returned exactly as read. This class checks neither length nor format.
            return this.vin;
        }

        /**
         * Sets the value of the vin property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setVin(String value) {
            // This class accepts null and any string. Whether the result is acceptable depends
            // only on schema validation, if one is used when marshalling.
            this.vin = value;
        }

        /**
         * Gets the value of the mcdProjectName property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMcdProjectName() {
            // This may return null if the element was missing and no validation ran.
            return this.mcdProjectName;
        }

        /**
         * Sets the value of the mcdProjectName property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMcdProjectName(String value) {
            this.mcdProjectName = value;
        }

        /**
         * Gets the value of the vehicleInfo property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getVehicleInfo() {
            return this.vehicleInfo;
        }

        /**
         * Sets the value of the vehicleInfo property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setVehicleInfo(String value) {
            this.vehicleInfo = value;
        }

        /**
         * Gets the value of the baureihe property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getBaureihe() {
            // The value is kept as it stands with no conversion or trimming.
            return this.baureihe;
        }

        /**
         * Sets the value of the baureihe property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setBaureihe(String value) {
            this.baureihe = value;
        }

        /**
         * Gets the value of the bauIStufe property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getBauIStufe() {
            // This may be null when the element was missing and the input was not validated.
            return this.bauIStufe;
        }

        /**
         * Sets the value of the bauIStufe property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setBauIStufe(String value) {
            this.bauIStufe = value;
        }

        /**
         * Gets the value of the accessLink property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getAccessLink() {
            // This is plain text with no parsing applied here.
            return this.accessLink;
        }

        /**
         * Sets the value of the accessLink property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setAccessLink(String value) {
            this.accessLink = value;
        }

        /**
         * Gets the value of the interface property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getInterface() {
            // The accessor name differs from the field name. With field access, JAXB ignores
            // accessor names, so only the field and its @XmlElement decide the XML.
            return this._interface;
        }

        /**
         * Sets the value of the interface property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setInterface(String value) {
            // This is stored as given. A null value omits the interface element on marshal.
            this._interface = value;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *  &lt;complexContent>
     *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *          &lt;sequence>
     *              &lt;element name="parallel" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="taMaxRepeat" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *              &lt;element name="useFlaMode" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="useProgCounter" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="useAEP" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="codingType" type="{http://torvatec.com/2005/psdz.data.tal}tCodingType"/>
     *              &lt;element name="mileage" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *              &lt;element name="progModeSwitchActive" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="ecusToSwitchToProgMode" minOccurs="0"/>
     *              &lt;element name="ecusNotToSwitchToProgMode" minOccurs="0"/>
     *              &lt;element name="hddUpdateUrl" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="manageRoe" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="manageTas" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="enableOptimizableBLFlash" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *              &lt;element name="expectedSgbmidValidationActive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *              &lt;element name="ecusSupportingMirrorProtocol" minOccurs="0"/>
     *				&lt;element name="ecusToPreventUDSFallback" minOccurs="0"/>
     *          &lt;/sequence>
     *      &lt;/restriction>
     *  &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "parallel", "taMaxRepeat", "useFlaMode", "useProgCounter", "useAEP", "codingType",
            "mileage", "progModeSwitchActive", "ecusToSwitchToProgMode", "ecusNotToSwitchToProgMode", "hddUpdateUrl",
            "manageRoe", "manageTas", "enableOptimizableBLFlash", "expectedSgbmidValidationActive",
            "ecusSupportingMirrorProtocol", "ecusToPreventUDSFallback" })
    public static class ExecutionConfig {

        // Primitive booleans and ints default to false and 0 when their element is missing.
        // Absence therefore cannot be told apart from an explicit false or 0. Only
        // expectedSgbmidValidationActive keeps that difference, by using a wrapper type. The empty
        // type name makes ExecutionConfig an anonymous type tied to the executionConfig element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean parallel;
        // No range is enforced. Zero, negative or very large values pass through unchanged, and a
        // missing element reads as 0.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected int taMaxRepeat;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useFlaMode;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useProgCounter;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useAEP;
        // @XmlSchemaType declares the enum as xs:string in a generated schema. required only marks
        // the schema, so without validation this field can still be null after unmarshal.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        @XmlSchemaType(name = "string")
        protected TCodingType codingType;
        // This is a plain int with no unit or range check here. A missing element gives 0, the
        // same as a real reading of 0.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected int mileage;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean progModeSwitchActive;
        // The ECU lists are held in wrapper objects. A null wrapper omits the element entirely,
        // while a wrapper with an empty list writes an empty element. Code checking for absence
        // must test the wrapper, not the list size.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected ExecutionConfig.EcusToSwitchToProgMode ecusToSwitchToProgMode;
        // The same wrapper rule applies. This list and the one above are kept separately, and this
        // class does not reject an ECU that appears in both.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected ExecutionConfig.EcusNotToSwitchToProgMode ecusNotToSwitchToProgMode;
        // This is kept as plain text. Nothing here checks that it is a well-formed URL, and it may
        // be null if absent and unvalidated.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String hddUpdateUrl;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean manageRoe;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean manageTas;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean enableOptimizableBLFlash;
        // This is a Boolean wrapper because the element is optional. null means absent, which is
        // distinct from false. Unboxing it without a null check throws NullPointerException.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected Boolean expectedSgbmidValidationActive;
        // These last two fields close the propOrder list, matching the schema sequence. A new
        // field must be added to propOrder as well, or building the JAXB context fails.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected ExecutionConfig.EcusSupportingMirrorProtocol ecusSupportingMirrorProtocol;
        // This is optional like the other wrappers. A null value omits ecusToPreventUDSFallback
        // from the output.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected ExecutionConfig.EcusToPreventUDSFallback ecusToPreventUDSFallback;

        /**
         * Gets the value of the parallel property.
         * 
         */
        public boolean isParallel() {
            return this.parallel;
        }

        /**
         * Sets the value of the parallel property.
         * 
         */
        public void setParallel(boolean value) {
            this.parallel = value;
        }

        /**
         * Gets the value of the taMaxRepeat property.
         * 
         */
        public int getTaMaxRepeat() {
            // This returns 0 both when the element was 0 and when it was missing.
            return this.taMaxRepeat;
        }

        /**
         * Sets the value of the taMaxRepeat property.
         * 
         */
        public void setTaMaxRepeat(int value) {
            this.taMaxRepeat = value;
        }

        /**
         * Gets the value of the useFlaMode property.
         * 
         */
        public boolean isUseFlaMode() {
            return this.useFlaMode;
        }

        /**
         * Sets the value of the useFlaMode property.
         * 
         */
        public void setUseFlaMode(boolean value) {
            this.useFlaMode = value;
        }

        /**
         * Gets the value of the useProgCounter property.
         * 
         */
        public boolean isUseProgCounter() {
            return this.useProgCounter;
        }

        /**
         * Sets the value of the useProgCounter property.
         * 
         */
        public void setUseProgCounter(boolean value) {
            this.useProgCounter = value;
        }

        /**
         * Gets the value of the useAEP property.
         * 
         */
        public boolean isUseAEP() {
            return this.useAEP;
        }

        /**
         * Sets the value of the useAEP property.
         * 
         */
        public void setUseAEP(boolean value) {
            this.useAEP = value;
        }

        /**
         * Gets the value of the codingType property.
         * 
         * @return possible object is {@link TCodingType }
         * 
         */
        public TCodingType getCodingType() {
            return this.codingType;
        }

        /**
         * Sets the value of the codingType property.
         * 
         * @param value
         *            allowed object is {@link TCodingType }
         * 
         */
        public void setCodingType(TCodingType value) {
            this.codingType = value;
        }

        /**
         * Gets the value of the mileage property.
         * 
         */
        public int getMileage() {
            // A return value of 0 may also mean the element was not in the input.
            return this.mileage;
        }

        /**
         * Sets the value of the mileage property.
         * 
         */
        public void setMileage(int value) {
            this.mileage = value;
        }

        /**
         * Gets the value of the progModeSwitchActive property.
         * 
         */
        public boolean isProgModeSwitchActive() {
            return this.progModeSwitchActive;
        }

        /**
         * Sets the value of the progModeSwitchActive property.
         * 
         */
        public void setProgModeSwitchActive(boolean value) {
            this.progModeSwitchActive = value;
        }

        /**
         * @return the ecusToSwitchToProgMode
         */
        public ExecutionConfig.EcusToSwitchToProgMode getEcusToSwitchToProgMode() {
            // This may return null. Read the list through getEcuID only after checking the
            // wrapper.
            return ecusToSwitchToProgMode;
        }

        /**
         * @param ecusToSwitchToProgMode
         *            the ecusToSwitchToProgMode to set
         */
        public void setEcusToSwitchToProgMode(ExecutionConfig.EcusToSwitchToProgMode ecusToSwitchToProgMode) {
            // Setting a wrapper, even one whose list is empty, makes the element appear on
            // marshal. Set null to omit it.
            this.ecusToSwitchToProgMode = ecusToSwitchToProgMode;
        }

        /**
         * @return the ecusNotToSwitchToProgMode
         */
        public ExecutionConfig.EcusNotToSwitchToProgMode getEcusNotToSwitchToProgMode() {
            return ecusNotToSwitchToProgMode;
        }

        /**
         * @param ecusNotToSwitchToProgMode
         *            the ecusNotToSwitchToProgMode to set
         */
        public void setEcusNotToSwitchToProgMode(ExecutionConfig.EcusNotToSwitchToProgMode ecusNotToSwitchToProgMode) {
            // Setting null omits the element. An empty wrapper writes an empty element instead.
            this.ecusNotToSwitchToProgMode = ecusNotToSwitchToProgMode;
        }

        /**
         * Gets the value of the hddUpdateUrl property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getHddUpdateUrl() {
            // This may be null if the element was absent and no schema validation ran.
            return this.hddUpdateUrl;
        }

        /**
         * Sets the value of the hddUpdateUrl property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setHddUpdateUrl(String value) {
            this.hddUpdateUrl = value;
        }

        /**
         * Gets the value of the manageRoe property.
         * 
         */
        public boolean isManageRoe() {
            return this.manageRoe;
        }

        /**
         * Sets the value of the manageRoe property.
         * 
         */
        public void setManageRoe(boolean value) {
            this.manageRoe = value;
        }

        /**
         * Gets the value of the manageTas property.
         * 
         */
        public boolean isManageTas() {
            return this.manageTas;
        }

        /**
         * Sets the value of the manageTas property.
         * 
         */
        public void setManageTas(boolean value) {
            this.manageTas = value;
        }

        /**
         * Gets the value of the enableOptimizableBLFlash property.
         * 
         */
        public boolean isEnableOptimizableBLFlash() {
            return this.enableOptimizableBLFlash;
        }

        /**
         * Sets the value of the enableOptimizableBLFlash property.
         * 
         */
        public void setEnableOptimizableBLFlash(boolean value) {
            this.enableOptimizableBLFlash = value;
        }
        
        /**
         * Gets the value of the expectedSgbmidValidationActive property.
         */
        public Boolean isExpectedSgbmidValidationActive() {
            // This is named with an is prefix even though it returns the Boolean wrapper. Field
            // access keeps the XML unaffected, but the result may be null and must be checked
            // before unboxing.
            return expectedSgbmidValidationActive;
        }

        /**
         * Sets the value of the expectedSgbmidValidationActive property.
         */
        public void setExpectedSgbmidValidationActive(Boolean value) {
            // null is allowed and omits the element on marshal. false writes an explicit false.
            this.expectedSgbmidValidationActive = value;
        }

        /**
         * Gets the value of the ecusSupportingMirrorProtocol property.
         */
        public EcusSupportingMirrorProtocol getEcusSupportingMirrorProtocol() {
            // This may be null when the element is absent. A present but empty element still
            // yields a non-null wrapper.
            return ecusSupportingMirrorProtocol;
        }

        /**
         * @param value
         *            : sets the ecusSupportingMirrorProtocol
         */
        public void setEcusSupportingMirrorProtocol(EcusSupportingMirrorProtocol value) {
            // The wrapper is stored by reference. Later edits to its list affect what this config
            // marshals.
            this.ecusSupportingMirrorProtocol = value;
        }

		/**
		 * @return the ecusToPreventUDSFallback
		 */
		public EcusToPreventUDSFallback getEcusToPreventUDSFallback() {
			// This returns null when the element was not present.
			return ecusToPreventUDSFallback;
		}

		/**
		 * @param ecusToPreventUDSFallback the ecusToPreventUDSFallback to set
		 */
		public void setEcusToPreventUDSFallback(EcusToPreventUDSFallback ecusToPreventUDSFallback) {
			// Setting null removes the element from the output. An empty wrapper keeps an empty
			// element.
			this.ecusToPreventUDSFallback = ecusToPreventUDSFallback;
		}

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained
         * within this class.
         * 
         * <pre>
         * &lt;complexType>
         *  &lt;complexContent>
         *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *          &lt;sequence>
         *              &lt;element name="ecuID" type="{http://torvatec.com/2005/psdz.data.tal}tECUIdentifier" maxOccurs="unbounded" minOccurs="0"/>
         *          &lt;/sequence>
         *      &lt;/restriction>
         *  &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "ecuID" })
        public static class EcusToSwitchToProgMode {

            // This is an anonymous wrapper around a repeating ecuID element. It allows zero or
            // more entries, and both order and duplicates are kept as read.
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
            protected List<TECUIdentifier> ecuID;

            /**
             * Gets the value of the ecuID property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the ecuID property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getEcuID().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TECUIdentifier }
             * 
             * 
             */
            public List<TECUIdentifier> getEcuID() {
                // The list is created on first access, so this getter never returns null. An empty
                // list writes no ecuID children, so calling the getter alone leaves the output
                // unchanged.
                if (this.ecuID == null) {
                    this.ecuID = new ArrayList<TECUIdentifier>();
                }
                // This is the live list. Changes made through it go straight into what is
                // marshalled, which is why no setter exists.
                return this.ecuID;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained
         * within this class.
         * 
         * <pre>
         * &lt;complexType>
         *  &lt;complexContent>
         *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *          &lt;sequence>
         *              &lt;element name="ecuID" type="{http://torvatec.com/2005/psdz.data.tal}tECUIdentifier" maxOccurs="unbounded" minOccurs="0"/>
         *          &lt;/sequence>
         *      &lt;/restriction>
         *  &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "ecuID" })
        public static class EcusNotToSwitchToProgMode {

            // This has the same shape as the wrapper above. Order and duplicates from the input
            // are kept, and this wrapper does not check entries against any other list.
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
            protected List<TECUIdentifier> ecuID;

            /**
             * Gets the value of the ecuID property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the ecuID property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getEcuID().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TECUIdentifier }
             * 
             * 
             */
            public List<TECUIdentifier> getEcuID() {
                // The list is made lazily, so a fresh or unmarshalled-empty wrapper still hands
                // back an empty list, never null.
                if (this.ecuID == null) {
                    this.ecuID = new ArrayList<TECUIdentifier>();
                }
                // Callers change the contents through this reference. Replacing the list is not
                // possible from outside.
                return this.ecuID;
            }

        }
        
        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained
         * within this class.
         * 
         * <pre>
         * &lt;complexType>
         *  &lt;complexContent>
         *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *          &lt;sequence>
         *              &lt;element name="ecuID" type="{http://torvatec.com/2005/psdz.data.tal}tECUIdentifier" maxOccurs="unbounded" minOccurs="0"/>
         *          &lt;/sequence>
         *      &lt;/restriction>
         *  &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "ecuID" })
        public static class EcusSupportingMirrorProtocol {

            // This wrapper holds zero or more ecuID entries in document order. Duplicates are not
            // removed.
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
            protected List<TECUIdentifier> ecuID;

            /**
             * Gets the value of the ecuID property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the ecuID property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getEcuID().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TECUIdentifier }
             * 
             * 
             */
            public List<TECUIdentifier> getEcuID() {
                // The list is created on demand. Reading it never yields null, even when no ecuID
                // element was present.
                if (this.ecuID == null) {
                    this.ecuID = new ArrayList<TECUIdentifier>();
                }
                // This is the live list, shared with the marshaller. Adding here adds ecuID
                // elements to the output.
                return this.ecuID;
            }

        }
        
        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained
         * within this class.
         * 
         * <pre>
         * &lt;complexType>
         *  &lt;complexContent>
         *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *          &lt;sequence>
         *              &lt;element name="ecuID" type="{http://torvatec.com/2005/psdz.data.tal}tECUIdentifier" maxOccurs="unbounded" minOccurs="0"/>
         *          &lt;/sequence>
         *      &lt;/restriction>
         *  &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "ecuID" })
        public static class EcusToPreventUDSFallback {

            // This is another ecuID wrapper of the same form. An empty wrapper and a missing
            // wrapper differ only in whether the outer element is written.
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
            protected List<TECUIdentifier> ecuID;

            /**
             * Gets the value of the ecuID property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the ecuID property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getEcuID().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link TECUIdentifier }
             * 
             * 
             */
            public List<TECUIdentifier> getEcuID() {
                // The list is initialised on first call. From then on the field is never null.
                if (this.ecuID == null) {
                    this.ecuID = new ArrayList<TECUIdentifier>();
                }
                // This is the live reference. Edit it in place to change the marshalled ecuID
                // elements.
                return this.ecuID;
            }

        }
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *  &lt;complexContent>
     *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *          &lt;sequence>
     *              &lt;element name="testerServiceID" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="organizationID" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="progDevSerial" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="progDevType" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *          &lt;/sequence>
     *      &lt;/restriction>
     *  &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "testerServiceID", "organizationID", "progDevSerial", "progDevType" })
    public static class Fingerprint {

        // All four strings are marked required, but that only affects a schema. Unvalidated input
        // may leave any of them null. The empty type name binds this type only to the fingerprint
        // element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String testerServiceID;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String organizationID;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String progDevSerial;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String progDevType;

        /**
         * Gets the value of the testerServiceID property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getTesterServiceID() {
            // This may be null when the element was missing and no validation ran.
            return this.testerServiceID;
        }

        /**
         * Sets the value of the testerServiceID property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setTesterServiceID(String value) {
            this.testerServiceID = value;
        }

        /**
         * Gets the value of the organizationID property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getOrganizationID() {
            // The value is returned as read, with no trimming or format check.
            return this.organizationID;
        }

        /**
         * Sets the value of the organizationID property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setOrganizationID(String value) {
            this.organizationID = value;
        }

        /**
         * Gets the value of the progDevSerial property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getProgDevSerial() {
            // This is plain text. This class does not parse it as a number.
            return this.progDevSerial;
        }

        /**
         * Sets the value of the progDevSerial property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setProgDevSerial(String value) {
            this.progDevSerial = value;
        }

        /**
         * Gets the value of the progDevType property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getProgDevType() {
            // This may return null under the same conditions as the other fingerprint fields.
            return this.progDevType;
        }

        /**
         * Sets the value of the progDevType property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setProgDevType(String value) {
            this.progDevType = value;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *  &lt;complexContent>
     *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *          &lt;sequence>
     *              &lt;element name="application" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="api" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="core" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="codeSysLib" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="mcd" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="jobLib" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="template"/>
     *              &lt;element name="kisAL" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="kisWB" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="javaRTE" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *          &lt;/sequence>
     *      &lt;/restriction>
     *  &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "application", "api", "core", "codeSysLib", "mcd", "jobLib", "template", "kisAL",
            "kisWB", "javaRTE" })
    public static class Version {

        // All ten children are marked required, template included. Without schema validation any
        // of them can still be null after unmarshal.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String application;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String api;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String core;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String codeSysLib;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String mcd;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String jobLib;
        // Unlike its siblings, template is a nested element with its own global and project
        // children, not a string. Its position between jobLib and kisAL in propOrder must stay as
        // it is to match the sequence.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected Version.Template template;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String kisAL;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String kisWB;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String javaRTE;

        /**
         * Gets the value of the application property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getApplication() {
            // This may be null if the element was absent and unvalidated.
            return this.application;
        }

        /**
         * Sets the value of the application property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setApplication(String value) {
            this.application = value;
        }

        /**
         * Gets the value of the api property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getApi() {
            return this.api;
        }

        /**
         * Sets the value of the api property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setApi(String value) {
            this.api = value;
        }

        /**
         * Gets the value of the core property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getCore() {
            return this.core;
        }

        /**
         * Sets the value of the core property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setCore(String value) {
            this.core = value;
        }

        /**
         * Gets the value of the codeSysLib property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getCodeSysLib() {
            return this.codeSysLib;
        }

        /**
         * Sets the value of the codeSysLib property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setCodeSysLib(String value) {
            this.codeSysLib = value;
        }

        /**
         * Gets the value of the mcd property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMcd() {
            return this.mcd;
        }

        /**
         * Sets the value of the mcd property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMcd(String value) {
            this.mcd = value;
        }

        /**
         * Gets the value of the jobLib property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getJobLib() {
            return this.jobLib;
        }

        /**
         * Sets the value of the jobLib property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setJobLib(String value) {
            this.jobLib = value;
        }

        /**
         * Gets the value of the template property.
         * 
         * @return possible object is {@link Version.Template }
         * 
         */
        public Version.Template getTemplate() {
            // This may be null. Check it before reading getGlobal or getProject.
            return this.template;
        }

        /**
         * Sets the value of the template property.
         * 
         * @param value
         *            allowed object is {@link Version.Template }
         * 
         */
        public void setTemplate(Version.Template value) {
            // Setting null omits the template element, which a validating marshaller would reject
            // because the element is required.
            this.template = value;
        }

        /**
         * Gets the value of the kisAL property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getKisAL() {
            return this.kisAL;
        }

        /**
         * Sets the value of the kisAL property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setKisAL(String value) {
            this.kisAL = value;
        }

        /**
         * Gets the value of the kisWB property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getKisWB() {
            return this.kisWB;
        }

        /**
         * Sets the value of the kisWB property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setKisWB(String value) {
            this.kisWB = value;
        }

        /**
         * Gets the value of the javaRTE property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getJavaRTE() {
            // The value is returned as plain text. This class does not parse or compare it.
            return this.javaRTE;
        }

        /**
         * Sets the value of the javaRTE property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setJavaRTE(String value) {
            this.javaRTE = value;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained
         * within this class.
         * 
         * <pre>
         * &lt;complexType>
         *  &lt;complexContent>
         *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *          &lt;sequence>
         *              &lt;element name="global" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *              &lt;element name="project" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *          &lt;/sequence>
         *      &lt;/restriction>
         *  &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "global", "project" })
        public static class Template {

            // Both children are marked required, which matters only to a schema. The empty type
            // name binds this type only to the template element.
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
            protected String global;
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
            protected String project;

            /**
             * Gets the value of the global property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getGlobal() {
                // This may be null when global was absent from unvalidated input.
                return this.global;
            }

            /**
             * Sets the value of the global property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setGlobal(String value) {
                this.global = value;
            }

            /**
             * Gets the value of the project property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getProject() {
                // This is returned as read and may be null under the same condition.
                return this.project;
            }

            /**
             * Sets the value of the project property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setProject(String value) {
                this.project = value;
            }

        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *  &lt;complexContent>
     *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *          &lt;sequence>
     *              &lt;element name="os" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="osArch" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *              &lt;element name="hostname" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *          &lt;/sequence>
     *      &lt;/restriction>
     *  &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "os", "osArch", "hostname" })
    public static class SystemInfo {

        // All three strings are marked required, which only affects a schema. Unvalidated input
        // can leave them null. The empty type name binds this type only to the systemInfo element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String os;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String osArch;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String hostname;

        /**
         * Gets the value of the os property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getOs() {
            // The text is kept exactly as read from the document.
            return this.os;
        }

        /**
         * Sets the value of the os property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setOs(String value) {
            this.os = value;
        }

        /**
         * Gets the value of the osArch property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getOsArch() {
            return this.osArch;
        }

        /**
         * Sets the value of the osArch property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setOsArch(String value) {
            this.osArch = value;
        }

        /**
         * Gets the value of the hostname property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getHostname() {
            // This may be null if the element was absent and no validation ran.
            return this.hostname;
        }

        /**
         * Sets the value of the hostname property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setHostname(String value) {
            this.hostname = value;
        }

    }

}
