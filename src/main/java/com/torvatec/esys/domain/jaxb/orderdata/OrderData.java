/*
 * Binds an orderData XML document to a tree of Java objects for JAXB. One unmarshal call yields an
 * OrderData whose attributes, code lists and nested containers can be read and edited, and one
 * marshal call writes the tree back as XML. The root class carries most of its data as XML
 * attributes, and each nested static class mirrors one child element. JAXB reads and writes the
 * fields directly, so the accessors serve only Java callers. Repeated children are reached through
 * lazily created live lists without setters; single children and attributes use get/set pairs and
 * stay null when absent.
 */
package com.torvatec.esys.domain.jaxb.orderdata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

import org.w3c.dom.Element;

/**
 * FIELD access makes JAXB bind every non-static, non-transient field, annotated or not, and ignore
 * the accessors, so logic placed in a setter never runs during unmarshalling. The empty propOrder
 * leaves the order of the nine child elements unspecified. The root element name lets this class
 * be unmarshalled or marshalled on its own as <orderData>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    
})
@XmlRootElement(name = "orderData")
public class OrderData
{

    // required = true marks the fileInfo element as mandatory in a schema derived from these
    // classes. JAXB does not reject a document that lacks it unless schema validation is set on
    // the unmarshaller, so this field can still be null after reading.
    @XmlElement(required = true)
    protected FileInfo fileInfo;
    // Under FIELD access an unannotated field binds to a child element named after the field, so
    // this one maps to <fillCodes> and stays null when that element is missing.
    protected FillCodes fillCodes;
    // Each of these list wrappers is null when its element was absent. If the element is present
    // but has no children, JAXB creates the wrapper, and its list getter then returns an empty
    // list.
    protected OrderData.SaCodes saCodes;
    protected OrderData.SxCodes sxCodes;
    protected OrderData.EwCodes ewCodes;
    protected OrderData.EuNos euNos;
    protected OrderData.DriveUnit driveUnit;
    protected OrderData.SgContainer sgContainer;
    protected OrderData.PlantContainer plantContainer;
    // This is the only attribute on the root marked required. Like the element flag above, it is
    // enforced only by schema validation, so getRefSchema can return null for a document read
    // without a schema.
    @XmlAttribute(name = "refSchema", required = true)
    protected String refSchema;
    // The String attributes receive the attribute text with no type conversion, and an absent
    // attribute leaves the field null. Of the root attributes, only motorSport, securityVehicle,
    // numberOfDoors and engineSize are converted to other types.
    @XmlAttribute(name = "header")
    protected String header;
    // longVIN and shortVIN are stored separately. Nothing in this class derives one from the other
    // or checks that they agree.
    @XmlAttribute(name = "longVIN")
    protected String longVIN;
    @XmlAttribute(name = "shortVIN")
    protected String shortVIN;
    @XmlAttribute(name = "orderId")
    protected String orderId;
    @XmlAttribute(name = "customerId")
    protected String customerId;
    @XmlAttribute(name = "fzs")
    protected String fzs;
    @XmlAttribute(name = "integrationLevel")
    protected String integrationLevel;
    @XmlAttribute(name = "clientAdress")
    protected String clientAdress;
    @XmlAttribute(name = "c1Code")
    protected String c1Code;
    @XmlAttribute(name = "c2Code")
    protected String c2Code;
    @XmlAttribute(name = "c3Code")
    protected String c3Code;
    @XmlAttribute(name = "d1Code")
    protected String d1Code;
    @XmlAttribute(name = "d2Code")
    protected String d2Code;
    @XmlAttribute(name = "d3Code")
    protected String d3Code;
    @XmlAttribute(name = "d4Code")
    protected String d4Code;
    // These root-level engine attributes are independent of the per-engine attributes inside
    // driveUnit. No code here copies values between them or keeps them consistent.
    @XmlAttribute(name = "engineNumber")
    protected String engineNumber;
    @XmlAttribute(name = "engineCalibrationData")
    protected String engineCalibrationData;
    @XmlAttribute(name = "headlightCode")
    protected String headlightCode;
    @XmlAttribute(name = "radiatorQuantityCode")
    protected String radiatorQuantityCode;
    @XmlAttribute(name = "fuelQuantityCode")
    protected String fuelQuantityCode;
    @XmlAttribute(name = "airConditioningQuantityCode")
    protected String airConditioningQuantityCode;
    @XmlAttribute(name = "servoCode")
    protected String servoCode;
    @XmlAttribute(name = "wheelAlignmentCode")
    protected String wheelAlignmentCode;
    @XmlAttribute(name = "serviceDataEWS")
    protected String serviceDataEWS;
    @XmlAttribute(name = "fabricCode")
    protected String fabricCode;
    @XmlAttribute(name = "colourCode")
    protected String colourCode;
    @XmlAttribute(name = "timeCriteria")
    protected String timeCriteria;
    @XmlAttribute(name = "typeKey")
    protected String typeKey;
    @XmlAttribute(name = "series")
    protected String series;
    @XmlAttribute(name = "vehicleType")
    protected String vehicleType;
    @XmlAttribute(name = "bodyLayout")
    protected String bodyLayout;
    @XmlAttribute(name = "countryVariant")
    protected String countryVariant;
    @XmlAttribute(name = "engineSeries")
    protected String engineSeries;
    @XmlAttribute(name = "engineDerivative")
    protected String engineDerivative;
    @XmlAttribute(name = "fuelPreparationType")
    protected String fuelPreparationType;
    // Boolean rather than boolean keeps "absent" apart from false. motorSport="true" or "1"
    // unmarshals to Boolean.TRUE, "false" or "0" to Boolean.FALSE, and a missing attribute to
    // null.
    @XmlAttribute(name = "motorSport")
    protected Boolean motorSport;
    @XmlAttribute(name = "exhaustType")
    protected String exhaustType;
    @XmlAttribute(name = "gearboxType")
    protected String gearboxType;
    @XmlAttribute(name = "shiftType")
    protected String shiftType;
    @XmlAttribute(name = "bodyType")
    protected String bodyType;
    @XmlAttribute(name = "driveType")
    protected String driveType;
    @XmlAttribute(name = "driveConfiguration")
    protected String driveConfiguration;
    // numberOfDoors="4" unmarshals to Integer 4. With the wrapper type, a missing attribute gives
    // null instead of 0, and setting null leaves the attribute out of marshalled output.
    @XmlAttribute(name = "numberOfDoors")
    protected Integer numberOfDoors;
    @XmlAttribute(name = "productType")
    protected String productType;
    @XmlAttribute(name = "hybridType")
    protected String hybridType;
    // engineSize="2.5" becomes Float 2.5f. A float carries about seven significant decimal digits,
    // so longer values are rounded on reading and may be written back in a different spelling,
    // such as "2.50" coming back as "2.5".
    @XmlAttribute(name = "engineSize")
    protected Float engineSize;
    @XmlAttribute(name = "sequenceNo")
    protected String sequenceNo;
    // Uses the same tri-state handling as motorSport: TRUE, FALSE, or null when the attribute is
    // missing.
    @XmlAttribute(name = "securityVehicle")
    protected Boolean securityVehicle;

    // Returns the stored instance, not a copy, so edits made through it change this order. Returns
    // null when no fileInfo element was read or set.
    public FileInfo getFileInfo()
    {
        return fileInfo;
    }

    // Stores the caller's object by reference. Passing null leaves the fileInfo element out of
    // marshalled output, even though it is flagged as required.
    public void setFileInfo(FileInfo value)
    {
        this.fileInfo = value;
    }

    public FillCodes getFillCodes()
    {
        return fillCodes;
    }

    public void setFillCodes(FillCodes value)
    {
        this.fillCodes = value;
    }

    // Returns null when no saCodes element exists. To add codes to such an order, a caller first
    // sets a new SaCodes and then adds through its getSaCode list.
    public SaCodes getSaCodes()
    {
        return saCodes;
    }

    public void setSaCodes(SaCodes value)
    {
        this.saCodes = value;
    }

    public SxCodes getSxCodes()
    {
        return sxCodes;
    }

    public void setSxCodes(SxCodes value)
    {
        this.sxCodes = value;
    }

    public EwCodes getEwCodes()
    {
        return ewCodes;
    }

    public void setEwCodes(EwCodes value)
    {
        this.ewCodes = value;
    }

    public EuNos getEuNos()
    {
        return euNos;
    }

    public void setEuNos(EuNos value)
    {
        this.euNos = value;
    }

    public DriveUnit getDriveUnit()
    {
        return driveUnit;
    }

    public void setDriveUnit(DriveUnit value)
    {
        this.driveUnit = value;
    }

    public SgContainer getSgContainer()
    {
        return sgContainer;
    }

    public void setSgContainer(SgContainer value)
    {
        this.sgContainer = value;
    }

    public PlantContainer getPlantContainer()
    {
        return plantContainer;
    }

    public void setPlantContainer(PlantContainer value)
    {
        this.plantContainer = value;
    }

    public String getRefSchema()
    {
        return refSchema;
    }

    // Setting null drops the refSchema attribute on the next marshal, so the written document
    // lacks its required attribute.
    public void setRefSchema(String value)
    {
        this.refSchema = value;
    }

    public String getHeader()
    {
        return header;
    }

    public void setHeader(String value)
    {
        this.header = value;
    }
    public String getLongVIN()
    {
        return longVIN;
    }

    public void setLongVIN(String value)
    {
        this.longVIN = value;
    }

    public String getShortVIN()
    {
        return shortVIN;
    }

    public void setShortVIN(String value)
    {
        this.shortVIN = value;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String value)
    {
        this.orderId = value;
    }
    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String value)
    {
        this.customerId = value;
    }

    public String getFzs()
    {
        return fzs;
    }

    public void setFzs(String value)
    {
        this.fzs = value;
    }

    public String getIntegrationLevel()
    {
        return integrationLevel;
    }

    public void setIntegrationLevel(String value)
    {
        this.integrationLevel = value;
    }

    public String getClientAdress()
    {
        return clientAdress;
    }

    public void setClientAdress(String value)
    {
        this.clientAdress = value;
    }

    public String getC1Code()
    {
        return c1Code;
    }

    public void setC1Code(String value)
    {
        this.c1Code = value;
    }

    public String getC2Code()
    {
        return c2Code;
    }

    public void setC2Code(String value)
    {
        this.c2Code = value;
    }

    public String getC3Code()
    {
        return c3Code;
    }

    public void setC3Code(String value)
    {
        this.c3Code = value;
    }

    public String getD1Code()
    {
        return d1Code;
    }

    public void setD1Code(String value)
    {
        this.d1Code = value;
    }

    public String getD2Code()
    {
        return d2Code;
    }

    public void setD2Code(String value)
    {
        this.d2Code = value;
    }

    public String getD3Code()
    {
        return d3Code;
    }

    public void setD3Code(String value)
    {
        this.d3Code = value;
    }

    public String getD4Code()
    {
        return d4Code;
    }

    public void setD4Code(String value)
    {
        this.d4Code = value;
    }

    public String getEngineNumber()
    {
        return engineNumber;
    }

    public void setEngineNumber(String value)
    {
        this.engineNumber = value;
    }

    public String getEngineCalibrationData()
    {
        return engineCalibrationData;
    }

    public void setEngineCalibrationData(String value)
    {
        this.engineCalibrationData = value;
    }

    public String getHeadlightCode()
    {
        return headlightCode;
    }

    public void setHeadlightCode(String value)
    {
        this.headlightCode = value;
    }

    public String getRadiatorQuantityCode()
    {
        return radiatorQuantityCode;
    }

    public void setRadiatorQuantityCode(String value)
    {
        this.radiatorQuantityCode = value;
    }

    public String getFuelQuantityCode()
    {
        return fuelQuantityCode;
    }

    public void setFuelQuantityCode(String value)
    {
        this.fuelQuantityCode = value;
    }

    public String getAirConditioningQuantityCode()
    {
        return airConditioningQuantityCode;
    }

    public void setAirConditioningQuantityCode(String value)
    {
        this.airConditioningQuantityCode = value;
    }
    public String getServoCode()
    {
        return servoCode;
    }

    public void setServoCode(String value)
    {
        this.servoCode = value;
    }

    public String getWheelAlignmentCode()
    {
        return wheelAlignmentCode;
    }

    public void setWheelAlignmentCode(String value)
    {
        this.wheelAlignmentCode = value;
    }

    public String getServiceDataEWS()
    {
        return serviceDataEWS;
    }

    public void setServiceDataEWS(String value)
    {
        this.serviceDataEWS = value;
    }

    public String getFabricCode()
    {
        return fabricCode;
    }

    public void setFabricCode(String value)
    {
        this.fabricCode = value;
    }

    public String getColourCode()
    {
        return colourCode;
    }

    public void setColourCode(String value)
    {
        this.colourCode = value;
    }

    public String getTimeCriteria()
    {
        return timeCriteria;
    }

    public void setTimeCriteria(String value)
    {
        this.timeCriteria = value;
    }

    public String getTypeKey()
    {
        return typeKey;
    }

    public void setTypeKey(String value)
    {
        this.typeKey = value;
    }

    public String getSeries()
    {
        return series;
    }

    public void setSeries(String value)
    {
        this.series = value;
    }

    public String getVehicleType()
    {
        return vehicleType;
    }

    public void setVehicleType(String value)
    {
        this.vehicleType = value;
    }

    public String getBodyLayout()
    {
        return bodyLayout;
    }

    public void setBodyLayout(String value)
    {
        this.bodyLayout = value;
    }

    public String getCountryVariant()
    {
        return countryVariant;
    }

    public void setCountryVariant(String value)
    {
        this.countryVariant = value;
    }

    public String getEngineSeries()
    {
        return engineSeries;
    }

    public void setEngineSeries(String value)
    {
        this.engineSeries = value;
    }

    public String getEngineDerivative()
    {
        return engineDerivative;
    }

    public void setEngineDerivative(String value)
    {
        this.engineDerivative = value;
    }

    public String getFuelPreparationType()
    {
        return fuelPreparationType;
    }

    public void setFuelPreparationType(String value)
    {
        this.fuelPreparationType = value;
    }

    // Returns the Boolean wrapper as stored. Using it directly in an if, or assigning it to a
    // boolean, unboxes it and throws NullPointerException when motorSport was absent.
    // Boolean.TRUE.equals(...) is the null-tolerant test.
    public Boolean isMotorSport()
    {
        return motorSport;
    }

    // Passing null removes the motorSport attribute on the next marshal, while Boolean.FALSE
    // writes it as false.
    public void setMotorSport(Boolean value)
    {
        this.motorSport = value;
    }
    public String getExhaustType()
    {
        return exhaustType;
    }

    public void setExhaustType(String value)
    {
        this.exhaustType = value;
    }

    public String getGearboxType()
    {
        return gearboxType;
    }

    public void setGearboxType(String value)
    {
        this.gearboxType = value;
    }

    public String getShiftType()
    {
        return shiftType;
    }

    public void setShiftType(String value)
    {
        this.shiftType = value;
    }

    public String getBodyType()
    {
        return bodyType;
    }

    public void setBodyType(String value)
    {
        this.bodyType = value;
    }

    public String getDriveType()
    {
        return driveType;
    }

    public void setDriveType(String value)
    {
        this.driveType = value;
    }

    public String getDriveConfiguration()
    {
        return driveConfiguration;
    }

    public void setDriveConfiguration(String value)
    {
        this.driveConfiguration = value;
    }

    // Returns null when numberOfDoors was absent, and auto-unboxing to int then throws
    // NullPointerException.
    public Integer getNumberOfDoors()
    {
        return numberOfDoors;
    }

    public void setNumberOfDoors(Integer value)
    {
        this.numberOfDoors = value;
    }

    public String getProductType()
    {
        return productType;
    }

    public void setProductType(String value)
    {
        this.productType = value;
    }

    public String getHybridType()
    {
        return hybridType;
    }

    public void setHybridType(String value)
    {
        this.hybridType = value;
    }

    // Returns the Float as stored: null when absent, and holding only the float precision
    // described at the field.
    public Float getEngineSize()
    {
        return engineSize;
    }

    public void setEngineSize(Float value)
    {
        this.engineSize = value;
    }

    public String getSequenceNo()
    {
        return sequenceNo;
    }

    public void setSequenceNo(String value)
    {
        this.sequenceNo = value;
    }

    // Like isMotorSport, returns null rather than false when the attribute is missing, so unboxing
    // needs a null check first.
    public Boolean isSecurityVehicle()
    {
        return securityVehicle;
    }

    public void setSecurityVehicle(Boolean value)
    {
        this.securityVehicle = value;
    }

    // Maps the <driveUnit> element: one required list of engine elements plus two String
    // attributes. The empty XmlType name makes this an anonymous type in a derived schema, usable
    // only where it is nested here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "driveUnitEngines"
    })
    public static class DriveUnit
    {

        // Each <driveUnitEngines> child element adds one entry in document order, so a driveUnit
        // with three such elements yields a list of size 3. The required flag affects only a
        // derived schema, so zero entries are accepted unless validation is switched on.
        @XmlElement(required = true)
        protected List<DriveUnit.DriveUnitEngines> driveUnitEngines;
        @XmlAttribute(name = "driveUnitNumber")
        protected String driveUnitNumber;
        @XmlAttribute(name = "rangeClass")
        protected String rangeClass;

        // Creates and stores an empty ArrayList on the first call when none exists, so the result
        // is never null and repeated calls return the same list. There is no setter: callers add,
        // remove or clear through the returned live list, and those changes appear in the next
        // marshal.
        public List<DriveUnit.DriveUnitEngines> getDriveUnitEngines()
        {
            if (driveUnitEngines == null) {
                driveUnitEngines = new ArrayList<>();
            }
            return this.driveUnitEngines;
        }
        public String getDriveUnitNumber()
        {
            return driveUnitNumber;
        }

        public void setDriveUnitNumber(String value)
        {
            this.driveUnitNumber = value;
        }

        public String getRangeClass()
        {
            return rangeClass;
        }

        public void setRangeClass(String value)
        {
            this.rangeClass = value;
        }

        // Represents one <driveUnitEngines> entry, with all of its data carried in attributes and
        // no element content. Its engine fields share names with attributes on the root OrderData
        // but are stored separately.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DriveUnitEngines
        {

            @XmlAttribute(name = "engineNumber")
            protected String engineNumber;
            @XmlAttribute(name = "engineCalibrationData")
            protected String engineCalibrationData;
            @XmlAttribute(name = "engineFamily")
            protected String engineFamily;
            @XmlAttribute(name = "engineSeries")
            protected String engineSeries;
            @XmlAttribute(name = "engineDerivative")
            protected String engineDerivative;
            /**
             * Parsed like the root engineSize: engineSize="2.5" gives Float 2.5f, and an absent
             * attribute gives null.
             */
            @XmlAttribute(name = "engineSize")
            protected Float engineSize;
            /**
             * engineTorque="400" gives Integer 400, and an absent attribute gives null rather than
             * 0.
             */
            @XmlAttribute(name = "engineTorque")
            protected Integer engineTorque;
            @XmlAttribute(name = "enginePowerClass")
            protected String enginePowerClass;
            @XmlAttribute(name = "engineOperatingTechnique")
            protected String engineOperatingTechnique;
            @XmlAttribute(name = "fuelQuantityCode")
            protected String fuelQuantityCode;
            @XmlAttribute(name = "fuelPreparationType")
            protected String fuelPreparationType;

            public String getEngineNumber()
            {
                return engineNumber;
            }

            public void setEngineNumber(String value)
            {
                this.engineNumber = value;
            }

            public String getEngineCalibrationData()
            {
                return engineCalibrationData;
            }

            public void setEngineCalibrationData(String value)
            {
                this.engineCalibrationData = value;
            }

            public String getEngineFamily()
            {
                return engineFamily;
            }

            public void setEngineFamily(String value)
            {
                this.engineFamily = value;
            }
            public String getEngineSeries()
            {
                return engineSeries;
            }

            public void setEngineSeries(String value)
            {
                this.engineSeries = value;
            }

            public String getEngineDerivative()
            {
                return engineDerivative;
            }

            public void setEngineDerivative(String value)
            {
                this.engineDerivative = value;
            }

            public Float getEngineSize()
            {
                return engineSize;
            }

            public void setEngineSize(Float value)
            {
                this.engineSize = value;
            }

            /**
             * Returns null when engineTorque was absent, and unboxing it to int then throws
             * NullPointerException.
             */
            public Integer getEngineTorque()
            {
                return engineTorque;
            }

            public void setEngineTorque(Integer value)
            {
                this.engineTorque = value;
            }

            public String getEnginePowerClass()
            {
                return enginePowerClass;
            }

            public void setEnginePowerClass(String value)
            {
                this.enginePowerClass = value;
            }

            public String getEngineOperatingTechnique()
            {
                return engineOperatingTechnique;
            }

            public void setEngineOperatingTechnique(String value)
            {
                this.engineOperatingTechnique = value;
            }

            public String getFuelQuantityCode()
            {
                return fuelQuantityCode;
            }

            public void setFuelQuantityCode(String value)
            {
                this.fuelQuantityCode = value;
            }

            public String getFuelPreparationType()
            {
                return fuelPreparationType;
            }

            public void setFuelPreparationType(String value)
            {
                this.fuelPreparationType = value;
            }

        }

    }

    // Maps the <euNos> element, which holds only a repeated list of <euNo> children.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "euNo"
    })
    public static class EuNos
    {

        // This unannotated list field turns every <euNo> child into one entry, in document order.
        protected List<OrderData.EuNos.EuNo> euNo;

        // Follows the same lazy pattern as getDriveUnitEngines: it never returns null, has no
        // setter, and callers change the entries through the returned list.
        public List<OrderData.EuNos.EuNo> getEuNo()
        {
            if (euNo == null) {
                euNo = new ArrayList<>();
            }
            return this.euNo;
        }

        // An <euNo> element carries text content and three attributes. propOrder names only value
        // because attributes take no part in element ordering.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class EuNo
        {

            // XmlValue binds the element's text content, so <euNo euValue="A">B</euNo> gives value
            // "B" and euValue "A". A class with an XmlValue field may have attributes but no child
            // elements.
            @XmlValue
            protected String value;
            @XmlAttribute(name = "euValue")
            protected String euValue;
            @XmlAttribute(name = "euOldNewMark")
            protected String euOldNewMark;
            @XmlAttribute(name = "euPlantId")
            protected String euPlantId;

            public String getValue()
            {
                return value;
            }

            public void setValue(String value)
            {
                this.value = value;
            }

            public String getEuValue()
            {
                return euValue;
            }

            public void setEuValue(String value)
            {
                this.euValue = value;
            }

            public String getEuOldNewMark()
            {
                return euOldNewMark;
            }

            public void setEuOldNewMark(String value)
            {
                this.euOldNewMark = value;
            }

            public String getEuPlantId()
            {
                return euPlantId;
            }

            public void setEuPlantId(String value)
            {
                this.euPlantId = value;
            }

        }

    }
    // Maps <ewCodes>, where each <ewCode> child's text becomes one String. For example,
    // <ewCode>X</ewCode><ewCode>Y</ewCode> gives ["X", "Y"], and duplicates are kept as separate
    // entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ewCode"
    })
    public static class EwCodes
    {

        protected List<String> ewCode;

        // Creates the list lazily so it is never null. Because there is no setter, changes to the
        // returned list are what gets marshalled.
        public List<String> getEwCode()
        {
            if (ewCode == null) {
                ewCode = new ArrayList<>();
            }
            return this.ewCode;
        }

    }

    // Holds the attributes of the required <fileInfo> element. date is kept as text, while the
    // three dateTime attributes are parsed into XMLGregorianCalendar values.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FileInfo
    {

        /**
         * Unlike the calendar fields below, date is a plain String and is never parsed, so its
         * format is not checked.
         */
        @XmlAttribute(name = "date")
        protected String date;
        @XmlAttribute(name = "comment")
        protected String comment;
        @XmlAttribute(name = "author")
        protected String author;
        @XmlAttribute(name = "plantId")
        protected String plantId;
        /**
         * XmlSchemaType dateTime makes JAXB parse and print this attribute in xs:dateTime lexical
         * form. A timezone offset is kept only when the text has one; otherwise the calendar's
         * timezone stays undefined.
         */
        @XmlAttribute(name = "firstCreationDate")
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar firstCreationDate;
        @XmlAttribute(name = "latestCreationDate")
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar latestCreationDate;
        @XmlAttribute(name = "vehicleState")
        protected String vehicleState;
        @XmlAttribute(name = "codingTime")
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar codingTime;
        @XmlAttribute(name = "codingLocation")
        protected String codingLocation;

        public String getDate()
        {
            return date;
        }

        public void setDate(String value)
        {
            this.date = value;
        }

        public String getComment()
        {
            return comment;
        }

        public void setComment(String value)
        {
            this.comment = value;
        }

        public String getAuthor()
        {
            return author;
        }

        public void setAuthor(String value)
        {
            this.author = value;
        }

        public String getPlantId()
        {
            return plantId;
        }

        public void setPlantId(String value)
        {
            this.plantId = value;
        }

        /**
         * Returns the stored XMLGregorianCalendar itself. That type is mutable, so changing it
         * through this reference alters the order without calling the setter.
         */
        public XMLGregorianCalendar getFirstCreationDate()
        {
            return firstCreationDate;
        }

        /**
         * Keeps the caller's calendar by reference rather than copying it, so later changes to
         * that object show up here too.
         */
        public void setFirstCreationDate(XMLGregorianCalendar value)
        {
            this.firstCreationDate = value;
        }

        public XMLGregorianCalendar getLatestCreationDate()
        {
            return latestCreationDate;
        }

        public void setLatestCreationDate(XMLGregorianCalendar value)
        {
            this.latestCreationDate = value;
        }

        public String getVehicleState()
        {
            return vehicleState;
        }

        public void setVehicleState(String value)
        {
            this.vehicleState = value;
        }

        /**
         * Behaves like the two creation dates: the value is parsed as xs:dateTime, and the field
         * is null when the attribute is absent.
         */
        public XMLGregorianCalendar getCodingTime()
        {
            return codingTime;
        }

        public void setCodingTime(XMLGregorianCalendar value)
        {
            this.codingTime = value;
        }

        public String getCodingLocation()
        {
            return codingLocation;
        }

        public void setCodingLocation(String value)
        {
            this.codingLocation = value;
        }

    }

    // Holds the attributes of the optional <fillCodes> element. All eight are Strings, none is
    // required, and each is null when missing.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FillCodes
    {

        @XmlAttribute(name = "fuelCode")
        protected String fuelCode;
        @XmlAttribute(name = "brakeCode")
        protected String brakeCode;
        @XmlAttribute(name = "servoCodeExtended")
        protected String servoCodeExtended;
        @XmlAttribute(name = "washWaterCode")
        protected String washWaterCode;
        @XmlAttribute(name = "radiatorCode")
        protected String radiatorCode;
        @XmlAttribute(name = "airConCode")
        protected String airConCode;
        @XmlAttribute(name = "brakepedalTestCode")
        protected String brakepedalTestCode;
        @XmlAttribute(name = "airConLeakCode")
        protected String airConLeakCode;

        public String getFuelCode()
        {
            return fuelCode;
        }

        public void setFuelCode(String value)
        {
            this.fuelCode = value;
        }

        public String getBrakeCode()
        {
            return brakeCode;
        }

        public void setBrakeCode(String value)
        {
            this.brakeCode = value;
        }

        public String getServoCodeExtended()
        {
            return servoCodeExtended;
        }

        public void setServoCodeExtended(String value)
        {
            this.servoCodeExtended = value;
        }

        public String getWashWaterCode()
        {
            return washWaterCode;
        }

        public void setWashWaterCode(String value)
        {
            this.washWaterCode = value;
        }

        public String getRadiatorCode()
        {
            return radiatorCode;
        }

        public void setRadiatorCode(String value)
        {
            this.radiatorCode = value;
        }

        public String getAirConCode()
        {
            return airConCode;
        }

        public void setAirConCode(String value)
        {
            this.airConCode = value;
        }

        public String getBrakepedalTestCode()
        {
            return brakepedalTestCode;
        }

        public void setBrakepedalTestCode(String value)
        {
            this.brakepedalTestCode = value;
        }

        public String getAirConLeakCode()
        {
            return airConLeakCode;
        }

        public void setAirConLeakCode(String value)
        {
            this.airConLeakCode = value;
        }

    }

    // <plantContainer> holds at most one <plantInfos> followed by at most one <controlInfos>.
    // propOrder fixes that sequence when marshalling, unlike the unordered children of the root.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "plantInfos",
        "controlInfos"
    })
    public static class PlantContainer
    {

        // Both wrappers are plain fields with a getter and setter, so either may be null. Only the
        // lists inside them are created lazily.
        protected OrderData.PlantContainer.PlantInfos plantInfos;
        protected OrderData.PlantContainer.ControlInfos controlInfos;

        public OrderData.PlantContainer.PlantInfos getPlantInfos()
        {
            return plantInfos;
        }

        public void setPlantInfos(OrderData.PlantContainer.PlantInfos value)
        {
            this.plantInfos = value;
        }

        public OrderData.PlantContainer.ControlInfos getControlInfos()
        {
            return controlInfos;
        }

        public void setControlInfos(OrderData.PlantContainer.ControlInfos value)
        {
            this.controlInfos = value;
        }

        // Maps <controlInfos>, a repeated list of name/value pairs.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "controlInfo"
        })
        public static class ControlInfos
        {

            // Entries keep document order, and nothing here enforces unique names. Two
            // <controlInfo> elements with the same controlInfoName give two list entries, so a
            // lookup by name must choose between them.
            protected List<OrderData.PlantContainer.ControlInfos.ControlInfo> controlInfo;

            // Returns a lazy, never-null live list like the other wrappers; callers add entries
            // through it.
            public List<OrderData.PlantContainer.ControlInfos.ControlInfo> getControlInfo()
            {
                if (controlInfo == null) {
                    controlInfo = new ArrayList<>();
                }
                return this.controlInfo;
            }

            // Represents one name/value pair carried in two String attributes. Either may be null
            // when its attribute is absent.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ControlInfo
            {

                @XmlAttribute(name = "controlInfoName")
                protected String controlInfoName;
                @XmlAttribute(name = "controlInfoValue")
                protected String controlInfoValue;

                public String getControlInfoName()
                {
                    return controlInfoName;
                }

                public void setControlInfoName(String value)
                {
                    this.controlInfoName = value;
                }

                public String getControlInfoValue()
                {
                    return controlInfoValue;
                }

                public void setControlInfoValue(String value)
                {
                    this.controlInfoValue = value;
                }

            }

        }

        // Maps <plantInfos>, built the same way as ControlInfos but with
        // plantInfoName/plantInfoValue pairs.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "plantInfo"
        })
        public static class PlantInfos
        {

            // Behaves like controlInfo: repeated names become separate entries in document order.
            protected List<OrderData.PlantContainer.PlantInfos.PlantInfo> plantInfo;

            // Never returns null; the returned list is the live backing list.
            public List<OrderData.PlantContainer.PlantInfos.PlantInfo> getPlantInfo()
            {
                if (plantInfo == null) {
                    plantInfo = new ArrayList<>();
                }
                return this.plantInfo;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PlantInfo
            {

                @XmlAttribute(name = "plantInfoName")
                protected String plantInfoName;
                @XmlAttribute(name = "plantInfoValue")
                protected String plantInfoValue;

                public String getPlantInfoName()
                {
                    return plantInfoName;
                }

                public void setPlantInfoName(String value)
                {
                    this.plantInfoName = value;
                }

                public String getPlantInfoValue()
                {
                    return plantInfoValue;
                }

                public void setPlantInfoValue(String value)
                {
                    this.plantInfoValue = value;
                }

            }

        }

    }

    // Maps <saCodes>, where each <saCode> child's text becomes one String, in document order, with
    // duplicates kept.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "saCode"
    })
    public static class SaCodes
    {

        protected List<String> saCode;

        // Creates the list lazily, never returns null, and has no setter. An order without a
        // saCodes element needs a new SaCodes set on it before codes can be added.
        public List<String> getSaCode()
        {
            if (saCode == null) {
                saCode = new ArrayList<>();
            }
            return this.saCode;
        }

    }

    // Maps <sgContainer>, which holds any number of <sgSingleContainer> children.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sgSingleContainer"
    })
    public static class SgContainer
    {

        protected List<OrderData.SgContainer.SgSingleContainer> sgSingleContainer;

        // Returns a live, never-null list in which each entry is a full SgSingleContainer with its
        // own nested lists.
        public List<OrderData.SgContainer.SgSingleContainer> getSgSingleContainer()
        {
            if (sgSingleContainer == null) {
                sgSingleContainer = new ArrayList<>();
            }
            return this.sgSingleContainer;
        }

        // propOrder fixes the marshalled order of the five optional child elements: partNos,
        // assemblyPartNos, wheelTransponders, fscContainer, then softwareVersions. Changing the
        // order here changes the XML produced.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "partNos",
            "assemblyPartNos",
            "wheelTransponders",
            "fscContainer",
            "softwareVersions"
        })
        public static class SgSingleContainer
        {

            // Each of the five child wrappers stays null until its element is read or a value is
            // set. The lists they hold are then created lazily by their own getters.
            protected OrderData.SgContainer.SgSingleContainer.PartNos partNos;
            protected OrderData.SgContainer.SgSingleContainer.AssemblyPartNos assemblyPartNos;
            protected OrderData.SgContainer.SgSingleContainer.WheelTransponders wheelTransponders;
            protected OrderData.SgContainer.SgSingleContainer.FscContainer fscContainer;
            protected OrderData.SgContainer.SgSingleContainer.SoftwareVersions softwareVersions;
            @XmlAttribute(name = "sgName")
            protected String sgName;
            // sgAddress is the only required attribute of this type. As elsewhere, that flag is
            // enforced only by schema validation, so the field may still be null.
            @XmlAttribute(name = "sgAddress", required = true)
            protected String sgAddress;
            @XmlAttribute(name = "variantIndex")
            protected String variantIndex;
            @XmlAttribute(name = "diagnosticIndex")
            protected String diagnosticIndex;
            @XmlAttribute(name = "sgbdName")
            protected String sgbdName;
            @XmlAttribute(name = "groupName")
            protected String groupName;
            @XmlAttribute(name = "codingIndex")
            protected String codingIndex;
            @XmlAttribute(name = "codingChangeIndex")
            protected String codingChangeIndex;
            // manufacturingDate is a String, so unlike the FileInfo calendars its text is never
            // parsed as a date.
            @XmlAttribute(name = "manufacturingDate")
            protected String manufacturingDate;
            @XmlAttribute(name = "supplierNo")
            protected String supplierNo;
            @XmlAttribute(name = "hardwareVersion")
            protected String hardwareVersion;
            @XmlAttribute(name = "serialNo")
            protected String serialNo;
            @XmlAttribute(name = "softwareOrderId")
            protected String softwareOrderId;

            // Returns the wrapper itself, so adding to getPartNos().getPartNo() changes this
            // entry. It is null when no partNos element exists, and then a new PartNos must be set
            // first.
            public OrderData.SgContainer.SgSingleContainer.PartNos getPartNos()
            {
                return partNos;
            }

            public void setPartNos(OrderData.SgContainer.SgSingleContainer.PartNos value)
            {
                this.partNos = value;
            }

            public OrderData.SgContainer.SgSingleContainer.AssemblyPartNos getAssemblyPartNos()
            {
                return assemblyPartNos;
            }

            public void setAssemblyPartNos(OrderData.SgContainer.SgSingleContainer.AssemblyPartNos value)
            {
                this.assemblyPartNos = value;
            }

            public OrderData.SgContainer.SgSingleContainer.WheelTransponders getWheelTransponders()
            {
                return wheelTransponders;
            }

            public void setWheelTransponders(OrderData.SgContainer.SgSingleContainer.WheelTransponders value)
            {
                this.wheelTransponders = value;
            }

            public OrderData.SgContainer.SgSingleContainer.FscContainer getFscContainer()
            {
                return fscContainer;
            }

            public void setFscContainer(OrderData.SgContainer.SgSingleContainer.FscContainer value)
            {
                this.fscContainer = value;
            }
            public OrderData.SgContainer.SgSingleContainer.SoftwareVersions getSoftwareVersions()
            {
                return softwareVersions;
            }

            public void setSoftwareVersions(OrderData.SgContainer.SgSingleContainer.SoftwareVersions value)
            {
                this.softwareVersions = value;
            }

            public String getSgName()
            {
                return sgName;
            }

            public void setSgName(String value)
            {
                this.sgName = value;
            }

            public String getSgAddress()
            {
                return sgAddress;
            }

            public void setSgAddress(String value)
            {
                this.sgAddress = value;
            }

            public String getVariantIndex()
            {
                return variantIndex;
            }

            public void setVariantIndex(String value)
            {
                this.variantIndex = value;
            }

            public String getDiagnosticIndex()
            {
                return diagnosticIndex;
            }

            public void setDiagnosticIndex(String value)
            {
                this.diagnosticIndex = value;
            }

            public String getSgbdName()
            {
                return sgbdName;
            }

            public void setSgbdName(String value)
            {
                this.sgbdName = value;
            }

            public String getGroupName()
            {
                return groupName;
            }

            public void setGroupName(String value)
            {
                this.groupName = value;
            }

            public String getCodingIndex()
            {
                return codingIndex;
            }

            public void setCodingIndex(String value)
            {
                this.codingIndex = value;
            }

            public String getCodingChangeIndex()
            {
                return codingChangeIndex;
            }

            public void setCodingChangeIndex(String value)
            {
                this.codingChangeIndex = value;
            }

            public String getManufacturingDate()
            {
                return manufacturingDate;
            }

            public void setManufacturingDate(String value)
            {
                this.manufacturingDate = value;
            }

            public String getSupplierNo()
            {
                return supplierNo;
            }

            public void setSupplierNo(String value)
            {
                this.supplierNo = value;
            }

            public String getHardwareVersion()
            {
                return hardwareVersion;
            }

            public void setHardwareVersion(String value)
            {
                this.hardwareVersion = value;
            }
            public String getSerialNo()
            {
                return serialNo;
            }

            public void setSerialNo(String value)
            {
                this.serialNo = value;
            }

            public String getSoftwareOrderId()
            {
                return softwareOrderId;
            }

            public void setSoftwareOrderId(String value)
            {
                this.softwareOrderId = value;
            }

            // Maps <assemblyPartNos>, a repeated list of assembly part entries.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "assemblyPartNo"
            })
            public static class AssemblyPartNos
            {

                protected List<OrderData.SgContainer.SgSingleContainer.AssemblyPartNos.AssemblyPartNo> assemblyPartNo;

                // Never returns null; callers add and remove entries through this live list.
                public List<OrderData.SgContainer.SgSingleContainer.AssemblyPartNos.AssemblyPartNo> getAssemblyPartNo()
                {
                    if (assemblyPartNo == null) {
                        assemblyPartNo = new ArrayList<>();
                    }
                    return this.assemblyPartNo;
                }

                // Represents one assembly part entry described only by attributes. The three part
                // fields are Strings, and programmingRequired is a tri-state Boolean.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class AssemblyPartNo
                {

                    @XmlAttribute(name = "assemblyPartName")
                    protected String assemblyPartName;
                    @XmlAttribute(name = "assemblyPartNumber")
                    protected String assemblyPartNumber;
                    @XmlAttribute(name = "spareAssemblyPartNumber")
                    protected String spareAssemblyPartNumber;
                    /**
                     * programmingRequired="true" or "1" gives TRUE, "false" or "0" gives FALSE,
                     * and absence gives null.
                     */
                    @XmlAttribute(name = "programmingRequired")
                    protected Boolean programmingRequired;

                    public String getAssemblyPartName()
                    {
                        return assemblyPartName;
                    }

                    public void setAssemblyPartName(String value)
                    {
                        this.assemblyPartName = value;
                    }

                    public String getAssemblyPartNumber()
                    {
                        return assemblyPartNumber;
                    }

                    public void setAssemblyPartNumber(String value)
                    {
                        this.assemblyPartNumber = value;
                    }

                    public String getSpareAssemblyPartNumber()
                    {
                        return spareAssemblyPartNumber;
                    }

                    public void setSpareAssemblyPartNumber(String value)
                    {
                        this.spareAssemblyPartNumber = value;
                    }

                    /**
                     * May return null, so unboxing the result in a condition throws
                     * NullPointerException when the attribute was absent.
                     */
                    public Boolean isProgrammingRequired()
                    {
                        return programmingRequired;
                    }

                    public void setProgrammingRequired(Boolean value)
                    {
                        this.programmingRequired = value;
                    }

                }

            }

            // <fscContainer> wraps an arbitrary XML element kept as a DOM tree. Its four String
            // attributes are read and written as plain text alongside that element.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "any"
            })
            public static class FscContainer
            {

                // XmlAnyElement, with its default lax setting, keeps the child as a raw
                // org.w3c.dom.Element and does not bind it to any class here. The field is a
                // single Element rather than a list.
                @XmlAnyElement
                protected Element any;
                @XmlAttribute(name = "fscXmlVersion")
                protected String fscXmlVersion;
                @XmlAttribute(name = "fscXmlEncoding")
                protected String fscXmlEncoding;
                @XmlAttribute(name = "fscXmlDoctype")
                protected String fscXmlDoctype;
                @XmlAttribute(name = "fscXmlDTDorSchema")
                protected String fscXmlDTDorSchema;

                // Returns the DOM element itself, so editing its nodes changes what is marshalled.
                // It is null when fscContainer had no child element.
                public Element getAny()
                {
                    return any;
                }

                // Stores the Element as given, and it is written as the child of fscContainer on
                // the next marshal.
                public void setAny(Element value)
                {
                    this.any = value;
                }

                public String getFscXmlVersion()
                {
                    return fscXmlVersion;
                }

                public void setFscXmlVersion(String value)
                {
                    this.fscXmlVersion = value;
                }

                public String getFscXmlEncoding()
                {
                    return fscXmlEncoding;
                }

                public void setFscXmlEncoding(String value)
                {
                    this.fscXmlEncoding = value;
                }

                public String getFscXmlDoctype()
                {
                    return fscXmlDoctype;
                }

                public void setFscXmlDoctype(String value)
                {
                    this.fscXmlDoctype = value;
                }

                public String getFscXmlDTDorSchema()
                {
                    return fscXmlDTDorSchema;
                }

                public void setFscXmlDTDorSchema(String value)
                {
                    this.fscXmlDTDorSchema = value;
                }

            }

            // Maps <partNos>, a repeated list of part entries.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "partNo"
            })
            public static class PartNos
            {

                protected List<OrderData.SgContainer.SgSingleContainer.PartNos.PartNo> partNo;

                // Never returns null; callers change the parts by changing the returned list.
                public List<OrderData.SgContainer.SgSingleContainer.PartNos.PartNo> getPartNo()
                {
                    if (partNo == null) {
                        partNo = new ArrayList<>();
                    }
                    return this.partNo;
                }

                // Represents one part entry whose three values are String attributes, each null
                // when absent.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class PartNo
                {

                    @XmlAttribute(name = "partName")
                    protected String partName;
                    @XmlAttribute(name = "partNumber")
                    protected String partNumber;
                    @XmlAttribute(name = "sparePartNumber")
                    protected String sparePartNumber;

                    public String getPartName()
                    {
                        return partName;
                    }

                    public void setPartName(String value)
                    {
                        this.partName = value;
                    }

                    public String getPartNumber()
                    {
                        return partNumber;
                    }

                    public void setPartNumber(String value)
                    {
                        this.partNumber = value;
                    }

                    public String getSparePartNumber()
                    {
                        return sparePartNumber;
                    }

                    public void setSparePartNumber(String value)
                    {
                        this.sparePartNumber = value;
                    }

                }

            }

            // Maps <softwareVersions>, a repeated list of typed version strings.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "softwareVersion"
            })
            public static class SoftwareVersions
            {

                protected List<OrderData.SgContainer.SgSingleContainer.SoftwareVersions.SoftwareVersion> softwareVersion;

                // Never returns null, and entries keep their document order.
                public List<OrderData.SgContainer.SgSingleContainer.SoftwareVersions.SoftwareVersion> getSoftwareVersion()
                {
                    if (softwareVersion == null) {
                        softwareVersion = new ArrayList<>();
                    }
                    return this.softwareVersion;
                }

                // Combines text content with a type attribute, so <softwareVersion
                // type="T">V</softwareVersion> gives type "T" and value "V".
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "value"
                })
                public static class SoftwareVersion
                {

                    // XmlValue binds the element text, so this class may have attributes but no
                    // child elements.
                    @XmlValue
                    protected String value;
                    @XmlAttribute(name = "type")
                    protected String type;

                    public String getValue()
                    {
                        return value;
                    }

                    public void setValue(String value)
                    {
                        this.value = value;
                    }

                    public String getType()
                    {
                        return type;
                    }

                    public void setType(String value)
                    {
                        this.type = value;
                    }

                }

            }

            // Maps <wheelTransponders>, a repeated list of wheel entries.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "wheelTransponder"
            })
            public static class WheelTransponders
            {

                protected List<OrderData.SgContainer.SgSingleContainer.WheelTransponders.WheelTransponder> wheelTransponder;

                // Never returns null; callers add, remove or reorder entries through this list.
                public List<OrderData.SgContainer.SgSingleContainer.WheelTransponders.WheelTransponder> getWheelTransponder()
                {
                    if (wheelTransponder == null) {
                        wheelTransponder = new ArrayList<>();
                    }
                    return this.wheelTransponder;
                }

                // Pairs wheelName with wheelTransponderId, both String attributes. Nothing limits
                // a wheelName to one entry, so duplicates stay as separate items.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class WheelTransponder
                {

                    @XmlAttribute(name = "wheelName")
                    protected String wheelName;
                    @XmlAttribute(name = "wheelTransponderId")
                    protected String wheelTransponderId;

                    public String getWheelName()
                    {
                        return wheelName;
                    }

                    public void setWheelName(String value)
                    {
                        this.wheelName = value;
                    }

                    public String getWheelTransponderId()
                    {
                        return wheelTransponderId;
                    }

                    public void setWheelTransponderId(String value)
                    {
                        this.wheelTransponderId = value;
                    }

                }

            }

        }

    }

    // Maps <sxCodes>, where each <sxCode> child's text becomes one String in document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sxCode"
    })
    public static class SxCodes
    {

        protected List<String> sxCode;

        // Creates the list lazily, never returns null, and has no setter. An order without an
        // sxCodes element needs a new SxCodes set first.
        public List<String> getSxCode()
        {
            if (sxCode == null) {
                sxCode = new ArrayList<>();
            }
            return this.sxCode;
        }

    }

}
