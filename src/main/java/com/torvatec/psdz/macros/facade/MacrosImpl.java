/*
 * Implements the macro operations by passing work to components fetched from the registry. These
 * operations are coding checks against an SVT, TAL execution after attaching FSC certificates,
 * Einzelflash, Gesamtflash and Montagefortschritt TAL requests, programming-counter checks, SVT
 * requests and SWE file checks. Most methods look up their collaborators from the registry on each
 * call, so only the event manager and the SadBCI are kept as fields. The Einzelflash and
 * Gesamtflash requests follow one path: build a generation config, generate the Sollverbauung,
 * generate the TAL and, if asked, run the programming-counter check and filter the TAL again with
 * the filter that check may have widened. Montagefortschritt can also build an SW_DEPLOY-only
 * reference TAL and mark filtered lines not executable where filtering dropped SGBMIDs.
 */
package com.torvatec.psdz.macros.facade;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.macros.SollverbauungTAL;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.macros.checkcoding.CheckCoding;
import com.torvatec.psdz.macros.data.CheckCodingResult;
import com.torvatec.psdz.macros.spec.MacrosBCI;
import com.torvatec.psdz.programming.spec.ProgrammingBCI;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import com.torvatec.psdz.vcm.spec.VcmBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Holds no per-call state beyond its two collaborators; everything else is fetched from the
 * registry on each call.
 */
public class MacrosImpl implements MacrosBCI
{
    private static final Logger SLOGGER = LoggerFactory.create();

    /**
     * Fetched once at construction and used only to fire a warning when an FSC certificate lookup
     * fails during TAL execution.
     */
    private final EventManagerInternal mEventManager;
    /**
     * Supplied by the creator; the only source of FSC certificates in executeTAL.
     */
    private final SadBCI mSadBCI;

    public MacrosImpl(SadBCI pSadBCI)
    {
        // The registry must already hold an EventManagerInternal when this object is built, or the
        // field is set from whatever the registry returns at that moment.
        mEventManager = Registry.getInstance().get(EventManagerInternal.class);
        mSadBCI = pSadBCI;
    }

    /**
     * A null connection is allowed, and CheckCoding is then fetched with null session data. The
     * result pairs the per-ECU map from CheckCoding with failures for requested addresses missing
     * from the SVT, and such failures are only collected in whitelist mode.
     */
    @Override
    public CheckCodingResult checkCoding(ConnectionInternal pConnection, StandardSVT pSVT, String pVinAsString, DiagAddress[] pECUs, boolean pIsBlackList)
    {
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null)
        {
            connectionSessionData = pConnection.getConnectionSessionData();
        }
        // Requested addresses are first narrowed to those present in the SVT; for example, a
        // request for addresses 16 and 153 against an SVT holding only 16 leaves just 16.
        DiagAddress[] validEcus = getValidEcus(pECUs, pSVT);
        final CheckCoding checkCoding = Registry.getInstance().get(CheckCoding.class, connectionSessionData);

        final List<ECUIdentifier> installedEcus = pSVT.getInstalledEcus();
        List<ECUIdentifier> ecusToCheck = getEcusForCheckCoding(pSVT, validEcus, pIsBlackList);
        Set<EcuFailureResponse> invalidEcus = new HashSet<EcuFailureResponse>();
        // Uses the original pECUs rather than validEcus, because validEcus has already lost the
        // addresses that should be reported as unknown; blacklist mode returns an empty failure
        // set.
        if (!pIsBlackList)
        {
            invalidEcus = extractedInvalidEcus(pSVT, pECUs);
        }
        final VIN vin = new VIN(pVinAsString);
        // The VIN's CPS serves as the coding certification stamp that every checked ECU is
        // expected to carry.
        final byte[] expectedCodingCertificationStamp = vin.getCPS();
        Map<ECUIdentifier, byte[]> resultMap = checkCoding.checkCoding(installedEcus, ecusToCheck, expectedCodingCertificationStamp, vin);
        return new CheckCodingResult(resultMap, invalidEcus);
    }

    /**
     * Returns, in SVT order, the primary diag address of each SVT ECU whose address occurs in
     * pECUs; a null array gives an empty array, and listing an address twice does not make it
     * appear twice.
     */
    private DiagAddress[] getValidEcus(DiagAddress[] pECUs, StandardSVT pSVT)
    {
        if (pECUs == null)
        {
            return new DiagAddress[] {};
        }
        List<DiagAddress> validEcus = new ArrayList<DiagAddress>();

        for (int i = 0; i < pSVT.getECUs().size(); i++)
        {
            ECU ecu = pSVT.getECUs().get(i);

            if (Arrays.asList(pECUs).contains(ecu.getPrimaryKey().getDiagAddress()))
            {
                validEcus.add(ecu.getPrimaryKey().getDiagAddress());
            }
        }
        return validEcus.toArray(new DiagAddress[validEcus.size()]);

    }

    /**
     * Builds one failure per requested address that matches no installed ECU's diag address, with
     * base variant "UNKNOWN" in both the identifier and the message arguments; a null array gives
     * an empty set.
     */
    private Set<EcuFailureResponse> extractedInvalidEcus(StandardSVT pSVT, DiagAddress[] pECUs)
    {
        if (pECUs == null)
        {
            return new HashSet<EcuFailureResponse>();
        }
        Set<EcuFailureResponse> ecuFailures = new HashSet<EcuFailureResponse>();
        List<DiagAddress> ecusAsList = Arrays.asList(pECUs);
        // Installed ECUs are used here, unlike getValidEcus, which checks against all ECUs in the
        // SVT.
        List<DiagAddress> installedEcusAsDiag = pSVT.getInstalledEcus().stream().map(EcuIdentifier -> EcuIdentifier.getDiagAddress()).collect(Collectors.toList());
        List<DiagAddress> invalidEcus = ecusAsList.stream().filter(ecuId -> !installedEcusAsDiag.contains(ecuId)).collect(Collectors.toList());

        for (DiagAddress curEcuId : invalidEcus)
        {
            ecuFailures.add(new EcuFailureResponse(new ECUIdentifier(curEcuId, "UNKNOWN"), new LocalizableMessage(PSdZErrorCodes.ERROR_ECU__NOT_CONTAINED_IN_SVT__, new Object[]
                { "UNKNOWN", curEcuId })));
        }
        // Logged on every call, even when the excluded list is empty.
        SLOGGER.trace(new StringBuilder(
                "Filtered ECUs from array of Diag Addresses to match only those included in the SVT to prevent topology errors. The excluded ECU addresses are: ").append(invalidEcus.toString()).toString());
        return ecuFailures;
    }

    /**
     * Applies the white or black list through getInstalledECUList, then keeps only those ECUs
     * whose SVK holds a CAFD; the others are traced and skipped, and the result keeps SVT order.
     */
    private List<ECUIdentifier> getEcusForCheckCoding(StandardSVT pSVT, DiagAddress[] pECUs, boolean pIsBlackList)
    {
        List<ECUIdentifier> ecuIdsToCheck = new ArrayList<ECUIdentifier>();
        List<ECUIdentifier> installedECUList = getInstalledECUList(pSVT, pECUs, pIsBlackList);
        for (int i = 0; i < pSVT.getECUs().size(); i++)
        {
            ECU ecu = pSVT.getECUs().get(i);
            if (installedECUList.contains(ecu.getPrimaryKey()))
            {
                if (containsCafInSvk(ecu))
                {
                    ecuIdsToCheck.add(ecu.getPrimaryKey());
                }
                else
                {
                    SLOGGER.trace(new StringBuilder("ECU: ").append(ecu.getPrimaryKey()).append(" will not be checked, because it doenst contain a CAF in the SVK.").toString());
                }
            }
        }
        return ecuIdsToCheck;
    }

    /**
     * True when the ECU's SVK lists at least one SGBMID of process class PC_CAFD.
     */
    private static boolean containsCafInSvk(ECU ecu)
    {

        return !ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD).isEmpty();
    }

    /**
     * Changes the given SWT applications and TAL in place, then starts asynchronous execution and
     * returns the id from ProgrammingBCI. pSWTApplications must not be null, and a failed
     * certificate lookup only raises a warning event.
     */
    @Override
    public String executeTAL(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, List<SWTApplication> pSWTApplications, VIN pVIN,
            TALExecutionConfig pTALExecutionConfig)
    {
        Logic logic = Registry.getInstance().get(Logic.class);
        ProgrammingBCI prog = Registry.getInstance().get(ProgrammingBCI.class);

        SLOGGER.trace("Lookup certificate for FSCs.");
        for (int i = 0, n = pSWTApplications.size(); i < n; i++)
        {
            SWTApplication swtApp = pSWTApplications.get(i);
            // Only applications that have an FSC but no certificate yet are looked up, so
            // certificates supplied by the caller are kept.
            if (swtApp.getFSC() != null && swtApp.getFSCCert() == null)
            {
                try
                {
                    SLOGGER.log(LogLevel.SEC_TIMING, "getCertificate4fscClassic started");
                    byte[] cert = mSadBCI.getCertificate4fscClassic(swtApp.getFSC());
                    SLOGGER.log(LogLevel.SEC_TIMING, "getCertificate4fscClassic finished");

                    swtApp.setFSCCert(cert);
                }
                catch (Exception e)
                {
                    String appId = swtApp.getSWTApplicationID().toString();
                    mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZErrorCodes.COULD_NOT_FIND_CERTIFICATE_FOR_APP__, mEventManager.getCurrentEventID(),
                            new ExecutionContext(ContextCategory.TAL), appId));
                }
            }
        }

        // Must run after the certificate loop so the FSCs copied into the TAL carry the
        // certificates just set.
        logic.fillFSC(pTAL, pSWTApplications);

        // After filling up the FSCs, if there is still no certificate in any of the
        // fscDeploy TAs make sure, that the corresponding TALLine is also executable.
        changeExecutionStatusBackToExecutableForTAsWithMissingFSCs(pTAL);

        // The SWT application list is not passed on (null); FSC data reaches execution only
        // through the TAL.
        String id = prog.executeAsync(pConnection, pTAL, pSVTSoll, pFA, null, pVIN, pTALExecutionConfig);

        return id;
    }

    /**
     * For each TAL line, every FSC deploy TA reporting not executable is set to EXECUTABLE. The
     * line and its FSC deploy are set EXECUTABLE only when at least one TA was reset and the line
     * itself reports not executable. For example, a not-executable line with two FSC TAs, one not
     * executable, ends with that TA, the FSC deploy and the line all EXECUTABLE.
     */
    private static void changeExecutionStatusBackToExecutableForTAsWithMissingFSCs(TAL pTAL)
    {
        List<TALLine> talLines = pTAL.getTALLines();
        for (TALLine talLine : talLines)
        {
            List<TA> tas = talLine.getFSCDeploy().getTAs();
            boolean missingFSC = false;
            for (TA ta : tas)
            {
                if (ta.getStatus().isNotExecutable())
                {
                    missingFSC = true;
                    ta.setStatus(ExecutionStatus.EXECUTABLE);
                }
            }
            if (missingFSC && talLine.getStatus().isNotExecutable())
            {
                talLine.setStatus(ExecutionStatus.EXECUTABLE);
                talLine.getFSCDeploy().setStatus(ExecutionStatus.EXECUTABLE);
            }
        }
    }

    /**
     * Keeps an ECU when its primary diag address is in the filter list in whitelist mode, or
     * absent from it in blacklist mode. A null filter counts as empty, so whitelist mode then
     * returns no ECUs and blacklist mode returns every ECU of the SVT.
     */
    @Override
    public List<ECUIdentifier> getInstalledECUList(StandardSVT pSVT, DiagAddress[] pECUFilterList, boolean pIsBlackList)
    {
        List<ECUIdentifier> res = new ArrayList<ECUIdentifier>();
        final List<DiagAddress> filterList = pECUFilterList == null ? new ArrayList<DiagAddress>() : Arrays.asList(pECUFilterList);
        for (int i = 0; i < pSVT.getECUs().size(); i++)
        {
            ECU ecu = pSVT.getECUs().get(i);
            DiagAddress da = ecu.getPrimaryDiagAddress();
            boolean contained = filterList.contains(da);

            // Equivalent to contained != pIsBlackList; for example, a listed address with
            // pIsBlackList true is dropped.
            if (contained && !pIsBlackList || (!contained && pIsBlackList))
            {
                ECUIdentifier ecuid = ecu.getPrimaryKey();
                res.add(ecuid);
            }
        }

        return res;
    }

    /**
     * Builds a preview SVT from the FA and I-Stufe, with null as the first argument, and applies
     * the same white or black list filtering to it.
     */
    @Override
    public List<ECUIdentifier> getInstalledECUList(FA pFA, String pIStufe, DiagAddress[] pECUFilterList, boolean pIsBlackList)
    {
        Logic logic = Registry.getInstance().get(Logic.class);
        SVT svt = logic.generateSollverbauungVorschau(null, pFA, pIStufe);
        return getInstalledECUList(svt, pECUFilterList, pIsBlackList);
    }

    @Override
    public SVT requestSVTIstFunctional(ConnectionInternal pConnection, List<ECUIdentifier> pInstalledECUList)
    {
        ECUInternal ecu = Registry.getInstance().get(ECUInternal.class);
        // The ECUs are asked for their SVT over the connection, and the answer is wrapped in a new
        // SVT.
        return new SVT(ecu.requestSVT(pConnection, pInstalledECUList));
    }

    /**
     * Returns true when no ECU has an exhausted programming counter. Otherwise every such ECU must
     * be allowed both HW_INSTALL and HW_DEINSTALL, or a PSdZStateException is thrown at the first
     * one that is not; ECUs handled before it keep their filter changes. For allowed ECUs the
     * filter is changed in place, and false is returned.
     */
    @Override
    public boolean checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL, TALFilter pTALFilter)
    {
        ProgrammingBCI prog = Registry.getInstance().get(ProgrammingBCI.class);

        // Check, if for ECUs with exhausted programming counter HW_DEINSTALL and HW_INSTALL is given
        List<ECUIdentifier> ecus = prog.checkProgrammingCounter(pConnection, pTAL);
        if (ecus.isEmpty())
        {
            return true;
        }
        for (ECUIdentifier identifier : ecus)
        {
            // Null TA and process-class arguments make these category-level checks for the ECU's
            // address.
            boolean hwInstallAllowed = pTALFilter.isAllowed(identifier.getDiagAddress(), TACategories.HW_INSTALL, null, null);
            boolean hwDeinstallAllowed = pTALFilter.isAllowed(identifier.getDiagAddress(), TACategories.HW_DEINSTALL, null, null);

            if (!hwInstallAllowed || !hwDeinstallAllowed)
            {
                throw new PSdZStateException(
                        PSdZErrorCodes.HWINSTALL_DE_INSTALL_NOT_ALLOWED_IN_FILTER_BUT_NECESSARY_AS_ECU_NEEDS_TO_BE_EXCHANGED_AS_PROGRAMMING_COUNTER_IS_EXHAUSTED);
            }
            DiagAddress[] address = new DiagAddress[]
                { identifier.getDiagAddress() };
            TACategories[] pCategories = new TACategories[]
                { TACategories.HW_INSTALL, TACategories.HW_DEINSTALL };
            List<FilterOptionsForTACategories> hwInstallAndDeinstall = new ArrayList<FilterOptionsForTACategories>();
            for (TACategories current : pCategories)
            {
                // Each exhausted ECU gets ECU-specific entries marking both HW_INSTALL and
                // HW_DEINSTALL as MUST_BE_TREATED, which callers apply by filtering the TAL again.
                hwInstallAndDeinstall.add(new FilterOptionsForTACategories(current, null, ActionValues.MUST_BE_TREATED, null));
            }
            pTALFilter.defineFilterForSelectedECUs(address, hwInstallAndDeinstall);
        }
        return false;
    }

    /**
     * Returns the SGBMIDs for which the configuration has no file, in input order; an empty input
     * gives an empty list.
     */
    @Override
    public List<SGBMID> checkSWEs(List<SGBMID> pSWEList)
    {
        List<SGBMID> missing = new ArrayList<SGBMID>();
        Configuration config = Registry.getInstance().get(Configuration.class);
        for (final SGBMID sgbmid : pSWEList)
        {
            if (!config.existsFileForSGBMID(sgbmid))
            {
                missing.add(sgbmid);
            }
        }

        return missing;
    }

    /**
     * Without pForceUpdate the stored SVT-Ist is returned unchanged. With it, the SVT-Ist is
     * generated again first; a PSdZSystemException there is only traced, and the stored SVT-Ist is
     * still requested and returned.
     */
    @Override
    public SVT requestSVTist(ConnectionInternal pConnection, boolean pForceUpdate)
    {
        VcmBCI vcm = Registry.getInstance().get(VcmBCI.class);

        try
        {
            if (pForceUpdate)
            {
                vcm.generateSVTIst(pConnection);
            }
        }
        catch (PSdZSystemException e)
        {
            SLOGGER.trace(e.getMessage());
        }

        return new SVT(vcm.requestSVT(pConnection, SVTVersion.SVT_IST));
    }

    /**
     * Both I-Stufe strings must parse through IStufe.valueOf. The ECUs to be flashed are passed to
     * TAL generation as the white list, with a null black list, and the VIN comes from the target
     * FA.
     */
    @Override
    public SollverbauungTAL requestTALEinzelflash(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll,
            String pIStufeShip,
            FA pFAsoll,
            TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, Integer pMaximaleLaufzeit,
            boolean pFehlertolerant, List<DiagAddress> pECUsToBeFlashed, boolean pCheckProgrammingcounter, boolean pCheckProgDeps)
    {
        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);

        SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
        scp.setFaultTolerance(pFehlertolerant);
        scp.setIStufeShipment(IStufe.valueOf(pIStufeShip));
        scp.setIStufeSoll(IStufe.valueOf(pIStufeSoll));
        // A null maximum run time leaves the config's default generation period in place.
        if (pMaximaleLaufzeit != null)
        {
            scp.setMaximumGenerationPeriod(pMaximaleLaufzeit.intValue());
        }
        scp.setTALFilter(pTALFilter);

        Sollverbauung svb = logic.generateSollverbauungEinzelflash(pConnection, new SVT(pSVTist), pFAsoll, scp, pECUsToBeFlashed);

        final TALGenerationConfigParams configParams = new TALGenerationConfigParams();
        configParams.setCheckProgrammingDependencies(pCheckProgDeps);

        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // A fresh SVT copy is built from pSVTist for each of the two generation calls.
        TAL tal = talGenerator.generateTAL(pConnection, new SVT(pSVTist), svb, pSWTStatusIst, pTALFilter, pECUsToBeFlashed, null, pFSEQFile, pCSEQFile, configParams,
                new VIN(pFAsoll.getVIN()));
        // The counter check may add HW_INSTALL and HW_DEINSTALL entries to the filter, so the TAL
        // is filtered again afterwards to apply them; when the filter forbids those categories,
        // the exception leaves this method.
        if (pCheckProgrammingcounter)
        {
            checkProgrammingCounter(pConnection, tal, pTALFilter);

            FilterAndTALModifier.filterTAL(tal, pTALFilter);
        }

        return new SollverbauungTAL(svb, tal);
    }

    /**
     * Follows the same steps as requestTALEinzelflash, but the Sollverbauung is generated for the
     * whole vehicle and both the white and the black list go to TAL generation.
     */
    @Override
    public SollverbauungTAL requestTALGesamtflash(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTStatusIst, String pIStufeSoll, String pIStufeShip,
            FA pFAsoll, TALFilter pTALFilter, File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList,
            List<DiagAddress> pInstalledECUBlackList, Integer pMaximaleLaufzeit,
            boolean pFehlertolerant, boolean pCheckProgrammingcounter, boolean pCheckProgDeps)
    {
        LogicInternal logic = Registry.getInstance().get(LogicInternal.class);

        SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
        scp.setFaultTolerance(pFehlertolerant);
        scp.setIStufeShipment(IStufe.valueOf(pIStufeShip));
        scp.setIStufeSoll(IStufe.valueOf(pIStufeSoll));
        if (pMaximaleLaufzeit != null)
        {
            scp.setMaximumGenerationPeriod(pMaximaleLaufzeit.intValue());
        }
        scp.setTALFilter(pTALFilter);

        Sollverbauung svb = logic.generateSollverbauungGesamtflash(pConnection, new SVT(pSVTist), pFAsoll, scp);

        final TALGenerationConfigParams configParams = new TALGenerationConfigParams();
        configParams.setCheckProgrammingDependencies(pCheckProgDeps);

        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        TAL tal = talGenerator.generateTAL(pConnection, new SVT(pSVTist), svb, pSWTStatusIst, pTALFilter, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile,
                pCSEQFile, configParams,
                new VIN(pFAsoll.getVIN()));
        if (pCheckProgrammingcounter)
        {
            checkProgrammingCounter(pConnection, tal, pTALFilter);

            FilterAndTALModifier.filterTAL(tal, pTALFilter);
        }
        return new SollverbauungTAL(svb, tal);
    }

    /**
     * Uses the caller's Sollverbauung and copies pTALGenerationConfig into generation parameters,
     * so that config must not be null. ID backup and restore are disabled in the filter used for
     * generation. If inconsistent SW flashing is to be prevented and the caller's filter may allow
     * SW deployment, an SW_DEPLOY-only reference TAL is generated and compared.
     */
    @Override
    public TAL requestTALMontagefortschritt(ConnectionInternal pConnection, StandardSVT pSVTist, SWTAction pSWTActionIst, Sollverbauung pSVB, TALFilter pTALFilter,
            File pBackupPath, InputSource pFSEQFile, InputSource pCSEQFile, List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList,
            VIN vinFromFa, TALGenerationConfig pTALGenerationConfig)
    {
        final TALGenerationConfigParams configParams = new TALGenerationConfigParams(pTALGenerationConfig.isCheckProgrammingDeps(),
                pTALGenerationConfig.isFilterIntelligentSensors(), pTALGenerationConfig.listAllAllowedIntelligentSensors(), pTALGenerationConfig.isUseMirrorProtocol(),
                pTALGenerationConfig.getECUsToSuppress());
        final TALFilter talFilter = FilterAndTALModifier.disableIdBackupIdRestore(pTALFilter);
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        final TAL filteredTal = talGenerator.generateTAL(pConnection, new SVT(pSVTist), pSVB, pSWTActionIst, talFilter, pInstalledECUWhiteList, pInstalledECUBlackList,
                pFSEQFile,
                pCSEQFile, configParams,
                vinFromFa);
        // Checks the caller's filter, not the modified one, and only when the prevention flag is
        // set.
        if ((pTALGenerationConfig.isPreventInconsistentSwFlash()) && (talFilterCausesInconsistency(pTALFilter)))
        {
            SLOGGER.debug("Prevent inconsistent SwFlash is set. Start generating reference TAL ...");
            // Denies every category, then allows SW_DEPLOY again, so the reference TAL holds the
            // software deployments the Sollverbauung calls for without the caller's restrictions.
            TALFilter referenceTalFilter = buildDenyAllTalFilterWithOnlyAllowed(Arrays.asList(TACategories.SW_DEPLOY));

            TAL referenceTal = talGenerator.generateTAL(pConnection, new SVT(pSVTist), pSVB, pSWTActionIst, referenceTalFilter, pInstalledECUWhiteList, pInstalledECUBlackList,
                    pFSEQFile,
                    pCSEQFile, configParams,
                    vinFromFa);
            SLOGGER.debug("Generating reference TAL finished.");
            return handlePossibleSwInconsistency(referenceTal, filteredTal);
        }
        return filteredTal;
    }

    /**
     * A null filter gives false. Otherwise diag addresses 0 to 255 are scanned, asking whether
     * SW_DEPLOY is allowed at category level, for an SWDeployTA with PC_SWFL or PC_SWFK, or for an
     * SWDeleteTA with PC_SWFK. The first address with any yes gives true, so at most 256 times
     * four isAllowed calls are made; only a filter answering no everywhere skips the reference
     * TAL.
     */
    private static boolean talFilterCausesInconsistency(TALFilter pTALFilter)
    {
        if (pTALFilter == null)
        {
            return false;
        }
        boolean possibleInconsistencyCauseDetected = false;
        for (int offset = 0; offset <= 255; offset++)
        {
            final DiagAddress diagAddress = new DiagAddress(offset);
            boolean isAllowedGenerally = pTALFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, null, null);
            Set<ProcessClass> processClassSwFk = new HashSet<ProcessClass>();
            processClassSwFk.add(ProcessClass.PC_SWFK);
            Set<ProcessClass> processClassSwFl = new HashSet<ProcessClass>();
            processClassSwFl.add(ProcessClass.PC_SWFL);
            boolean isAllowedSwDeploySWFL = pTALFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, new SWDeployTA(), processClassSwFl);
            boolean isAllowedSwDeploySWFK = pTALFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, new SWDeployTA(), processClassSwFk);
            boolean isAllowedSwDeleteSWFK = pTALFilter.isAllowed(diagAddress, TACategories.SW_DEPLOY, new SWDeleteTA(), processClassSwFk);

            if ((isAllowedGenerally) || (isAllowedSwDeploySWFL) || (isAllowedSwDeploySWFK) || (isAllowedSwDeleteSWFK))
            {
                possibleInconsistencyCauseDetected = true;
                break;
            }
        }
        return possibleInconsistencyCauseDetected;
    }

    /**
     * Adds one MUST_NOT_BE_TREATED entry per TA category, then an EMPTY entry for each allowed
     * category after them, and applies the whole list to all ECUs of a new filter.
     */
    private static TALFilter buildDenyAllTalFilterWithOnlyAllowed(Collection<TACategories> pTaCategoriesAllowed)
    {
        List<FilterOptionsForTACategories> filterOptions = new ArrayList<FilterOptionsForTACategories>();
        List<FilterOptionsForTACategories> denyAllOptionsList = new ArrayList<FilterOptionsForTACategories>();
        for (TACategories taCategory : TACategories.values())
        {
            denyAllOptionsList.add(new FilterOptionsForTACategories(taCategory, null, ActionValues.MUST_NOT_BE_TREATED, null));
        }
        filterOptions.addAll(denyAllOptionsList);
        for (TACategories taCategoryAllowed : pTaCategoriesAllowed)
        {
            FilterOptionsForTACategories allowedTaCategory = new FilterOptionsForTACategories(taCategoryAllowed, null, ActionValues.EMPTY, null);
            filterOptions.add(allowedTaCategory);
        }
        TALFilter compareTalFilter = new TALFilter();
        compareTalFilter.defineFilterForAllECUs(filterOptions);
        return compareTalFilter;
    }

    /**
     * For each affected ECU of the reference TAL whose SW_DEPLOY line exists in both TALs, asks
     * the filtered line's SW deploy which reference SGBMIDs it lacks. Each ECU with missing
     * SGBMIDs gets an exception in the report, and its filtered line becomes NOT_EXECUTABLE and
     * refers to that exception's ID. Both TALs must be non-null; the filtered TAL is changed in
     * place and returned.
     */
    TAL handlePossibleSwInconsistency(TAL pReferenceTal, TAL pFilteredTal)
    {
        Precondition.notNull(pReferenceTal, "pUnfilteredTal");
        Precondition.notNull(pFilteredTal, "pFilteredTal");
        // An existing report is reused so new exception IDs continue its numbering; otherwise a
        // fresh report collects them.
        TalGenerationReport talGenerationReport = pFilteredTal.getTalGenerationReport() != null ? pFilteredTal.getTalGenerationReport() : new TalGenerationReport();
        for (ECUIdentifier ecuIdFromReferenceTal : pReferenceTal.getAffectedECUs())
        {
            TALLine referenceTalLine = pReferenceTal.getTALLineNoCreate(ecuIdFromReferenceTal, TACategories.SW_DEPLOY);
            TALLine filteredTalLine = pFilteredTal.getTALLineNoCreate(ecuIdFromReferenceTal, TACategories.SW_DEPLOY);
            // Lines are only looked up here; an ECU without an SW_DEPLOY line in either TAL is
            // skipped.
            if ((referenceTalLine == null) || (filteredTalLine == null))
            {
                continue;
            }
            SWDeploy swDeployOfReferenceTalLine = referenceTalLine.getSWDeploy();
            SWDeploy swDeployOfFilteredTalLine = filteredTalLine.getSWDeploy();
            List<SGBMID> missingSgbmids = swDeployOfFilteredTalLine.getMissing(swDeployOfReferenceTalLine);
            if (!missingSgbmids.isEmpty())
            {
                ECUIdentifier ecuIdentifier = referenceTalLine.getECUIdentifier();
                DiagAddress diagAddress = ecuIdentifier.getDiagAddress();
                String bVariantName = ecuIdentifier.getBaseVariant();
                // The context carries the ECU's address offset and base variant, plus the category
                // and the missing SGBMIDs as info fields.
                ExecutionContext context = new ExecutionContext(ContextCategory.TAL, diagAddress.getOffsetAsInt(), bVariantName);
                context.setContextInfoField("TA_CATEGORY", TACategories.SW_DEPLOY);
                context.setContextInfoField("SGBMID", missingSgbmids);

                int nextExceptionId = talGenerationReport.getNextExceptionId();
                // For example, a next ID of 3 gives "talgenexcep_3"; the same string becomes the
                // line's cause reference, linking the line to its exception.
                String excepId = new StringBuilder("talgenexcep_").append(nextExceptionId).toString();
                talGenerationReport.addThrowable(new PSdZTalGenerationException(excepId, PSdZErrorCodes.INCONSISTENT_SW_STATUS__, context, new Object[]
                    { referenceTalLine.getECUIdentifier() }));
                filteredTalLine.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                filteredTalLine.addCauseReferenceID(excepId);
            }
        }
        // An existing report was already updated in place; a new report is attached only if it
        // holds something, so a TAL without inconsistencies keeps a null report.
        if ((pFilteredTal.getTalGenerationReport() == null) && (!talGenerationReport.isEmpty()))
            pFilteredTal.setTalGenerationReport(talGenerationReport);
        return pFilteredTal;
    }

}
