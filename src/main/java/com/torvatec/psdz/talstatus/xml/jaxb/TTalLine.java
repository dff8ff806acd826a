/*
 * Maps one line of an execution status document to and from XML with JAXB: child elements in the
 * shared namespace carry the line's prerequisites, setup steps, per-category work records, error
 * and warning events, and earlier runs, while unqualified attributes carry its identifiers,
 * status, timing and resume data. The nested static classes model the category elements and mostly
 * extend TTACategory, adding repeated action lists, an optional execution time and expected
 * identifier lists. Three empty subclasses of TPreReqLine give the prerequisite lists distinct
 * element classes, and PreviousRun holds at most one record per action kind. On unmarshalling,
 * JAXB writes the fields directly. Callers read through the getters, and they add list entries
 * through the live list that each list getter creates on first use, because no list has a setter.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access makes JAXB read and write the declared fields directly, so the accessors below,
 * including their lazy list creation, play no part in binding. The propOrder entries are Java
 * field names, not element names, and they fix the order of child elements on output. If an
 * element field is added or renamed without updating propOrder, JAXB reports the class as invalid
 * when the context is created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTalLine", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
    "prerequisite",
    "postBLUpdateFlashRoutineInfo",
    "preBLUpdateFlashRoutineInfo",
    "flashPreReqs",
    "codingPreReqs",
    "preparation",
    "authentication",
    "finalization",
    "idBackup",
    "idRestore",
    "hwDeinstall",
    "hwInstall",
    "blFlash",
    "ibaDeploy",
    "hddUpdate",
    "sfaDeploy",
    "swDeploy",
    "gatewayTableDeploy",
    "cdDeploy",
    "fscBackup",
    "fscDeploy",
    "ecuActivate",
    "ecuPoll",
    "ecuMirrorDeploy",
    "preprocessor",
    "postprocessor",
    "throwable",
    "warnEvent",
    "mcdDiagServiceEvent",
    "previousRun"
})
public class TTalLine {

    // A list field maps to a repeated element. It stays null until JAXB unmarshals at least one
    // entry or the getter creates an empty list.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<Prerequisite> prerequisite;
    // This field and the next share the TFlashEraseRoutineInfo type, so only the element name
    // tells them apart in XML. Each is a single optional element and is null when absent.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TFlashEraseRoutineInfo postBLUpdateFlashRoutineInfo;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TFlashEraseRoutineInfo preBLUpdateFlashRoutineInfo;
    // Entries use the nested FlashPreReqs class, which has no fields of its own, so the list
    // differs from the other prerequisite lists only by element name.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<FlashPreReqs> flashPreReqs;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<CodingPreReqs> codingPreReqs;
    // The preparation, authentication and finalization fields all use TTalElement and each occurs
    // at most once. They are written in propOrder position, between the prerequisite lists and the
    // category elements.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TTalElement preparation;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TTalElement authentication;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TTalElement finalization;
    // From here through ecuMirrorDeploy, each category field holds one optional element typed by a
    // nested class. A null field means the element is absent and the marshalled line has no entry
    // for that category.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected IdBackup idBackup;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected IdRestore idRestore;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected HwDeinstall hwDeinstall;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected HwInstall hwInstall;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected BlFlash blFlash;
    // The explicit element name IBADeploy replaces the default, which would be the field name
    // ibaDeploy. propOrder still refers to the field as ibaDeploy.
    @XmlElement(name = "IBADeploy", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected IBADeploy ibaDeploy;
    // As with IBADeploy, the element is named HDDUpdate while the field and its propOrder entry
    // stay hddUpdate.
    @XmlElement(name = "HDDUpdate", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected HDDUpdate hddUpdate;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected SfaDeploy sfaDeploy;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected SwDeploy swDeploy;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected GatewayTableDeploy gatewayTableDeploy;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected CdDeploy cdDeploy;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected FscBackup fscBackup;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected FscDeploy fscDeploy;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected EcuActivate ecuActivate;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected EcuPoll ecuPoll;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected EcuMirrorDeploy ecuMirrorDeploy;
    // The preprocessor and postprocessor lists reuse TTalElement, the type of the single
    // preparation element, and only their element names and repetition set them apart.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTalElement> preprocessor;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TTalElement> postprocessor;
    // These element names start with a capital letter, unlike the field names. Grouping follows
    // propOrder: if a caller adds a warning event and then a throwable, the output still writes
    // every Throwable element before any WarnEvent element.
    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    // Each earlier run is a PreviousRun entry, and these entries are the last child elements
    // written for the line.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<PreviousRun> previousRun;
    // Attributes carry no namespace, so they stay unqualified while the elements are
    // namespace-qualified. A boxed Boolean lets an absent attribute read as null instead of false,
    // and a null value is left out when marshalling.
    @XmlAttribute(name = "resumeOnISOComPrimitiveLevel")
    protected Boolean resumeOnISOComPrimitiveLevel;
    // A boxed Integer keeps an absent attribute as null, distinct from 0. Nothing in this class
    // checks its range.
    @XmlAttribute(name = "resumeOffset")
    protected Integer resumeOffset;
    @XmlAttribute(name = "ecuVariant")
    protected String ecuVariant;
    // required=true records in the mapping that the attribute must be present, but the setter
    // accepts null and this class does not check it.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // The status text is converted to and from TExecutionStatus according to that type's own JAXB
    // mapping.
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;
    @XmlAttribute(name = "diagBus")
    protected String diagBus;
    @XmlAttribute(name = "baseVariant", required = true)
    protected String baseVariant;
    @XmlAttribute(name = "diagAddress", required = true)
    protected String diagAddress;
    // The attribute text is converted to and from Date through Adapter1. This class does not
    // compare endTime with startTime.
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date endTime;
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date startTime;
    @XmlAttribute(name = "cause")
    protected String cause;
    // Like the other boxed attributes, this flag is null when the attribute is missing.
    @XmlAttribute(name = "intelligentSensorsFiltered")
    protected Boolean intelligentSensorsFiltered;

    // The list is created on first call and the same live list is returned afterwards. Adding to
    // it is the only way to change the entries, since no setter exists. Example: on a new object,
    // getPrerequisite().add(p) leaves the field holding [p], and marshalling then writes one
    // prerequisite element. A list that was created but left empty writes no elements.
    public List<Prerequisite> getPrerequisite() {
        if (prerequisite == null) {
            prerequisite = new ArrayList<>();
        }
        return this.prerequisite;
    }

    // The result is null when the element was absent on input or was never set.
    public TFlashEraseRoutineInfo getPostBLUpdateFlashRoutineInfo() {
        return postBLUpdateFlashRoutineInfo;
    }

    // Setting null removes the element from later marshalled output.
    public void setPostBLUpdateFlashRoutineInfo(TFlashEraseRoutineInfo value) {
        this.postBLUpdateFlashRoutineInfo = value;
    }

    public TFlashEraseRoutineInfo getPreBLUpdateFlashRoutineInfo() {
        return preBLUpdateFlashRoutineInfo;
    }

    public void setPreBLUpdateFlashRoutineInfo(TFlashEraseRoutineInfo value) {
        this.preBLUpdateFlashRoutineInfo = value;
    }

    // This getter and the getCodingPreReqs getter below use the same create-on-first-use pattern
    // as getPrerequisite.
    public List<FlashPreReqs> getFlashPreReqs() {
        if (flashPreReqs == null) {
            flashPreReqs = new ArrayList<>();
        }
        return this.flashPreReqs;
    }

    public List<CodingPreReqs> getCodingPreReqs() {
        if (codingPreReqs == null) {
            codingPreReqs = new ArrayList<>();
        }
        return this.codingPreReqs;
    }

    // The result is null when no preparation element is present, so callers must check before
    // using it.
    public TTalElement getPreparation() {
        return preparation;
    }

    public void setPreparation(TTalElement value) {
        this.preparation = value;
    }

    public TTalElement getAuthentication() {
        return authentication;
    }

    public void setAuthentication(TTalElement value) {
        this.authentication = value;
    }

    public TTalElement getFinalization() {
        return finalization;
    }

    public void setFinalization(TTalElement value) {
        this.finalization = value;
    }

    // The category getters return the stored nested object itself, so changes made to it show up
    // in this line's marshalled output.
    public IdBackup getIdBackup() {
        return idBackup;
    }

    public void setIdBackup(IdBackup value) {
        this.idBackup = value;
    }

    public IdRestore getIdRestore() {
        return idRestore;
    }

    public void setIdRestore(IdRestore value) {
        this.idRestore = value;
    }

    public HwDeinstall getHwDeinstall() {
        return hwDeinstall;
    }

    public void setHwDeinstall(HwDeinstall value) {
        this.hwDeinstall = value;
    }

    public HwInstall getHwInstall() {
        return hwInstall;
    }

    public void setHwInstall(HwInstall value) {
        this.hwInstall = value;
    }

    public BlFlash getBlFlash() {
        return blFlash;
    }

    public void setBlFlash(BlFlash value) {
        this.blFlash = value;
    }

    // The accessor names follow the element name IBADeploy rather than the field name. Because
    // binding uses field access, the accessor names do not affect the XML.
    public IBADeploy getIBADeploy() {
        return ibaDeploy;
    }

    public void setIBADeploy(IBADeploy value) {
        this.ibaDeploy = value;
    }

    public HDDUpdate getHDDUpdate() {
        return hddUpdate;
    }

    public void setHDDUpdate(HDDUpdate value) {
        this.hddUpdate = value;
    }

    public SfaDeploy getSfaDeploy() {
        return sfaDeploy;
    }

    public void setSfaDeploy(SfaDeploy value) {
        this.sfaDeploy = value;
    }

    public SwDeploy getSwDeploy() {
        return swDeploy;
    }

    public void setSwDeploy(SwDeploy value) {
        this.swDeploy = value;
    }

    public GatewayTableDeploy getGatewayTableDeploy() {
        return gatewayTableDeploy;
    }

    public void setGatewayTableDeploy(GatewayTableDeploy value) {
        this.gatewayTableDeploy = value;
    }

    public CdDeploy getCdDeploy() {
        return cdDeploy;
    }

    public void setCdDeploy(CdDeploy value) {
        this.cdDeploy = value;
    }

    public FscBackup getFscBackup() {
        return fscBackup;
    }

    public void setFscBackup(FscBackup value) {
        this.fscBackup = value;
    }

    public FscDeploy getFscDeploy() {
        return fscDeploy;
    }

    public void setFscDeploy(FscDeploy value) {
        this.fscDeploy = value;
    }

    public EcuActivate getEcuActivate() {
        return ecuActivate;
    }

    public void setEcuActivate(EcuActivate value) {
        this.ecuActivate = value;
    }

    public EcuPoll getEcuPoll() {
        return ecuPoll;
    }

    public void setEcuPoll(EcuPoll value) {
        this.ecuPoll = value;
    }

    public EcuMirrorDeploy getEcuMirrorDeploy() {
        return ecuMirrorDeploy;
    }

    public void setEcuMirrorDeploy(EcuMirrorDeploy value) {
        this.ecuMirrorDeploy = value;
    }

    // Once this getter has been called, the field holds an empty list rather than null, which
    // still marshals as no preprocessor elements.
    public List<TTalElement> getPreprocessor() {
        if (preprocessor == null) {
            preprocessor = new ArrayList<>();
        }
        return this.preprocessor;
    }

    public List<TTalElement> getPostprocessor() {
        if (postprocessor == null) {
            postprocessor = new ArrayList<>();
        }
        return this.postprocessor;
    }

    // The list keeps the order in which entries are added, and that order is the order of the
    // Throwable elements in the output.
    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<>();
        }
        return this.throwable;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    // The getter name follows the element name MCDDiagServiceEvent, while the field keeps the
    // lower-case mcdDiagServiceEvent.
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
    }

    // Entries added here are written after every other child element of the line, as propOrder
    // sets.
    public List<PreviousRun> getPreviousRun() {
        if (previousRun == null) {
            previousRun = new ArrayList<>();
        }
        return this.previousRun;
    }

    // This returns a Boolean that may be null. Using it directly in a condition unboxes it and
    // throws NullPointerException when the attribute was absent.
    public Boolean isResumeOnISOComPrimitiveLevel() {
        return resumeOnISOComPrimitiveLevel;
    }

    public void setResumeOnISOComPrimitiveLevel(Boolean value) {
        this.resumeOnISOComPrimitiveLevel = value;
    }

    // The result is null when no resumeOffset attribute was read or set.
    public Integer getResumeOffset() {
        return resumeOffset;
    }

    public void setResumeOffset(Integer value) {
        this.resumeOffset = value;
    }

    public String getEcuVariant() {
        return ecuVariant;
    }

    public void setEcuVariant(String value) {
        this.ecuVariant = value;
    }

    // The value comes from the required id attribute, but it can still be null if an instance was
    // built in code without setting it.
    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // The status is returned exactly as stored, and nothing here constrains how one status may
    // follow another.
    public TExecutionStatus getStatus() {
        return status;
    }

    public void setStatus(TExecutionStatus value) {
        this.status = value;
    }

    public String getDiagBus() {
        return diagBus;
    }

    public void setDiagBus(String value) {
        this.diagBus = value;
    }

    public String getBaseVariant() {
        return baseVariant;
    }

    public void setBaseVariant(String value) {
        this.baseVariant = value;
    }

    public String getDiagAddress() {
        return diagAddress;
    }

    public void setDiagAddress(String value) {
        this.diagAddress = value;
    }

    // The stored Date is returned without a copy, so changing the returned object also changes
    // this line's end time.
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date value) {
        this.endTime = value;
    }

    public Date getStartTime() {
        return startTime;
    }

    // The given Date is stored by reference, so later changes to the caller's object also change
    // the start time.
    public void setStartTime(Date value) {
        this.startTime = value;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String value) {
        this.cause = value;
    }

    // This returns a Boolean that may be null, for the same reason as
    // isResumeOnISOComPrimitiveLevel.
    public Boolean isIntelligentSensorsFiltered() {
        return intelligentSensorsFiltered;
    }

    public void setIntelligentSensorsFiltered(Boolean value) {
        this.intelligentSensorsFiltered = value;
    }

    // name="" makes this an anonymous type defined inline under its parent element. JAXB writes
    // the properties inherited from TTACategory before blFlashTA, executionTime and
    // expectedSGBMIDs, in that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "blFlashTA",
        "executionTime",
        "expectedSGBMIDs"
    })
    public static class BlFlash
        extends TTACategory
    {

        // Repeated action records for this category. They are written before the single
        // executionTime element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TBLFlashTA> blFlashTA;
        // At most one execution time per category element. It is null when absent.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;
        // Repeated identifier entries, written last inside the category element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        // The list is created on first use and returned live, as with every list getter in this
        // file.
        public List<TBLFlashTA> getBlFlashTA() {
            if (blFlashTA == null) {
                blFlashTA = new ArrayList<>();
            }
            return this.blFlashTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // This class has the same shape as BlFlash, with action records of type TCDDeployTA. It sits
    // in the parent's cdDeploy field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "cdDeployTA",
        "executionTime",
        "expectedSGBMIDs"
    })
    public static class CdDeploy
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TCDDeployTA> cdDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        // Add action records through the returned list. No setter exists to replace it.
        public List<TCDDeployTA> getCdDeployTA() {
            if (cdDeployTA == null) {
                cdDeployTA = new ArrayList<>();
            }
            return this.cdDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // This class declares no fields, so every value comes from TPreReqLine. It exists to give the
    // codingPreReqs entries a distinct class.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingPreReqs
        extends TPreReqLine
    {


    }


    // Unlike BlFlash, this category has no executionTime element and holds only action records and
    // expected identifiers.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ecuActivateTA",
        "expectedSGBMIDs"
    })
    public static class EcuActivate
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TEcuActivateTA> ecuActivateTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        // Entries are TEcuActivateTA records, written before any expected identifiers.
        public List<TEcuActivateTA> getEcuActivateTA() {
            if (ecuActivateTA == null) {
                ecuActivateTA = new ArrayList<>();
            }
            return this.ecuActivateTA;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // This class has the same three-part layout as BlFlash: action list, optional execution time
    // and identifier list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ecuMirrorDeployTA",
        "executionTime",
        "expectedSGBMIDs"
    })
    public static class EcuMirrorDeploy
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TEcuMirrorDeployTA> ecuMirrorDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TEcuMirrorDeployTA> getEcuMirrorDeployTA() {
            if (ecuMirrorDeployTA == null) {
                ecuMirrorDeployTA = new ArrayList<>();
            }
            return this.ecuMirrorDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // Like EcuActivate, this class carries no execution time.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ecuPollTA",
        "expectedSGBMIDs"
    })
    public static class EcuPoll
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TEcuPollTA> ecuPollTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TEcuPollTA> getEcuPollTA() {
            if (ecuPollTA == null) {
                ecuPollTA = new ArrayList<>();
            }
            return this.ecuPollTA;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // This class declares no fields and inherits everything from TPreReqLine, so it serves only as
    // the entry class for the flashPreReqs list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FlashPreReqs
        extends TPreReqLine
    {


    }


    // This category has action records and an execution time but no expected identifier list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fscBackupTA",
        "executionTime"
    })
    public static class FscBackup
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TFSCBackupTA> fscBackupTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<TFSCBackupTA> getFscBackupTA() {
            if (fscBackupTA == null) {
                fscBackupTA = new ArrayList<>();
            }
            return this.fscBackupTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class follows the BlFlash layout, with TFSCDeployTA action records.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "fscDeployTA",
        "executionTime",
        "expectedSGBMIDs"
    })
    public static class FscDeploy
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TFSCDeployTA> fscDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TFSCDeployTA> getFscDeployTA() {
            if (fscDeployTA == null) {
                fscDeployTA = new ArrayList<>();
            }
            return this.fscDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // Unlike the other categories, the action here is a single element rather than a list, so a
    // category holds at most one.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "gatewayTableDeployTA",
        "expectedSGBMIDs"
    })
    public static class GatewayTableDeploy
        extends TTACategory
    {

        // The field is null when absent. The setter below replaces any earlier value instead of
        // adding to it.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TGatewayTableDeployTA gatewayTableDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public TGatewayTableDeployTA getGatewayTableDeployTA() {
            return gatewayTableDeployTA;
        }

        public void setGatewayTableDeployTA(TGatewayTableDeployTA value) {
            this.gatewayTableDeployTA = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }


    // This category has action records and an execution time but no expected identifier list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hddUpdateTA",
        "executionTime"
    })
    public static class HDDUpdate
        extends TTACategory
    {

        // The element name HDDUpdateTA is set explicitly, because the default would be the field
        // name hddUpdateTA.
        @XmlElement(name = "HDDUpdateTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<THDDUpdateTA> hddUpdateTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<THDDUpdateTA> getHDDUpdateTA() {
            if (hddUpdateTA == null) {
                hddUpdateTA = new ArrayList<>();
            }
            return this.hddUpdateTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class has the same two-part layout as HDDUpdate: action list, then execution time.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hwDeinstallTA",
        "executionTime"
    })
    public static class HwDeinstall
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<THWDeinstallTA> hwDeinstallTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<THWDeinstallTA> getHwDeinstallTA() {
            if (hwDeinstallTA == null) {
                hwDeinstallTA = new ArrayList<>();
            }
            return this.hwDeinstallTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class matches HwDeinstall, with THWInstallTA records.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hwInstallTA",
        "executionTime"
    })
    public static class HwInstall
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<THWInstallTA> hwInstallTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<THWInstallTA> getHwInstallTA() {
            if (hwInstallTA == null) {
                hwInstallTA = new ArrayList<>();
            }
            return this.hwInstallTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // The layout is action records, then execution time.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ibaDeployTA",
        "executionTime"
    })
    public static class IBADeploy
        extends TTACategory
    {

        // The explicit name IBADeployTA overrides the default element name, which would be
        // ibaDeployTA.
        @XmlElement(name = "IBADeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TIBADeployTA> ibaDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<TIBADeployTA> getIBADeployTA() {
            if (ibaDeployTA == null) {
                ibaDeployTA = new ArrayList<>();
            }
            return this.ibaDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class combines a repeated list of full backup records with at most one light backup
    // record. All full records are written before the light one.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "idBackupTA",
        "idBackupLightTA",
        "executionTime"
    })
    public static class IdBackup
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TIDBackupTA> idBackupTA;
        // This single optional light record is null when absent and is replaced, not added, by its
        // setter.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIDBackupLightTA idBackupLightTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<TIDBackupTA> getIdBackupTA() {
            if (idBackupTA == null) {
                idBackupTA = new ArrayList<>();
            }
            return this.idBackupTA;
        }

        public TIDBackupLightTA getIdBackupLightTA() {
            return idBackupLightTA;
        }

        public void setIdBackupLightTA(TIDBackupLightTA value) {
            this.idBackupLightTA = value;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class mirrors IdBackup for restore records: a repeated full list, then an optional
    // single light record, then execution time.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "idRestoreTA",
        "idRestoreLightTA",
        "executionTime"
    })
    public static class IdRestore
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TIDRestoreTA> idRestoreTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIDRestoreLightTA idRestoreLightTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        public List<TIDRestoreTA> getIdRestoreTA() {
            if (idRestoreTA == null) {
                idRestoreTA = new ArrayList<>();
            }
            return this.idRestoreTA;
        }

        public TIDRestoreLightTA getIdRestoreLightTA() {
            return idRestoreLightTA;
        }

        public void setIdRestoreLightTA(TIDRestoreLightTA value) {
            this.idRestoreLightTA = value;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class has no fields of its own and inherits everything from TPreReqLine. It is the
    // entry class for the prerequisite list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prerequisite
        extends TPreReqLine
    {


    }


    // Each action kind appears here at most once as a single optional element, and this class has
    // no list fields. Every field is null until unmarshalled or set. It adds these elements after
    // those inherited from TPreviousRun, in the order of propOrder, and it includes swDeleteTA,
    // which appears at the top level only inside SwDeploy.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "preparation",
        "authentication",
        "idBackupTA",
        "idBackupLightTA",
        "idRestoreTA",
        "idRestoreLightTA",
        "hwDeinstallTA",
        "hwInstallTA",
        "blFlashTA",
        "ibaDeployTA",
        "hddUpdateTA",
        "swDeleteTA",
        "swDeployTA",
        "gatewayTableDeployTA",
        "cdDeployTA",
        "fscBackupTA",
        "fscDeployTA"
    })
    public static class PreviousRun
        extends TPreviousRun
    {

        // The preparation and authentication fields reuse TTalElement, as in the enclosing line,
        // but this class has no finalization element.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TTalElement preparation;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TTalElement authentication;
        // The full and light records for backup and restore are separate optional fields, so a
        // previous run may hold either, both or neither.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIDBackupTA idBackupTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIDBackupLightTA idBackupLightTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIDRestoreTA idRestoreTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIDRestoreLightTA idRestoreLightTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected THWDeinstallTA hwDeinstallTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected THWInstallTA hwInstallTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TBLFlashTA blFlashTA;
        // The element names IBADeployTA and HDDUpdateTA are overridden in the same way as in the
        // category classes.
        @XmlElement(name = "IBADeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TIBADeployTA ibaDeployTA;
        @XmlElement(name = "HDDUpdateTA", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected THDDUpdateTA hddUpdateTA;
        // The delete record is written before the deploy record, matching the order used inside
        // SwDeploy.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TSWDeleteTA swDeleteTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TSWDeployTA swDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TGatewayTableDeployTA gatewayTableDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TCDDeployTA cdDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TFSCBackupTA fscBackupTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TFSCDeployTA fscDeployTA;

        // All accessors in this class are plain reads and writes of single fields, and a null
        // value means the element is absent.
        public TTalElement getPreparation() {
            return preparation;
        }

        public void setPreparation(TTalElement value) {
            this.preparation = value;
        }

        public TTalElement getAuthentication() {
            return authentication;
        }

        public void setAuthentication(TTalElement value) {
            this.authentication = value;
        }

        // This returns the single stored record for the previous run, not a list.
        public TIDBackupTA getIdBackupTA() {
            return idBackupTA;
        }

        public void setIdBackupTA(TIDBackupTA value) {
            this.idBackupTA = value;
        }

        public TIDBackupLightTA getIdBackupLightTA() {
            return idBackupLightTA;
        }

        public void setIdBackupLightTA(TIDBackupLightTA value) {
            this.idBackupLightTA = value;
        }

        public TIDRestoreTA getIdRestoreTA() {
            return idRestoreTA;
        }

        public void setIdRestoreTA(TIDRestoreTA value) {
            this.idRestoreTA = value;
        }

        public TIDRestoreLightTA getIdRestoreLightTA() {
            return idRestoreLightTA;
        }

        public void setIdRestoreLightTA(TIDRestoreLightTA value) {
            this.idRestoreLightTA = value;
        }

        public THWDeinstallTA getHwDeinstallTA() {
            return hwDeinstallTA;
        }

        public void setHwDeinstallTA(THWDeinstallTA value) {
            this.hwDeinstallTA = value;
        }

        public THWInstallTA getHwInstallTA() {
            return hwInstallTA;
        }

        public void setHwInstallTA(THWInstallTA value) {
            this.hwInstallTA = value;
        }

        // This returns null when the previous run recorded no flash action.
        public TBLFlashTA getBlFlashTA() {
            return blFlashTA;
        }

        public void setBlFlashTA(TBLFlashTA value) {
            this.blFlashTA = value;
        }

        public TIBADeployTA getIBADeployTA() {
            return ibaDeployTA;
        }

        public void setIBADeployTA(TIBADeployTA value) {
            this.ibaDeployTA = value;
        }

        public THDDUpdateTA getHDDUpdateTA() {
            return hddUpdateTA;
        }

        public void setHDDUpdateTA(THDDUpdateTA value) {
            this.hddUpdateTA = value;
        }

        public TSWDeleteTA getSwDeleteTA() {
            return swDeleteTA;
        }

        public void setSwDeleteTA(TSWDeleteTA value) {
            this.swDeleteTA = value;
        }

        public TSWDeployTA getSwDeployTA() {
            return swDeployTA;
        }

        public void setSwDeployTA(TSWDeployTA value) {
            this.swDeployTA = value;
        }

        // This holds at most one record, as in GatewayTableDeploy.
        public TGatewayTableDeployTA getGatewayTableDeployTA() {
            return gatewayTableDeployTA;
        }

        public void setGatewayTableDeployTA(TGatewayTableDeployTA value) {
            this.gatewayTableDeployTA = value;
        }

        public TCDDeployTA getCdDeployTA() {
            return cdDeployTA;
        }

        public void setCdDeployTA(TCDDeployTA value) {
            this.cdDeployTA = value;
        }

        public TFSCBackupTA getFscBackupTA() {
            return fscBackupTA;
        }

        public void setFscBackupTA(TFSCBackupTA value) {
            this.fscBackupTA = value;
        }

        public TFSCDeployTA getFscDeployTA() {
            return fscDeployTA;
        }

        // Setting null drops the element from later output.
        public void setFscDeployTA(TFSCDeployTA value) {
            this.fscDeployTA = value;
        }

    }


    // Write and delete records go in separate lists. propOrder groups them in output: adding write
    // A, delete B and then write C marshals as A, C, B.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "sfaWriteTA",
        "sfaDeleteTA",
        "executionTime"
    })
    public static class SfaDeploy
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSFAWriteTA> sfaWriteTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSFADeleteTA> sfaDeleteTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;

        // Entries are returned live and in insertion order within the write group.
        public List<TSFAWriteTA> getSfaWriteTA() {
            if (sfaWriteTA == null) {
                sfaWriteTA = new ArrayList<>();
            }
            return this.sfaWriteTA;
        }

        // Delete entries are written after every write entry, whatever order they were added in.
        public List<TSFADeleteTA> getSfaDeleteTA() {
            if (sfaDeleteTA == null) {
                sfaDeleteTA = new ArrayList<>();
            }
            return this.sfaDeleteTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }


    // This class is the richest category, with delete and deploy lists, execution time, an
    // optional TAIFContents element and expected identifiers. As in SfaDeploy, all delete records
    // are written before any deploy record.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "swDeleteTA",
        "swDeployTA",
        "executionTime",
        "aifContents",
        "expectedSGBMIDs"
    })
    public static class SwDeploy
        extends TTACategory
    {

        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSWDeleteTA> swDeleteTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSWDeployTA> swDeployTA;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TExecutionTime executionTime;
        // This single optional element is written between executionTime and expectedSGBMIDs, and
        // is null when absent.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected TAIFContents aifContents;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        // Delete records are grouped ahead of deploy records when written, regardless of the order
        // they were added.
        public List<TSWDeleteTA> getSwDeleteTA() {
            if (swDeleteTA == null) {
                swDeleteTA = new ArrayList<>();
            }
            return this.swDeleteTA;
        }

        // Deploy entries are returned live, and elements are written in the list's order.
        public List<TSWDeployTA> getSwDeployTA() {
            if (swDeployTA == null) {
                swDeployTA = new ArrayList<>();
            }
            return this.swDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        // The result is null unless this element was unmarshalled or set.
        public TAIFContents getAifContents() {
            return aifContents;
        }

        public void setAifContents(TAIFContents value) {
            this.aifContents = value;
        }

        // The list is created on first call and returned live, so identifiers added here are
        // written as the last child elements of the category.
        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return this.expectedSGBMIDs;
        }

    }

}
