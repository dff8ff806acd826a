package com.torvatec.esys.domain.jaxb.tal;

import com.torvatec.psdz.talstatus.xml.jaxb.*;
import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.torvatec.esys.domain.jaxb.tal package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    /**
     * Create a new TAL object.
     * 
     * @return the TAL
     */
    public Tal createTal() {
        // Every create method returns a new, empty instance. Nothing is cached or prefilled, so
        // required values must be set before marshalling.
        return new Tal();
    }

    /**
     * Create a new t task.
     * 
     * @return the t task
     */
    public TTask createTTask() {
        return new TTask();
    }

    /**
     * Create a new t event execution context.
     * 
     * @return the t event execution context
     */
    public TEventExecutionContext createTEventExecutionContext() {
        return new TEventExecutionContext();
    }

    /**
     * Create a new t event execution context context info.
     * 
     * @return the t event execution context context info
     */
    public TEventExecutionContext.ContextInfo createTEventExecutionContextContextInfo() {
        // Nested types are named outer class first, then inner class. For example,
        // TEventExecutionContext.ContextInfo becomes createTEventExecutionContextContextInfo, and
        // each further level of nesting adds another segment.
        return new TEventExecutionContext.ContextInfo();
    }

    /**
     * Create a new t event.
     * 
     * @return the t event
     */
    public TEvent createTEvent() {
        return new TEvent();
    }

    /**
     * Create a new t throwable.
     * 
     * @return the t throwable
     */
    public TThrowable createTThrowable() {
        return new TThrowable();
    }

    /**
     * Create a new t task dependencies.
     * 
     * @return the t task dependencies
     */
    public TTaskDependencies createTTaskDependencies() {
        return new TTaskDependencies();
    }

    /**
     * Create a new t technical tal execution action.
     * 
     * @return the t technical tal execution action
     */
    public TTechnicalTALExecutionAction createTTechnicalTALExecutionAction() {
        return new TTechnicalTALExecutionAction();
    }

    /**
     * Create a new t tal line.
     * 
     * @return the t tal line
     */
    public TTalLine createTTalLine() {
        return new TTalLine();
    }

    /**
     * Create a new t execution context.
     * 
     * @return the t execution context
     */
    public TExecutionContext createTExecutionContext() {
        return new TExecutionContext();
    }

    /**
     * Create a new t execution context execution config.
     * 
     * @return the t execution context execution config
     */
    public TExecutionContext.ExecutionConfig createTExecutionContextExecutionConfig() {
        // ExecutionConfig is nested in TExecutionContext. It is a different class from
        // TGenerationContext.GenerationConfig created further down.
        return new TExecutionContext.ExecutionConfig();
    }

    /**
     * Create a new t execution context version.
     * 
     * @return the t execution context version
     */
    public TExecutionContext.Version createTExecutionContextVersion() {
        // TExecutionContext.Version and TGenerationContext.Version share a simple name but are
        // separate classes. The same holds for their Template, ConnectionInfo and SystemInfo
        // types.
        return new TExecutionContext.Version();
    }

    /**
     * Create a new t generation context.
     * 
     * @return the t generation context
     */
    public TGenerationContext createTGenerationContext() {
        return new TGenerationContext();
    }

    /**
     * Create a new t generation context version.
     * 
     * @return
     *     the t generation context version
     */
    public TGenerationContext.Version createTGenerationContextVersion() {
        return new TGenerationContext.Version();
    }

    /**
     * Create a new TAL exec properties.
     * 
     * @return the TAL exec properties
     */
    public Tal.ExecProperties createTalExecProperties() {
        return new Tal.ExecProperties();
    }

    /**
     * Create a new t topologies.
     * 
     * @return
     *     the t topologies
     */
    public TTopologies createTTopologies() {
        // TTopologies and TEthernetTopologies are separate types, each with its own element types:
        // TTopology with TNode, and TEthernetTopology with TEthernetNode.
        return new TTopologies();
    }

    /**
     * Create a new t ethernet topologies.
     * 
     * @return
     *     the t ethernet topologies
     */
    public TEthernetTopologies createTEthernetTopologies() {
        return new TEthernetTopologies();
    }

    /**
     * Create a new t warn event.
     * 
     * @return
     *     the t warn event
     */
    public TWarnEvent createTWarnEvent() {
        return new TWarnEvent();
    }

    /**
     * Create a new t MCD diag service event.
     * 
     * @return
     *     the t MCD diag service event
     */
    public TMCDDiagServiceEvent createTMCDDiagServiceEvent() {
        return new TMCDDiagServiceEvent();
    }

    /**
     * Create a new t execution time.
     * 
     * @return
     *     the t execution time
     */
    public TExecutionTime createTExecutionTime() {
        return new TExecutionTime();
    }

    /**
     * Create a new TAL installed ECU list ist.
     * 
     * @return the TAL installed ECU list ist
     */
    public Tal.InstalledECUListIst createTalInstalledECUListIst() {
        // The Ist and Soll lists are separate nested types of Tal, so one cannot be assigned where
        // the other is expected.
        return new Tal.InstalledECUListIst();
    }

    /**
     * Create a new TAL installed ECU list soll.
     * 
     * @return the TAL installed ECU list soll
     */
    public Tal.InstalledECUListSoll createTalInstalledECUListSoll() {
        return new Tal.InstalledECUListSoll();
    }

    /**
     * Create a new t tal generation report.
     * 
     * @return
     *     the t tal generation report
     */
    public TTalGenerationReport createTTalGenerationReport() {
        return new TTalGenerationReport();
    }

    /**
     * Create a new t ECU identifier.
     * 
     * @return
     *     the t ECU identifier
     */
    public TECUIdentifier createTECUIdentifier() {
        // This is the tal package's own TECUIdentifier, separate from the sweseq class of the same
        // name. Code that uses both must fully qualify one of them.
        return new TECUIdentifier();
    }

    /**
     * Create a new t pre req line.
     * 
     * @return
     *     the t pre req line
     */
    public TPreReqLine createTPreReqLine() {
        // TPreReqLine is a top-level type. It is distinct from TTalLine.Prerequisite and from
        // TTalLine.FlashPreReqs and CodingPreReqs, which are created further down.
        return new TPreReqLine();
    }

    /**
     * Create a new t tal element.
     * 
     * @return
     *     the t tal element
     */
    public TTalElement createTTalElement() {
        return new TTalElement();
    }

    /**
     * Create a new t mirror protocol version.
     * 
     * @return
     *     the t mirror protocol version
     */
    public TMirrorProtocolVersion createTMirrorProtocolVersion() {
        return new TMirrorProtocolVersion();
    }

    /**
     * Create a new t NCD.
     * 
     * @return
     *     the t NCD
     */
    public TNCD createTNCD() {
        return new TNCD();
    }

    /**
     * Create a new t filter.
     * 
     * @return
     *     the t filter
     */
    public TFilter createTFilter() {
        return new TFilter();
    }

    /**
     * Create a new t ADDRDEFFILTER.
     * 
     * @return
     *     the t ADDRDEFFILTER
     */
    public TADDRDEFFILTER createTADDRDEFFILTER() {
        return new TADDRDEFFILTER();
    }

    /**
     * Create a new t SIZEDEFFILTER.
     * 
     * @return
     *     the t SIZEDEFFILTER
     */
    public TSIZEDEFFILTER createTSIZEDEFFILTER() {
        return new TSIZEDEFFILTER();
    }

    /**
     * Create a new t flash erase routine info.
     * 
     * @return
     *     the t flash erase routine info
     */
    public TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
        return new TFlashEraseRoutineInfo();
    }

    /**
     * Create a new t SGBM identifier.
     * 
     * @return
     *     the t SGBM identifier
     */
    public TSGBMIdentifier createTSGBMIdentifier() {
        return new TSGBMIdentifier();
    }

    /**
     * Create a new t FSC application ID.
     * 
     * @return
     *     the t FSC application ID
     */
    public TFSCApplicationID createTFSCApplicationID() {
        return new TFSCApplicationID();
    }

    /**
     * Create a new t TA.
     * 
     * @return
     *     the t TA
     */
    public TTA createTTA() {
        // Several TA types from here on share a name with a TTalLine nested type created further
        // down, such as TSWDeployTA and TTalLine.SwDeploy. They are still distinct classes and are
        // not interchangeable.
        return new TTA();
    }

    /**
     * Create a new t id backup ta.
     * 
     * @return
     *     the t id backup ta
     */
    public TIDBackupTA createTIDBackupTA() {
        return new TIDBackupTA();
    }

    /**
     * Create a new t id restore ta.
     * 
     * @return
     *     the t id restore ta
     */
    public TIDRestoreTA createTIDRestoreTA() {
        return new TIDRestoreTA();
    }

    /**
     * Create a new t id light basis ta.
     * 
     * @return
     *     the t id light basis ta
     */
    public TIDLightBasisTA createTIDLightBasisTA() {
        return new TIDLightBasisTA();
    }

    /**
     * Create a new t id backup light ta.
     * 
     * @return
     *     the t id backup light ta
     */
    public TIDBackupLightTA createTIDBackupLightTA() {
        return new TIDBackupLightTA();
    }

    /**
     * Create a new t id restore light ta.
     * 
     * @return
     *     the t id restore light ta
     */
    public TIDRestoreLightTA createTIDRestoreLightTA() {
        return new TIDRestoreLightTA();
    }

    /**
     * Create a new t HW install ta.
     * 
     * @return
     *     the t HW install ta
     */
    public THWInstallTA createTHWInstallTA() {
        return new THWInstallTA();
    }

    /**
     * Create a new t HW deinstall ta.
     * 
     * @return
     *     the t HW deinstall ta
     */
    public THWDeinstallTA createTHWDeinstallTA() {
        return new THWDeinstallTA();
    }

    /**
     * Create a new t BL flash ta.
     * 
     * @return
     *     the t BL flash ta
     */
    public TBLFlashTA createTBLFlashTA() {
        return new TBLFlashTA();
    }

    /**
     * Create a new t IBA deploy ta.
     * 
     * @return
     *     the t IBA deploy ta
     */
    public TIBADeployTA createTIBADeployTA() {
        return new TIBADeployTA();
    }

    /**
     * Create a new t HDD update ta.
     * 
     * @return
     *     the t HDD update ta
     */
    public THDDUpdateTA createTHDDUpdateTA() {
        return new THDDUpdateTA();
    }

    /**
     * Create a new t SFA delete ta.
     * 
     * @return
     *     the t SFA delete ta
     */
    public TSFADeleteTA createTSFADeleteTA() {
        return new TSFADeleteTA();
    }

    /**
     * Create a new t SFA write ta.
     * 
     * @return
     *     the t SFA write ta
     */
    public TSFAWriteTA createTSFAWriteTA() {
        return new TSFAWriteTA();
    }

    /**
     * Create a new t SW deploy ta.
     * 
     * @return
     *     the t SW deploy ta
     */
    public TSWDeployTA createTSWDeployTA() {
        return new TSWDeployTA();
    }

    /**
     * Create a new t SW delete ta.
     * 
     * @return
     *     the t SW delete ta
     */
    public TSWDeleteTA createTSWDeleteTA() {
        return new TSWDeleteTA();
    }

    /**
     * Create a new t gateway table deploy ta.
     * 
     * @return
     *     the t gateway table deploy ta
     */
    public TGatewayTableDeployTA createTGatewayTableDeployTA() {
        return new TGatewayTableDeployTA();
    }

    /**
     * Create a new t CD deploy ta.
     * 
     * @return
     *     the t CD deploy ta
     */
    public TCDDeployTA createTCDDeployTA() {
        return new TCDDeployTA();
    }

    /**
     * Create a new t FSC backup ta.
     * 
     * @return
     *     the t FSC backup ta
     */
    public TFSCBackupTA createTFSCBackupTA() {
        return new TFSCBackupTA();
    }

    /**
     * Create a new t FSC deploy ta.
     * 
     * @return
     *     the t FSC deploy ta
     */
    public TFSCDeployTA createTFSCDeployTA() {
        return new TFSCDeployTA();
    }

    /**
     * Create a new t ECU activate ta.
     * 
     * @return
     *     the t ECU activate ta
     */
    public TEcuActivateTA createTEcuActivateTA() {
        return new TEcuActivateTA();
    }

    /**
     * Create a new t ECU poll ta.
     * 
     * @return
     *     the t ECU poll ta
     */
    public TEcuPollTA createTEcuPollTA() {
        return new TEcuPollTA();
    }

    /**
     * Create a new t ECU mirror deploy ta.
     * 
     * @return
     *     the t ECU mirror deploy ta
     */
    public TEcuMirrorDeployTA createTEcuMirrorDeployTA() {
        return new TEcuMirrorDeployTA();
    }

    /**
     * Create a new t AIF contents.
     * 
     * @return
     *     the t AIF contents
     */
    public TAIFContents createTAIFContents() {
        return new TAIFContents();
    }

    /**
     * Create a new t data record.
     * 
     * @return
     *     the t data record
     */
    public TDataRecord createTDataRecord() {
        return new TDataRecord();
    }

    /**
     * Create a new t TA category.
     * 
     * @return
     *     the t TA category
     */
    public TTACategory createTTACategory() {
        return new TTACategory();
    }

    /**
     * Create a new t previous run.
     * 
     * @return
     *     the t previous run
     */
    public TPreviousRun createTPreviousRun() {
        // TPreviousRun is a top-level type, separate from TTalLine.PreviousRun, which is created
        // further down.
        return new TPreviousRun();
    }

    /**
     * Create a new t sequence information.
     * 
     * @return
     *     the t sequence information
     */
    public TSequenceInformation createTSequenceInformation() {
        return new TSequenceInformation();
    }

    /**
     * Create a new t ethernet topology.
     * 
     * @return
     *     the t ethernet topology
     */
    public TEthernetTopology createTEthernetTopology() {
        return new TEthernetTopology();
    }

    /**
     * Create a new t ethernet node.
     * 
     * @return
     *     the t ethernet node
     */
    public TEthernetNode createTEthernetNode() {
        return new TEthernetNode();
    }

    /**
     * Create a new t topology.
     * 
     * @return
     *     the t topology
     */
    public TTopology createTTopology() {
        return new TTopology();
    }

    /**
     * Create a new t node.
     * 
     * @return
     *     the t node
     */
    public TNode createTNode() {
        return new TNode();
    }

    /**
     * Create a new t resource.
     * 
     * @return
     *     the t resource
     */
    public TResource createTResource() {
        return new TResource();
    }

    /**
     * Create a new t depends on resource.
     * 
     * @return
     *     the t depends on resource
     */
    public TDependsOnResource createTDependsOnResource() {
        return new TDependsOnResource();
    }

    /**
     * Create a new t depends on task.
     * 
     * @return
     *     the t depends on task
     */
    public TDependsOnTask createTDependsOnTask() {
        return new TDependsOnTask();
    }

    /**
     * Create a new t task depends on resources.
     * 
     * @return
     *     the t task depends on resources
     */
    public TTask.DependsOnResources createTTaskDependsOnResources() {
        // TTask.DependsOnResources, TTaskDependencies.Resources and TDependsOnResource are three
        // unrelated classes despite their similar names. The same applies to the task variants.
        return new TTask.DependsOnResources();
    }

    /**
     * Create a new t task depends on tasks.
     * 
     * @return
     *     the t task depends on tasks
     */
    public TTask.DependsOnTasks createTTaskDependsOnTasks() {
        return new TTask.DependsOnTasks();
    }

    /**
     * Create a new t event execution context context info context item.
     * 
     * @return
     *     the t event execution context context info context item
     */
    public TEventExecutionContext.ContextInfo.ContextItem createTEventExecutionContextContextInfoContextItem() {
        return new TEventExecutionContext.ContextInfo.ContextItem();
    }

    /**
     * Create a new t event msg args.
     * 
     * @return
     *     the t event msg args
     */
    public TEvent.MsgArgs createTEventMsgArgs() {
        // TEvent.MsgArgs and TThrowable.MsgArgs have the same simple name but are different nested
        // classes. An import of one does not cover the other.
        return new TEvent.MsgArgs();
    }

    /**
     * Create a new t throwable msg args.
     * 
     * @return
     *     the t throwable msg args
     */
    public TThrowable.MsgArgs createTThrowableMsgArgs() {
        return new TThrowable.MsgArgs();
    }

    /**
     * Create a new t task dependencies tasks.
     * 
     * @return
     *     the t task dependencies tasks
     */
    public TTaskDependencies.Tasks createTTaskDependenciesTasks() {
        return new TTaskDependencies.Tasks();
    }

    /**
     * Create a new t task dependencies resources.
     * 
     * @return
     *     the t task dependencies resources
     */
    public TTaskDependencies.Resources createTTaskDependenciesResources() {
        return new TTaskDependencies.Resources();
    }

    /**
     * Create a new t technical tal execution action affected ecus.
     * 
     * @return
     *     the t technical tal execution action affected ecus
     */
    public TTechnicalTALExecutionAction.AffectedEcus createTTechnicalTALExecutionActionAffectedEcus() {
        return new TTechnicalTALExecutionAction.AffectedEcus();
    }

    /**
     * Create a new t tal line prerequisite.
     * 
     * @return
     *     the t tal line prerequisite
     */
    public TTalLine.Prerequisite createTTalLinePrerequisite() {
        return new TTalLine.Prerequisite();
    }

    /**
     * Create a new t tal line flash pre reqs.
     * 
     * @return
     *     the t tal line flash pre reqs
     */
    public TTalLine.FlashPreReqs createTTalLineFlashPreReqs() {
        return new TTalLine.FlashPreReqs();
    }

    /**
     * Create a new t tal line coding pre reqs.
     * 
     * @return
     *     the t tal line coding pre reqs
     */
    public TTalLine.CodingPreReqs createTTalLineCodingPreReqs() {
        return new TTalLine.CodingPreReqs();
    }

    /**
     * Create a new t tal line id backup.
     * 
     * @return
     *     the t tal line id backup
     */
    public TTalLine.IdBackup createTTalLineIdBackup() {
        return new TTalLine.IdBackup();
    }

    /**
     * Create a new t tal line id restore.
     * 
     * @return
     *     the t tal line id restore
     */
    public TTalLine.IdRestore createTTalLineIdRestore() {
        return new TTalLine.IdRestore();
    }

    /**
     * Create a new t tal line HW deinstall.
     * 
     * @return
     *     the t tal line HW deinstall
     */
    public TTalLine.HwDeinstall createTTalLineHwDeinstall() {
        return new TTalLine.HwDeinstall();
    }

    /**
     * Create a new t tal line HW install.
     * 
     * @return
     *     the t tal line HW install
     */
    public TTalLine.HwInstall createTTalLineHwInstall() {
        return new TTalLine.HwInstall();
    }

    /**
     * Create a new t tal line BL flash.
     * 
     * @return
     *     the t tal line BL flash
     */
    public TTalLine.BlFlash createTTalLineBlFlash() {
        return new TTalLine.BlFlash();
    }

    /**
     * Create a new t tal line IBA deploy.
     * 
     * @return
     *     the t tal line IBA deploy
     */
    public TTalLine.IBADeploy createTTalLineIBADeploy() {
        return new TTalLine.IBADeploy();
    }

    /**
     * Create a new t tal line HDD update.
     * 
     * @return
     *     the t tal line HDD update
     */
    public TTalLine.HDDUpdate createTTalLineHDDUpdate() {
        return new TTalLine.HDDUpdate();
    }

    /**
     * Create a new t tal line SFA deploy.
     * 
     * @return
     *     the t tal line SFA deploy
     */
    public TTalLine.SfaDeploy createTTalLineSfaDeploy() {
        return new TTalLine.SfaDeploy();
    }

    /**
     * Create a new t tal line SW deploy.
     * 
     * @return
     *     the t tal line SW deploy
     */
    public TTalLine.SwDeploy createTTalLineSwDeploy() {
        return new TTalLine.SwDeploy();
    }

    /**
     * Create a new t tal line gateway table deploy.
     * 
     * @return
     *     the t tal line gateway table deploy
     */
    public TTalLine.GatewayTableDeploy createTTalLineGatewayTableDeploy() {
        return new TTalLine.GatewayTableDeploy();
    }

    /**
     * Create a new t tal line CD deploy.
     * 
     * @return
     *     the t tal line CD deploy
     */
    public TTalLine.CdDeploy createTTalLineCdDeploy() {
        return new TTalLine.CdDeploy();
    }

    /**
     * Create a new t tal line FSC backup.
     * 
     * @return
     *     the t tal line FSC backup
     */
    public TTalLine.FscBackup createTTalLineFscBackup() {
        return new TTalLine.FscBackup();
    }

    /**
     * Create a new t tal line FSC deploy.
     * 
     * @return
     *     the t tal line FSC deploy
     */
    public TTalLine.FscDeploy createTTalLineFscDeploy() {
        return new TTalLine.FscDeploy();
    }

    /**
     * Create a new t tal line ECU activate.
     * 
     * @return
     *     the t tal line ECU activate
     */
    public TTalLine.EcuActivate createTTalLineEcuActivate() {
        return new TTalLine.EcuActivate();
    }

    /**
     * Create a new t tal line ECU poll.
     * 
     * @return
     *     the t tal line ECU poll
     */
    public TTalLine.EcuPoll createTTalLineEcuPoll() {
        return new TTalLine.EcuPoll();
    }

    /**
     * Create a new t tal line ECU mirror deploy.
     * 
     * @return
     *     the t tal line ECU mirror deploy
     */
    public TTalLine.EcuMirrorDeploy createTTalLineEcuMirrorDeploy() {
        return new TTalLine.EcuMirrorDeploy();
    }

    /**
     * Create a new t tal line previous run.
     * 
     * @return
     *     the t tal line previous run
     */
    public TTalLine.PreviousRun createTTalLinePreviousRun() {
        return new TTalLine.PreviousRun();
    }

    /**
     * Create a new t execution context connection info.
     * 
     * @return
     *     the t execution context connection info
     */
    public TExecutionContext.ConnectionInfo createTExecutionContextConnectionInfo() {
        return new TExecutionContext.ConnectionInfo();
    }

    /**
     * Create a new t execution context fingerprint.
     * 
     * @return
     *     the t execution context fingerprint
     */
    public TExecutionContext.Fingerprint createTExecutionContextFingerprint() {
        return new TExecutionContext.Fingerprint();
    }

    /**
     * Create a new t execution context system info.
     * 
     * @return
     *     the t execution context system info
     */
    public TExecutionContext.SystemInfo createTExecutionContextSystemInfo() {
        return new TExecutionContext.SystemInfo();
    }

    /**
     * Create a new t execution context execution config ecus to switch to prog mode.
     * 
     * @return
     *     the t execution context execution config ecus to switch to prog mode
     */
    public TExecutionContext.ExecutionConfig.EcusToSwitchToProgMode createTExecutionContextExecutionConfigEcusToSwitchToProgMode() {
        // The switch and not-switch lists are separate types, so the XML element used decides
        // which list an entry is read into.
        return new TExecutionContext.ExecutionConfig.EcusToSwitchToProgMode();
    }

    /**
     * Create a new t execution context execution config ecus not to switch to prog mode.
     * 
     * @return
     *     the t execution context execution config ecus not to switch to prog mode
     */
    public TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode createTExecutionContextExecutionConfigEcusNotToSwitchToProgMode() {
        return new TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode();
    }

    /**
     * Create a new t execution context execution config ecus supporting mirror protocol.
     * 
     * @return
     *     the t execution context execution config ecus supporting mirror protocol
     */
    public TExecutionContext.ExecutionConfig.EcusSupportingMirrorProtocol createTExecutionContextExecutionConfigEcusSupportingMirrorProtocol() {
        return new TExecutionContext.ExecutionConfig.EcusSupportingMirrorProtocol();
    }

    /**
     * Create a new t execution context execution config ecus to prevent UDS fallback.
     * 
     * @return
     *     the t execution context execution config ecus to prevent UDS fallback
     */
    public TExecutionContext.ExecutionConfig.EcusToPreventUDSFallback createTExecutionContextExecutionConfigEcusToPreventUDSFallback() {
        return new TExecutionContext.ExecutionConfig.EcusToPreventUDSFallback();
    }

    /**
     * Create a new t execution context version template.
     * 
     * @return
     *     the t execution context version template
     */
    public TExecutionContext.Version.Template createTExecutionContextVersionTemplate() {
        // This Template is nested two levels deep, under TExecutionContext.Version. It is a
        // different class from TGenerationContext.Version.Template, which is created further down.
        return new TExecutionContext.Version.Template();
    }

    /**
     * Create a new t generation context connection info.
     * 
     * @return
     *     the t generation context connection info
     */
    public TGenerationContext.ConnectionInfo createTGenerationContextConnectionInfo() {
        return new TGenerationContext.ConnectionInfo();
    }

    /**
     * Create a new t generation context generation config.
     * 
     * @return
     *     the t generation context generation config
     */
    public TGenerationContext.GenerationConfig createTGenerationContextGenerationConfig() {
        return new TGenerationContext.GenerationConfig();
    }

    /**
     * Create a new t generation context system info.
     * 
     * @return
     *     the t generation context system info
     */
    public TGenerationContext.SystemInfo createTGenerationContextSystemInfo() {
        return new TGenerationContext.SystemInfo();
    }

    /**
     * Create a new t generation context version template.
     * 
     * @return
     *     the t generation context version template
     */
    public TGenerationContext.Version.Template createTGenerationContextVersionTemplate() {
        return new TGenerationContext.Version.Template();
    }
}
