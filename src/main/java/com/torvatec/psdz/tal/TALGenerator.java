/*
 * Generates TALs from an SVTDiff of an ist SVT and a soll SVT. createTAL runs the hardware,
 * mirror, BL flash, activation, SW, IBA and CD generators in a fixed order, then adds FSC, HDD,
 * intelligent-sensor filtering, BN2000 ident data, gateway tables and sequence files before it
 * cleans the TAL and reports on it. The inner generators share mutable instance state: mTalFilter,
 * mECUsToActivate and several ECU and address collections, which the hardware step clears and
 * later steps fill and read. Generations on one instance therefore have to run one after another.
 * generateTalForSfa separately adds SFA write and delete entries to an existing TAL by matching
 * ist feature statuses against soll feature relations under a CalculationStrategy. FSC-only TALs
 * come from generateFCFNTAL and generateFSCTAL, and ID backup and restore TALs are handed straight
 * to IdrGeneratorBA.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAVerifyTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.SfaSollIstMatchesLists;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.connection.facade.ConnectionImpl;
import com.torvatec.psdz.core.common.data.SgbmIDs;
import com.torvatec.psdz.core.common.data.tal.BaseVariant;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.logic.util.LogicUtil;
import com.torvatec.psdz.pdx.repository.blumap.BLUMap;
import com.torvatec.psdz.pdx.repository.blumap.BLUMapFactory;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.tal.behavior.TalGenerationReportServiceBA;
import com.torvatec.psdz.tal.facade.CalculationStrategy;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;
import com.torvatec.psdz.tal.idr.ba.IdrGeneratorBA;
import com.torvatec.psdz.tal.specification.TALContextBCI;
import com.torvatec.psdz.tal.specification.TALUpdateBCI;
import com.torvatec.psdz.vehicle.base.svb.BestellisteManager;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.ECUIdentBN2000;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

public class TALGenerator implements TalGeneratorBCI {

    // Constants values for FeatureStatus
    private static final int EXPIRED = 3;
    /**
     * ENABLED and EXPIRED are compared only against getFeatureStatus, in featureIdMustBeDeleted.
     */
    private static final int ENABLED = 1;

    // Constant values for the feature group and the initial FeatureStatus
    private static final int PLANT_SYSTEM_FEATURES = 0;
    /**
     * PLANT_SYSTEM_FEATURES is matched against getFeatureGroup in filterTalForSfa.
     * INITIAL_DISABLED is matched against getFeatureStatus in
     * sfaWritesForFeatureStatusInitialDisabled. Both are 0, but they are compared with different
     * getters.
     */
    private static final int INITIAL_DISABLED = 0;

    // Constants values for ValidationStatus
    private static final int E_UNCHECKED = 1;
    /**
     * E_OK and E_EMPTY feed the delete rules and the write-skip rules, while E_UNCHECKED is used
     * only by the before-certificates write rule. E_EMPTY has the same value as EXPIRED, but the
     * two are never compared against the same getter.
     */
    private static final int E_OK = 0;
    private static final int E_EMPTY = 3;

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Asked by BlFlashGenerator for every BTLD and FLSL bootloader id whether a BLU map exists.
     * setBluMapAvailability can replace it; the updater lookup itself still goes to BLUMapFactory
     * directly.
     */
    private BLUMapAvailability mBluMapAvailability = new BLUMapAvailability();

    /**
     * Delegates to BLUMapFactory with the target's project, the ECU's base variant and the
     * bootloader SGBMID.
     */
    class BLUMapAvailability {
        public boolean isBLUMapAvailible(TargetSelector pTargetSelector, ECU pECU, SGBMID pBLID) {
            return BLUMapFactory.isBLUMapAvailable(pTargetSelector.getProject(), pECU.getBaseVariant(), pBLID);
        }
    }

    /**
     * Filled by HW deinstall generation and by updateHardwareListsFromTAL, then passed to every
     * FscGenerator. It is cleared at the start of each hardware pass.
     */
    private final Set<ECUIdentifier> mECUsToBeDeinstalled = new HashSet<>();
    /**
     * Gets an ECU when one of its SGBMIDs receives both a HW install and a HW deinstall, or when
     * TALs.containsHwChange reports a hardware change for it.
     */
    private final Set<ECUIdentifier> mECUsToBeExchanged = new HashSet<>();
    /**
     * Identifiers of ECUs that received a BL flash, possibly keyed by the ist base variant. It is
     * cleared at the start of each hardware pass.
     */
    private final Set<ECUIdentifier> mECUsToBLFlash = new HashSet<>();

    /**
     * createTAL replaces this only when a non-null EcusToActivate is passed; otherwise the earlier
     * object stays. Its addresses make the HDD, IBA and BL generators skip an ECU, and they
     * trigger the EcuActivateGenerator.
     */
    private EcusToActivate mECUsToActivate = new EcusToActivate();

    /**
     * Addresses that need a CD deploy. HW install, BL flash and IBA deploy append to it, and it is
     * also handed to the mirror, activation and SW generators. CdDeployGenerator runs last and
     * receives the list by then. Because this is a List, an address may appear more than once.
     */
    private final List<DiagAddress> mListCDDeployAll = new ArrayList<>();
    /**
     * Handed only to SwDeployGenerator.
     */
    private final Set<ECUIdentifier> mListSWDeleteECUs = new HashSet<>();
    /**
     * Addresses that get a HW install or a BL flash. SwDeployGenerator receives the list after
     * both steps have run. getListSWDeployAll returns a copy of it.
     */
    private final List<DiagAddress> mHasHWOrBtldUpdate = new ArrayList<>();
    /**
     * Handed to SwDeployGenerator, cleared at the start of each hardware pass and exposed through
     * getListSWDeployECUs.
     */
    private final List<ECUIdentifier> mListSWDeployECUs = new ArrayList<>();
    /**
     * Addresses with a HW install in the current run. isBLFlashNeeded treats a soll bootloader
     * SGBMID on such an address as needing a flash even when the SGBMID is already in the ist.
     */
    private final Set<DiagAddress> mNewECUsToBeInstalled = new HashSet<>();
    /**
     * Looked up from the link pool in createTAL and passed to
     * disableTALLinesIfBLFlashNotExecutable. When the lookup fails or no link pool exists, it
     * keeps the value it already had, which is null on a fresh instance.
     */
    private ECUIdentifier mPiaMaster;
    /**
     * Set at the start of every TAL generation; all inner generators and
     * handleNonRespondingSWTECUs read it.
     */
    private TALFilter mTalFilter;
    /**
     * Kept so that getCdDeployGenerator can return the generator used by the last createTAL; null
     * before that.
     */
    private CdDeployGenerator mCdDeployGenerator;
    private final MischverbauConverterBCI mMischverbauConverterBCI;
    private final TALContextBCI mTALContextBCI;
    private final TALUpdateBCI mTALUpdateBCI;
    private final TalGenerationReportServiceBA mTalGenerationReportService;
    private final IdrGeneratorBA mIdrGeneratorBA;

    /**
     * Stores the collaborators for BN2000 mapping, report updates, TAL context, execution status
     * updates and ID backup and restore. All per-generation state is set up later by the generate
     * methods.
     */
    public TALGenerator(MischverbauConverterBCI pMischverbauConverterBCI,
            TalGenerationReportServiceBA pTalGenerationReportService, TALContextBCI pTALContextBCI,
            TALUpdateBCI pTALUpdateBCI, IdrGeneratorBA pIdrGeneratorBA) {
        this.mMischverbauConverterBCI = pMischverbauConverterBCI;
        this.mTalGenerationReportService = pTalGenerationReportService;
        this.mTALContextBCI = pTALContextBCI;
        this.mTALUpdateBCI = pTALUpdateBCI;
        this.mIdrGeneratorBA = pIdrGeneratorBA;
    }

    /**
     * Marks the SW_DEPLOY and CD_DEPLOY lines of one ECU as not executable and reports each one
     * through handlePossibleDisabledTalLine with the given code and arguments. A category whose
     * line is absent (null from getTALLineNoCreate) is left alone.
     */
    private static void disableBN2000TallinesForECUId(TAL pTAL, ECUIdentifier pEcuId, PSdZCode pCode,
            Object... pArgs) {
        TALLine swDeploy = pTAL.getTALLineNoCreate(pEcuId, TACategories.SW_DEPLOY);
        if (swDeploy != null) {
            swDeploy.setToNotExecutable();
            TALGeneratorHelper.handlePossibleDisabledTalLine(pTAL, swDeploy, true, pCode, pArgs);
        }
        TALLine cdDeploy = pTAL.getTALLineNoCreate(pEcuId, TACategories.CD_DEPLOY);
        if (cdDeploy != null) {
            cdDeploy.setToNotExecutable();
            TALGeneratorHelper.handlePossibleDisabledTalLine(pTAL, cdDeploy, true, pCode, pArgs);
        }
    }

    /**
     * Collects the SGBMIDs of process class HWEL, HWAP or HWFR from the ECU's SVK in SVK order.
     * BlFlashGenerator sets them as the expected SGBMIDs of a BL_FLASH line.
     */
    protected static List<SGBMID> findHardwareTechnischeEinheiten(ECU pFor) {
        List<SGBMID> hardwareTechnischeEinheiten = new ArrayList<>();
        for (SGBMID sgbmid : pFor.getSVK().getSGBMIDs()) {
            ProcessClass pc = sgbmid.getProcessClass();
            if (pc != ProcessClass.PC_HWEL && pc != ProcessClass.PC_HWAP && pc != ProcessClass.PC_HWFR) {
                continue;
            }
            hardwareTechnischeEinheiten.add(sgbmid);
        }
        return hardwareTechnischeEinheiten;
    }

    /**
     * Helper method to get all SGBMIDs(PC_HWel) from ECU
     */
    protected static List<SGBMID> generateExpectedSGBMIDsForMP(ECU pFor) {
        // Only HWEL SGBMIDs pass the filter. Collectors.toList keeps the SVK order even on a
        // parallel stream.
        return pFor.getSVK().getSGBMIDs().parallelStream().filter(p -> p.getProcessClass() == ProcessClass.PC_HWEL)
                .collect(Collectors.toList());
    }

    /**
     * Adds the primary key of every ECU in the given SVT to the TAL's ist list. The FSC-only TALs
     * use this because they build no SVTDiff from which the list could be derived.
     */
    private static void setInstalledEcuList(TAL pTal, SVT pSVTist) {
        for (ECU ecu : pSVTist.getECUList()) {
            pTal.addEcuIst(ecu.getPrimaryKey());
        }
    }

    /**
     * Decides whether an SGBMID is left out of HW install and deinstall. Hardware classes are
     * kept, known non-hardware classes are skipped, and an unknown class follows
     * pSkipConditionIfUnknown. The hardware pass passes whether the ECU has an HWEL in the ist, so
     * with an ist HWEL an unknown class is skipped and without one it is treated like hardware.
     */
    static boolean skipHardwareAction(ProcessClass pFor, boolean pSkipConditionIfUnknown) {
        if (pFor.isHW()) {
            return false;
        }
        if (!pFor.isUnknown()) {
            return true;
        }
        return pSkipConditionIfUnknown;
    }

    /**
     * Runs the main generators in order on one TAL and diff, and returns the per-ECU map produced
     * by generateSWDelete. The order matters. The hardware pass clears and refills the shared
     * lists. BL flash reads mNewECUsToBeInstalled from the hardware pass. SW deploy gets
     * mHasHWOrBtldUpdate after both of those steps. CD deploy comes last so that it sees every
     * address the earlier steps appended to mListCDDeployAll.
     */
    private Map<ECUIdentifier, Boolean> callGenerateMainMethods(ConnectionSessionData pConnectionSessionData,
            TALGenerationConfigParams pTALGenerationConfigParams, List<DiagAddress> pInstalledECUWhiteList,
            List<DiagAddress> pInstalledECUBlackList, Bestelliste hardwareBestellListe, SVT svtIst, SVTDiff diff,
            TAL tal, SVT svtSoll, List<String> pIntelligentSensors) {
        Map<ECUIdentifier, Boolean> ecusCheckedForSupportingDeleteSwe = new HashMap<>();

        {
            // Must run first, because it clears the shared lists before filling them for this
            // generation.
            HwDeinstallAndInstallGenerator hwDeinstallAndInstallGenerator = new HwDeinstallAndInstallGenerator();
            hwDeinstallAndInstallGenerator.generateHwTAsAndUpdateListsForHardware(tal, diff, hardwareBestellListe,
                    pInstalledECUWhiteList, pInstalledECUBlackList);
        }

        // Mirror deploy runs only when config params exist and request the mirror protocol; a null
        // config skips it.
        if (pTALGenerationConfigParams != null && pTALGenerationConfigParams.isUseMirrorProtocol()) {
            EcuMirrorDeployGenerator ecuMirrorDeployGenerator = new EcuMirrorDeployGenerator(mTalFilter,
                    mECUsToActivate, mListCDDeployAll);
            ecuMirrorDeployGenerator.generateTAs(tal, diff);
        }

        {
            BlFlashGenerator blFlashGenerator = new BlFlashGenerator();
            // Without config params, intelligent sensors are not filtered and the allowed-address
            // list stays null.
            boolean isFilterIntelligentSensors = false;
            List<DiagAddress> intelligentSensorsAllowedForDAs = null;
            if (pTALGenerationConfigParams != null) {
                isFilterIntelligentSensors = pTALGenerationConfigParams.isFilterIntelligentSensors();
                intelligentSensorsAllowedForDAs = ListOfDiagAddressCtoToInternal(
                        pTALGenerationConfigParams.listAllAllowedIntelligentSensors());
            }
            blFlashGenerator.generateBLFlash(pConnectionSessionData.getTargetSelector(), tal, diff, mECUsToActivate,
                    isFilterIntelligentSensors, intelligentSensorsAllowedForDAs, pIntelligentSensors);
        }

        // Activation entries are generated only when some ECU address is to be activated. The same
        // set makes the BL, IBA and HDD generators skip those ECUs.
        if (!mECUsToActivate.getEcusAddresses().isEmpty()) {
            S_LOGGER.info(new StringBuilder("There are ecusToActivate. The DiagAddresses are: ")
                    .append(mECUsToActivate.getEcusAddresses()).append(".").toString());
            EcuActivateGenerator ecuActivateGenerator = new EcuActivateGenerator(mTalFilter, mECUsToActivate,
                    mListCDDeployAll);
            ecuActivateGenerator.generateTAs(tal, diff, svtSoll);
        }

        {
            SwDeployGenerator swDeployGenerator = new SwDeployGenerator(mHasHWOrBtldUpdate, mTalFilter,
                    pConnectionSessionData, mListCDDeployAll, mListSWDeleteECUs, mListSWDeployECUs, mECUsToActivate,
                    pIntelligentSensors);
            swDeployGenerator.generateSWDeploy(tal, diff);

            // The map returned here is what createTAL later passes to the TAL generation report
            // service.
            ecusCheckedForSupportingDeleteSwe = swDeployGenerator.generateSWDelete(tal, svtIst, diff, svtSoll);
        }

        {
            IbaDeployGenerator ibaDeployGenerator = new IbaDeployGenerator();
            ibaDeployGenerator.generateIBADeploy(tal, diff, mECUsToActivate);
        }

        {
            // Kept in a field so getCdDeployGenerator can expose it after the generation.
            mCdDeployGenerator = new CdDeployGenerator(mTalFilter, mListCDDeployAll);
            mCdDeployGenerator.generateCDDeploy(tal, diff);
        }

        return ecusCheckedForSupportingDeleteSwe;
    }

    /**
     * Creates a fresh enforcer for each generation, bound to the given session data.
     */
    private SeqFilesEnforcer createSeqFilesEnforcer(ConnectionSessionData pConnectionSessionData) {
        return new SeqFilesEnforcer(pConnectionSessionData);
    }

    /**
     * Core of all full TAL generation overloads. If pSollverbauung is non-null, its SVT and
     * Bestelliste are used and pSVTSoll is ignored; otherwise pSVTSoll is the soll and there is no
     * Bestelliste. The steps are: build the diff, register a WARN listener, optionally relax the
     * filter for failed programming dependencies, then run the main generators. After them come
     * FSC, HDD, intelligent sensors, BN2000 ident data, gateway tables and sequence files, and
     * finally context, cleanup, checks, report and execution status. A PSdZStateException from
     * setBN2000IdentData ends the whole generation.
     */
    TAL createTAL(ConnectionInternal pConnectionInternal, SVT pSVTIst, SVT pSVTSoll, Sollverbauung pSollverbauung,
            SWTAction pSWTAction, @Nonnull TALFilter pTALFilter, List<DiagAddress> pInstalledECUWhiteList,
            List<DiagAddress> pInstalledECUBlackList, InputSource pFSeqFile, InputSource pCSeqFile,
            TALGenerationConfigParams pConfigParams, VIN pVinFromFa, EcusToActivate pEcusToActivate) {
        EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
        LinkPoolBCI linkPool;
        // A link pool is fetched only for a real interface. With NoInterfaceConfigurator, as in
        // the TargetSelector overload, it stays null and the PIA master lookup below is skipped.
        if (!(pConnectionInternal.getConnectionSessionData().getInterfaceType() instanceof NoInterfaceConfigurator)) {
            linkPool = Registry.getInstance().get(LinkPoolBCI.class, pConnectionInternal.getConnectionSessionData());
        } else {
            linkPool = null;
        }
        S_LOGGER.info("Start of TAL.generateTAL\n");
        S_LOGGER.info(new StringBuilder("input TAL-Filter of generateTAL:\n").append(pTALFilter.getAsXML()).toString());
        ConnectionSessionData connectionSessionData = LogicUtil.getConnectionSessionData(pConnectionInternal);
        // All inner generators read mTalFilter, while the caller's pTALFilter is still used for
        // intelligent-sensor filtering and for the check of lines that were not generated.
        mTalFilter = new TALFilter(pTALFilter);
        if (pEcusToActivate != null) {
            mECUsToActivate = pEcusToActivate;
        }
        // Without config params, the programming dependency check defaults to on.
        boolean isCheckProgrammingDependencies;
        if (pConfigParams != null) {
            isCheckProgrammingDependencies = pConfigParams.isCheckProgrammingDependencies();
        } else {
            isCheckProgrammingDependencies = true;
        }
        S_LOGGER.info(new StringBuilder("programming dependencies check mode: ").append(isCheckProgrammingDependencies)
                .toString());
        SVT svtSoll;
        Bestelliste hardwareBestellListe;
        if (pSollverbauung != null) {
            svtSoll = pSollverbauung.getSVT();
            hardwareBestellListe = pSollverbauung.getBestelliste();
        } else {
            svtSoll = pSVTSoll;
            hardwareBestellListe = null;
        }
        // Every generator below works from this diff and takes its ECUs from getECUList.
        SVTDiff diff = getSvtDiff(pSVTIst, svtSoll);
        TAL tal = new TAL();
        // collects warnings fired during the generation into the TAL
        TalGenerationListener eventListener = new TalGenerationListener(tal);
        // Registered before any generator runs so their WARN events reach the TAL; it is removed
        // when generation ends, whether or not it succeeds.
        eventManager.addInternalPSdZEventListener(eventListener, null, new PSdZEventType[] { PSdZEventType.WARN });
        try {
        // Runs before any generator so that the adjusted mTalFilter already applies to all of
        // them.
        if (isCheckProgrammingDependencies) {
            FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, svtSoll, mTalFilter);
        }
        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
        // Reference strings for intelligent sensors. BL flash matches bootloader SGBMIDs against
        // them as substrings.
        List<String> intelligentSensorsInSwisrefXml = logic.getIsSgbmids();
        Map<ECUIdentifier, Boolean> ecusCheckedForSupportingDeleteSwe = new HashMap<>();
        ecusCheckedForSupportingDeleteSwe = callGenerateMainMethods(connectionSessionData, pConfigParams,
                pInstalledECUWhiteList, pInstalledECUBlackList, hardwareBestellListe, pSVTIst, diff, tal, svtSoll,
                intelligentSensorsInSwisrefXml);
        // Created after the main generators, so the deinstalled-ECU set it receives has already
        // been filled by the hardware pass.
        FscGenerator fscGenerator = new FscGenerator(mTalFilter, mECUsToBeDeinstalled);
        // Non-responding ECUs are entered in the report before FSC deploy is generated.
        if (pSWTAction != null) {
            handleNonRespondingSWTECUs(tal, pSWTAction);
        }
        // With a Sollverbauung, FSC deploy uses a backup read by FscGenerator together with the
        // Sollverbauung's FSC table, and an FSC backup is generated as well. Without one, only FSC
        // deploy is generated, from the SWT action and the VIN.
        if (pSollverbauung != null) {
            FSCBackupData fscBackup = fscGenerator.readFSCBackup(null);
            fscGenerator.generateFSCDeploy(tal, pSWTAction, fscBackup, svtSoll, pSollverbauung.getFSCTable(),
                    pVinFromFa);
            fscGenerator.generateFSCBackup(tal, pSWTAction, fscBackup);
        } else {
            fscGenerator.generateFSCDeploy(tal, pSWTAction, pVinFromFa);
        }
        HddGenerator hddGenerator = new HddGenerator();
        // Like the other generators, HDD skips ECUs that are to be activated.
        hddGenerator.generateHDDUpdate(tal, diff, mECUsToActivate);
        S_LOGGER.trace("Determine all intelligent sensors in a SVTIst");
        List<SGBMID> intelligentSensorsInSvtIst = logic.getIsSgbmids(pSVTIst);
        S_LOGGER.trace("Determine all intelligent sensors in a SVTSoll");
        List<SGBMID> intelligentSensorsInSvtSoll = logic.getIsSgbmids(svtSoll);
        // Union of the sensors in the soll and the ist with duplicates removed; soll entries come
        // first.
        List<SGBMID> allIntelligentSensorsInSvts = Stream.concat(intelligentSensorsInSvtSoll.stream(),
                intelligentSensorsInSvtIst.stream()).distinct().collect(Collectors.toList());
        S_LOGGER.trace(new StringBuilder("Found: [").append(allIntelligentSensorsInSvts.size())
                .append("] intelligent sensors in SVTIst and SVTSoll.").toString());
        // Marking must come first, because filterIntelligentSensors finds the entries to remove by
        // the isIntelligentSensor flag set here.
        markAllIntelligentSensors(tal, allIntelligentSensorsInSvts);
        filterIntelligentSensors(tal, pConfigParams, pTALFilter, allIntelligentSensorsInSvts);
        // Needs the SW_DEPLOY lines created by the main generators; it only attaches AIF contents
        // to lines that already exist.
        setBN2000IdentData(tal, svtSoll);
        generateGatewayTablesDeploy(tal, mTalFilter, diff);
        // Sequence files are applied only after all lines exist. Their result is recorded in the
        // TAL context below.
        List<SequenceInformation> sequenceInformations = createSeqFilesEnforcer(connectionSessionData)
                .applyAllSeqFiles(tal, pCSeqFile, pFSeqFile, svtSoll);
        // A missing PIA master logical link is only traced, and generation goes on with mPiaMaster
        // unchanged.
        try {
            if (connectionSessionData.getInterfaceType() != null && linkPool != null) {
                mPiaMaster = linkPool.getSystemFunctionECUId(SystemFunction.PIA_MASTER);
            }
        } catch (PSdZRuntimeException e) {
            S_LOGGER.trace("no logical link found in ODX project for name PIA_MASTER");
        }
        // A failure here is only traced, so the remaining steps still run on the TAL as it stands.
        try {
            FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable(tal, mPiaMaster);
        } catch (PSdZRuntimeException e) {
            S_LOGGER.trace("Problem occured within method FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable()");
        }
        mTALContextBCI.addGenerationContextToTAL(tal, pConnectionInternal, pSollverbauung, pInstalledECUWhiteList,
                pInstalledECUBlackList, pConfigParams, null, pVinFromFa, sequenceInformations);
        // Cleanup comes before the not-generated check, the report and the status update, so all
        // of them see the final set of lines.
        tal.cleanTAL();
        GeneratedTALChecker.fireEventForNotGeneratedTALLines(tal, pTALFilter);
        // Receives the SW delete map returned by the main generators and the ist intelligent
        // sensors collected above.
        mTalGenerationReportService.updateTalWithTalGenerationReportIfSvtIstContainsSurplus(tal, diff,
                pConnectionInternal.getConnectionSessionData(), ecusCheckedForSupportingDeleteSwe,
                intelligentSensorsInSvtIst, pConfigParams);
        mTALUpdateBCI.updateExecutionStatusForTAL(tal);
        S_LOGGER.trace(new StringBuilder("output TAL of generateTAL:\n").append(tal.getAsXML()).toString());
        return tal;
        } finally {
            eventManager.removeInternalPSdZEventListener(eventListener);
        }
    }

    /**
     * Flags every entry whose SGBMID is among the given sensors, in every line that has a
     * category. Lines without a category are skipped.
     */
    private void markAllIntelligentSensors(TAL pTal, List<SGBMID> pIntelligentSensorsInSvt) {
        for (TALLine talLine : pTal.getTALLines()) {
            if (talLine.getTACategory() != null) {
                for (TA ta : talLine.getTACategory().getTAs()) {
                    if (pIntelligentSensorsInSvt.contains(ta.getSGBMID())) {
                        ta.setIsIntelligentSensor(Boolean.TRUE);
                    }
                }
            }
        }
    }

    /**
     * Converts transfer objects to DiagAddress through their integer offset. Null stays null
     * rather than becoming an empty list, and callers test for null separately.
     */
    private static List<DiagAddress> ListOfDiagAddressCtoToInternal(List<DiagAddressCto> pDiagAddressCtos) {
        if (pDiagAddressCtos == null) {
            return null;
        }
        List<DiagAddress> result = new ArrayList<>();
        for (DiagAddressCto cto : pDiagAddressCtos) {
            result.add(new DiagAddress(cto.getOffsetAsInt()));
        }
        return result;
    }

    /**
     * Returns the flagged entries of a line, or an empty list for a null line or category. When
     * the filter demands this line's categories for its address, a WARN event is fired for each
     * flagged entry, naming the entry, the ECU and the hex address, because these entries are
     * about to be removed. The same list is returned in both cases.
     */
    private List<TA> getIntelligentSensorsFromTALLine(TALLine pTalLine, TALFilter pTalFilter) {
        List<TA> intelligentSensorTAsToFilter = new ArrayList<>();
        if (pTalLine != null && pTalLine.getTACategory() != null) {
            intelligentSensorTAsToFilter.addAll(pTalLine.getTACategory().getTAs().stream()
                    .filter(ta -> ta.isIntelligentSensor()).collect(Collectors.toList()));
            if (pTalFilter.mustBeGenerated(pTalLine.getECUIdentifier().getDiagAddress(), pTalLine.getTACategories(),
                    null, null)) {
                EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
                for (TA filteredTA : intelligentSensorTAsToFilter) {
                    PSdZWarnEvent warning = new PSdZWarnEvent(this, null,
                            PSdZErrorCodes.TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__,
                            eventManagerInternal.getCurrentEventID(),
                            new ExecutionContext(ContextCategory.TAL, pTalLine.getECUIdentifier()),
                            new Object[] { filteredTA, pTalLine.getECUIdentifier(),
                                    pTalLine.getECUIdentifier().getDiagAddress().getOffsetAsHex() });
                    warning.setEcuId(pTalLine.getECUIdentifier());
                    eventManagerInternal.firePSdZEvent(warning);
                }
                return intelligentSensorTAsToFilter;
            }
        }
        return intelligentSensorTAsToFilter;
    }

    /**
     * Removes the given entries from the line's category and drops every expected SGBMID that is
     * contained in pSgbmidList. The intelligent-sensors-filtered flag is set for each given entry
     * and for each dropped SGBMID. pSgbmidList holds all sensors of both SVTs, so an expected
     * SGBMID can be dropped even without a matching entry. Example: expected [A, B] with list [B]
     * gives expected [A] and the flag set. Nothing happens when both inputs are empty.
     */
    private static void removeIntelligentSensorsFromTalLine(List<TA> pIntelligentSensorTAs, TALLine pTalLine,
            List<SGBMID> pSgbmidList) {
        if ((!pSgbmidList.isEmpty() || !pIntelligentSensorTAs.isEmpty()) && pTalLine != null
                && pTalLine.getTACategory() != null) {
            TACategory taCategory = pTalLine.getTACategory();
            List<TA> tasForTalLine = pTalLine.getTACategory().getTAs();
            List<SGBMID> expectedSgbmids = taCategory.getExpectedSGBMIDs();
            for (TA ta : pIntelligentSensorTAs) {
                S_LOGGER.log(Level.INFO,
                        new StringBuilder("Intelligent sensor transaction was found and should be filtered. The transaction ")
                                .append(ta).append(" is filtered").toString());
                tasForTalLine.remove(ta);
                pTalLine.setIntelligentSensorsFiltered(true);
            }
            List<SGBMID> filteredList = expectedSgbmids.stream().filter(expectedSGBMID -> {
                if (!pSgbmidList.contains(expectedSGBMID)) {
                    return true;
                }
                S_LOGGER.log(Level.INFO,
                        new StringBuilder("Intelligent sensor SGBMID was found and should be filtered. The expected SGBMID ")
                                .append(expectedSGBMID).append(" is filtered from TALLine ").append(pTalLine)
                                .toString());
                pTalLine.setIntelligentSensorsFiltered(true);
                return false;
            }).collect(Collectors.toList());
            taCategory.setExpectedSGBMIDs(filteredList);
        }
    }

    /**
     * Removes, through the iterator, every line whose category has no entries left (a null or
     * empty list); this avoids a ConcurrentModificationException. Lines without a category stay.
     */
    private static void cleanUpEmptyTallines(TAL pTal) {
        List<TALLine> talLinesInTal = pTal.getTALLines();
        TACategory category = null;
        Iterator<TALLine> talLineIterator = talLinesInTal.iterator();
        while (talLineIterator.hasNext()) {
            TALLine talLine = talLineIterator.next();
            category = talLine.getTACategory();
            if (category != null && (category.getTAs() == null || category.getTAs().isEmpty())) {
                S_LOGGER.log(Level.INFO,
                        new StringBuilder("Removing empty TALLine ").append(talLine).append(" due to all TAs filtered.")
                                .toString());
                talLineIterator.remove();
            }
        }
    }

    /**
     * Runs only when config params request it. Lines of whitelisted addresses are kept whole. For
     * all other lines, flagged entries and sensor SGBMIDs are removed, and then lines left empty
     * are deleted. pTalFilter here is the caller's original filter, not mTalFilter.
     */
    private void filterIntelligentSensors(TAL pTal, TALGenerationConfigParams pConfigParams, TALFilter pTalFilter,
            List<SGBMID> pIntelligentSensorsInSvt) {
        if (pConfigParams != null && pConfigParams.isFilterIntelligentSensors()) {
            S_LOGGER.log(Level.INFO, "Start filtering intelligent sensors with mFilterIntelligentSensors: true");
            List<DiagAddress> whiteList = ListOfDiagAddressCtoToInternal(
                    pConfigParams.listAllAllowedIntelligentSensors());
            for (TALLine talLine : pTal.getTALLines()) {
                // ECUs on the white list keep their intelligent sensor transactions
                if (whiteList != null && talLine.getECUIdentifier() != null
                        && talLine.getECUIdentifier().getDiagAddress() != null
                        && whiteList.contains(talLine.getECUIdentifier().getDiagAddress())) {
                    continue;
                }
                List<TA> intelligentSensorTAsToFilter = getIntelligentSensorsFromTALLine(talLine, pTalFilter);
                removeIntelligentSensorsFromTalLine(intelligentSensorTAsToFilter, talLine, pIntelligentSensorsInSvt);
            }
            cleanUpEmptyTallines(pTal);
            S_LOGGER.log(Level.INFO, "End filtering intelligent sensors with mFilterIntelligentSensors: true");
            return;
        }
        S_LOGGER.log(Level.INFO,
                "Intelligent sensors will not be filtered due to mFilterIntelligentSensors: false or null");
    }

    /**
     * Adds one report exception for each non-responding SWT ECU whose address allows FSC_DEPLOY;
     * ECUs the filter excludes are ignored. The report is written back to the TAL only when it
     * holds something.
     */
    private void handleNonRespondingSWTECUs(TAL pTAL, SWTAction pSWTAction) {
        List<ECUIdentifier> nonRespondedECUs = pSWTAction.getNonRespondedECUs();
        TalGenerationReport talGenReport = pTAL.getTalGenerationReport();
        for (ECUIdentifier ecuIdentifier : nonRespondedECUs) {
            if (mTalFilter.isAllowed(ecuIdentifier.getDiagAddress(), TACategories.FSC_DEPLOY, null, null)) {
                String id = TALGeneratorHelper
                        .generateExceptionIdStringForTalGenerationReport(talGenReport.getNextExceptionId());
                Object[] args = { ecuIdentifier };
                PSdZErrorCodes code = PSdZErrorCodes.SWTECU_DID_NOT_RESPOND_TO_SWT_STATUS_REQUEST__;
                ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                        ecuIdentifier.getDiagAddress().getOffsetAsInt(), ecuIdentifier.getBaseVariant());
                PSdZTalGenerationException throwable = new PSdZTalGenerationException(id, code, context, args);
                talGenReport.addThrowable(throwable);
            }
        }
        if (!talGenReport.isEmpty()) {
            pTAL.setTalGenerationReport(talGenReport);
        }
    }

    /**
     * Builds a new SVTDiff from the ist and soll SVTs for each generation.
     */
    SVTDiff getSvtDiff(SVT pIst, SVT pSoll) {
        return new SVTDiff(pIst, pSoll);
    }

    /**
     * Builds a TAL that contains only FSC deploy entries, calculated from the SWT applications and
     * the ist SVT. The ist ECU list is filled from that SVT before cleaning. The deinstalled set
     * given to FscGenerator holds whatever the last full generation put there, or nothing on a
     * fresh instance.
     */
    @Override
    public TAL generateFCFNTAL(List<SWTApplicationInternal> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter) {
        S_LOGGER.trace(new StringBuilder("input TAL-Filter of generateFCFNTAL:\n").append(pTALFilter.getAsXML())
                .toString());
        mTalFilter = new TALFilter(pTALFilter);
        TAL tal = new TAL();
        FscGenerator fscGenerator = new FscGenerator(mTalFilter, mECUsToBeDeinstalled);
        fscGenerator.calculateFSCDeploy(tal, pSWTApplicationList, pSVTist, -1);
        setInstalledEcuList(tal, pSVTist);
        tal.cleanTAL();
        S_LOGGER.trace(new StringBuilder("output TAL of generateFCFNTAL:\n").append(tal.getAsXML()).toString());
        return tal;
    }

    /**
     * Works like generateFCFNTAL, but the FSC lines come from the SWT action through
     * FilterAndTALModifier.addFSCTALLinesFromSWTAction.
     */
    @Override
    public TAL generateFSCTAL(SWTActionInternal pSWTAction, SVT pSVTist, TALFilter pTALFilter) {
        S_LOGGER.trace(new StringBuilder("input TAL-Filter of generateFSCTAL:\n").append(pTALFilter.getAsXML())
                .toString());
        mTalFilter = new TALFilter(pTALFilter);
        TAL tal = new TAL();
        FscGenerator fscGenerator = new FscGenerator(mTalFilter, mECUsToBeDeinstalled);
        FilterAndTALModifier.addFSCTALLinesFromSWTAction(tal, pSWTAction, pSVTist, fscGenerator);
        setInstalledEcuList(tal, pSVTist);
        tal.cleanTAL();
        S_LOGGER.trace(new StringBuilder("output TAL of generateFSCTAL:\n").append(tal.getAsXML()).toString());
        return tal;
    }

    /**
     * Static and driven only by its arguments; createTAL passes mTalFilter and the same diff the
     * other generators used.
     */
    static void generateGatewayTablesDeploy(TAL pAddTo, TALFilter pTalFilter, SVTDiff pDiff) {
        TechnischeEinheitenUpdateGenerator generator = new GatewayTablesDeployGenerator(pDiff, pTalFilter);
        generator.add(pAddTo, pDiff.getECUList(), new HashSet<>());
    }

    /**
     * Full generation from a Sollverbauung, whose SVT and Bestelliste take the place of a separate
     * soll SVT. No EcusToActivate is passed, so activation state from earlier calls is kept.
     */
    @Override
    public TAL generateTAL(ConnectionInternal pConnectionInternal, SVT pSVTIst, Sollverbauung pSollverbauung,
            SWTAction pSWTAction, TALFilter pTALFilter, List<DiagAddress> pInstalledECUWhiteList,
            List<DiagAddress> pInstalledECUBlackList, InputSource pFSeqFile, InputSource pCSeqFile,
            TALGenerationConfigParams pConfigParams, VIN vinFromFa) {
        return createTAL(pConnectionInternal, pSVTIst, null, pSollverbauung, pSWTAction, pTALFilter,
                pInstalledECUWhiteList, pInstalledECUBlackList, pFSeqFile, pCSeqFile, pConfigParams, vinFromFa, null);
    }

    /**
     * Full generation from a plain soll SVT without a Bestelliste. No ECU is forced into HW
     * actions by a Bestelliste entry, and only FSC deploy, with no FSC backup, is generated.
     */
    @Override
    public TAL generateTAL(@Nonnull ConnectionInternal pConnectionInternal, SVT pSVTIst, SVT pSVTSoll,
            SWTAction pSWTAction, TALFilter pTALFilter, List<DiagAddress> pInstalledECUWhiteList,
            List<DiagAddress> pInstalledECUBlackList, InputSource pFSeqFile, InputSource pCSeqFile,
            TALGenerationConfigParams pConfigParams, VIN vinFromFa) {
        return createTAL(pConnectionInternal, pSVTIst, pSVTSoll, null, pSWTAction, pTALFilter, pInstalledECUWhiteList,
                pInstalledECUBlackList, pFSeqFile, pCSeqFile, pConfigParams, vinFromFa, null);
    }

    /**
     * Generation with a given EcusToActivate. It passes no white or black lists, no sequence files
     * and no config params, so programming dependencies are checked and mirror deploy and sensor
     * filtering are off.
     */
    @Override
    public TAL generateTAL(ConnectionInternal pConnection, SVT pSVTIst, Sollverbauung pSollverbauung,
            SWTAction pSWTAction, TALFilter pTALFilter, VIN vinFromFa, EcusToActivate pEcusToActivte) {
        return createTAL(pConnection, pSVTIst, null, pSollverbauung, pSWTAction, pTALFilter, null, null, null, null,
                null, vinFromFa, pEcusToActivte);
    }

    /**
     * Adds SFA entries to the given TAL and returns that same object. A missing soll SFA only adds
     * a report exception. Otherwise tokens are grouped by ECU identifier, the config is filtered
     * in place, write entries are created unless suppressed, and delete entries follow.
     */
    @Override
    public TAL generateTalForSfa(TAL pTal, TALGenerationForSfaConfigParams pConfig, Set<DiagAddress> pDiagAddressList) {
        TALGenerationForSfaConfigParams config = pConfig;
        S_LOGGER.trace("Start of TAL.generateTalForSfa \n");
        if (config.getSollSfa() == null) {
            TalGenerationReport talGenReport = pTal.getTalGenerationReport();
            PSdZErrorCodes code = PSdZErrorCodes.SFA_SOLLSTAND_NOT_AVAILABLE;
            String id = TALGeneratorHelper
                    .generateExceptionIdStringForTalGenerationReport(talGenReport.getNextExceptionId());
            ExecutionContext context = new ExecutionContext(ContextCategory.TAL);
            PSdZTalGenerationException throwable = new PSdZTalGenerationException(id, code, context, new Object[0]);
            talGenReport.addThrowable(throwable);
            S_LOGGER.error(throwable);
            return pTal;
        }
        // group the feature activation tokens by ECU
        Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap = new HashMap<>();
        // Tokens with equal ECU identifiers share one set. A null or empty token list leaves the
        // map empty, and createSfaWriteTA then writes entries without tokens.
        if (config.getFeatureActivationTokens() != null && !config.getFeatureActivationTokens().isEmpty()) {
            for (SecureTokenForTal token : config.getFeatureActivationTokens()) {
                if (!secureTokenMap.containsKey(token.getEcuIdentifier())) {
                    Set<SecureTokenForTal> setToken = new HashSet<>();
                    setToken.add(token);
                    secureTokenMap.put(token.getEcuIdentifier(), setToken);
                    continue;
                }
                secureTokenMap.get(token.getEcuIdentifier()).add(token);
            }
        }
        S_LOGGER.trace("Filter SFA Soll\n");
        // filterTalForSfa returns the same config object after filtering it, so pConfig is changed
        // as well.
        config = filterTalForSfa(config, pDiagAddressList);
        if (!config.isSuppressCreationOfSfaWriteTA()) {
            S_LOGGER.trace("Write transactions\n");
            createSfaWriteAndVerifyTABasedOnSfaCalculationStrategy(config.getCalculationStrategy(), pTal,
                    config.getIstSfa(), config.getSollSfa(), secureTokenMap);
        } else {
            S_LOGGER.trace("Write transactions were suppresed due to config");
        }
        S_LOGGER.trace("delete transactions\n");
        // Called for every strategy; the called method itself does nothing for
        // UPDATE_WITHOUT_DELETE.
        createSfaDeleteTABasedOnSfaCalculationStrategy(pTal, config.getIstSfa(), config.getSollSfa(),
                config.getCalculationStrategy());
        S_LOGGER.trace("End of TAL.generateTalForSfa \n");
        return pTal;
    }

    /**
     * For each ist feature that has no soll relation with the same feature id and diag address,
     * featureIdMustBeDeleted decides whether to add a delete entry. Matching compares addresses
     * only, so a soll entry under another base variant at the same address still counts as
     * present.
     */
    private void createSfaDeleteTABasedOnSfaCalculationStrategy(TAL pTal, Set<FeatureLongStatusForTal> pSfaIst,
            Set<EcuFeatureTokenRelationForTal> pSfaSoll, CalculationStrategy pCalculationStrategy) {
        S_LOGGER.trace("Start of TAL.createSfaDeleteTABasedOnSfaCalculationStrategy \n");
        boolean match = false;
        if (pCalculationStrategy != CalculationStrategy.UPDATE_WITHOUT_DELETE) {
            for (FeatureLongStatusForTal f : pSfaIst) {
                match = false;
                for (EcuFeatureTokenRelationForTal ef : pSfaSoll) {
                    if (ef.getFeatureId() == f.getFeatureId()
                            && ef.getEcuIdentifier().getDiagAddress().equals(f.getEcuIdentifier().getDiagAddress())) {
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    featureIdMustBeDeleted(pTal, pCalculationStrategy, f);
                }
            }
        }
        S_LOGGER.trace("End of TAL.createSfaDeleteTABasedOnSfaCalculationStrategy \n");
    }

    /**
     * The rule depends on the strategy. UPDATE deletes when the feature status is ENABLED or
     * EXPIRED, or the validation status is E_OK or E_EMPTY. Other strategies delete when the
     * status is ENABLED or EXPIRED, or the validation status is neither E_OK nor E_EMPTY, because
     * && binds tighter than ||. Example: status 0 with validation E_UNCHECKED gives no delete
     * under UPDATE but a delete under any other strategy.
     */
    private void featureIdMustBeDeleted(TAL pTal, CalculationStrategy pCalculationStrategy, FeatureLongStatusForTal f) {
        S_LOGGER.debug(new StringBuilder("Try to create sfaDelete for Calculation Strategy=[")
                .append(pCalculationStrategy).append("], FeatureStatus=[").append(f.getFeatureStatus()).append("] ")
                .append("and ValidationStatus=[").append(f.getValidationStatus()).append("]").toString());
        if (pCalculationStrategy == CalculationStrategy.UPDATE) {
            S_LOGGER.debug("Check creation of sfaDelete for Calculation Strategy Update");
            if (f.getFeatureStatus() == ENABLED || f.getFeatureStatus() == EXPIRED || f.getValidationStatus() == E_OK
                    || f.getValidationStatus() == E_EMPTY) {
                S_LOGGER.debug("Create sfaDelete for FeatureStatus equals ENABLED or EXPIRED || ValidationStatus equals OK or EMPTY");
                ECUIdentifier ecu = f.getEcuIdentifier();
                createSfaDeleteTA(pTal, ecu, f.getFeatureId());
            }
        } else {
            S_LOGGER.debug(new StringBuilder("Check creation of sfaDelete for Calculation Strategy Not Update. Strategy is [")
                    .append(pCalculationStrategy).append("]").toString());
            if (f.getFeatureStatus() == ENABLED || f.getFeatureStatus() == EXPIRED
                    || f.getValidationStatus() != E_OK && f.getValidationStatus() != E_EMPTY) {
                S_LOGGER.debug("Create sfaDelete for FeatureStatus equals ENABLED or EXPIRED || ValidationStatus equals Not OK or Not EMPTY");
                ECUIdentifier ecu = f.getEcuIdentifier();
                createSfaDeleteTA(pTal, ecu, f.getFeatureId());
            }
        }
    }

    /**
     * Appends a delete entry for the feature to the ECU's SFA_DEPLOY line. getTALLine is used
     * without the null check that the callers of getTALLineNoCreate apply.
     */
    private void createSfaDeleteTA(TAL pTal, ECUIdentifier pEcu, long pFeatureId) {
        SFADeleteTA ta = new SFADeleteTA(pFeatureId);
        TALLine line = pTal.getTALLine(pEcu, TACategories.SFA_DEPLOY);
        line.getSFADeploy().add(ta);
    }

    /**
     * Soll relations without an ist match always get a write. Matching pairs then follow the
     * strategy. UPDATE and UPDATE_WITHOUT_DELETE write only on a token mismatch. Any other
     * strategy first writes every pair whose ist status is INITIAL_DISABLED and removes those
     * pairs. The second pass, BEFORE_CERTIFICATES or the after-certificate/end-of-line rule,
     * therefore cannot write them again.
     */
    private void createSfaWriteAndVerifyTABasedOnSfaCalculationStrategy(CalculationStrategy pCalculationStrategy,
            TAL pTal, Set<FeatureLongStatusForTal> pSfaIst, Set<EcuFeatureTokenRelationForTal> pSfaSoll,
            Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap) {
        S_LOGGER.trace("Start of TAL.createSfaWriteAndVerifyTABasedOnSfaCalculationStrategy \n");
        SfaSollIstMatchesLists resultingPairs = sfaSvtMatches(pSfaIst, pSfaSoll);
        sfaWriteTAForSollEntries(resultingPairs.getNonMatching(), pTal, secureTokenMap);
        List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> processed = new ArrayList<>();
        Iterator<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> iterator = resultingPairs
                .getMatching().iterator();
        if (pCalculationStrategy != CalculationStrategy.UPDATE
                && pCalculationStrategy != CalculationStrategy.UPDATE_WITHOUT_DELETE) {
            processed.addAll(sfaWritesForFeatureStatusInitialDisabled(iterator, pTal, secureTokenMap));
            resultingPairs.getMatching().removeAll(processed);
            processed.clear();
            // The first iterator has been used up, so a new one is taken over the reduced matching
            // list.
            iterator = resultingPairs.getMatching().iterator();
            if (pCalculationStrategy == CalculationStrategy.BEFORE_CERTIFICATES) {
                sfaAdditionalWritesForCalculationStrategyBeforeCertificate(iterator, pTal, secureTokenMap);
            } else {
                sfaAdditionalTAForCalculationStrategyAfterCertificatOrEndOfLine(iterator, pTal, pSfaIst,
                        secureTokenMap);
            }
        } else {
            sfaAdditionalWritesForCalculationStrategyUpdate(iterator, pTal, secureTokenMap);
        }
        S_LOGGER.trace("End of TAL.createSfaWriteAndVerifyTABasedOnSfaCalculationStrategy \n");
    }

    /**
     * Tokens count as matching when both ids are non-empty and equal ignoring case, or when either
     * id is null or empty. A pair is skipped only if its tokens match and the ist validation is
     * E_OK; every other pair gets a write. Example: ist token "a1", soll token "A1" and validation
     * E_UNCHECKED give a write; with E_OK the pair is skipped.
     */
    private void sfaAdditionalTAForCalculationStrategyAfterCertificatOrEndOfLine(
            Iterator<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> iterator,
            TAL pTal, Set<FeatureLongStatusForTal> pSfaIst, Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap) {
        S_LOGGER.trace("Start of TAL.SfaAdditionalTAForCalculationStrategyAfterCertificatOrEndOfLine \n");
        while (iterator.hasNext()) {
            AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry = iterator.next();
            boolean tokenIdMatches = false;
            if (entry.getKey().getTokenId() != null && !entry.getKey().getTokenId().isEmpty()
                    && entry.getValue().getTokenId() != null && !entry.getValue().getTokenId().isEmpty()) {
                if (entry.getKey().getTokenId().toUpperCase().equals(entry.getValue().getTokenId().toUpperCase())) {
                    tokenIdMatches = true;
                }
            } else {
                tokenIdMatches = true;
            }
            if (tokenIdMatches && entry.getKey().getValidationStatus() == E_OK) {
                continue;
            }
            ECUIdentifier ecu = entry.getKey().getEcuIdentifier();
            createSfaWriteTA(pTal, ecu, secureTokenMap, entry.getKey().getFeatureId());
        }
        S_LOGGER.trace("End of TAL.SfaAdditionalTAForCalculationStrategyAfterCertificatOrEndOfLine \n");
    }

    /**
     * Uses the same token rule as the after-certificate variant, but a pair is also skipped when
     * the ist validation is E_UNCHECKED. Only matching tokens with E_OK or E_UNCHECKED avoid a
     * write.
     */
    private void sfaAdditionalWritesForCalculationStrategyBeforeCertificate(
            Iterator<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> iterator,
            TAL pTal, Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap) {
        S_LOGGER.trace("Start of TAL.SfaAdditionalWritesForCalculationStrategyBeforeCertificate \n");
        while (iterator.hasNext()) {
            AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry = iterator.next();
            boolean tokenIdMatches = false;
            if (entry.getKey().getTokenId() != null && !entry.getKey().getTokenId().isEmpty()
                    && entry.getValue().getTokenId() != null && !entry.getValue().getTokenId().isEmpty()) {
                if (entry.getKey().getTokenId().toUpperCase().equals(entry.getValue().getTokenId().toUpperCase())) {
                    tokenIdMatches = true;
                }
            } else {
                tokenIdMatches = true;
            }
            if (tokenIdMatches && (entry.getKey().getValidationStatus() == E_OK
                    || entry.getKey().getValidationStatus() == E_UNCHECKED)) {
                continue;
            }
            ECUIdentifier ecu = entry.getKey().getEcuIdentifier();
            createSfaWriteTA(pTal, ecu, secureTokenMap, entry.getKey().getFeatureId());
        }
        S_LOGGER.trace("End of TAL.SfaAdditionalWritesForCalculationStrategyBeforeCertificate \n");
    }

    /**
     * Writes for every pair whose ist feature status is INITIAL_DISABLED, regardless of tokens. It
     * returns those pairs so the caller can take them out of the matching list.
     */
    private List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> sfaWritesForFeatureStatusInitialDisabled(
            Iterator<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> iterator,
            TAL pTal, Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap) {
        S_LOGGER.trace("Start of TAL.SfaWritesForFeatureStatusInitialDisabled \n");
        List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> processed = new ArrayList<>();
        while (iterator.hasNext()) {
            AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry = iterator.next();
            if (entry.getKey().getFeatureStatus() == INITIAL_DISABLED) {
                ECUIdentifier ecu = entry.getKey().getEcuIdentifier();
                createSfaWriteTA(pTal, ecu, secureTokenMap, entry.getKey().getFeatureId());
                processed.add(entry);
            }
        }
        S_LOGGER.trace("End of TAL.SfaWritesForFeatureStatusInitialDisabled \n");
        return processed;
    }

    /**
     * Uses a stricter token rule than the other strategies. A missing or empty ist token counts as
     * a mismatch and forces a write, and only ids that are equal ignoring case are skipped; pairs
     * with a null side are ignored. Example: ist token null and soll token "A1" give a write here,
     * whereas the certificate rules would treat them as matching.
     */
    private void sfaAdditionalWritesForCalculationStrategyUpdate(
            Iterator<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> iterator,
            TAL pTal, Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap) {
        S_LOGGER.trace("Start of TAL.SfaAdditionalWritesForCalculationStrategyUpdate \n");
        while (iterator.hasNext()) {
            AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry = iterator.next();
            boolean tokenIdMatches = false;
            if (entry.getKey() != null && entry.getValue() != null) {
                if (entry.getKey().getTokenId() != null && !entry.getKey().getTokenId().isEmpty()
                        && entry.getValue().getTokenId() != null
                        && entry.getKey().getTokenId().toUpperCase().equals(entry.getValue().getTokenId().toUpperCase())) {
                    tokenIdMatches = true;
                }
                if (!tokenIdMatches) {
                    ECUIdentifier ecu = entry.getKey().getEcuIdentifier();
                    createSfaWriteTA(pTal, ecu, secureTokenMap, entry.getKey().getFeatureId());
                }
            }
        }
        S_LOGGER.trace("End of TAL.SfaAdditionalWritesForCalculationStrategyUpdate \n");
    }

    /**
     * Pairs here have a null ist side, so the ECU and the feature id come from the soll relation.
     */
    private void sfaWriteTAForSollEntries(
            List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> pOnlyInSoll,
            TAL pTal, Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap) {
        S_LOGGER.trace("Start of TAL.SfaWriteTAForSollEntries \n");
        for (AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry : pOnlyInSoll) {
            ECUIdentifier ecu = entry.getValue().getEcuIdentifier();
            createSfaWriteTA(pTal, ecu, secureTokenMap, entry.getValue().getFeatureId());
        }
        S_LOGGER.trace("End of TAL.SfaWriteTAForSollEntries \n");
    }

    /**
     * Pairs each soll relation with the first ist status that has the same feature id and diag
     * address; the base variant is not compared. Unmatched soll relations go to the non-matching
     * list with a null ist side. Ist statuses without a soll relation are not returned, because
     * the delete path finds them separately. The iteration order of the sets decides which ist
     * entry is taken when several match.
     */
    private SfaSollIstMatchesLists sfaSvtMatches(Set<FeatureLongStatusForTal> pSfaIst,
            Set<EcuFeatureTokenRelationForTal> pSfaSoll) {
        S_LOGGER.trace("Start of TAL.SfaSvtMatches \n");
        List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> matches = new ArrayList<>();
        List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> nonMatches = new ArrayList<>();
        for (EcuFeatureTokenRelationForTal ef : pSfaSoll) {
            boolean match = false;
            for (FeatureLongStatusForTal f : pSfaIst) {
                if (f.getFeatureId() == ef.getFeatureId()
                        && f.getEcuIdentifier().getDiagAddress().equals(ef.getEcuIdentifier().getDiagAddress())) {
                    match = true;
                    AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry = new AbstractMap.SimpleEntry<>(
                            f, ef);
                    matches.add(entry);
                    break;
                }
            }
            if (!match) {
                AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal> entry = new AbstractMap.SimpleEntry<>(
                        null, ef);
                nonMatches.add(entry);
            }
        }
        SfaSollIstMatchesLists result = new SfaSollIstMatchesLists(matches, nonMatches);
        S_LOGGER.trace("End of TAL.SfaSvtMatches \n");
        return result;
    }

    /**
     * Looks for the first token-map key at the same diag address as pEcu and works on that key's
     * SFA_DEPLOY line, which may carry a different base variant than pEcu. If a token has the
     * feature id, the write carries that token. If the address is found but no such token exists,
     * a NOT_EXECUTABLE write with an empty token is added. If no key shares the address, including
     * with a null or empty map, an EXECUTABLE write without a token goes on pEcu's line. Example:
     * a key at the address with tokens for features 5 and 7, and feature 9 requested, gives one
     * NOT_EXECUTABLE entry.
     */
    private void createSfaWriteTA(TAL pTal, ECUIdentifier pEcu,
            Map<ECUIdentifier, Set<SecureTokenForTal>> secureTokenMap, long pFeatureId) {
        S_LOGGER.trace("Start of TAL.createSfaWriteTA \n");
        SFAWriteTA ta = new SFAWriteTA();
        boolean createdTalLine = false;
        boolean foundFeatureId = false;
        if (secureTokenMap != null && !secureTokenMap.isEmpty()) {
            for (Map.Entry<ECUIdentifier, Set<SecureTokenForTal>> entry : secureTokenMap.entrySet()) {
                SecureTokenForTal toBeWritten = new SecureTokenForTal();
                if (!entry.getKey().getDiagAddress().equals(pEcu.getDiagAddress())) {
                    continue;
                }
                TALLine line = pTal.getTALLine(entry.getKey(), TACategories.SFA_DEPLOY);
                createdTalLine = true;
                Set<SecureTokenForTal> tokens = entry.getValue();
                for (SecureTokenForTal token : tokens) {
                    if (token.getFeatureId() != pFeatureId) {
                        continue;
                    }
                    foundFeatureId = true;
                    toBeWritten = token;
                    ta = new SFAWriteTA(toBeWritten, pFeatureId);
                    line.getSFADeploy().add(ta);
                    break;
                }
                // without a matching token the write transaction cannot be executed
                if (!foundFeatureId) {
                    ta = new SFAWriteTA(new SecureTokenForTal(), pFeatureId);
                    ta.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                    line.getSFADeploy().add(ta);
                }
                break;
            }
        }
        if (!createdTalLine) {
            TALLine line = pTal.getTALLine(pEcu, TACategories.SFA_DEPLOY);
            ta.setStatus(ExecutionStatus.EXECUTABLE);
            ta.setFeatureId(pFeatureId);
            line.getSFADeploy().add(ta);
        }
        S_LOGGER.trace("End of TAL.createSfaWriteTA \n");
    }

    @Deprecated
    private void createSfaVerifyTA(TAL pTal, ECUIdentifier pEcu) {
        S_LOGGER.trace("Start of TAL.createSfaVerifyTA \n");
        SFAVerifyTA ta = new SFAVerifyTA();
        TALLine line = pTal.getTALLine(pEcu, TACategories.SFA_DEPLOY);
        line.getSFADeploy().add(ta);
        S_LOGGER.trace("End of TAL.createSfaVerifyTA \n");
    }

    /**
     * Works on the passed config itself. filterDiagAddresses and filterFeatureIds run first. Then
     * ist statuses whose hex feature id contains "0x0000" are dropped, and for END_OF_LINE, soll
     * relations in feature group PLANT_SYSTEM_FEATURES are dropped. The entries to drop are
     * collected in separate sets and removed after each loop, not while iterating.
     */
    private TALGenerationForSfaConfigParams filterTalForSfa(TALGenerationForSfaConfigParams config,
            Set<DiagAddress> pDiagAddressList) {
        TALGenerationForSfaConfigParams filteredConfig = config;
        S_LOGGER.trace("Start of TAL.filterSfaSoll \n");
        Set<EcuFeatureTokenRelationForTal> toBeRemovedSoll = new HashSet<>();
        Set<FeatureLongStatusForTal> toBeRemovedIst = new HashSet<>();
        filteredConfig.filterDiagAddresses(pDiagAddressList);
        filteredConfig.filterFeatureIds();
        for (FeatureLongStatusForTal fls : config.getIstSfa()) {
            String asHex = fls.getFeatureIdAsHexString();
            if (asHex != null && asHex.contains("0x0000")) {
                toBeRemovedIst.add(fls);
            }
        }
        filteredConfig.getIstSfa().removeAll(toBeRemovedIst);
        if (config.getCalculationStrategy() == CalculationStrategy.END_OF_LINE) {
            for (EcuFeatureTokenRelationForTal ef : config.getSollSfa()) {
                if (ef.getFeatureGroup() == PLANT_SYSTEM_FEATURES) {
                    toBeRemovedSoll.add(ef);
                }
            }
            filteredConfig.getSollSfa().removeAll(toBeRemovedSoll);
        }
        S_LOGGER.trace("End of TAL.filterSfaSoll \n");
        return filteredConfig;
    }

    /**
     * These getters return copies, so changes made by callers do not reach the generator's state.
     */
    Set<ECUIdentifier> getECUsToBeDeinstalled() {
        return new HashSet<>(mECUsToBeDeinstalled);
    }

    Set<ECUIdentifier> getECUsToBeExchanged() {
        return new HashSet<>(mECUsToBeExchanged);
    }

    Set<ECUIdentifier> getECUsToBLFlash() {
        return new HashSet<>(mECUsToBLFlash);
    }

    List<DiagAddress> getListCDDeployAll() {
        return new ArrayList<>(mListCDDeployAll);
    }

    /**
     * Returns a copy of mHasHWOrBtldUpdate, the addresses with a HW install or a BL flash.
     */
    List<DiagAddress> getListSWDeployAll() {
        return new ArrayList<>(mHasHWOrBtldUpdate);
    }

    List<ECUIdentifier> getListSWDeployECUs() {
        return new ArrayList<>(mListSWDeployECUs);
    }

    Set<DiagAddress> getNewECUsToBeInstalled() {
        return new HashSet<>(mNewECUsToBeInstalled);
    }

    /**
     * Null until a createTAL run has reached CD deploy.
     */
    CdDeployGenerator getCdDeployGenerator() {
        return mCdDeployGenerator;
    }

    /**
     * Replaces the BLU map availability check used by BlFlashGenerator.
     */
    void setBluMapAvailability(BLUMapAvailability pBluMapAvailability) {
        mBluMapAvailability = pBluMapAvailability;
    }

    /**
     * Adds HDD update entries for SGBMIDs of process class NAVD or ENTD in each diff ECU's SVK,
     * skipping ECUs that are to be activated. An SGBMID qualifies when the filter demands
     * HDD_UPDATE for the address, or when HDD_UPDATE is allowed and the SGBMID is in the soll but
     * not in the ist. Example: allowed, not demanded, and the SGBMID in both SVTs gives no entry.
     */
    private class HddGenerator {
        private void generateHDDUpdate(TAL pAddTo, SVTDiff pSVTDiff, EcusToActivate pEcusToActivate) {
            for (ECU ecu : pSVTDiff.getECUList()) {
                if (ecuIsDualMemoryECU(ecu, pEcusToActivate, TACategories.HDD_UPDATE)) {
                    continue;
                }
                // The TAL key uses the ECU's first diag address and the name of its base variant,
                // as in the other inner generators.
                String base = BaseVariants.getBaseVariant(ecu, getClass()).getName();
                DiagAddress da = ecu.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(da, base);
                boolean isAllowed = mTalFilter.isAllowed(da, TACategories.HDD_UPDATE, null, null);
                boolean mustBeGen = mTalFilter.mustBeGenerated(da, TACategories.HDD_UPDATE, null, null);
                for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                    if ((sgbmid.getProcessClass() != ProcessClass.PC_NAVD
                            && sgbmid.getProcessClass() != ProcessClass.PC_ENTD)
                            || (!mustBeGen && (!isAllowed || !pSVTDiff.isInSVTSoll(ecu, sgbmid)
                                    || pSVTDiff.isInSVTIst(ecu, sgbmid)))) {
                        continue;
                    }
                    pAddTo.createHDDUpdateTA(ecuid, sgbmid);
                }
            }
        }
    }

    /**
     * Uses the same selection as HDD but for process class IBAD. Each entry also puts the address
     * on mListCDDeployAll, so the later CD deploy step sees it.
     */
    private class IbaDeployGenerator {
        private void generateIBADeploy(TAL pAddTo, SVTDiff pSVTDiff, EcusToActivate pEcusToActivate) {
            for (ECU ecu : pSVTDiff.getECUList()) {
                if (ecuIsDualMemoryECU(ecu, pEcusToActivate, TACategories.IBA_DEPLOY)) {
                    continue;
                }
                String base = BaseVariants.getBaseVariant(ecu, getClass()).getName();
                DiagAddress da = ecu.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(da, base);
                boolean isAllowed = mTalFilter.isAllowed(da, TACategories.IBA_DEPLOY, null, null);
                boolean mustBeGen = mTalFilter.mustBeGenerated(da, TACategories.IBA_DEPLOY, null, null);
                for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                    if (sgbmid.getProcessClass() == ProcessClass.PC_IBAD
                            && ((mustBeGen) || ((isAllowed) && (pSVTDiff.isInSVTSoll(ecu, sgbmid))
                                    && (!pSVTDiff.isInSVTIst(ecu, sgbmid))))) {
                        S_LOGGER.info(new StringBuilder("IbaDeploy is generated for ")
                                .append(ecu.getBaseVariant().toString()).append(" and SGBMID ").append(sgbmid.toString())
                                .append(". DiagAddress is added for cdDeploy transaction.").toString());
                        mListCDDeployAll.add(da);
                        pAddTo.createIBADeployTA(ecuid, sgbmid);
                    }
                }
            }
        }
    }

    /**
     * Generates BL_FLASH lines for bootloaders and their flash loader slaves, and records each
     * flashed ECU in the shared lists.
     */
    private class BlFlashGenerator {
        private void generateBLFlash(TargetSelector pTargetSelector, TAL pAddTo, SVTDiff pSVTDiff,
                EcusToActivate pEcusToActivate, boolean pIsFilterIntelligentSensors,
                List<DiagAddress> pIntelligentSensorsAllowedForDAs, List<String> pIntelligentSensors) {
            for (ECU currSVTDiffECU : pSVTDiff.getECUList()) {
                if (ecuIsDualMemoryECU(currSVTDiffECU, pEcusToActivate, TACategories.BL_FLASH)) {
                    continue;
                }
                BaseVariant baseVariant = BaseVariants.getBaseVariant(currSVTDiffECU, this.getClass());
                SGBMID btldBootloaderId = baseVariant.getBtldBootloaderId();
                List<SGBMID> flslBootloaderIds = baseVariant.getFlslBootloaderIds();
                DiagAddress currECUDiagnosticAddress = currSVTDiffECU.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(currECUDiagnosticAddress, baseVariant.getName());
                // If the ist ECU at this address has a different base variant but the same
                // hardware, the line is keyed by the ist variant instead of the soll variant.
                ECUIdentifier toBeTested = changeECUIdentifierIfNeeded(pSVTDiff, currECUDiagnosticAddress);
                if (toBeTested != null && !toBeTested.equals(ecuid)) {
                    TALGenerator.S_LOGGER.info(new StringBuilder(String.valueOf(ecuid.getBaseVariant()))
                            .append(" changed to ").append(toBeTested.getBaseVariant()).append(" in TAL")
                            .append(". Base variant will be changed after BLFlash.").toString());
                    ecuid = toBeTested;
                }
                boolean doBLFlash = isBLFlashNeeded(pAddTo, pSVTDiff, currSVTDiffECU, currECUDiagnosticAddress,
                        pIsFilterIntelligentSensors, pIntelligentSensorsAllowedForDAs, pIntelligentSensors);
                // A base variant without a BTLD bootloader id gets no BL flash even when a flash
                // seems needed, and its flash loaders are not looked at either.
                if (doBLFlash && btldBootloaderId != null) {
                    mHasHWOrBtldUpdate.add(currECUDiagnosticAddress);
                    mListCDDeployAll.add(currECUDiagnosticAddress);
                    mECUsToBLFlash.add(ecuid);

                    boolean ecuInSVTIst = pSVTDiff.isInSVTIst(currSVTDiffECU);
                    boolean blumapAvailableForBtld = mBluMapAvailability.isBLUMapAvailible(pTargetSelector,
                            currSVTDiffECU, btldBootloaderId);
                    Object[] args = { ecuid };
                    // With a BLU map, an ECU missing from the ist, or one without a BTLD in its
                    // ist SVK, gets a not executable line reported under its own code. Otherwise
                    // the BTLD is replaced by the updater the map gives for the pair of ist and
                    // soll bootloaders. Without a map, the soll BTLD is deployed directly.
                    if (blumapAvailableForBtld) {
                        if (!ecuInSVTIst) {
                            pAddTo.createBLDeployTA(ecuid, btldBootloaderId, false);
                            TALLine talLine = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                            talLine.setToNotExecutable();
                            PSdZCode code = PSdZEventCodes.BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_ECU_NOT_IN_SVT__;
                            TALGeneratorHelper.handlePossibleDisabledTalLine(pAddTo, talLine, true, code, args);
                        } else {
                            SVTDiff.SVKDiff svkDiff = pSVTDiff.getBoth().get(ecuid);
                            List<SGBMID> btldsInSvkIst = svkDiff.getSVKIst()
                                    .getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                            List<SGBMID> btldsInSvkSoll = svkDiff.getSVKSoll()
                                    .getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                            if (btldsInSvkIst.isEmpty()) {
                                pAddTo.createBLDeployTA(ecuid, btldBootloaderId, false);
                                TALLine talLine = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                                talLine.setToNotExecutable();
                                PSdZCode code = PSdZEventCodes.BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_NO_BOOTLOADER_IN_SVT__;
                                TALGeneratorHelper.handlePossibleDisabledTalLine(pAddTo, talLine, true, code, args);
                            } else {
                                // With several ist bootloaders, those that are also in the soll
                                // are removed, and the first one left is taken as the ist
                                // bootloader for the updater lookup.
                                if (btldsInSvkIst.size() > 1) {
                                    TALGenerator.S_LOGGER
                                            .warn(new StringBuilder("SVKist contains multiple bootloader: ")
                                                    .append(btldsInSvkIst).append(". All bootloader from SVKSoll: ")
                                                    .append(btldsInSvkSoll).append(" will be removed from SVTIst.")
                                                    .toString());
                                    btldsInSvkIst.removeAll(btldsInSvkSoll);
                                }
                                SGBMID btldIst = btldsInSvkIst.get(0);
                                BLUMap blumap = BLUMapFactory.getBLUMap(pTargetSelector.getProject(),
                                        currSVTDiffECU.getBaseVariant());
                                SGBMID updater = blumap.getUpdater(btldBootloaderId, btldIst);
                                TALGenerator.S_LOGGER
                                        .info(new StringBuilder("substituted Bootloader ").append(btldBootloaderId)
                                                .append(" by updater ").append(updater).toString());
                                pAddTo.createBLDeployTA(ecuid, updater, btldBootloaderId, true);
                            }
                        }
                    } else {
                        TALGenerator.S_LOGGER
                                .debug(new StringBuilder("Blumap is not available for bootloader ")
                                        .append(btldBootloaderId).append(". BlDeploy transaction is created and added to tal.")
                                        .toString());
                        pAddTo.createBLDeployTA(ecuid, btldBootloaderId, true);
                    }
                    TALLine line = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                    // The expected SGBMIDs are the HWEL, HWAP and HWFR entries of the ECU's SVK.
                    line.getBLFlash().setExpectedSGBMIDs(findHardwareTechnischeEinheiten(currSVTDiffECU));
                    LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
                    String vehicleInfo = pTargetSelector.getVehicleInfo();
                    // The first four characters of the vehicle info serve as brv for the flash and
                    // erase routine lookup. A shorter string throws
                    // StringIndexOutOfBoundsException.
                    String brv = vehicleInfo.substring(0, 4);
                    FlashEraseRoutineInfo feri = logic.getFlashEraseRoutine(btldBootloaderId, brv, ecuid);
                    TALLine tl = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                    tl.setPreBLUpdFlashRoutine(feri.getFlashRoutine(), feri.getEraseRoutine());

                    // Availability is computed only for the base variant's flash loader ids;
                    // generateForSlaves treats any other FLSL SGBMID as having no map.
                    Map<SGBMID, Boolean> blumapAvailabilityMapFlsl = new HashMap<>();
                    for (SGBMID sgbmid : flslBootloaderIds) {
                        boolean blumapAvailableForFlsl = mBluMapAvailability.isBLUMapAvailible(pTargetSelector,
                                currSVTDiffECU, sgbmid);
                        blumapAvailabilityMapFlsl.put(sgbmid, blumapAvailableForFlsl);
                    }
                    generateForSlaves(pTargetSelector, pAddTo, pSVTDiff, currSVTDiffECU, ecuid, ecuInSVTIst,
                            blumapAvailabilityMapFlsl);
                }
            }
        }

        /**
         * Returns an identifier with the ist base variant when the ist ECU at the address is
         * valid, has a base variant that differs from the soll's, and has equal hardware parts.
         * Otherwise it returns null, and the caller keeps the soll identifier.
         */
        private ECUIdentifier changeECUIdentifierIfNeeded(@Nonnull SVTDiff pSVTDiff, @Nonnull DiagAddress pDiagAdd) {
            ECU inIst = pSVTDiff.getInSVTIst(pDiagAdd);
            ECU inSoll = pSVTDiff.getInSVTSoll(pDiagAdd);
            if (inIst.isValid() && inIst.getBaseVariant() != null
                    && !inIst.getBaseVariant().equals(inSoll.getBaseVariant())
                    && areHwPartsEqual(pSVTDiff, inIst, inSoll)) {
                return new ECUIdentifier(pDiagAdd, inIst.getBaseVariant());
            }
            return null;
        }

        /**
         * Returns false when either ECU has no primary diag address. All ist HWAP and HWFR SGBMIDs
         * must appear among the soll ones, though the soll may have more, and then the HWEL
         * SGBMIDs must be equal. Example: ist {HWAP a} and soll {HWAP a, HWFR b} pass the first
         * test.
         */
        private boolean areHwPartsEqual(SVTDiff pSVDiff, ECU pIst, ECU pSoll) {
            if (pIst.getPrimaryDiagAddress() == null || pSoll.getPrimaryDiagAddress() == null) {
                return false;
            }
            List<SGBMID> isSgbmIDs = pSVDiff.getSGBMIDsInSVTIstFor(pIst);
            List<SGBMID> expectedSgbmIDs = pSVDiff.getSGBMIDsInSVTSollFor(pSoll);
            List<SGBMID> ist = SgbmIDs.searchWithGivenProcessClasses(isSgbmIDs, ProcessClass.PC_HWAP,
                    ProcessClass.PC_HWFR);
            List<SGBMID> expected = SgbmIDs.searchWithGivenProcessClasses(expectedSgbmIDs, ProcessClass.PC_HWAP,
                    ProcessClass.PC_HWFR);
            if (!(expected.containsAll(ist))) {
                return false;
            }
            return isHwelEqual(pIst, isSgbmIDs, expectedSgbmIDs);
        }

        /**
         * An IllegalArgumentException from the HWEL search is logged with the ECU address and
         * counts as not equal.
         */
        private boolean isHwelEqual(ECU pIst, List<SGBMID> isSgbmIDs, List<SGBMID> expectedSgbmIDs) {
            try {
                SGBMID istHwel = SgbmIDs.searchWithGivenProcessClass(isSgbmIDs, ProcessClass.PC_HWEL);
                SGBMID sollHwel = SgbmIDs.searchWithGivenProcessClass(expectedSgbmIDs, ProcessClass.PC_HWEL);
                return istHwel.equals(sollHwel);
            } catch (IllegalArgumentException e) {
                TALGenerator.S_LOGGER
                        .error(new StringBuilder(String.valueOf(e.getMessage())).append(" for ")
                                .append(pIst.getPrimaryDiagAddress()).toString());
                return false;
            }
        }

        /**
         * The checks run in order. A filter that forbids BL_FLASH wins; with several ist BTLDs,
         * that refusal also goes into the report as an exception. An allowed ECU with several ist
         * BTLDs always flashes. Otherwise, a bootloader-class SGBMID that is in the soll and
         * passes the sensor check needs a flash if the filter demands one, if the address gets a
         * HW install, or if the SGBMID is not in the ist. Example: allowed, not demanded, SGBMID
         * in both SVTs and no install gives no flash.
         */
        private boolean isBLFlashNeeded(TAL pAddTo, SVTDiff pSVTDiff, ECU currSVTDiffECU, DiagAddress da,
                boolean pIsFilterIntelligentSensors, List<DiagAddress> pIntelligentSensorsAllowedForDAs,
                List<String> pIntelligentSensors) {
            boolean isAllowed = mTalFilter.isAllowed(da, TACategories.BL_FLASH, null, null);
            boolean multipleBootloaderInSvkIst = areMultipleBootloaderInSVKIst(pSVTDiff,
                    currSVTDiffECU.getPrimaryKey());
            if (!isAllowed && multipleBootloaderInSvkIst) {
                TALGenerator.S_LOGGER
                        .error(new StringBuilder("More than one BTLD in SVKist for ECU: [").append(currSVTDiffECU)
                                .append("]. Active bootloader can not be clearly determined, thus a bootloader update is required but was prevented due to a talfilter.")
                                .toString());
                TalGenerationReport rep = pAddTo.getTalGenerationReport();
                ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                        currSVTDiffECU.getPrimaryDiagAddress().getOffsetAsInt(),
                        currSVTDiffECU.getPrimaryKey().getBaseVariant());
                String id = TALGeneratorHelper
                        .generateExceptionIdStringForTalGenerationReport(rep.getNextExceptionId());
                PSdZTalGenerationException generationException = new PSdZTalGenerationException(id,
                        PSdZErrorCodes.TALFILTER_PREVENTED_REQUIRED_BLFLASH_TA_FOR_ECU__, context,
                        new Object[] { currSVTDiffECU });
                rep.addThrowable(generationException);
            }
            if (!isAllowed) {
                return false;
            }
            if (multipleBootloaderInSvkIst) {
                TALGenerator.S_LOGGER
                        .warn(new StringBuilder("More than one BTLD in SVKist for ECU: [").append(currSVTDiffECU)
                                .append("]. Active bootloader can not be clearly determined, thus a bootloader update is added to the TAL.")
                                .toString());
                return true;
            }
            boolean mustBeGenerated = mTalFilter.mustBeGenerated(da, TACategories.BL_FLASH, null, null);
            List<SGBMID> sgbmIds = SgbmIDs.getForProcessClasses(currSVTDiffECU.getSVK().getSGBMIDs(),
                    ProcessClass.getBootloaderClasses());
            for (SGBMID sgbmid : sgbmIds) {
                // When intelligent sensors are filtered, a bootloader SGBMID matching one of them
                // counts only for whitelisted addresses. A null allowed list whitelists no
                // address.
                if (pSVTDiff.isInSVTSoll(currSVTDiffECU, sgbmid) && (!pIsFilterIntelligentSensors
                        || !filterIsThatContainSgbmid(pIntelligentSensors, sgbmid).isPresent()
                        || (pIntelligentSensorsAllowedForDAs != null && pIntelligentSensorsAllowedForDAs.contains(da)))) {
                    if (mustBeGenerated) {
                        return true;
                    } else {
                        if (mNewECUsToBeInstalled.contains(da) || !pSVTDiff.isInSVTIst(currSVTDiffECU, sgbmid)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Only ECUs present in both SVTs are checked; more than one PC_BTLD in the ist SVK returns
         * true.
         */
        private boolean areMultipleBootloaderInSVKIst(SVTDiff pSVTDiff, ECUIdentifier pECUIdentifier) {
            SVTDiff.SVKDiff currentDiff = pSVTDiff.getBoth().get(pECUIdentifier);
            if (currentDiff != null) {
                if (currentDiff.getSVKIst().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).size() > 1) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        /**
         * Handles each FLSL SGBMID in the ECU's SVK. With a map, an ECU missing from the ist gets
         * a not executable line; otherwise the map picks the updater from all ist FLSL SGBMIDs.
         * Without a map, the flash loader is deployed as it is.
         */
        private void generateForSlaves(TargetSelector pTargetSelector, TAL pAddTo, SVTDiff pSVTDiff,
                ECU currSVTDiffECU, ECUIdentifier ecuid, boolean ecuInSVTIst,
                Map<SGBMID, Boolean> availability) {
            for (SGBMID sgbmidFlslZiel : currSVTDiffECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_FLSL)) {
                // A missing map entry counts as no map being available.
                if (availability.get(sgbmidFlslZiel) != null && availability.get(sgbmidFlslZiel).booleanValue()) {
                    if (!ecuInSVTIst) {
                        pAddTo.createBLDeployTA(ecuid, sgbmidFlslZiel, false);
                        TALLine talLine = pAddTo.getTALLine(ecuid, TACategories.BL_FLASH);
                        talLine.setToNotExecutable();
                        Object[] args = { ecuid };
                        PSdZCode code = PSdZEventCodes.BOOTLOADER_TAL_LINE_HAS_BEEN_SET_NOT_EXECUTABLE_BECAUSE_BEGU_MAP_FOR_ECU_AVAILABLE_BUT_ECU_NOT_IN_SVT__;
                        TALGeneratorHelper.handlePossibleDisabledTalLine(pAddTo, talLine, true, code, args);
                    } else {
                        SVTDiff.SVKDiff svkDiff = pSVTDiff.getBoth().get(ecuid);
                        Collection<SGBMID> possibleSGBMIDIst = svkDiff.getSVKIst()
                                .getSGBMIDsByProcessClass(ProcessClass.PC_FLSL);
                        BLUMap blumap = BLUMapFactory.getBLUMap(pTargetSelector.getProject(),
                                currSVTDiffECU.getBaseVariant());
                        SGBMID updater = blumap.getUpdaterByMultiplePossibleIst(sgbmidFlslZiel, possibleSGBMIDIst, ecuid);
                        TALGenerator.S_LOGGER
                                .info(new StringBuilder("substituted Flashloader ").append(sgbmidFlslZiel)
                                        .append(" by updater ").append(updater).toString());
                        pAddTo.createBLDeployTA(ecuid, updater, sgbmidFlslZiel, true);
                    }
                } else {
                    pAddTo.createBLDeployTA(ecuid, sgbmidFlslZiel, true);
                }
            }
        }
    }

    /**
     * Creates HW_INSTALL and HW_DEINSTALL entries per SGBMID and fills the TAL's ist and soll
     * lists of installed ECUs.
     */
    private class HwDeinstallAndInstallGenerator {
        /**
         * Clears the shared lists so nothing from an earlier generation on this instance carries
         * over. It then handles every diff ECU, and finally adds all ECUs with a hardware change
         * to the exchanged and deinstalled sets.
         */
        private void generateHwTAsAndUpdateListsForHardware(TAL pAddTo, SVTDiff pSVTDiff, Bestelliste pBestelliste,
                List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList) {
            mECUsToBeDeinstalled.clear();
            mListCDDeployAll.clear();
            mHasHWOrBtldUpdate.clear();
            mListSWDeployECUs.clear();
            mNewECUsToBeInstalled.clear();
            mECUsToBLFlash.clear();
            List<ECU> istAndSoll = pSVTDiff.getECUList();
            for (ECU currECU : istAndSoll) {
                generateHwInstallAndHWDeinstall(pAddTo, currECU, pSVTDiff, pBestelliste, pInstalledECUWhiteList,
                        pInstalledECUBlackList);
            }
            updateHardwareListsFromTAL(istAndSoll, pAddTo);
        }

        /**
         * Works on the union of the ECU's SVK SGBMIDs and the SGBMIDs the diff lists for it.
         * Whether the ist has an HWEL for the ECU decides how unknown process classes are treated.
         * For each kept SGBMID, an install is planned when it is only in the soll and a deinstall
         * when it is only in the ist, each also subject to its needed-check. The Bestelliste and
         * filter rules then adjust both. An SGBMID that ends up with both marks the ECU as
         * exchanged.
         */
        private void generateHwInstallAndHWDeinstall(TAL pAddTo, ECU pEcu, SVTDiff pSVTDiff, Bestelliste pBestelliste,
                Collection<DiagAddress> pInstalledECUWhiteList, Collection<DiagAddress> pInstalledECUBlackList) {
            String base = BaseVariants.getBaseVariant(pEcu, getClass()).getName();
            DiagAddress currECUDiagAddr = pEcu.getDiagAddresses().get(0);
            ECUIdentifier currECUId = new ECUIdentifier(currECUDiagAddr, base);
            Set<SGBMID> allConcernedSGBMIDsForCurrECU = new HashSet<>();
            allConcernedSGBMIDsForCurrECU.addAll(pEcu.getSVK().getSGBMIDs());
            allConcernedSGBMIDsForCurrECU.addAll(pSVTDiff.getSGBMIDs(pEcu));
            boolean isHWELContainedInIst = containsElectronicsHardwareInIst(allConcernedSGBMIDsForCurrECU, pEcu,
                    pSVTDiff);
            ECUVariantInstance currECUVariantInstanceFromBestelliste = BestellisteManager
                    .getBNTNVariantInstance(currECUId, pBestelliste);
            // An ECU on the Bestelliste gets a WARN event and then HW actions for every SGBMID
            // present, whatever the diff says, subject to the filter.
            boolean isCurrECUInBestelliste = currECUVariantInstanceFromBestelliste != null;
            if (isCurrECUInBestelliste) {
                TALGenerator.S_LOGGER.debug(new StringBuilder(
                        "will generate hw actions for ECU, because it is in the Bestellliste, ECU is: ")
                                .append(pEcu.getPrimaryKey()).toString());
                EventManagerInternal eventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
                PSdZWarnEvent event = new PSdZWarnEvent(this, null,
                        PSdZEventCodes.GENERATING_HW_TA_FOR_ECU_ON_BESTELLLISTE__,
                        eventManagerInternal.getCurrentEventID(),
                        new ExecutionContext(ContextCategory.TAL, pEcu.getPrimaryKey()),
                        new Object[] { pEcu.getPrimaryKey() });
                event.setEcuId(currECUId);
                eventManagerInternal.firePSdZEvent(event);
            }
            for (SGBMID currSGBM : allConcernedSGBMIDsForCurrECU) {
                if (skipHardwareAction(currSGBM.getProcessClass(), isHWELContainedInIst)) {
                    continue;
                }
                boolean isCurrSGBMInSoll = pSVTDiff.isInSVTSoll(pEcu, currSGBM);
                boolean isCurrSGBMInIst = pSVTDiff.isInSVTIst(pEcu, currSGBM);
                boolean doInstallNeeded = isInstallNeeded(pSVTDiff, currSGBM, currECUDiagAddr);
                boolean doDeInstallNeeded = isDeInstallNeeded(pSVTDiff, currSGBM, currECUDiagAddr);
                boolean doInstall = isCurrSGBMInSoll && !isCurrSGBMInIst && doInstallNeeded;
                boolean doDeinstall = !isCurrSGBMInSoll && isCurrSGBMInIst && doDeInstallNeeded;
                doDeinstall = generateHwDeinstall(pAddTo, currECUDiagAddr, currECUId, currSGBM, isCurrSGBMInIst,
                        doDeinstall, isCurrECUInBestelliste);
                doInstall = generateHwInstall(pAddTo, currECUDiagAddr, currECUId, currSGBM, isCurrSGBMInSoll,
                        doInstall, currECUVariantInstanceFromBestelliste, isCurrECUInBestelliste);
                // Any SGBMID found in the ist puts the ECU on the TAL's ist list, and only once.
                if (isCurrSGBMInIst && !pAddTo.getInstalledECUList_ist().contains(currECUId)) {
                    pAddTo.addEcuIst(currECUId);
                }
                if (doInstall && doDeinstall) {
                    mECUsToBeExchanged.add(currECUId);
                }
                // Rechecked for each SGBMID until the ECU is on the soll list, so a single SGBMID
                // with an install can still add it.
                if (!pAddTo.getInstalledECUList_soll().contains(currECUId)) {
                    addEcuToSollInstalledEcusInTAL(pAddTo, pEcu, pSVTDiff, pInstalledECUWhiteList,
                            pInstalledECUBlackList, currECUId, doInstall, doDeinstall);
                }
            }
        }

        /**
         * For ECUs in the soll, a non-empty whitelist decides, or else a non-empty blacklist. Only
         * when neither applies can an install or checkIfEcuIdentifierStillInstalledOrIsEcuInSoll
         * add the ECU. Example: ECU in the soll, whitelist [X] and address Y means the ECU is not
         * added, even if it is installed.
         */
        private void addEcuToSollInstalledEcusInTAL(TAL pAddTo, ECU pFor, SVTDiff pSVTDiff,
                Collection<DiagAddress> pInstalledECUWhiteList, Collection<DiagAddress> pInstalledECUBlackList,
                ECUIdentifier currECUId, boolean doInstall, boolean doDeinstall) {
            boolean doInsert = false;
            boolean isECUInSoll = pSVTDiff.isInSVTSoll(pFor);
            boolean isECUInIst = pSVTDiff.isInSVTIst(pFor);
            if (isECUInSoll && pInstalledECUWhiteList != null && !pInstalledECUWhiteList.isEmpty()) {
                doInsert = pInstalledECUWhiteList.contains(currECUId.getDiagAddress());
            } else if (isECUInSoll && pInstalledECUBlackList != null && !pInstalledECUBlackList.isEmpty()) {
                doInsert = !pInstalledECUBlackList.contains(currECUId.getDiagAddress());
            } else if (doInstall || checkIfEcuIdentifierStillInstalledOrIsEcuInSoll(currECUId, pSVTDiff, isECUInSoll,
                    isECUInIst, doDeinstall)) {
                doInsert = true;
            }
            if (doInsert) {
                pAddTo.addEcuSoll(currECUId);
            }
        }

        /**
         * Needs ECUs at the address in both SVTs, else it returns false. It returns true when the
         * ECU is in both and is not being deinstalled. If both ECUs are valid, it returns true
         * unless their addresses agree while the ECU is not in the soll. If only the soll one is
         * valid, it returns true. If only the ist one is valid, it returns true unless the ECU is
         * being deinstalled. If neither is valid, it returns false.
         */
        private boolean checkIfEcuIdentifierStillInstalledOrIsEcuInSoll(ECUIdentifier pEcuIdentifier,
                SVTDiff pSvtDiff, boolean pEcuInSoll, boolean pEcuInIst, boolean pDoDeinstall) {
            ECU inIst = pSvtDiff.getInSVTIst(pEcuIdentifier.getDiagAddress());
            ECU inSoll = pSvtDiff.getInSVTSoll(pEcuIdentifier.getDiagAddress());
            if (inIst != null && inSoll != null) {
                if (pEcuInSoll && pEcuInIst && !pDoDeinstall) {
                    return true;
                }
                if (inIst.isValid() && inSoll.isValid()) {
                    ECUIdentifier istEcuId = new ECUIdentifier(inIst.getDiagAddresses().get(0),
                            inIst.getBaseVariant());
                    ECUIdentifier sollEcuId = new ECUIdentifier(inSoll.getDiagAddresses().get(0),
                            inSoll.getBaseVariant());
                    if (istEcuId.getDiagAddress().equals(sollEcuId.getDiagAddress()) && !pEcuInSoll) {
                        return false;
                    }
                    return true;
                }
                if (!inIst.isValid() && inSoll.isValid()) {
                    return true;
                }
                if (inIst.isValid() && !inSoll.isValid() && !pDoDeinstall) {
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * Every ECU whose lines show a hardware change according to TALs.containsHwChange is put
         * into both the exchanged and the deinstalled sets.
         */
        private void updateHardwareListsFromTAL(Iterable<ECU> pFor, TAL pTAL) {
            for (ECU ecu : pFor) {
                String base = BaseVariants.getBaseVariant(ecu, getClass()).getName();
                DiagAddress da = ecu.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(da, base);
                if (TALs.containsHwChange(pTAL, ecuid)) {
                    mECUsToBeExchanged.add(ecuid);
                    mECUsToBeDeinstalled.add(ecuid);
                }
            }
        }

        /**
         * Returns true as soon as an HWEL SGBMID from the given set is found in the ECU's ist.
         */
        private boolean containsElectronicsHardwareInIst(Iterable<SGBMID> pToCheck, ECU pFor, SVTDiff pToGetIstFrom) {
            for (SGBMID currSGBM : pToCheck) {
                if (currSGBM.getProcessClass().equals(ProcessClass.PC_HWEL)
                        && pToGetIstFrom.isInSVTIst(pFor, currSGBM)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A deinstall is needed unless ECUs holding this SGBMID at this address are found with a
         * primary diag address in both SVTs.
         */
        private boolean isDeInstallNeeded(SVTDiff pSVDiff, SGBMID pSgbmid, DiagAddress pDiagAddress) {
            ECU inSoll = pSVDiff.getInSVTSoll(pSgbmid, pDiagAddress);
            ECU inIst = pSVDiff.getInSVTIst(pSgbmid, pDiagAddress);
            if (inIst.getPrimaryDiagAddress() != null && inSoll.getPrimaryDiagAddress() != null) {
                return false;
            }
            return true;
        }

        /**
         * An install is needed unless both SVTs have an ECU with a primary diag address holding
         * this SGBMID at this address.
         */
        private boolean isInstallNeeded(SVTDiff pSVDiff, SGBMID pSgbmid, DiagAddress pDiagAddress) {
            ECU inSoll = pSVDiff.getInSVTSoll(pSgbmid, pDiagAddress);
            ECU inIst = pSVDiff.getInSVTIst(pSgbmid, pDiagAddress);
            if (inIst.getPrimaryDiagAddress() != null && inSoll.getPrimaryDiagAddress() != null) {
                return false;
            }
            return true;
        }

        /**
         * The rules apply in order and the last one that matches wins. A Bestelliste ECU with the
         * SGBMID in the ist is deinstalled. A filter that forbids HW_DEINSTALL cancels that. A
         * filter that demands it restores the deinstall when the SGBMID is in the ist. Example: an
         * ECU on the Bestelliste whose filter both forbids and demands HW_DEINSTALL gets a
         * deinstall.
         */
        private boolean generateHwDeinstall(TAL pAddTo, DiagAddress currECUDiagAddr, ECUIdentifier currECUId,
                SGBMID currSGBM, boolean isCurrSGBMInIst, boolean doDeinstall, boolean isCurrECUInBestelliste) {
            if (isCurrECUInBestelliste && isCurrSGBMInIst) {
                doDeinstall = true;
            }
            if (!mTalFilter.isAllowed(currECUDiagAddr, TACategories.HW_DEINSTALL, null, null)) {
                doDeinstall = false;
            }
            if (mTalFilter.mustBeGenerated(currECUDiagAddr, TACategories.HW_DEINSTALL, null, null)
                    && isCurrSGBMInIst) {
                doDeinstall = true;
            }
            if (doDeinstall) {
                pAddTo.createHWDeinstallTA(currECUId, currSGBM);
                mECUsToBeDeinstalled.add(currECUId);
            }
            return doDeinstall;
        }

        /**
         * Uses the same rule order as generateHwDeinstall, for HW_INSTALL and the soll. An install
         * also records the address for BL flash, SW deploy and CD deploy.
         */
        private boolean generateHwInstall(TAL pAddTo, DiagAddress currECUDiagAddr, ECUIdentifier currECUId,
                SGBMID currSGBM, boolean isCurrSGBMInSoll, boolean doInstall,
                ECUVariantInstance currECUVariantInstanceFromBestelliste, boolean isCurrECUInBestelliste) {
            if (isCurrECUInBestelliste && isCurrSGBMInSoll) {
                doInstall = true;
            }
            if (!mTalFilter.isAllowed(currECUDiagAddr, TACategories.HW_INSTALL, null, null)) {
                doInstall = false;
            }
            if (mTalFilter.mustBeGenerated(currECUDiagAddr, TACategories.HW_INSTALL, null, null)
                    && isCurrSGBMInSoll) {
                doInstall = true;
            }
            if (doInstall) {
                mNewECUsToBeInstalled.add(currECUDiagAddr);
                mHasHWOrBtldUpdate.add(currECUDiagAddr);
                mListCDDeployAll.add(currECUDiagAddr);
                generateHardwareInstalls(pAddTo, currECUId, currSGBM, currECUVariantInstanceFromBestelliste);
            }
            return doInstall;
        }

        /**
         * Without a Bestelliste entry, the install carries no part numbers. With one, the TAIS
         * number of the orderable part is used together with those of its delivery scopes. If the
         * part has no TAIS number, "unknown" and an empty array are passed.
         */
        private void generateHardwareInstalls(TAL pToFill, ECUIdentifier currECUid, SGBMID currSGBM,
                ECUVariantInstance currentFromBestelliste) {
            if (currentFromBestelliste == null) {
                pToFill.createHWInstallTA(currECUid, currSGBM, null, null);
            } else {
                BestellTeil bt = currentFromBestelliste.getBestellbaresTeil();
                String tais = bt.getSachNrTAIS();
                String[] arrayOf;
                if (tais != null) {
                    List<LogistischesTeil> listOfLogTeil = bt.getLieferumfaenge();
                    arrayOf = new String[listOfLogTeil.size()];
                    for (int k = 0; k < listOfLogTeil.size(); k++) {
                        LogistischesTeil teil = listOfLogTeil.get(k);
                        arrayOf[k] = teil.getSachNrTAIS();
                    }
                } else {
                    arrayOf = new String[0];
                    tais = "unknown";
                }
                pToFill.createHWInstallTA(currECUid, currSGBM, tais, arrayOf);
            }
        }
    }

    /**
     * For each soll ECU that is not ISO14229-enabled and already has a SW_DEPLOY line, this sets
     * AIF contents obtained through the Mischverbau converter. A soll ECU without detail info
     * throws PSdZStateException, which stops the whole generation. A mapping error disables the
     * ECU's SW and CD deploy lines, fires a WARN and stores AIFContents.INVALID. A missing or
     * invalid assembly number or program reference also disables the lines and warns, but still
     * stores the contents that were built.
     */
    private void setBN2000IdentData(TAL pToModify, SVT pSVT) {
        for (ECU ecu : pSVT.getECUList()) {
            if (ecu.getDetailInfo() == null) {
                ECUIdentifier ecuId = ecu.getPrimaryKey();
                throw new PSdZStateException(PSdZErrorCodes.DETAIL_INFO_MUST_NOT_BE_NULL_FOR_ECU__,
                        new ExecutionContext(ContextCategory.TAL, ecuId), new Object[] { ecuId.toString() });
            }
            if (!ecu.getDetailInfo().isISO14229Enabled()) {
                String base = BaseVariants.getBaseVariant(ecu, getClass()).getName();
                DiagAddress da = ecu.getDiagAddresses().get(0);
                ECUIdentifier ecuid = new ECUIdentifier(da, base);
                TALLine talline = pToModify.getTALLineNoCreate(ecuid, TACategories.SW_DEPLOY);
                if (talline != null) {
                    MECU mecu = null;
                    try {
                        mecu = mMischverbauConverterBCI.mapECUtoMECU(ecu);
                    } catch (PSdZRuntimeException e) {
                        PSdZCode code = PSdZEventCodes.DEACTIVATED_TALLINE_SINCE_AN_ERROR_OCCURED_IN_MVB_MAPPING;
                        disableBN2000TallinesForECUId(pToModify, ecuid, code);
                        EventManagerInternal eventManagerInternal = Registry.getInstance()
                                .get(EventManagerInternal.class);
                        PSdZWarnEvent warning = new PSdZWarnEvent(this, e, code,
                                eventManagerInternal.getCurrentEventID(),
                                new ExecutionContext(ContextCategory.TAL, ecu.getPrimaryKey()), new Object[0]);

                        warning.setEcuId(ecu.getPrimaryKey());
                        eventManagerInternal.firePSdZEvent(warning);
                    }

                    AIFContents aifc;
                    if (mecu != null) {
                        ECUIdentBN2000 idBN2000 = mecu.getIDBN2000();

                        SNR swnr = mecu.getSWNr();
                        SNR typnr = mecu.getTypNr();
                        aifc = new AIFContents(idBN2000.getZBNr(), swnr, typnr, idBN2000.getProgrammRef());
                        if (aifc.getBMWAssemblyNumber() == null
                                || SNR.INVALID.equals(aifc.getBMWAssemblyNumber())
                                || aifc.getProgRef() == null
                                || PrgRef.INVALID.equals(aifc.getProgRef())) {
                            PSdZCode code = PSdZEventCodes.DEACTIVATED_SWDEPLOY_FOR__AS_AIFCONTENTS_ARE_BROKEN_NOTE_CHECK_MAPPING_FILES_ZBNR__PRG_REF__;
                            String assemblyNumber = (aifc.getBMWAssemblyNumber() == null ? "null"
                                    : aifc.getBMWAssemblyNumber().getSNR());
                            String progRef = (aifc.getProgRef() == null ? "null" : aifc.getProgRef().toString());
                            disableBN2000TallinesForECUId(pToModify, ecuid, code, ecuid, assemblyNumber, progRef);
                            EventManagerInternal eventManagerInternal = Registry.getInstance()
                                    .get(EventManagerInternal.class);
                            PSdZWarnEvent warning = new PSdZWarnEvent(this, null, code,
                                    eventManagerInternal.getCurrentEventID(),
                                    new ExecutionContext(ContextCategory.TAL, ecuid), new Object[] { ecuid,
                                            assemblyNumber, progRef });

                            warning.setEcuId(ecuid);
                            eventManagerInternal.firePSdZEvent(warning);
                        }
                    } else {
                        aifc = AIFContents.INVALID;
                    }

                    talline.getSWDeploy().setAIFContents(aifc);
                }
            }
        }
    }

    /**
     * Offline variant: builds session data with a NoInterfaceConfigurator and null for the
     * remaining arguments, so createTAL has no link pool and skips the PIA master lookup. Empty
     * white and black lists make membership in the soll installed-ECU list follow only the install
     * and presence rules.
     */
    @Override
    public TAL generateTAL(TargetSelector pTargetSelector, SVT pSVTIst, Sollverbauung pSollverbauung,
            SWTAction pSWTAction, TALFilter pTALFilter, TALGenerationConfigParams pConfigParams, VIN pVin) {
        ConnectionSessionData connectionSessionData = new ConnectionSessionData(pTargetSelector,
                new NoInterfaceConfigurator(), null, null);
        ConnectionInternal connectionInternal = new ConnectionImpl(connectionSessionData);
        return createTAL(connectionInternal, pSVTIst, null, pSollverbauung, pSWTAction, pTALFilter,
                Collections.emptyList(), Collections.emptyList(), null, null, pConfigParams, pVin, null);
    }

    /**
     * ID backup and restore TALs are built entirely by IdrGeneratorBA.
     */
    @Override
    public TAL generateIDBackupTAL(ConnectionInternal pConnectionInternal, File pbackupPath, TAL pStandardTal,
            TALFilter pTalFilter) {
        return mIdrGeneratorBA.createIDBackupTAL(pConnectionInternal, pbackupPath, pStandardTal, pTalFilter);
    }

    @Override
    public TAL generateIDRestoreTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal,
            TALFilter pTalFilter) {
        return mIdrGeneratorBA.createIDRestoreTAL(pConnectionInternal, pBackupPath, pStandardTal, pTalFilter);
    }

    @Override
    public TAL generateIDRestorePrognosisTAL(ConnectionInternal pConnectionInternal, File pBackupPath,
            TAL pStandardTal, TAL pBackupTal, TALFilter pTalFilter) {
        return mIdrGeneratorBA.createIDRestorePrognosisTAL(pConnectionInternal, pBackupPath, pStandardTal,
                pBackupTal, pTalFilter);
    }

    /**
     * Returns true when the activation set lists any address and one of the ECU's diag addresses
     * is a key of its activation map. Generators then skip the ECU for the given category and log
     * the reason. A null set, or one without addresses, returns false.
     */
    protected static boolean ecuIsDualMemoryECU(ECU ecu, EcusToActivate pEcusToActivate, TACategories pTACategory) {
        if (null != pEcusToActivate && !pEcusToActivate.getEcusAddresses().isEmpty()) {
            if (ecu.getDiagAddresses().stream().anyMatch(p -> pEcusToActivate.getEcusToActivate().containsKey(p))) {
                S_LOGGER.info(new StringBuilder("ECU [").append(ecu.getBaseVariant())
                        .append("] with ").append(ecu.getDiagAddresses())
                        .append(" is a dual memory ECU and shall be activated. No ").append(pTACategory.name())
                        .append(" transaction will be generated for it").toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first reference string that occurs, ignoring case, inside the SGBMID's hex form.
     * A reference that covers only part of the hex form still matches.
     */
    protected static Optional<String> filterIsThatContainSgbmid(List<String> pIntelligentSensors, SGBMID sgbmid) {
        return pIntelligentSensors.stream()
                .filter(swisRefSgmbid -> sgbmid.toHexString().toLowerCase().contains(swisRefSgmbid.toLowerCase()))
                .findFirst();
    }
}
