/*
 * Implements the Logic API as a logging facade. Each public method packs its arguments into an
 * AspectJ join point built from a static signature descriptor, passes it to a static advice
 * method, and casts the advice's Object result back to its declared type. The advice logs before
 * the call, runs a static body method and logs after it; on any Throwable it logs the throwable,
 * raises a warn event for PSdZRuntimeException and rethrows. Bodies check arguments with
 * Precondition, unwrap Connection objects to ConnectionInternal, map transfer objects to internal
 * types and back, and delegate to the injected services or to generators looked up in the
 * Registry. The descriptors are static state that initJoinPoints sets once during class
 * initialisation, so they exist before any instance method can call Factory.makeJP, and
 * generateFDL builds the coding version table lazily on first use.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.coding.coding3.spec.Fdl3FactoryBCI;
import com.torvatec.psdz.coding.coding3.spec.ValidateFpBCI;
import com.torvatec.psdz.coding.coding3.spec.ValidateNcdBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.secure.feature.activation.bci.SfaSollBCI;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;
import com.torvatec.psdz.tal.specification.SweBCI;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.EcusToActivateCto;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.coding1.spec.FDLFactory;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.EcusToActivateMapper;
import com.torvatec.psdz.facade.mapper.FWLMapper;
import com.torvatec.psdz.facade.mapper.OrderSfaMapper;
import com.torvatec.psdz.facade.mapper.PotentialCafdsResultMapper;
import com.torvatec.psdz.facade.mapper.SGBMIDMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.facade.mapper.SollSfaMapper;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import org.xml.sax.InputSource;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.EcuCto;
import com.torvatec.psdz.facade.mapper.DiagAdressMapper;
import com.torvatec.psdz.facade.mapper.SWTMapper;
import com.torvatec.psdz.facade.mapper.TALGenerationForSfaConfigParamsMapper;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.tal.FscGenerator;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;
import java.util.ArrayList;
import java.util.HashSet;

public class LogicBF implements Logic {
    /**
     * Target of most pass-through bodies: FP and SVT generation, the Sollverbauung variants, CVN,
     * OBD data, signing, SWE lists, FSC tables, CPS updates and successor lookup. Bodies read it
     * through the self parameter because they are static and cannot use this.
     */
    private final LogicInternal mLogicInternal;

    /**
     * Shared by the three generateNCD forms and both generateNoVehicleNCD forms, each of which
     * calls a different generator method: from FDLs, the special SGBMID path, from FWLs, and the
     * no-vehicle array and map variants.
     */
    private final NcdGeneratorBCI mNcdGenerator;

    /**
     * Coding service behind valueOf(File) and getAsCoding2Xml, so both parsing an NCD from an XML
     * file and writing an NCD out as XML go through this one object.
     */
    private final Coding2ServiceBCI mCodingService;

    /**
     * Used only by valueOf(String), which turns the Motorola S text into an NCD.
     */
    private final NcdCoding1BCI mCoding1Bci;

    /**
     * Consulted first by generateFDL to learn the coding version of the CAF. That version picks
     * which of the three FDL factories builds the result.
     */
    private final CommonCodingServiceBCI mCommonCodingService;

    /**
     * Factory for case 2 of the coding version switch in generateFDL, called through createFdl2.
     */
    private final Fdl2FactoryBCI mFdl2Factory;

    /**
     * Factory for case 3 of the coding version switch in generateFDL, called through createFdl.
     */
    private final Fdl3FactoryBCI mFdl3Factory;

    /**
     * Used by parseFwl to turn an FWL file into the internal FWL type before it is mapped to
     * FWLCto.
     */
    private final Fwl2FactoryBCI mFwlFactory;

    /**
     * Used by requestSweList(TAL, boolean). The similarly named requestSWEList(TAL) goes to
     * mLogicInternal instead.
     */
    private final SweBCI mSweBCI;

    /**
     * KIS service behind getUpdateHorizont, calculatePotentialCAFDs and getAllSWEsForOneIStufe.
     */
    private final KisBCI mKisBCI;

    /**
     * Produces the SFA target state in generateSfaSollStand. The two-set form reaches it through
     * the SVT form with a null SVT.
     */
    private final SfaSollBCI mSfaSollBCI;

    /**
     * Validator behind verifyFpAgainstFa. It receives the FA, the FP and the mapping File as
     * given.
     */
    private final ValidateFpBCI mValidateFpBCI;

    /**
     * Validator behind verifyNcdAgainstCafAndFp. It receives the internal SGBMID mapped from the
     * caller's SGBMIDCto.
     */
    private final ValidateNcdBCI mValidateNcdBCI;

    /**
     * Cache that maps a CodingVersion ordinal to a switch case number. It stays null until
     * codingVersionCases first runs and is reused afterwards.
     */
    private static int[] sCodingVersionCases;

    // Static join point descriptors, initialised in initJoinPoints()
    private static JoinPoint.StaticPart REQUEST_SUCCESSOR_JP;
    private static JoinPoint.StaticPart DECRYPT_VERIFY_CAF_SGBMID_JP;
    private static JoinPoint.StaticPart DECRYPT_VERIFY_CAF_FILE_JP;
    private static JoinPoint.StaticPart GENERATE_FDL_JP;
    private static JoinPoint.StaticPart GENERATE_NCD_FDL_JP;
    private static JoinPoint.StaticPart GENERATE_NCD_SGBMID_JP;
    /**
     * Descriptor for the array form of generateNoVehicleNCD. The map form below has its own
     * descriptor, although both bodies run the same three null checks before calling
     * generateNoVehicleNcd.
     */
    private static JoinPoint.StaticPart GENERATE_NO_VEHICLE_NCD_ARRAY_JP;
    /**
     * Descriptor for the map form of generateNoVehicleNCD, whose signature string records
     * java.util.Map as both the first parameter and the return type.
     */
    private static JoinPoint.StaticPart GENERATE_NO_VEHICLE_NCD_MAP_JP;
    private static JoinPoint.StaticPart GENERATE_FP_JP;
    private static JoinPoint.StaticPart VERIFY_FP_AGAINST_FA_JP;
    private static JoinPoint.StaticPart VERIFY_NCD_AGAINST_CAF_AND_FP_JP;
    private static JoinPoint.StaticPart GET_POSSIBLE_ISTUFE_JP;
    /**
     * Descriptor for the seven-argument generateSVTSoll that takes a Connection. Its body unwraps
     * the connection before delegating, which the six-argument form does not.
     */
    private static JoinPoint.StaticPart GENERATE_SVT_SOLL_CONNECTION_JP;
    private static JoinPoint.StaticPart GENERATE_SVT_SOLL_JP;
    private static JoinPoint.StaticPart GENERATE_FCFN_TAL_JP;
    private static JoinPoint.StaticPart GENERATE_FSC_TAL_JP;
    private static JoinPoint.StaticPart FILL_NCD_JP;
    private static JoinPoint.StaticPart GET_MISSING_SGBMIDS_JP;
    /**
     * Descriptor for fillFSC(TAL, SWTAction). Its body flattens the action's ECU applications into
     * a list and then fills the TAL like the list overload.
     */
    private static JoinPoint.StaticPart FILL_FSC_ACTION_JP;
    private static JoinPoint.StaticPart FILL_FSC_APPLICATIONS_JP;
    private static JoinPoint.StaticPart ADD_FSC_TAL_LINES_JP;
    private static JoinPoint.StaticPart FILL_FSC_TABLE_JP;
    private static JoinPoint.StaticPart GET_CAFS_FOR_SWE_JP;
    private static JoinPoint.StaticPart CHANGE_SWT_ACTION_TYPE_JP;
    private static JoinPoint.StaticPart DELETE_SWT_TRANSACTIONS_JP;
    /**
     * Descriptor for getErkennbareIStufen(String). Its body null-checks pBRV, while the FA form
     * paired with the next descriptor checks nothing.
     */
    private static JoinPoint.StaticPart GET_ERKENNBARE_ISTUFEN_BRV_JP;
    private static JoinPoint.StaticPart GET_ERKENNBARE_ISTUFEN_FA_JP;
    private static JoinPoint.StaticPart FILTER_TAL_JP;
    private static JoinPoint.StaticPart REQUEST_HDD_UPDATE_TAL_JP;
    private static JoinPoint.StaticPart GENERATE_FP_INTERPRETATION_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_MONTAGE_FORTSCHRITT_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_EINZELFLASH_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_GESAMTFLASH_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_VORSCHAU_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_FOR_DA_WERK_JP;
    /**
     * Descriptor for requestSWEList(TAL), which reaches mLogicInternal. The next descriptor is for
     * requestSweList(TAL, boolean), which reaches mSweBCI.
     */
    private static JoinPoint.StaticPart REQUEST_SWE_LIST_JP;
    private static JoinPoint.StaticPart REQUEST_SWE_LIST_IGNORE_SW_DELETE_JP;
    private static JoinPoint.StaticPart FILL_BNTN_NAMES_JP;
    private static JoinPoint.StaticPart GENERATE_SUB_CVN_JP;
    private static JoinPoint.StaticPart REQUEST_CVN_POSITION_JP;
    private static JoinPoint.StaticPart REQUEST_SUB_CVN_JP;
    private static JoinPoint.StaticPart REQUEST_RELEVANT_OBD_DATA_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_RSU_JP;
    private static JoinPoint.StaticPart SIGN_CODING_DATA_JP;
    /**
     * Descriptor for getIsSgbmids, whose body null-checks the SVT before asking LogicInternal for
     * the SGBMIDs.
     */
    private static JoinPoint.StaticPart GET_IS_SGBMIDS_JP;
    private static JoinPoint.StaticPart VALUE_OF_STRING_JP;
    private static JoinPoint.StaticPart VALUE_OF_FILE_JP;
    private static JoinPoint.StaticPart GET_AS_CODING2_XML_JP;
    private static JoinPoint.StaticPart CONVERT_BYTE_ARRAY_TO_ISTUFEN_TRIPLE_JP;
    private static JoinPoint.StaticPart CONVERT_SVT_LIGHT_TO_STANDARD_SVT_JP;
    /**
     * Descriptor for the eight-argument generateTAL with white and black lists. Its body passes
     * null in the generator's configuration position.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_JP;
    /**
     * Descriptor for the nine-argument generateTAL. Its body converts a non-null
     * TALGenerationConfig into TALGenerationConfigParams before calling the generator.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_CONFIG_JP;
    /**
     * Descriptor for the generateTAL form that starts from a TargetSelector and calls the
     * generator's TargetSelector overload rather than one with a connection.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_TARGET_SELECTOR_JP;
    /**
     * Descriptor for the root generateTalForSfa(TAL, ..., SfaTalGenerationConfigParams). The other
     * three generateTalForSfa forms end up calling that method through the public API, so this
     * join point is logged inside theirs.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_FOR_SFA_TAL_PARAMS_JP;
    /**
     * Descriptor for generateTalForSfa(TAL, ..., CalculationStrategyEto, ...). Its body packs the
     * strategy and sets into SfaTalGenerationConfigParams and calls the TAL/params form.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_FOR_SFA_TAL_STRATEGY_JP;
    /**
     * Descriptor for generateTalForSfa(SVT, ..., SfaTalGenerationConfigParams). Its body builds a
     * fresh TAL from the SVT's installed ECUs and calls the TAL/params form.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_FOR_SFA_SVT_PARAMS_JP;
    /**
     * Descriptor for generateTalForSfa(SVT, ..., CalculationStrategyEto, ...). One call to it
     * produces three nested logged join points: this one, the SVT/params form, then the TAL/params
     * form.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_FOR_SFA_SVT_STRATEGY_JP;
    private static JoinPoint.StaticPart GET_ALL_SWES_FOR_ONE_ISTUFE_JP;
    /**
     * Descriptor for getUpdateHorizont, whose body converts the KIS string array element by
     * element into IStufe values.
     */
    private static JoinPoint.StaticPart GET_UPDATE_HORIZONT_JP;
    /**
     * Descriptor for calculatePotentialCAFDs, whose body parses the target I-level string and maps
     * the KIS result to a transfer object.
     */
    private static JoinPoint.StaticPart CALCULATE_POTENTIAL_CAFDS_JP;
    private static JoinPoint.StaticPart GENERATE_SOLLVERBAUUNG_GESAMTFLASH_WITH_MATCHER_JP;
    private static JoinPoint.StaticPart GENERATE_SFA_SOLL_STAND_JP;
    private static JoinPoint.StaticPart GENERATE_SFA_SOLL_STAND_SVT_JP;
    /**
     * Descriptor for the generateTAL form with EcusToActivateCto. It is the only generateTAL form
     * here whose body runs Precondition checks.
     */
    private static JoinPoint.StaticPart GENERATE_TAL_ECUS_TO_ACTIVATE_JP;
    private static JoinPoint.StaticPart GENERATE_NCD_FWL_JP;
    private static JoinPoint.StaticPart PARSE_FWL_JP;
    /**
     * Descriptor for updateCps(NCD, VIN). The FA overload below has its own descriptor, and both
     * bodies null-check both arguments.
     */
    private static JoinPoint.StaticPart UPDATE_CPS_VIN_JP;
    /**
     * Descriptor for updateCps(NCD, FA). The body forwards to the FA overload of
     * LogicInternal.updateCps.
     */
    private static JoinPoint.StaticPart UPDATE_CPS_FA_JP;

    static {
        // This runs when the class loads, so every join point field is set before any public method can
        // pass it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Private, so instances can only be created from code inside LogicBF. Each field is final and
     * assigned once here without null checks, so a null service surfaces only as a
     * NullPointerException when a method that uses it runs.
     */
    private LogicBF(LogicInternal pLogicInternal, NcdGeneratorBCI pNcdGenerator, Coding2ServiceBCI pCodingService,
            NcdCoding1BCI pCoding1, CommonCodingServiceBCI pCommonCodingService, Fdl2FactoryBCI pFdl2Factory,
            Fdl3FactoryBCI pFdl3Factory, SweBCI pSweBCI, KisBCI pKisBCI, SfaSollBCI pSfaSollBCI,
            Fwl2FactoryBCI pFwlFactory, ValidateFpBCI pValidateFpBCI, ValidateNcdBCI pValidateNcdBCI) {
        this.mLogicInternal = pLogicInternal;
        this.mNcdGenerator = pNcdGenerator;
        this.mCodingService = pCodingService;
        this.mCoding1Bci = pCoding1;
        this.mCommonCodingService = pCommonCodingService;
        this.mFdl2Factory = pFdl2Factory;
        this.mFdl3Factory = pFdl3Factory;
        this.mSweBCI = pSweBCI;
        this.mKisBCI = pKisBCI;
        this.mSfaSollBCI = pSfaSollBCI;
        this.mFwlFactory = pFwlFactory;
        this.mValidateFpBCI = pValidateFpBCI;
        this.mValidateNcdBCI = pValidateNcdBCI;
    }

    // Every public API call is routed through the APILoggingAspect around advice.
    @SuppressWarnings("unchecked")
    public List<Successor> requestSuccessor(Connection pConnection, SVT pSVTIst, DiagAddress pCurrentECU,
            String pSollIStufe) {
        // The four arguments go into an Object array because Factory.makeJP has fixed-arity forms
        // only for zero, one or two arguments. Calls with more arguments use the array form.
        JoinPoint joinPoint = Factory.makeJP(REQUEST_SUCCESSOR_JP, this, this,
                new Object[] { pConnection, pSVTIst, pCurrentECU, pSollIStufe });
        // The cast is unchecked because the advice returns a plain Object. The List element type
        // is not verified here, so a wrong element type would surface only when the caller reads
        // an element.
        return (List<Successor>) requestSuccessorAdvice(this, pConnection, pSVTIst, pCurrentECU,
                pSollIStufe, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public Document decryptVerifyCAF(SGBMID pCAF) {
        // A single argument uses the one-argument makeJP form. The join point's argument array
        // then holds that SGBMID alone.
        JoinPoint joinPoint = Factory.makeJP(DECRYPT_VERIFY_CAF_SGBMID_JP, this, this, pCAF);
        return (Document) decryptVerifyCAFAdvice(this, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public Document decryptVerifyCAF(File pCAF) {
        JoinPoint joinPoint = Factory.makeJP(DECRYPT_VERIFY_CAF_FILE_JP, this, this, pCAF);
        // This overload has its own descriptor (DECRYPT_VERIFY_CAF_FILE_JP, not DECRYPT_VERIFY_CAF_SGBMID_JP), so the aspect sees the
        // File signature. Reusing another method's descriptor would log the wrong method.
        return (Document) decryptVerifyCAFAdvice(this, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public FDL generateFDL(NCD pNCD, SGBMID pCAF) {
        // Two arguments fit the two-argument makeJP form directly, so no Object array is built.
        // NCD comes first and the CAF SGBMID second, matching the descriptor's name list.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_FDL_JP, this, this, pNCD, pCAF);
        return (FDL) generateFDLAdvice(this, pNCD, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNCD(FA pFA, FP pFP, FDL[] pCAFs) {
        // The three arguments are wrapped in an array. The FDL[] stays one element of that array
        // rather than being spread into the argument list.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_NCD_FDL_JP, this, this, new Object[] { pFA, pFP, pCAFs });
        return (NCD[]) generateNCDAdvice(this, pFA, pFP, pCAFs, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNCD(SGBMID[] pSGBMIDs) {
        // the array is the single argument of the join point
        JoinPoint joinPoint = Factory.makeJP(GENERATE_NCD_SGBMID_JP, this, this, (Object) pSGBMIDs);
        return (NCD[]) generateNCDAdvice(this, pSGBMIDs, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNoVehicleNCD(SGBMID[] pSGBMIDs, FA pFA, FP pFP) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_NO_VEHICLE_NCD_ARRAY_JP, this, this, new Object[] { pSGBMIDs, pFA, pFP });
        return (NCD[]) generateNoVehicleNCDAdvice(this, pSGBMIDs, pFA, pFP, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @SuppressWarnings("unchecked")
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNCD(Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs, FA pFA,
            FP pFP) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_NO_VEHICLE_NCD_MAP_JP, this, this, new Object[] { pSGBMIDs, pFA, pFP });
        // The map advice returns a raw Map inside an Object, so this unchecked cast restores the
        // nested generic type without checking keys or values.
        return (Map<ECUIdentifier, Map<SGBMID, NCD>>) generateNoVehicleNCDAdvice(this, pSGBMIDs, pFA,
                pFP, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public FP generateFP(FA pFA) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_FP_JP, this, this, pFA);
        return (FP) generateFPAdvice(this, pFA, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The advice boxes the validator's boolean into a Boolean, and Conversions.booleanValue
     * unboxes it back to the primitive the interface declares.
     */
    public boolean verifyFpAgainstFa(FA pFa, FP pFp, File pFA2FPMapping) {
        JoinPoint joinPoint = Factory.makeJP(VERIFY_FP_AGAINST_FA_JP, this, this, new Object[] { pFa, pFp, pFA2FPMapping });
        return Conversions.booleanValue(verifyFpAgainstFaAdvice(this, pFa, pFp, pFA2FPMapping,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    public boolean verifyNcdAgainstCafAndFp(NCD pNcd, SGBMIDCto pSgbmidCto, FP pFahrzeugprofil) {
        JoinPoint joinPoint = Factory.makeJP(VERIFY_NCD_AGAINST_CAF_AND_FP_JP, this, this,
                new Object[] { pNcd, pSgbmidCto, pFahrzeugprofil });
        // Same boolean unboxing as verifyFpAgainstFa. The advice receives the transfer-object
        // SGBMID, and the body maps it to the internal type.
        return Conversions.booleanValue(verifyNcdAgainstCafAndFpAdvice(this, pNcd, pSgbmidCto,
                pFahrzeugprofil, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    public String[] getPossibleIStufe(FA pFA) {
        JoinPoint joinPoint = Factory.makeJP(GET_POSSIBLE_ISTUFE_JP, this, this, pFA);
        return (String[]) getPossibleIStufeAdvice(this, pFA, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SVT generateSVTSoll(Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
                               String pIStufeIst, String pIStufeSoll) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_SVT_SOLL_CONNECTION_JP, this, this,
                new Object[] { pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        // This seven-argument overload, with the Connection, uses GENERATE_SVT_SOLL_CONNECTION_JP. The six-argument one
        // below uses GENERATE_SVT_SOLL_JP, so the two stay apart in the aspect's output.
        return (SVT) generateSVTSollAdvice(this, pConnection, pFAIst, pFASoll, pSVTIst,
                pIStufeShipment, pIStufeIst, pIStufeSoll, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SVT generateSVTSoll(FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment, String pIStufeIst,
                               String pIStufeSoll) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_SVT_SOLL_JP, this, this,
                new Object[] { pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        return (SVT) generateSVTSollAdvice(this, pFAIst, pFASoll, pSVTIst, pIStufeShipment,
                pIStufeIst, pIStufeSoll, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateFCFNTAL(List<SWTApplication> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_FCFN_TAL_JP, this, this,
                new Object[] { pSWTApplicationList, pSVTist, pTALFilter });
        return (TAL) generateFCFNTALAdvice(this, pSWTApplicationList, pSVTist, pTALFilter, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateFSCTAL(SWTAction pSWTAction, SVT pSVTist, TALFilter pTALFilter) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_FSC_TAL_JP, this, this, new Object[] { pSWTAction, pSVTist, pTALFilter });
        return (TAL) generateFSCTALAdvice(this, pSWTAction, pSVTist, pTALFilter, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Returns the internal fillNCD result. ECUs that fail are reported through the caller's
     * pErrorECUs list, which the body requires to be non-null.
     */
    public boolean fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP, FDL pFDL, CodingType pCodingType,
            List<ECUIdentifier> pErrorECUs) {
        JoinPoint joinPoint = Factory.makeJP(FILL_NCD_JP, this, this,
                new Object[] { pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs });
        // Conversions.booleanValue turns the boxed Boolean from the advice back into the primitive
        // result.
        return Conversions.booleanValue(fillNCDAdvice(this, pConnection, pTAL, pFA, pFP, pFDL,
                pCodingType, pErrorECUs, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    public SGBMID[] getMissingSGBMIDs(SVT pSVT) {
        JoinPoint joinPoint = Factory.makeJP(GET_MISSING_SGBMIDS_JP, this, this, pSVT);
        return (SGBMID[]) getMissingSGBMIDsAdvice(this, pSVT, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public void fillFSC(TAL pTAL, SWTAction pSWTAction) {
        JoinPoint joinPoint = Factory.makeJP(FILL_FSC_ACTION_JP, this, this, pTAL, pSWTAction);
        // fillFSC is void, so the null the advice returns is discarded. The TAL passed in is what
        // gets changed.
        fillFSCAdvice(this, pTAL, pSWTAction, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
        // Same name as the overload above but a separate descriptor (FILL_FSC_APPLICATIONS_JP), so a TAL with a
        // list of applications is told apart from a TAL with a single SWTAction.
        JoinPoint joinPoint = Factory.makeJP(FILL_FSC_APPLICATIONS_JP, this, this, pTAL, pSWTApplications);
        // The list form shares the advice name fillFSCAdvice with the SWTAction form. Java chooses
        // between them by the static type of the second argument.
        fillFSCAdvice(this, pTAL, pSWTApplications, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public void addFSCTALLines(TAL pTal, SWTAction pSWTAction, SVT pSVTist) {
        JoinPoint joinPoint = Factory.makeJP(ADD_FSC_TAL_LINES_JP, this, this, new Object[] { pTal, pSWTAction, pSVTist });
        addFSCTALLinesAdvice(this, pTal, pSWTAction, pSVTist, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs) {
        JoinPoint joinPoint = Factory.makeJP(FILL_FSC_TABLE_JP, this, this, new Object[] { pTable, pFscs, pSWTECUs });
        return (FSCTable) fillFSCTableAdvice(this, pTable, pFscs, pSWTECUs, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

   public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader) {
      // The same references go both into the args array and into the advice call, so both see
      // identical values. The args array lists the parameters in order, and the advice reads
      // arguments by position. Adding, removing or reordering a parameter means changing the array
      // and the advice call together.
      JoinPoint point = Factory.makeJP(GET_CAFS_FOR_SWE_JP, this, this,
            new Object[] { pSGBMID, pBRV, pDiagAddress, pBootloader });
      // The advice returns a raw Map as Object. This cast gives up the Map<String, List<SGBMID>>
      // element checks that a typed value would carry.
      return (Map) getCAFsForSWEAdvice(this, pSGBMID, pBRV, pDiagAddress, pBootloader, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs, List<SWTActionType> pSWTActionTypes) {
      JoinPoint point = Factory.makeJP(CHANGE_SWT_ACTION_TYPE_JP, this, this,
            new Object[] { pTAL, pSWTApplicationIDs, pSWTActionTypes });
      return (TAL) changeSWTActionTypeAdvice(this, pTAL, pSWTApplicationIDs, pSWTActionTypes, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhitelist, List<SWTApplicationID> pSWTApplicationBlacklist) {
      JoinPoint point = Factory.makeJP(DELETE_SWT_TRANSACTIONS_JP, this, this,
            new Object[] { pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist });
      return (TAL) deleteSWTTransactionsAdvice(this, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public String[] getErkennbareIStufen(String pBRV) {
      JoinPoint point = Factory.makeJP(GET_ERKENNBARE_ISTUFEN_BRV_JP, this, this, pBRV);
      return (String[]) getErkennbareIStufenAdvice(this, pBRV, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Overloads the String version above. Each overload has its own static part (GET_ERKENNBARE_ISTUFEN_BRV_JP and
    * GET_ERKENNBARE_ISTUFEN_FA_JP), so the logged signature matches the one that was called.
    */
   public Set<IStufe> getErkennbareIStufen(FA pFA) {
      JoinPoint point = Factory.makeJP(GET_ERKENNBARE_ISTUFEN_FA_JP, this, this, pFA);
      // The FA form returns a Set, while the String form returns String[]. Both advice methods are
      // named getErkennbareIStufenAdvice and are told apart by parameter type.
      return (Set) getErkennbareIStufenAdvice(this, pFA, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
      JoinPoint point = Factory.makeJP(FILTER_TAL_JP, this, this, pTAL, pTALFilter);
      return (TAL) filterTALAdvice(this, pTAL, pTALFilter, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public TAL requestHDDUpdateTAL(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa) {
      JoinPoint point = Factory.makeJP(REQUEST_HDD_UPDATE_TAL_JP, this, this,
            new Object[] { pConnection, pSVTIst, pSVTSoll, pSWTAction, pCSEQFile, vinFromFa });
      // Six arguments, including the InputSource for the CSEQ data and the VIN, go to the advice
      // in declaration order. The body unwraps the connection before the internal call.
      return (TAL) requestHDDUpdateTALAdvice(this, pConnection, pSVTIst, pSVTSoll, pSWTAction, pCSEQFile, vinFromFa,
            point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public FP generateFPInterpretation(String pBaureihe, FP pFP) {
      JoinPoint point = Factory.makeJP(GENERATE_FP_INTERPRETATION_JP, this, this, pBaureihe, pFP);
      return (FP) generateFPInterpretationAdvice(this, pBaureihe, pFP, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungMontageFortschritt(
      Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck
   ) {
      // The args array holds only objects, so the primitive flag is boxed for the join point. The
      // advice call still gets the primitive pSABCheck.
      JoinPoint point = Factory.makeJP(GENERATE_SOLLVERBAUUNG_MONTAGE_FORTSCHRITT_JP, this, this,
            new Object[] { pConnection, pSVTIst, pFASoll, pOptions, Conversions.booleanObject(pSABCheck) });
      return (Sollverbauung) generateSollverbauungMontageFortschrittAdvice(this, pConnection, pSVTIst, pFASoll,
            pOptions, pSABCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungEinzelflash(
      Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List<DiagAddress> pECUsToBeFlashed
   ) {
      JoinPoint point = Factory.makeJP(GENERATE_SOLLVERBAUUNG_EINZELFLASH_JP, this, this,
            new Object[] { pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed });
      return (Sollverbauung) generateSollverbauungEinzelflashAdvice(this, pConnection, pSVTIst, pFASoll, pOptions,
            pECUsToBeFlashed, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungGesamtflash(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions) {
      JoinPoint point = Factory.makeJP(GENERATE_SOLLVERBAUUNG_GESAMTFLASH_JP, this, this,
            new Object[] { pConnection, pSVTIst, pFASoll, pOptions });
      return (Sollverbauung) generateSollverbauungGesamtflashAdvice(this, pConnection, pSVTIst, pFASoll, pOptions,
            point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public SVT generateSollverbauungVorschau(Connection pConnection, FA pFASoll, String pIStufeSoll) {
      JoinPoint point = Factory.makeJP(GENERATE_SOLLVERBAUUNG_VORSCHAU_JP, this, this,
            new Object[] { pConnection, pFASoll, pIStufeSoll });
      return (SVT) generateSollverbauungVorschauAdvice(this, pConnection, pFASoll, pIStufeSoll, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungForDaWerk(
      Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption
   ) {
      JoinPoint point = Factory.makeJP(GENERATE_SOLLVERBAUUNG_FOR_DA_WERK_JP, this, this,
            new Object[] { pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption });
      return (Sollverbauung) generateSollverbauungForDaWerkAdvice(this, pConnection, pSvtIst, pIStufeBau, pFaZiel,
            pIStufeZiel, pZuFlashendeDA, pOption, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public List<SGBMID> requestSWEList(TAL pTAL) {
      JoinPoint point = Factory.makeJP(REQUEST_SWE_LIST_JP, this, this, pTAL);
      // Raw List cast of the advice result. The list comes from LogicInternal.requestSWEList.
      return (List) requestSWEListAdvice(this, pTAL, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public List<SGBMID> requestSweList(TAL pTal, boolean pIgnoreSwDelete) {
      // pIgnoreSwDelete is boxed for the join point, as in generateSollverbauungMontageFortschritt,
      // and passed unboxed to the advice.
      JoinPoint point = Factory.makeJP(REQUEST_SWE_LIST_IGNORE_SW_DELETE_JP, this, this,
            pTal, Conversions.booleanObject(pIgnoreSwDelete));
      return (List) requestSweListAdvice(this, pTal, pIgnoreSwDelete, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public StandardSVT fillBntnNames(String pBrv, StandardSVT pSvt) {
      JoinPoint point = Factory.makeJP(FILL_BNTN_NAMES_JP, this, this, pBrv, pSvt);
      return (StandardSVT) fillBntnNamesAdvice(this, pBrv, pSvt, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public SubCVN generateSubCVN(NCD pNCD) {
      JoinPoint point = Factory.makeJP(GENERATE_SUB_CVN_JP, this, this, pNCD);
      return (SubCVN) generateSubCVNAdvice(this, pNCD, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public int requestCVNposition(SGBMID pSgbmid) {
      JoinPoint point = Factory.makeJP(REQUEST_CVN_POSITION_JP, this, this, pSgbmid);
      // The body returns an int, the advice boxes it as an Integer, and Conversions.intValue turns
      // it back into the primitive that requestCVNposition declares.
      return Conversions.intValue(requestCVNpositionAdvice(this, pSgbmid, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point));
   }

   /**
    * The throws clause names PSdZResourceException. The advice rethrows whatever the body throws,
    * so the exception that reaches the caller is the one the internal logic threw.
    */
   public SubCVN requestSubCVN(Connection pConnection, SGBMID pSgbmid) throws PSdZResourceException {
      JoinPoint point = Factory.makeJP(REQUEST_SUB_CVN_JP, this, this, pConnection, pSgbmid);
      return (SubCVN) requestSubCVNAdvice(this, pConnection, pSgbmid, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public Map<ECUIdentifier, ObdData> requestRelevantObdData(Connection pConnection, SVT pSVTIst) throws PSdZResourceException {
      JoinPoint point = Factory.makeJP(REQUEST_RELEVANT_OBD_DATA_JP, this, this, pConnection, pSVTIst);
      // Raw Map cast of the internal OBD result, whose keys are ECU identifiers and values
      // ObdData.
      return (Map) requestRelevantObdDataAdvice(this, pConnection, pSVTIst, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe) {
      JoinPoint point = Factory.makeJP(GENERATE_SOLLVERBAUUNG_RSU_JP, this, this,
            new Object[] { pSVTIst, pFASoll, pOptions, pBasisIStufe });
      return (Sollverbauung) generateSollverbauungRsuAdvice(this, pSVTIst, pFASoll, pOptions, pBasisIStufe, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public byte[] signCodingData(NCD pNcd, SGBMID pSGBMID) {
      JoinPoint point = Factory.makeJP(SIGN_CODING_DATA_JP, this, this, pNcd, pSGBMID);
      // The signature from LogicInternal comes back as a byte array through the Object result and
      // is cast here.
      return (byte[]) signCodingDataAdvice(this, pNcd, pSGBMID, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public List<SGBMID> getIsSgbmids(@Nonnull SVT pSVT) {
      JoinPoint point = Factory.makeJP(GET_IS_SGBMIDS_JP, this, this, pSVT);
      // @Nonnull documents the contract. The body also enforces it with Precondition.notNull
      // before delegating.
      return (List) getIsSgbmidsAdvice(this, pSVT, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public NCD valueOf(String pMotorolaS) {
      JoinPoint point = Factory.makeJP(VALUE_OF_STRING_JP, this, this, pMotorolaS);
      return (NCD) valueOfAdvice(this, pMotorolaS, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Overloads valueOf(String) and uses VALUE_OF_FILE_JP rather than VALUE_OF_STRING_JP. Keep the pairing if
    * either signature changes.
    */
   public NCD valueOf(File pNcdXmlFile) {
      JoinPoint point = Factory.makeJP(VALUE_OF_FILE_JP, this, this, pNcdXmlFile);
      return (NCD) valueOfAdvice(this, pNcdXmlFile, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public String getAsCoding2Xml(NCD pNcd) {
      JoinPoint point = Factory.makeJP(GET_AS_CODING2_XML_JP, this, this, pNcd);
      return (String) getAsCoding2XmlAdvice(this, pNcd, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public IStufenTriple convertByteArrayToIStufenTriple(byte[] pTriple) {
      JoinPoint point = Factory.makeJP(CONVERT_BYTE_ARRAY_TO_ISTUFEN_TRIPLE_JP, this, this, pTriple);
      // byte[] is not an Object[], so it matches makeJP's one-argument Object form and the join
      // point holds the array as one argument.
      return (IStufenTriple) convertByteArrayToIStufenTripleAdvice(this, pTriple, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * The Map goes to the join point and the advice as the same reference, without being
    * copied.
    */
   public StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> pSvtLight) {
      JoinPoint point = Factory.makeJP(CONVERT_SVT_LIGHT_TO_STANDARD_SVT_JP, this, this, pSvtLight);
      return (StandardSVT) convertSVTLightToStandardSVTAdvice(this, pSvtLight, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public TAL generateTAL(
      Connection pConnection,
      SVT pSVTIst,
      Sollverbauung pSollverbauung,
      SWTAction pSWTAction,
      TALFilter pTALFilter,
      List<DiagAddress> pInstalledECUWhiteList,
      List<DiagAddress> pInstalledECUBlackList,
      VIN vinFromFa
   ) {
      JoinPoint point = Factory.makeJP(GENERATE_TAL_JP, this, this,
            new Object[] { pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pInstalledECUWhiteList,
                  pInstalledECUBlackList, vinFromFa });
      // The advice for this form takes white and black lists. The EcusToActivateCto form below
      // uses a different advice overload with no lists.
      return (TAL) generateTALAdvice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * This overload adds TALGenerationConfig as a ninth argument and uses GENERATE_TAL_CONFIG_JP instead of
    * GENERATE_TAL_JP. The nullness annotations only document intent; nothing here checks them, so a
    * null goes into args and into the advice unchanged.
    */
   public TAL generateTAL(
      @Nonnull Connection pConnection,
      @Nonnull SVT pSVTIst,
      @Nullable Sollverbauung pSollverbauung,
      @Nullable SWTAction pSWTAction,
      @Nonnull TALFilter pTALFilter,
      @Nullable List<DiagAddress> pInstalledECUWhiteList,
      @Nullable List<DiagAddress> pInstalledECUBlackList,
      @Nullable VIN vinFromFa,
      @Nullable TALGenerationConfig pTalGenerationConfig
   ) {
      JoinPoint point = Factory.makeJP(GENERATE_TAL_CONFIG_JP, this, this,
            new Object[] { pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pInstalledECUWhiteList,
                  pInstalledECUBlackList, vinFromFa, pTalGenerationConfig });
      return (TAL) generateTALAdvice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, pTalGenerationConfig, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

	/**
	 * Builds an FDL from the NCD and CAF by asking the common coding service for the CAF's coding
	 * version and switching on the case number that codingVersionCases gives for it. Example: a
	 * version at ordinal 1 maps to case 2 and uses mFdl2Factory. Ordinal 0 or 3 maps to case 1 or
	 * 4 and uses the Registry's FDLFactory. Ordinal 2 maps to case 3, and ordinal 4 or higher
	 * falls to default, which returns null.
	 */
	private static final FDL generateFDLBody(final LogicBF self, final NCD pNCD, final SGBMID pCAF, final JoinPoint joinPoint) {
		// Both inputs are checked before the coding service is asked, so a null NCD is rejected
		// here although only the CAF decides the version.
		Precondition.notNull(pNCD, "pNCD");
		Precondition.notNull(pCAF, "pSgbmid");
		FDL result = null;

		// A null version would throw NullPointerException at ordinal() in the switch, before any
		// factory is chosen.
		final CodingVersion cv = self.mCommonCodingService.getCodingVersionOfCaf(pCAF);
		// the switch table maps each coding version to its case number
		switch (codingVersionCases()[cv.ordinal()]) {
		case 1:
		case 4:
			// Cases 1 and 4 share the FDLFactory fetched from the Registry on each call instead of
			// an injected field. It is called through createFdl with the CAF first.
			final FDLFactory fdlFactory = Registry.getInstance().get(FDLFactory.class);
			result = fdlFactory.createFdl(pCAF, pNCD);
			break;

		// Case 2 goes to mFdl2Factory, whose method is createFdl2 and takes the CAF before the NCD
		// like the other factories.
		case 2:
			result = self.mFdl2Factory.createFdl2(pCAF, pNCD);
			break;

		// Case 3 uses mFdl3Factory. Its method is also named createFdl but belongs to a different
		// factory type from the Registry one.
		case 3:
			result = self.mFdl3Factory.createFdl(pCAF, pNCD);
			break;

		// A case number with no branch leaves result null, and the advice hands that null back to
		// generateFDL.
		default:
			break;
		}

		return result;
	}

	/**
	 * Advice for generateFDL. The steps below form the template that the other advice methods
	 * repeat: before log, body, after log, return, and on failure throwable log, optional warn
	 * event and rethrow.
	 */
	private static final Object generateFDLAdvice(final LogicBF self, final NCD pNCD, final SGBMID pCAF,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		// Created outside the try, so a failure while logging the start is not caught below and
		// reaches the caller without the throwable log or warn event.
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			// The body receives the ProceedingJoinPoint as its join point argument. The separate
			// joinPoint parameter is the same object, which generateFDL passes twice.
			result = generateFDLBody(self, pNCD, pCAF, pjp);

			// The after log sits inside the try, so it is written only when the body returned
			// normally. An exception from the after logger itself is caught like a body failure.
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			// Only PSdZRuntimeException and its subclasses get the extra warn event from the
			// aspect's event manager.
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			// Rethrowing the caught Throwable compiles without a throws clause because the catch
			// parameter is effectively final and the try block throws no checked exception. The
			// caller sees the original object with its stack trace.
			throw e;
		}
	}

	/**
	 * Passes all three arguments to the NCD generator without preconditions, so null handling is
	 * left to generateNcdFromFdl.
	 */
	private static final NCD[] generateNCDBody(final LogicBF self, final FA pFA, final FP pFP, final FDL[] pCAFs, final JoinPoint joinPoint) {
		return self.mNcdGenerator.generateNcdFromFdl(pFA, pFP, pCAFs);
	}

	/**
	 * Advice for generateNCD(FA, FP, FDL[]). It shares its name with the SGBMID[] and FWLCto[]
	 * advice forms, and Java picks the overload from the declared argument types.
	 */
	private static final Object generateNCDAdvice(final LogicBF self, final FA pFA, final FP pFP, final FDL[] pCAFs,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = generateNCDBody(self, pFA, pFP, pCAFs, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	private static final NCD[] generateNCDBody(final LogicBF self, final SGBMID[] pSGBMIDs, final JoinPoint joinPoint) {
		// Only the array reference is checked. Null elements inside it reach generateNcdSpecial
		// unchanged.
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		return self.mNcdGenerator.generateNcdSpecial(pSGBMIDs);
	}

	/**
	 * Advice for generateNCD(SGBMID[]). It differs from the other two generateNCDAdvice methods
	 * only in the body it calls.
	 */
	private static final Object generateNCDAdvice(final LogicBF self, final SGBMID[] pSGBMIDs,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = generateNCDBody(self, pSGBMIDs, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	private static final NCD[] generateNoVehicleNCDBody(final LogicBF self, final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint) {
		// The checks run in the order SGBMIDs, FP, FA, so when several are null the SGBMID check
		// is reached first.
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		Precondition.notNull(pFP, "pFP");
		Precondition.notNull(pFA, "pFA");
		// The generator takes FA before FP, the reverse of the order the preconditions check them
		// in.
		return self.mNcdGenerator.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
	}

	/**
	 * Advice for the array form of generateNoVehicleNCD. The returned NCD[] travels as Object and
	 * generateNoVehicleNCD casts it back.
	 */
	private static final Object generateNoVehicleNCDAdvice(final LogicBF self, final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = generateNoVehicleNCDBody(self, pSGBMIDs, pFA, pFP, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Raw Map form of the body. The public method's Map<ECUIdentifier, Set<SGBMID>> type is erased
	 * here, and the generator's Map overload is chosen by the static type Map.
	 */
	private static final Map generateNoVehicleNCDBody(final LogicBF self, final Map pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint) {
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		Precondition.notNull(pFP, "pFP");
		Precondition.notNull(pFA, "pFA");
		// Same three checks as the array form, then delegation to the Map overload of
		// generateNoVehicleNcd, whose result is returned as a raw Map.
		return self.mNcdGenerator.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
	}

	/**
	 * Advice for the Map form. Java tells it apart from the array advice by the Map parameter
	 * type.
	 */
	private static final Object generateNoVehicleNCDAdvice(final LogicBF self, final Map pSGBMIDs, final FA pFA, final FP pFP,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = generateNoVehicleNCDBody(self, pSGBMIDs, pFA, pFP, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Passes the FA straight to the internal logic. A null FA is not checked here.
	 */
	private static final FP generateFPBody(final LogicBF self, final FA pFA, final JoinPoint joinPoint) {
		return self.mLogicInternal.generateFP(pFA);
	}

	/**
	 * Advice for generateFP. The FP result travels as Object and generateFP casts it back.
	 */
	private static final Object generateFPAdvice(final LogicBF self, final FA pFA, final JoinPoint joinPoint, final APILoggingAspect aspect,
			final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = generateFPBody(self, pFA, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	/**
	 * Returns the validator's boolean. The advice boxes it into a Boolean and verifyFpAgainstFa
	 * unboxes it with Conversions.booleanValue.
	 */
	private static final boolean verifyFpAgainstFaBody(final LogicBF self, final FA pFa, final FP pFp, final File pFA2FPMapping,
			final JoinPoint joinPoint) {
		// The mapping File is passed through as given. Nothing here opens it or checks that it
		// exists.
		return self.mValidateFpBCI.verifyFpAgainstFa(pFa, pFp, pFA2FPMapping);
	}

	/**
	 * Advice for verifyFpAgainstFa. Its Object result is the boxed boolean from the body.
	 */
	private static final Object verifyFpAgainstFaAdvice(final LogicBF self, final FA pFa, final FP pFp, final File pFA2FPMapping, 
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = verifyFpAgainstFaBody(self, pFa, pFp, pFA2FPMapping, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	private static final boolean verifyNcdAgainstCafAndFpBody(final LogicBF self, final NCD pNcd, final SGBMIDCto pSgbmidCto, final FP pFahrzeugprofil,
			final JoinPoint joinPoint) {
		// The three checks run before mapping, so SGBMIDMapper never receives a null transfer
		// object.
		Precondition.notNull(pNcd, "pNCD");
		Precondition.notNull(pSgbmidCto, "pSgbmidCto");
		Precondition.notNull(pFahrzeugprofil, "pFahrzeugprofil");

		// The validator takes the internal SGBMID type, so the transfer object from the API is
		// converted first. The NCD and FP pass through unchanged.
		final SGBMID sgbmidInternal = SGBMIDMapper.INSTANCE.mapToInternal(pSgbmidCto);

		return self.mValidateNcdBCI.verifyNcdAgainstCafAndFp(pNcd, sgbmidInternal, pFahrzeugprofil);
	}

	/**
	 * Advice for verifyNcdAgainstCafAndFp, returning the body's boolean boxed in an Object.
	 */
	private static final Object verifyNcdAgainstCafAndFpAdvice(final LogicBF self, final NCD pNcd, final SGBMIDCto pSgbmidCto,
			final FP pFahrzeugprofil, final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = verifyNcdAgainstCafAndFpBody(self, pNcd, pSgbmidCto, pFahrzeugprofil, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}

			throw e;
		}
	}

	private static final String[] getPossibleIStufeBody(final LogicBF self, final FA pFA, final JoinPoint joinPoint) {
		// Direct delegation with no precondition. The String array comes back as Object through
		// the advice.
		return self.mLogicInternal.getPossibleIStufe(pFA);
	}

	/**
	 * Advice for getPossibleIStufe. The String[] result is cast back in the public method.
	 */
	private static final Object getPossibleIStufeAdvice(final LogicBF self, final FA pFA,
			final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();

		try {
			result = getPossibleIStufeBody(self, pFA, pjp);

			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();

			return result;
		} catch (Throwable e) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);

			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}
	}

	private static final SVT generateSVTSollBody(final LogicBF self, final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint) {
		// The public Connection is unwrapped because LogicInternal takes ConnectionInternal. The
		// connection is not null-checked first.
		final ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		// The seven values go to LogicInternal in the same order as the public signature:
		// connection, FA ist, FA soll, SVT ist, then the shipment, ist and soll I-level strings.
		return self.mLogicInternal.generateSVTSoll(unwrappedConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll);
	}

	/**
	 * Advice for the Connection form of generateSVTSoll. It and the six-argument advice below
	 * share a name and differ in the leading Connection parameter.
	 */
	private static final Object generateSVTSollAdvice(final LogicBF self, final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();
		try {
			result = generateSVTSollBody(self, pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll, pjp);
			final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();
			return result;
		} catch (Throwable e) {
			final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final SVT generateSVTSollBody(final LogicBF self, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint) {
		// Same delegation as the Connection form without the unwrap. LogicInternal has a matching
		// six-argument overload.
		return self.mLogicInternal.generateSVTSoll(pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll);
	}

	/**
	 * Advice for the six-argument generateSVTSoll without a connection.
	 */
	private static final Object generateSVTSollAdvice(final LogicBF self, final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
			final String pIStufeSoll, final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
		Object result = null;
		final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
		beforeLogger.log();
		try {
			result = generateSVTSollBody(self, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll, pjp);
			final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
			afterLogger.log();
			return result;
		} catch (Throwable e) {
			final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
			exceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final Set getErkennbareIStufenBody(LogicBF self, FA pFA, JoinPoint point) {
		// Unlike the String form, the FA form does no null check before delegating.
		return self.mLogicInternal.getErkennbareIStufen(pFA);
	}

	/**
	 * Advice for getErkennbareIStufen(FA). The String form's advice with the same name appears
	 * further down and is chosen by parameter type.
	 */
	private static final Object getErkennbareIStufenAdvice(LogicBF self, FA pFA,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = getErkennbareIStufenBody(self, pFA, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final TAL filterTALBody(LogicBF self, TAL pTAL, TALFilter pTALFilter, JoinPoint point) {
		// Works from its arguments alone through the static FilterAndTALModifier, without reading
		// any LogicBF field.
		return FilterAndTALModifier.filterTAL(pTAL, pTALFilter);
	}

	/**
	 * Advice for filterTAL, returning the TAL that FilterAndTALModifier produced.
	 */
	private static final Object filterTALAdvice(LogicBF self, TAL pTAL, TALFilter pTALFilter,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = filterTALBody(self, pTAL, pTALFilter, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final TAL requestHDDUpdateTALBody(LogicBF self, Connection pConnection,
			StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa,
			JoinPoint point) {
		// The connection is unwrapped before the HDD update call because the internal method
		// expects ConnectionInternal.
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		// The standard SVTs, SWT action, CSEQ InputSource and VIN are passed on in declaration
		// order without null checks.
		return self.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction,
				pCSEQFile, vinFromFa);
	}

	/**
	 * Advice for requestHDDUpdateTAL, with the six call arguments before the join point
	 * parameters.
	 */
	private static final Object requestHDDUpdateTALAdvice(LogicBF self, Connection pConnection,
			StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = requestHDDUpdateTALBody(self, pConnection, pSVTIst, pSVTSoll, pSWTAction, pCSEQFile,
					vinFromFa, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final FP generateFPInterpretationBody(LogicBF self, String pBaureihe, FP pFP,
			JoinPoint point) {
		// Series string and FP go straight to the internal logic.
		return self.mLogicInternal.generateFPInterpretation(pBaureihe, pFP);
	}

	/**
	 * Advice for generateFPInterpretation, returning the interpreted FP as Object.
	 */
	private static final Object generateFPInterpretationAdvice(LogicBF self, String pBaureihe, FP pFP,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateFPInterpretationBody(self, pBaureihe, pFP, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final Sollverbauung generateSollverbauungMontageFortschrittBody(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck,
			JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		// pSABCheck reaches this call as a primitive. Only the join point's argument array holds
		// it boxed.
		return self.mLogicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll,
				pOptions, pSABCheck);
	}

	/**
	 * Advice for generateSollverbauungMontageFortschritt. It keeps the boolean flag primitive all
	 * the way into the body.
	 */
	private static final Object generateSollverbauungMontageFortschrittAdvice(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungMontageFortschrittBody(self, pConnection, pSVTIst, pFASoll,
					pOptions, pSABCheck, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final Sollverbauung generateSollverbauungEinzelflashBody(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			List pECUsToBeFlashed, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		// The list of ECUs to flash is raw here and goes to LogicInternal as given, together with
		// the unwrapped connection.
		return self.mLogicInternal.generateSollverbauungEinzelflash(unwrappedConnection, pSVTIst, pFASoll, pOptions,
				pECUsToBeFlashed);
	}

	/**
	 * Advice for generateSollverbauungEinzelflash.
	 */
	private static final Object generateSollverbauungEinzelflashAdvice(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			List pECUsToBeFlashed, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungEinzelflashBody(self, pConnection, pSVTIst, pFASoll, pOptions,
					pECUsToBeFlashed, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final Sollverbauung generateSollverbauungGesamtflashBody(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		// Unwraps the connection and delegates. No argument is null-checked in this body.
		return self.mLogicInternal.generateSollverbauungGesamtflash(unwrappedConnection, pSVTIst, pFASoll, pOptions);
	}

	/**
	 * Advice for generateSollverbauungGesamtflash. The variant with matcher below takes no
	 * connection.
	 */
	private static final Object generateSollverbauungGesamtflashAdvice(LogicBF self,
			Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungGesamtflashBody(self, pConnection, pSVTIst, pFASoll, pOptions,
					pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final SVT generateSollverbauungVorschauBody(LogicBF self, Connection pConnection,
			FA pFASoll, String pIStufeSoll, JoinPoint point) {
		// The preview returns an SVT rather than a Sollverbauung, unlike the other Sollverbauung
		// generators here.
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return self.mLogicInternal.generateSollverbauungVorschau(unwrappedConnection, pFASoll, pIStufeSoll);
	}

	/**
	 * Advice for generateSollverbauungVorschau. Its result is cast to SVT in the public method.
	 */
	private static final Object generateSollverbauungVorschauAdvice(LogicBF self,
			Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungVorschauBody(self, pConnection, pFASoll, pIStufeSoll,
					pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final Sollverbauung generateSollverbauungForDaWerkBody(LogicBF self,
			Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel,
			DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint point) {
		ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
		// Seven values go to LogicInternal in declaration order, including both IStufe values and
		// the single diagnostic address to flash.
		return self.mLogicInternal.generateSollverbauungForDaWerk(unwrappedConnection, pSvtIst, pIStufeBau, pFaZiel,
				pIStufeZiel, pZuFlashendeDA, pOption);
	}

	/**
	 * Advice for generateSollverbauungForDaWerk.
	 */
	private static final Object generateSollverbauungForDaWerkAdvice(LogicBF self,
			Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel,
			DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = generateSollverbauungForDaWerkBody(self, pConnection, pSvtIst, pIStufeBau, pFaZiel,
					pIStufeZiel, pZuFlashendeDA, pOption, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final List requestSWEListBody(LogicBF self, TAL pTAL, JoinPoint point) {
		// Goes to LogicInternal, while requestSweList with the extra flag goes to the SWE service.
		// The two method names differ only in letter case.
		return self.mLogicInternal.requestSWEList(pTAL);
	}

	/**
	 * Advice for requestSWEList(TAL).
	 */
	private static final Object requestSWEListAdvice(LogicBF self, TAL pTAL, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = requestSWEListBody(self, pTAL, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final List requestSweListBody(LogicBF self, TAL pTal, boolean pIgnoreSwDelete,
			JoinPoint point) {
		Precondition.notNull(pTal, "TAL");
		Precondition.notNull(pIgnoreSwDelete, "IgnoreSwDelete");
		// Delegates to mSweBCI rather than LogicInternal and passes the flag through unchanged.
		return self.mSweBCI.requestSweList(pTal, pIgnoreSwDelete);
	}

	/**
	 * Advice for requestSweList(TAL, boolean). The flag stays primitive on the way to the body.
	 */
	private static final Object requestSweListAdvice(LogicBF self, TAL pTal, boolean pIgnoreSwDelete,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object object = null;
		BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeExecutionLogger.log();
		try {
			object = requestSweListBody(self, pTal, pIgnoreSwDelete, pProceedingJoinPoint);
			AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterExecutionLogger.log();
			return object;
		} catch (Throwable e) {
			ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
			throwableLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException)e);
			}
			throw e;
		}
	}

	private static final StandardSVT fillBntnNamesBody(LogicBF self, String pBrv, StandardSVT pSvt,
			JoinPoint point) {
		// Body of fillBntnNames. Its advice, fillBntnNamesAdvice, appears near the end of the
		// class, and static members can be referenced before their declaration.
		return self.mLogicInternal.fillBntnNames(pBrv, pSvt);
	}

	// Each advice method logs before and after the call and reports PSdZ runtime
	// exceptions that were not logged yet, then rethrows them.
	private static final Object getAllSWEsForOneIStufeAdvice(LogicBF logic, IStufe pIStufe,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			// The body called here, getAllSWEsForOneIStufeBody, is declared near the end of the
			// class and forwards to the KIS service.
			result = getAllSWEsForOneIStufeBody(logic, pIStufe, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final IStufe[] getUpdateHorizontBody(LogicBF logic, TargetSelector pTs,
			String pTargetIStufe, JoinPoint point) {
		// The KIS service returns the horizon as strings. A null array would throw
		// NullPointerException at .length on the next line.
		final String[] lUpdateHorizont = logic.mKisBCI.getUpdateHorizont(pTs, pTargetIStufe);
		// The result is sized to the returned array, so an empty horizon gives an empty IStufe
		// array.
		final IStufe[] ret = new IStufe[lUpdateHorizont.length];
		for (int lInd = 0; lInd < lUpdateHorizont.length; lInd++) {
			// Each string is converted with IStufe.valueOf at the same index, so the order is
			// kept. Example: two strings in give a two-element IStufe array with the first
			// string's value at index 0.
			ret[lInd] = IStufe.valueOf(lUpdateHorizont[lInd]);
		}
		return ret;
	}

	/**
	 * Advice for getUpdateHorizont. The IStufe[] result is cast back in the public method.
	 */
	private static final Object getUpdateHorizontAdvice(LogicBF logic, TargetSelector pTs,
			String pTargetIStufe, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = getUpdateHorizontBody(logic, pTs, pTargetIStufe, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final PotentialCafdsResultCto calculatePotentialCAFDsBody(LogicBF logic,
			String pSollIStufe, FA[] pFahrzeugauftraege, JoinPoint point) {
		// The target I-level string and the FA array are checked before any parsing or KIS call.
		Precondition.notNull(pSollIStufe, "IStufe");
		Precondition.notNull(pFahrzeugauftraege, "FAs");
		// The string is turned into an IStufe before the KIS call, which takes the parsed type.
		final IStufe lSollIStufe = IStufe.valueOf(pSollIStufe);
		final PotentialCafdsResult lPotentialCAFDs = logic.mKisBCI.calculatePotentialCAFDs(lSollIStufe,
				pFahrzeugauftraege);
		// The internal KIS result is mapped to the transfer object the public API returns.
		return PotentialCafdsResultMapper.INSTANCE.mapToCto(lPotentialCAFDs);
	}

	/**
	 * Advice for calculatePotentialCAFDs.
	 */
	private static final Object calculatePotentialCAFDsAdvice(LogicBF logic, String pSollIStufe,
			FA[] pFahrzeugauftraege, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = calculatePotentialCAFDsBody(logic, pSollIStufe, pFahrzeugauftraege,
					pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcherBody(
			LogicBF logic, SVT pSvtIst, FA pFaSoll, SollverbauungGenerateConfig pOptions, JoinPoint point) {
		// No Connection is involved, so nothing is unwrapped, and the arguments pass straight to
		// LogicInternal.
		return logic.mLogicInternal.generateSollverbauungGesamtflashWithMatcher(pSvtIst, pFaSoll, pOptions);
	}

	/**
	 * Advice for generateSollverbauungGesamtflashWithMatcher, whose result is a
	 * SollverbauungMatchWrapper.
	 */
	private static final Object generateSollverbauungGesamtflashWithMatcherAdvice(LogicBF logic,
			SVT pSvtIst, FA pFaSoll, SollverbauungGenerateConfig pOptions, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateSollverbauungGesamtflashWithMatcherBody(logic, pSvtIst, pFaSoll, pOptions,
					pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final SollSfaCto generateSfaSollStandBody(LogicBF logic, Set pOrderFeatures,
			Set pTokenPack, JoinPoint point) {
		// Calls the public three-argument generateSfaSollStand with a null SVT. The call therefore
		// passes through that method's own join point and advice and is logged a second time,
		// nested inside this one.
		return logic.generateSfaSollStand(null, pOrderFeatures, pTokenPack);
	}

	/**
	 * Advice for the two-set generateSfaSollStand. Its after log follows the nested SVT form's
	 * complete before and after logs.
	 */
	private static final Object generateSfaSollStandAdvice(LogicBF logic, Set pOrderFeatures,
			Set pTokenPack, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateSfaSollStandBody(logic, pOrderFeatures, pTokenPack, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final SollSfaCto generateSfaSollStandBody(LogicBF logic, SVT pSvt, Set pOrderFeatures,
			Set pTokenPack, JoinPoint point) {
		// Order features are mapped from their transfer objects to the internal SFA order type
		// before the SFA service is called.
		final Set lOrderSfas = OrderSfaMapper.INSTANCE.mapSetToInternal(pOrderFeatures);
		// The token pack is mapped from SecureTokenEto to the internal token type in the same way.
		final Set lSecTokenList = SecureTokenMapper.INSTANCE.mapSetOfSecureTokenEtoToInternal(pTokenPack);
		// The SVT may be null here when the call came from the two-set form.
		final SollSfa lSollSfa = logic.mSfaSollBCI.generateSfaSollStand(pSvt, lOrderSfas, lSecTokenList);
		// The internal SollSfa is mapped back to SollSfaCto for the caller.
		return SollSfaMapper.INSTANCE.mapToCto(lSollSfa);
	}

	/**
	 * Advice for generateSfaSollStand(SVT, Set, Set).
	 */
	private static final Object generateSfaSollStandAdvice(LogicBF logic, SVT pSvt,
			Set pOrderFeatures, Set pTokenPack, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateSfaSollStandBody(logic, pSvt, pOrderFeatures, pTokenPack,
					pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final TAL generateTALBody(LogicBF logic, Connection pConn, SVT pSVTIst,
			Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, VIN vinFromFa,
			EcusToActivateCto pEcusToActivate, JoinPoint point) {
		// This generateTAL form checks the connection, SVT, Sollverbauung and filter. The SWT
		// action, VIN and ECUs to activate may be null and are passed on.
		Precondition.notNull(pConn, "Connection");
		Precondition.notNull(pSVTIst, "SVTIst");
		Precondition.notNull(pSollverbauung, "Sollverbauung");
		Precondition.notNull(pTALFilter, "TALFilter");
		// The TAL generator comes from the Registry on each call, not from a field.
		final TalGeneratorBCI lTalGen = Registry.getInstance().get(TalGeneratorBCI.class);
		final ConnectionInternal lConnInternal = ConnectionBF.unwrapConnectionInternal(pConn);
		// The transfer object is mapped to the internal EcusToActivate before generation. The
		// mapper is called even when the argument is null.
		final EcusToActivate lECUsToActivate = EcusToActivateMapper.INSTANCE.mapToInternal(pEcusToActivate);
		// The internal generator takes the VIN before the ECUs to activate, the same order as the
		// public signature.
		return lTalGen.generateTAL(lConnInternal, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, vinFromFa,
				lECUsToActivate);
	}

	/**
	 * Advice for the EcusToActivateCto form of generateTAL.
	 */
	private static final Object generateTALAdvice(LogicBF logic, Connection pConn, SVT pSVTIst,
			Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, VIN vinFromFa,
			EcusToActivateCto pEcusToActivate, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
			ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateTALBody(logic, pConn, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
					vinFromFa, pEcusToActivate, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final NCD[] generateNCDBody(LogicBF logic, FWLCto[] pFWLs, JoinPoint point) {
		// Only the array reference is checked before mapping.
		Precondition.notNull(pFWLs, "pFWLs");
		// FWL transfer objects are mapped to the internal FWL type, the reverse of the mapping
		// parseFwl applies.
		final FWL[] lFWLs = FWLMapper.INSTANCE.mapToInternal(pFWLs);
		// The internal FWLs go to generateNcdFromFwl, and the NCD array comes back unchanged.
		return logic.mNcdGenerator.generateNcdFromFwl(lFWLs);
	}

	/**
	 * Advice for generateNCD(FWLCto[]).
	 */
	private static final Object generateNCDAdvice(LogicBF logic, FWLCto[] pFWLs,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = generateNCDBody(logic, pFWLs, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final FWLCto parseFwlBody(LogicBF logic, File pFwlFile, JoinPoint point) {
		// A null file is rejected before the FWL factory is asked to read it.
		Precondition.notNull(pFwlFile, "pFwlFile");
		// The FWL factory parses the file into the internal FWL type.
		final FWL lFwlInternal = logic.mFwlFactory.createFwl(pFwlFile);
		// The internal FWL is mapped to the FWLCto the API returns. generateNCD(FWLCto[]) maps it
		// back the other way.
		return FWLMapper.INSTANCE.mapToExternal(lFwlInternal);
	}

	/**
	 * Advice for parseFwl.
	 */
	private static final Object parseFwlAdvice(LogicBF logic, File pFwlFile, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = parseFwlBody(logic, pFwlFile, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final NCD updateCpsBody(LogicBF logic, NCD pNCD, VIN pVin, JoinPoint point) {
		Precondition.notNull(pNCD, "pNCD");
		Precondition.notNull(pVin, "pVin");
		// Both the NCD and the VIN are checked, then LogicInternal's VIN overload of updateCps
		// returns the updated NCD.
		return logic.mLogicInternal.updateCps(pNCD, pVin);
	}

	/**
	 * Advice for updateCps(NCD, VIN). The FA form below has an advice with the same name and a
	 * different second parameter type.
	 */
	private static final Object updateCpsAdvice(LogicBF logic, NCD pNCD, VIN pVin,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = updateCpsBody(logic, pNCD, pVin, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

	private static final NCD updateCpsBody(LogicBF logic, NCD pNcd, FA pFa, JoinPoint point) {
		Precondition.notNull(pNcd, "pNcd");
		Precondition.notNull(pFa, "pFa");
		// Both arguments are checked, then LogicInternal's FA overload of updateCps is called.
		return logic.mLogicInternal.updateCps(pNcd, pFa);
	}

	/**
	 * Advice for updateCps(NCD, FA).
	 */
	private static final Object updateCpsAdvice(LogicBF logic, NCD pNcd, FA pFa,
			JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object result = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			result = updateCpsBody(logic, pNcd, pFa, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
			return result;
		} catch (Throwable throwable) {
			ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(throwable);
			if (throwable instanceof PSdZRuntimeException) {
				APILoggingAspect.eventManager()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
			}
			throw throwable;
		}
	}

    /**
     * Initializes all join points.
     */
    private static void initJoinPoints() {
        // Passing the file name and this class gives every join point below the same source file
        // and lexical type, so each StaticPart reports its location in LogicBF.java. Until this
        // method runs, every join point field holds its default of null.
        Factory factory = new Factory("LogicBF.java", LogicBF.class);

        // The parameters of the makeMethodSig call below have the following
        // meaning:
        // 1: modifiers
        // 2: method name
        // 3: fully qualified name of the class this method is defined in
        // 4: colon-separated parameter types
        // 5: colon-separated parameter names
        // 6: colon-separated exception types
        // 7: return value type
        // The last argument of makeSJP is the source line of the method.
        REQUEST_SUCCESSOR_JP = factory.makeSJP(
                      "method-execution",
                      factory.makeMethodSig(
                                  "1",
                                  "requestSuccessor",
                                  "com.torvatec.psdz.facade.LogicBF",
                                  "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.ecu.DiagAddress:java.lang.String",
                                  "pConnection:pSVTIst:pCurrentECU:pSollIStufe",
                                  "",
                                  "java.util.List"),
                      164);

        // "1" is the modifier bitmask written as a decimal string. 1 is
        // java.lang.reflect.Modifier.PUBLIC with no STATIC bit, so every method in this class is
        // described as a public instance method. decryptVerifyCAF appears twice, here with SGBMID
        // and in DECRYPT_VERIFY_CAF_FILE_JP with java.io.File. The name and return type are the same in both, so only
        // the parameter type string tells them apart.
        DECRYPT_VERIFY_CAF_SGBMID_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "decryptVerifyCAF",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SGBMID",
                        "pCAF",
                        "",
                        "org.w3c.dom.Document"),
                172);

        // The assignments are not in declaration order. Each assignment stands alone
        // and reads no other field, so the order has no effect. What must stay matched is the
        // field name to its method, not the position of the block.
        VERIFY_NCD_AGAINST_CAF_AND_FP_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "verifyNcdAgainstCafAndFp",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.to.SGBMIDCto:com.torvatec.psdz.api.data.FP",
                        "pNcd:pSgbmidCto:pFahrzeugprofil",
                        "",
                        "boolean"),
                261);

        // The return type "[Ljava.lang.String;" is the binary name of the String[] that
        // getPossibleIStufe returns.
        GET_POSSIBLE_ISTUFE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getPossibleIStufe",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.FA",
                        "pFA",
                        "",
                        "[Ljava.lang.String;"),
                271);

        // generateSVTSoll has two overloads. This one takes a Connection first and has seven
        // parameters with seven names. GENERATE_SVT_SOLL_JP takes the same other six without the Connection.
        // Types and names are parallel colon lists, so adding a parameter means extending both
        // lists at the same position.
        GENERATE_SVT_SOLL_CONNECTION_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSVTSoll",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String",
                        "pConnection:pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll",
                        "",
                        "com.torvatec.psdz.api.data.SVT"),
                276);

        // pFAIst and pFASoll share the type FA. As in GENERATE_SVT_SOLL_CONNECTION_JP, their order in the name list must
        // follow the declaration.
        GENERATE_SVT_SOLL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSVTSoll",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String",
                        "pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll",
                        "",
                        "com.torvatec.psdz.api.data.SVT"),
                285);

        // The first parameter is written as raw java.util.List, so the SWTApplication element type
        // does not appear in the signature.
        GENERATE_FCFN_TAL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateFCFNTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.util.List:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.tal.talfilter.TALFilter",
                        "pSWTApplicationList:pSVTist:pTALFilter",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                294);

        // The three parameter types mirror generateFCFNTAL except the first, which is an SWTAction
        // instead of a List.
        GENERATE_FSC_TAL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateFSCTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.tal.talfilter.TALFilter",
                        "pSWTAction:pSVTist:pTALFilter",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                314);

        // FDL is written with the package com.torvatec.psdz.api, not api.data, matching its
        // import. The package part of every type string has to match the real class name exactly.
        FILL_NCD_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "fillNCD",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.CodingType:java.util.List",
                        "pConnection:pTAL:pFA:pFP:pFDL:pCodingType:pErrorECUs",
                        "",
                        "boolean"),
                328);

        // getMissingSGBMIDs returns SGBMID[], written as the binary array name with a leading
        // bracket and trailing semicolon.
        GET_MISSING_SGBMIDS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getMissingSGBMIDs",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT",
                        "pSVT",
                        "",
                        "[Lcom.torvatec.psdz.api.data.SGBMID;"),
                336);

        // fillFSC has two overloads, at source lines 341 and 346. FILL_FSC_APPLICATIONS_JP takes java.util.List
        // where this one takes SWTAction. The type strings carry no generic arguments, so two List
        // parameters with different element types would read the same here.
        FILL_FSC_ACTION_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "fillFSC",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.swt.SWTAction",
                        "pTAL:pSWTAction",
                        "",
                        "void"),
                341);

        // The second type is raw java.util.List. Together with TAL it is what separates this
        // fillFSC from the SWTAction form.
        FILL_FSC_APPLICATIONS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "fillFSC",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:java.util.List",
                        "pTAL:pSWTApplications",
                        "",
                        "void"),
                346);

        DECRYPT_VERIFY_CAF_FILE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "decryptVerifyCAF",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.io.File",
                        "pCAF",
                        "",
                        "org.w3c.dom.Document"),
                177);

        // addFSCTALLines returns nothing, which the signature records as "void".
        ADD_FSC_TAL_LINES_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "addFSCTALLines",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.SVT",
                        "pTal:pSWTAction:pSVTist",
                        "",
                        "void"),
                354);

        // FSCTable appears as both the first parameter type and the return type, with two raw
        // Lists in between.
        FILL_FSC_TABLE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "fillFSCTable",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.svb.FSCTable:java.util.List:java.util.List",
                        "pTable:pFscs:pSWTECUs",
                        "",
                        "com.torvatec.psdz.api.data.svb.FSCTable"),
                365);

        // Two of the four parameters are SGBMID. Only the names pSGBMID and pBootloader tell them
        // apart in the log.
        GET_CAFS_FOR_SWE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getCAFsForSWE",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SGBMID:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.SGBMID",
                        "pSGBMID:pBRV:pDiagAddress:pBootloader",
                        "",
                        "java.util.Map"),
                370);

        // changeSWTActionType has the same type list as deleteSWTTransactions below, TAL and two
        // raw Lists. Only the method name and the parameter names differ.
        CHANGE_SWT_ACTION_TYPE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "changeSWTActionType",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List",
                        "pTAL:pSWTApplicationIDs:pSWTActionTypes",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                376);

        // The whitelist is named before the blacklist, following the declaration order of
        // deleteSWTTransactions.
        DELETE_SWT_TRANSACTIONS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "deleteSWTTransactions",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List",
                        "pTAL:pSWTApplicationWhitelist:pSWTApplicationBlacklist",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                382);

        GET_ERKENNBARE_ISTUFEN_BRV_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getErkennbareIStufen",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.lang.String",
                        "pBRV",
                        "",
                        "[Ljava.lang.String;"),
                388);

        // This getErkennbareIStufen(FA) returns java.util.Set. The String overload in GET_ERKENNBARE_ISTUFEN_BRV_JP
        // returns String[], written "[Ljava.lang.String;".
        GET_ERKENNBARE_ISTUFEN_FA_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getErkennbareIStufen",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.FA",
                        "pFA",
                        "",
                        "java.util.Set"),
                393);

        // Two parameters, TAL and TALFilter, with the filter type under the talfilter subpackage.
        FILTER_TAL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "filterTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.tal.talfilter.TALFilter",
                        "pTAL:pTALFilter",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                398);

        // The last parameter name is vinFromFa without the p prefix, as declared in
        // requestHDDUpdateTAL. The name string copies the declaration exactly.
        REQUEST_HDD_UPDATE_TAL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "requestHDDUpdateTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:org.xml.sax.InputSource:com.torvatec.psdz.api.data.VIN",
                        "pConnection:pSVTIst:pSVTSoll:pSWTAction:pCSEQFile:vinFromFa",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                403);

        // The series is a plain String and the FP is returned in place of a new type.
        GENERATE_FP_INTERPRETATION_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateFPInterpretation",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.lang.String:com.torvatec.psdz.api.data.FP",
                        "pBaureihe:pFP",
                        "",
                        "com.torvatec.psdz.api.data.FP"),
                415);

        // generateFDL returns the FDL type from com.torvatec.psdz.api, while its parameters come
        // from api.data subpackages.
        GENERATE_FDL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateFDL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID",
                        "pNCD:pCAF",
                        "",
                        "com.torvatec.psdz.api.FDL"),
                182);

        // The last type is the primitive "boolean", not java.lang.Boolean, because pSABCheck is
        // declared as a primitive.
        GENERATE_SOLLVERBAUUNG_MONTAGE_FORTSCHRITT_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungMontageFortschritt",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:boolean",
                        "pConnection:pSVTIst:pFASoll:pOptions:pSABCheck",
                        "",
                        "com.torvatec.psdz.api.data.svb.Sollverbauung"),
                420);

        // The list of ECUs to flash is recorded as raw java.util.List in the fifth position.
        GENERATE_SOLLVERBAUUNG_EINZELFLASH_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungEinzelflash",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:java.util.List",
                        "pConnection:pSVTIst:pFASoll:pOptions:pECUsToBeFlashed",
                        "",
                        "com.torvatec.psdz.api.data.svb.Sollverbauung"),
                429);

        // Four parameters and a Sollverbauung return. This Gesamtflash form takes a connection,
        // unlike the matcher variant.
        GENERATE_SOLLVERBAUUNG_GESAMTFLASH_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungGesamtflash",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig",
                        "pConnection:pSVTIst:pFASoll:pOptions",
                        "",
                        "com.torvatec.psdz.api.data.svb.Sollverbauung"),
                438);

        // The preview is recorded as returning an SVT, not a Sollverbauung, matching the method it
        // describes.
        GENERATE_SOLLVERBAUUNG_VORSCHAU_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungVorschau",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:java.lang.String",
                        "pConnection:pFASoll:pIStufeSoll",
                        "",
                        "com.torvatec.psdz.api.data.SVT"),
                446);

        // Two IStufe parameters, pIStufeBau and pIStufeZiel, are separated by the FA. Their
        // positions in both lists follow the declaration.
        GENERATE_SOLLVERBAUUNG_FOR_DA_WERK_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungForDaWerk",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig",
                        "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOption",
                        "",
                        "com.torvatec.psdz.api.data.svb.Sollverbauung"),
                454);

        // One TAL parameter returning raw List, for requestSWEList with upper-case SWE.
        REQUEST_SWE_LIST_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "requestSWEList",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL",
                        "pTAL",
                        "",
                        "java.util.List"),
                464);

        // requestSweList differs from requestSWEList (REQUEST_SWE_LIST_JP) only in letter case. Java names are
        // case sensitive, so these are two separate methods, not overloads, and each name string
        // must keep its exact case.
        REQUEST_SWE_LIST_IGNORE_SW_DELETE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "requestSweList",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:boolean",
                        "pTal:pIgnoreSwDelete",
                        "",
                        "java.util.List"),
                469);

        // Series string first, then the StandardSVT, which is also the return type.
        FILL_BNTN_NAMES_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "fillBntnNames",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.lang.String:com.torvatec.psdz.api.data.StandardSVT",
                        "pBrv:pSvt",
                        "",
                        "com.torvatec.psdz.api.data.StandardSVT"),
                477);

        // One NCD parameter returning a SubCVN from the caf data package.
        GENERATE_SUB_CVN_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSubCVN",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD",
                        "pNCD",
                        "",
                        "com.torvatec.psdz.api.data.caf.SubCVN"),
                482);

        // The return type is the primitive "int". The public method turns the advice's Object back
        // into an int with Conversions.intValue.
        REQUEST_CVN_POSITION_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "requestCVNposition",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SGBMID",
                        "pSgbmid",
                        "",
                        "int"),
                487);

        // "[Lcom.torvatec.psdz.api.FDL;" is the binary name of FDL[], in the form Class.getName gives
        // for arrays. The return type "[L…NCD;" is likewise NCD[]. generateNCD has three
        // overloads: GENERATE_NCD_FDL_JP (FA, FP, FDL[]), GENERATE_NCD_SGBMID_JP (SGBMID[]) and GENERATE_NCD_FWL_JP (FWLCto[]). The last two
        // each take one array and differ only in its element type.
        GENERATE_NCD_FDL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateNCD",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:[Lcom.torvatec.psdz.api.FDL;",
                        "pFA:pFP:pCAFs",
                        "",
                        "[Lcom.torvatec.psdz.api.data.caf.NCD;"),
                210);

        // Only this signature and requestRelevantObdData (REQUEST_RELEVANT_OBD_DATA_JP) have a sixth argument that names
        // a checked exception, PSdZResourceException. It has to list what the method declares in
        // its throws clause, or the signature describes the method wrongly.
        REQUEST_SUB_CVN_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "requestSubCVN",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SGBMID",
                        "pConnection:pSgbmid",
                        "com.torvatec.psdz.api.exceptions.PSdZResourceException",
                        "com.torvatec.psdz.api.data.caf.SubCVN"),
                492);

        REQUEST_RELEVANT_OBD_DATA_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "requestRelevantObdData",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT",
                        "pConnection:pSVTIst",
                        "com.torvatec.psdz.api.exceptions.PSdZResourceException",
                        "java.util.Map"),
                499);

        // No Connection appears in this Sollverbauung signature. The last parameter is the base
        // IStufe.
        GENERATE_SOLLVERBAUUNG_RSU_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungRsu",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:com.torvatec.psdz.api.data.IStufe",
                        "pSVTIst:pFASoll:pOptions:pBasisIStufe",
                        "",
                        "com.torvatec.psdz.api.data.svb.Sollverbauung"),
                507);

        // "[B" is the binary name of byte[], so signCodingData is described as returning a byte
        // array. The same form appears in CONVERT_BYTE_ARRAY_TO_ISTUFEN_TRIPLE_JP as the parameter type of
        // convertByteArrayToIStufenTriple.
        SIGN_CODING_DATA_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "signCodingData",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID",
                        "pNcd:pSGBMID",
                        "",
                        "[B"),
                514);

        // getIsSgbmids carries @Nonnull on its parameter, but annotations are not part of the
        // signature strings.
        GET_IS_SGBMIDS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getIsSgbmids",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT",
                        "pSVT",
                        "",
                        "java.util.List"),
                519);

        // valueOf has two overloads. This one takes a String (pMotorolaS); VALUE_OF_FILE_JP takes a File
        // (pNcdXmlFile). Both return NCD, so the parameter type is the only difference.
        VALUE_OF_STRING_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "valueOf",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.lang.String",
                        "pMotorolaS",
                        "",
                        "com.torvatec.psdz.api.data.caf.NCD"),
                525);

        // File overload of valueOf, named pNcdXmlFile to match the declaration.
        VALUE_OF_FILE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "valueOf",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.io.File",
                        "pNcdXmlFile",
                        "",
                        "com.torvatec.psdz.api.data.caf.NCD"),
                530);

        // Converts an NCD to a String, so the return type is java.lang.String.
        GET_AS_CODING2_XML_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getAsCoding2Xml",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD",
                        "pNcd",
                        "",
                        "java.lang.String"),
                535);

        CONVERT_BYTE_ARRAY_TO_ISTUFEN_TRIPLE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "convertByteArrayToIStufenTriple",
                        "com.torvatec.psdz.facade.LogicBF",
                        "[B",
                        "pTriple",
                        "",
                        "com.torvatec.psdz.api.data.IStufenTriple"),
                540);

        // The Map<DiagAddress, byte[]> parameter is written as plain java.util.Map.
        CONVERT_SVT_LIGHT_TO_STANDARD_SVT_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "convertSVTLightToStandardSVT",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.util.Map",
                        "pSvtLight",
                        "",
                        "com.torvatec.psdz.api.data.StandardSVT"),
                545);

        // The one parameter is an SGBMID array, which is what separates this generateNCD from the
        // FWLCto[] overload in GENERATE_NCD_FWL_JP.
        GENERATE_NCD_SGBMID_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateNCD",
                        "com.torvatec.psdz.facade.LogicBF",
                        "[Lcom.torvatec.psdz.api.data.SGBMID;",
                        "pSGBMIDs",
                        "",
                        "[Lcom.torvatec.psdz.api.data.caf.NCD;"),
                219);

        // generateTAL has four overloads: GENERATE_TAL_JP, GENERATE_TAL_CONFIG_JP,
        // GENERATE_TAL_TARGET_SELECTOR_JP and GENERATE_TAL_ECUS_TO_ACTIVATE_JP. GENERATE_TAL_CONFIG_JP is GENERATE_TAL_JP with a trailing
        // TALGenerationConfig. GENERATE_TAL_TARGET_SELECTOR_JP takes a TargetSelector instead of a Connection, drops both
        // lists and passes TALGenerationConfigParams. GENERATE_TAL_ECUS_TO_ACTIVATE_JP replaces the white and black lists
        // with EcusToActivateCto. A change to any of these declarations has to show up in the
        // matching type string.
        GENERATE_TAL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN",
                        "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pInstalledECUWhiteList:pInstalledECUBlackList:vinFromFa",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                550);

        GENERATE_TAL_CONFIG_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.TALGenerationConfig",
                        "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pInstalledECUWhiteList:pInstalledECUBlackList:vinFromFa:pTalGenerationConfig",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                565);

        // The fifth and sixth types are TALFilter and TALGenerationConfigParams. The VIN parameter
        // is named pVinFromFa here, unlike vinFromFa in the Connection forms.
        GENERATE_TAL_TARGET_SELECTOR_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.TargetSelector:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN",
                        "pTargetSelector:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pConfigParams:pVinFromFa",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                591);

        // There are four generateTalForSfa overloads. GENERATE_TAL_FOR_SFA_TAL_PARAMS_JP and GENERATE_TAL_FOR_SFA_TAL_STRATEGY_JP start from a TAL, and
        // GENERATE_TAL_FOR_SFA_SVT_PARAMS_JP and GENERATE_TAL_FOR_SFA_SVT_STRATEGY_JP start from an SVT. GENERATE_TAL_FOR_SFA_TAL_PARAMS_JP and GENERATE_TAL_FOR_SFA_SVT_PARAMS_JP end in
        // SfaTalGenerationConfigParams. GENERATE_TAL_FOR_SFA_TAL_STRATEGY_JP and GENERATE_TAL_FOR_SFA_SVT_STRATEGY_JP instead pass CalculationStrategyEto
        // followed by four Sets. So each pair differs only in its first parameter type. Their
        // source lines are 609, 635, 656 and 679.
        GENERATE_TAL_FOR_SFA_TAL_PARAMS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTalForSfa",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:java.util.Set:java.util.Set:java.util.Set:com.torvatec.psdz.api.data.SfaTalGenerationConfigParams",
                        "pTal:pIstSfa:pSollSfa:pFeatureActivationTokens:pSfaTalGenerationConfigParams",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                609);

        // Eight parameters: TAL, two Sets, the strategy, then four Sets. With java.util.Set
        // repeated in the type list, only the name list tells the Set positions apart in the log.
        GENERATE_TAL_FOR_SFA_TAL_STRATEGY_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTalForSfa",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.tal.TAL:java.util.Set:java.util.Set:com.torvatec.psdz.api.data.to.CalculationStrategyEto:java.util.Set:java.util.Set:java.util.Set:java.util.Set",
                        "pTal:pIstSfa:pSollSfa:pCalculationStrategy:pFeatureActivationTokens:pDiagAddressList:pFeatureIdWhiteList:pFeatureIdBlackList",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                635);

        // Same as the TAL/params descriptor except that the first type is SVT and the first name
        // is pSvt.
        GENERATE_TAL_FOR_SFA_SVT_PARAMS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTalForSfa",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set:java.util.Set:com.torvatec.psdz.api.data.SfaTalGenerationConfigParams",
                        "pSvt:pIstSfa:pSollSfa:pFeatureActivationTokens:pSfaTalGenerationConfigParams",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                656);

        // Same eight-position layout as the TAL/strategy descriptor, with SVT in place of TAL.
        GENERATE_TAL_FOR_SFA_SVT_STRATEGY_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTalForSfa",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set:com.torvatec.psdz.api.data.to.CalculationStrategyEto:java.util.Set:java.util.Set:java.util.Set:java.util.Set",
                        "pSvt:pIstSfa:pSollSfa:pCalculationStrategy:pFeatureActivationTokens:pDiagAddressList:pFeatureIdWhiteList:pFeatureIdBlackList",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                679);

        // The declared return type List<EcuCto> is recorded as raw java.util.List.
        GET_ALL_SWES_FOR_ONE_ISTUFE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getAllSWEsForOneIStufe",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.IStufe",
                        "pIStufe",
                        "",
                        "java.util.List"),
                704);

        // The return type is the binary name of IStufe[], the array getUpdateHorizont builds from
        // the KIS strings.
        GET_UPDATE_HORIZONT_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "getUpdateHorizont",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.TargetSelector:java.lang.String",
                        "pTs:pTargetIStufe",
                        "",
                        "[Lcom.torvatec.psdz.api.data.IStufe;"),
                715);

        CALCULATE_POTENTIAL_CAFDS_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "calculatePotentialCAFDs",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.lang.String:[Lcom.torvatec.psdz.api.data.FA;",
                        "sollIStufe:fahrzeugauftraege",
                        "",
                        "com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto"),
                731);

        GENERATE_NO_VEHICLE_NCD_ARRAY_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateNoVehicleNCD",
                        "com.torvatec.psdz.facade.LogicBF",
                        "[Lcom.torvatec.psdz.api.data.SGBMID;:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP",
                        "pSGBMIDs:pFA:pFP",
                        "",
                        "[Lcom.torvatec.psdz.api.data.caf.NCD;"),
                229);

        GENERATE_SOLLVERBAUUNG_GESAMTFLASH_WITH_MATCHER_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSollverbauungGesamtflashWithMatcher",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig",
                        "svtIst:faSoll:options",
                        "",
                        "com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper"),
                746);

        // generateSfaSollStand has two overloads. This one takes two Sets; GENERATE_SFA_SOLL_STAND_SVT_JP adds a leading
        // SVT to the same two Sets.
        GENERATE_SFA_SOLL_STAND_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSfaSollStand",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.util.Set:java.util.Set",
                        "pOrderFeatures:pTokenPack",
                        "",
                        "com.torvatec.psdz.api.data.to.SollSfaCto"),
                756);

        // Three parameters: a leading SVT followed by the same two Sets as the two-set form.
        GENERATE_SFA_SOLL_STAND_SVT_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateSfaSollStand",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set",
                        "pSvt:pOrderFeatures:pTokenPack",
                        "",
                        "com.torvatec.psdz.api.data.to.SollSfaCto"),
                766);

        // Seven parameters, with vinFromFa before pEcusToActivate. The white and black lists of
        // the other Connection forms are absent.
        GENERATE_TAL_ECUS_TO_ACTIVATE_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateTAL",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.tal.EcusToActivateCto",
                        "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:vinFromFa:pEcusToActivate",
                        "",
                        "com.torvatec.psdz.api.data.tal.TAL"),
                777);

        // The single parameter is an FWLCto array, and the return type is the NCD array shared
        // with the other generateNCD forms.
        GENERATE_NCD_FWL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateNCD",
                        "com.torvatec.psdz.facade.LogicBF",
                        "[Lcom.torvatec.psdz.api.data.caf.FWLCto;",
                        "pFWLs",
                        "",
                        "[Lcom.torvatec.psdz.api.data.caf.NCD;"),
                800);

        // parseFwl takes a File and returns a single FWLCto, not an array.
        PARSE_FWL_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "parseFwl",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.io.File",
                        "pFwlFile",
                        "",
                        "com.torvatec.psdz.api.data.caf.FWLCto"),
                810);

        // NCD and VIN in, NCD out. The names pNCD and pVin match the declared parameters.
        UPDATE_CPS_VIN_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "updateCps",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.VIN",
                        "pNCD:pVin",
                        "",
                        "com.torvatec.psdz.api.data.caf.NCD"),
                823);

        // The join points were declared in source order, so their line numbers rise steadily,
        // from 164 at REQUEST_SUCCESSOR_JP to 831 here at UPDATE_CPS_FA_JP. A jump such as 182 to 210 between GENERATE_FDL_JP and
        // GENERATE_NCD_FDL_JP is only spacing in the source file. The numbers are reported through the join
        // point's source location, so they point at the wrong lines if the methods move and these
        // values are not changed with them. updateCps has two overloads, one taking VIN at 823 and
        // this one taking FA. The parameter names differ in case (pNCD and pNcd), but only the
        // type strings distinguish the two signatures.
        UPDATE_CPS_FA_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "updateCps",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.FA",
                        "pNcd:pFa",
                        "",
                        "com.torvatec.psdz.api.data.caf.NCD"),
                831);

        // This overload of generateNoVehicleNCD (see GENERATE_NO_VEHICLE_NCD_ARRAY_JP) takes a Map for pSGBMIDs and returns a
        // Map rather than NCD[]. The parameter name is the same in both; only the type strings
        // differ.
        GENERATE_NO_VEHICLE_NCD_MAP_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateNoVehicleNCD",
                        "com.torvatec.psdz.facade.LogicBF",
                        "java.util.Map:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP",
                        "pSGBMIDs:pFA:pFP",
                        "",
                        "java.util.Map"),
                241);

        // One FA parameter returning the FP type.
        GENERATE_FP_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "generateFP",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.FA",
                        "pFA",
                        "",
                        "com.torvatec.psdz.api.data.FP"),
                251);

        // The third parameter is a java.io.File holding the FA-to-FP mapping, passed to the
        // validator without being opened here.
        VERIFY_FP_AGAINST_FA_JP = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "verifyFpAgainstFa",
                        "com.torvatec.psdz.facade.LogicBF",
                        "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:java.io.File",
                        "pFa:pFp:pFA2FPMapping",
                        "",
                        "boolean"),
                256);
    }

    // Public wrappers of the join points GENERATE_TAL_TARGET_SELECTOR_JP to UPDATE_CPS_FA_JP.

    public TAL generateTAL(TargetSelector pTargetSelector, SVT pSVTIst, Sollverbauung pSollverbauung,
            SWTAction pSWTAction, TALFilter pTALFilter, TALGenerationConfigParams pConfigParams, VIN pVinFromFa) {
        // The join point records the caller's pConfigParams object. The body may replace it with a
        // rebuilt one before generation, and the log still shows the original.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_TAL_TARGET_SELECTOR_JP, this, this, new Object[] { pTargetSelector, pSVTIst,
                pSollverbauung, pSWTAction, pTALFilter, pConfigParams, pVinFromFa });
        // Seven arguments in signature order, routed to the TargetSelector overload of
        // generateTALAdvice.
        return (TAL) generateTALAdvice(this, pTargetSelector, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pConfigParams, pVinFromFa, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateTalForSfa(TAL pTal, Set<FeatureLongStatusCto> pIstSfa, Set<EcuFeatureTokenRelationCto> pSollSfa,
            Set<SecureTokenEto> pFeatureActivationTokens, SfaTalGenerationConfigParams pSfaTalGenerationConfigParams) {
        // Root of the generateTalForSfa overloads. The other three reach this method through the
        // public API, so its join point is logged inside theirs.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_TAL_FOR_SFA_TAL_PARAMS_JP, this, this, new Object[] { pTal, pIstSfa, pSollSfa,
                pFeatureActivationTokens, pSfaTalGenerationConfigParams });
        // The advice receives the five arguments unchanged. Checks and mapping happen in the body.
        return (TAL) generateTalForSfaAdvice(this, pTal, pIstSfa, pSollSfa, pFeatureActivationTokens,
                pSfaTalGenerationConfigParams, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateTalForSfa(TAL pTal, Set<FeatureLongStatusCto> pIstSfa, Set<EcuFeatureTokenRelationCto> pSollSfa,
            CalculationStrategyEto pCalculationStrategy, Set<SecureTokenEto> pFeatureActivationTokens,
            Set<DiagAddressCto> pDiagAddressList, Set<FeatureIdCto> pFeatureIdWhiteList,
            Set<FeatureIdCto> pFeatureIdBlackList) {
        // Eight values wrapped in an array. The strategy and the three trailing Sets are packed
        // into SfaTalGenerationConfigParams only in the body.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_TAL_FOR_SFA_TAL_STRATEGY_JP, this, this, new Object[] { pTal, pIstSfa, pSollSfa,
                pCalculationStrategy, pFeatureActivationTokens, pDiagAddressList, pFeatureIdWhiteList,
                pFeatureIdBlackList });
        // Dispatches to the strategy overload of generateTalForSfaAdvice, chosen by the
        // CalculationStrategyEto in the fourth position.
        return (TAL) generateTalForSfaAdvice(this, pTal, pIstSfa, pSollSfa, pCalculationStrategy,
                pFeatureActivationTokens, pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, joinPoint,
                APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateTalForSfa(SVT pSvt, Set<FeatureLongStatusCto> pIstSfa, Set<EcuFeatureTokenRelationCto> pSollSfa,
            Set<SecureTokenEto> pFeatureActivationTokens, SfaTalGenerationConfigParams pSfaTalGenerationConfigParams) {
        // Starts from an SVT. The body builds a TAL from it and then calls the TAL/params form.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_TAL_FOR_SFA_SVT_PARAMS_JP, this, this, new Object[] { pSvt, pIstSfa, pSollSfa,
                pFeatureActivationTokens, pSfaTalGenerationConfigParams });
        // Same five-argument advice shape as the TAL/params form, told apart by the SVT first
        // parameter.
        return (TAL) generateTalForSfaAdvice(this, pSvt, pIstSfa, pSollSfa, pFeatureActivationTokens,
                pSfaTalGenerationConfigParams, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateTalForSfa(SVT pSvt, Set<FeatureLongStatusCto> pIstSfa, Set<EcuFeatureTokenRelationCto> pSollSfa,
            CalculationStrategyEto pCalculationStrategy, Set<SecureTokenEto> pFeatureActivationTokens,
            Set<DiagAddressCto> pDiagAddressList, Set<FeatureIdCto> pFeatureIdWhiteList,
            Set<FeatureIdCto> pFeatureIdBlackList) {
        // The SVT/strategy form. Its body calls the SVT/params form, which in turn calls the
        // TAL/params form.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_TAL_FOR_SFA_SVT_STRATEGY_JP, this, this, new Object[] { pSvt, pIstSfa, pSollSfa,
                pCalculationStrategy, pFeatureActivationTokens, pDiagAddressList, pFeatureIdWhiteList,
                pFeatureIdBlackList });
        // Advice dispatch for the SVT/strategy form, chosen by the SVT and CalculationStrategyEto
        // positions.
        return (TAL) generateTalForSfaAdvice(this, pSvt, pIstSfa, pSollSfa, pCalculationStrategy,
                pFeatureActivationTokens, pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, joinPoint,
                APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @SuppressWarnings("unchecked")
    public List<EcuCto> getAllSWEsForOneIStufe(IStufe pIStufe) {
        JoinPoint joinPoint = Factory.makeJP(GET_ALL_SWES_FOR_ONE_ISTUFE_JP, this, this, pIStufe);
        // The cast is unchecked: the advice returns a raw List from the KIS service, and the
        // EcuCto element type is not checked here.
        return (List<EcuCto>) getAllSWEsForOneIStufeAdvice(this, pIStufe, joinPoint,
                APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public IStufe[] getUpdateHorizont(TargetSelector pTs, String pTargetIStufe) {
        JoinPoint joinPoint = Factory.makeJP(GET_UPDATE_HORIZONT_JP, this, this, pTs, pTargetIStufe);
        // The IStufe[] built in the body comes back as Object and is cast back here.
        return (IStufe[]) getUpdateHorizontAdvice(this, pTs, pTargetIStufe, joinPoint,
                APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public PotentialCafdsResultCto calculatePotentialCAFDs(String pSollIStufe, FA[] pFahrzeugauftraege) {
        // Two arguments fit the two-argument makeJP form, so no Object array is built.
        JoinPoint joinPoint = Factory.makeJP(CALCULATE_POTENTIAL_CAFDS_JP, this, this, pSollIStufe, pFahrzeugauftraege);
        return (PotentialCafdsResultCto) calculatePotentialCAFDsAdvice(this, pSollIStufe,
                pFahrzeugauftraege, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT pSvtIst, FA pFaSoll,
            SollverbauungGenerateConfig pOptions) {
        // The three arguments go in an array because makeJP's fixed-arity forms stop at two
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_SOLLVERBAUUNG_GESAMTFLASH_WITH_MATCHER_JP, this, this, new Object[] { pSvtIst, pFaSoll, pOptions });
        return (SollverbauungMatchWrapper) generateSollverbauungGesamtflashWithMatcherAdvice(this,
                pSvtIst, pFaSoll, pOptions, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SollSfaCto generateSfaSollStand(Set<OrderSfaCto> pOrderFeatures, Set<SecureTokenEto> pTokenPack) {
        // Uses the two-argument makeJP form. The body later calls the SVT overload below, which
        // creates a second join point.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_SFA_SOLL_STAND_JP, this, this, pOrderFeatures, pTokenPack);
        return (SollSfaCto) generateSfaSollStandAdvice(this, pOrderFeatures, pTokenPack, joinPoint,
                APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SollSfaCto generateSfaSollStand(SVT pSvt, Set<OrderSfaCto> pOrderFeatures, Set<SecureTokenEto> pTokenPack) {
        // Three arguments in an array for the SVT form. This is also the method the two-set form
        // calls with a null SVT.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_SFA_SOLL_STAND_SVT_JP, this, this, new Object[] { pSvt, pOrderFeatures, pTokenPack });
        return (SollSfaCto) generateSfaSollStandAdvice(this, pSvt, pOrderFeatures, pTokenPack,
                joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateTAL(Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, VIN vinFromFa, EcusToActivateCto pEcusToActivate) {
        // The seven arguments include the EcusToActivateCto but no white or black list.
        JoinPoint joinPoint = Factory.makeJP(GENERATE_TAL_ECUS_TO_ACTIVATE_JP, this, this, new Object[] { pConnection, pSVTIst,
                pSollverbauung, pSWTAction, pTALFilter, vinFromFa, pEcusToActivate });
        // Routed to the EcusToActivateCto overload of generateTALAdvice, whose body runs
        // Precondition checks on four arguments.
        return (TAL) generateTALAdvice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, vinFromFa, pEcusToActivate, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNCD(FWLCto[] pFWLs) {
        JoinPoint joinPoint = Factory.makeJP(GENERATE_NCD_FWL_JP, this, this, pFWLs);
        return (NCD[]) generateNCDAdvice(this, pFWLs, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public FWLCto parseFwl(File pFwlFile) {
        // One File argument in the one-argument makeJP form.
        JoinPoint joinPoint = Factory.makeJP(PARSE_FWL_JP, this, this, pFwlFile);
        return (FWLCto) parseFwlAdvice(this, pFwlFile, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD updateCps(NCD pNCD, VIN pVin) {
        // Two arguments in the two-argument makeJP form. The VIN overload of updateCpsAdvice is
        // chosen by pVin's type.
        JoinPoint joinPoint = Factory.makeJP(UPDATE_CPS_VIN_JP, this, this, pNCD, pVin);
        return (NCD) updateCpsAdvice(this, pNCD, pVin, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD updateCps(NCD pNcd, FA pFa) {
        // Same shape as the VIN form. The FA type of pFa selects the other updateCpsAdvice.
        JoinPoint joinPoint = Factory.makeJP(UPDATE_CPS_FA_JP, this, this, pNcd, pFa);
        return (NCD) updateCpsAdvice(this, pNcd, pFa, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    // Bodies and advices of the remaining join points.

    /**
     * The connection may be null; the fourth argument is the target I-level.
     */
    private static final List requestSuccessorBody(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final DiagAddress pCurrentECU, final String pSollIStufe, final JoinPoint joinPoint) {
        Precondition.notNull(pSVTIst, "pSVTIst");
        Precondition.notNull(pCurrentECU, "pCurrentECU");
        Precondition.notNull(pSollIStufe, "pSollIStufe");
        // The connection is unwrapped inline in the call. Unlike pSVTIst, pCurrentECU and
        // pSollIStufe, it has no precondition.
        return self.mLogicInternal.requestSuccessor(ConnectionBF.unwrapConnectionInternal(pConnection), pSVTIst,
                pCurrentECU, pSollIStufe);
    }

    /**
     * Advice for requestSuccessor. Its raw List result is cast to List<Successor> in the public
     * method.
     */
    private static final Object requestSuccessorAdvice(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final DiagAddress pCurrentECU, final String pSollIStufe, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = requestSuccessorBody(self, pConnection, pSVTIst, pCurrentECU, pSollIStufe, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final Document decryptVerifyCAFBody(final LogicBF self, final SGBMID pCAF,
            final JoinPoint joinPoint) {
        // Overloaded with the File body below. Java picks it from the static type of pCAF, so an
        // SGBMID reaches LogicInternal's SGBMID form.
        return self.mLogicInternal.decryptVerifyCAF(pCAF);
    }

    /**
     * Advice for decryptVerifyCAF(SGBMID), returning the decrypted DOM Document as Object.
     */
    private static final Object decryptVerifyCAFAdvice(final LogicBF self, final SGBMID pCAF,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = decryptVerifyCAFBody(self, pCAF, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final Document decryptVerifyCAFBody(final LogicBF self, final File pCAF,
            final JoinPoint joinPoint) {
        // The File form of the body, forwarding to LogicInternal's File overload with no null
        // check.
        return self.mLogicInternal.decryptVerifyCAF(pCAF);
    }

    /**
     * Advice for decryptVerifyCAF(File). It shares its name with the SGBMID advice and is chosen
     * by parameter type.
     */
    private static final Object decryptVerifyCAFAdvice(final LogicBF self, final File pCAF,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = decryptVerifyCAFBody(self, pCAF, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * The TAL generator works on the internal SWT types, so every application is mapped first.
     */
    private static final TAL generateFCFNTALBody(final LogicBF self,
            final List<SWTApplication> pSWTApplicationList, final SVT pSVTist, final TALFilter pTALFilter,
            final JoinPoint joinPoint) {
        // All three inputs are checked before any mapping, so the loop below never runs on a null
        // list.
        Precondition.notNull(pSWTApplicationList, "pSWTApplicationList");
        Precondition.notNull(pSVTist, "pSVTist");
        Precondition.notNull(pTALFilter, "pTALFilter");
        // Presized to the input size, and filled in input order, so the internal list keeps the
        // caller's order. An empty input gives an empty list.
        final List<SWTApplicationInternal> applications = new ArrayList<>(pSWTApplicationList.size());
        for (final SWTApplication application : pSWTApplicationList) {
            // Each external application is converted to SWTApplicationInternal, because the TAL
            // generator works on internal types.
            applications.add(SWTMapper.INSTANCE.mapExternl2Internal(application));
        }
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // The generator gets the mapped applications with the SVT and filter unchanged.
        return talGenerator.generateFCFNTAL(applications, pSVTist, pTALFilter);
    }

    /**
     * Advice for generateFCFNTAL. The list parameter is raw here.
     */
    private static final Object generateFCFNTALAdvice(final LogicBF self, final List pSWTApplicationList,
            final SVT pSVTist, final TALFilter pTALFilter, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateFCFNTALBody(self, pSWTApplicationList, pSVTist, pTALFilter, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateFSCTALBody(final LogicBF self, final SWTAction pSWTAction,
            final SVT pSVTist, final TALFilter pTALFilter, final JoinPoint joinPoint) {
        // All three inputs are checked before the action is mapped.
        Precondition.notNull(pSWTAction, "pSWTAction");
        Precondition.notNull(pSVTist, "pSVTist");
        Precondition.notNull(pTALFilter, "pTALFilter");
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // The action is mapped to its internal form inline, and the TAL comes straight from the
        // generator.
        return talGenerator.generateFSCTAL(SWTMapper.INSTANCE.mapExternl2Internal(pSWTAction), pSVTist, pTALFilter);
    }

    /**
     * Advice for generateFSCTAL.
     */
    private static final Object generateFSCTALAdvice(final LogicBF self, final SWTAction pSWTAction,
            final SVT pSVTist, final TALFilter pTALFilter, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateFSCTALBody(self, pSWTAction, pSVTist, pTALFilter, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * ECUs whose NCD could not be filled are added to pErrorECUs by the internal logic.
     */
    private static final boolean fillNCDBody(final LogicBF self, final Connection pConnection, final TAL pTAL,
            final FA pFA, final FP pFP, final FDL pFDL, final CodingType pCodingType,
            final List<ECUIdentifier> pErrorECUs, final JoinPoint joinPoint) {
        // The connection, TAL, coding type and error list are checked. The FA, FP and FDL are not,
        // and pass through as given.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pCodingType, "pCodingType");
        Precondition.notNull(pErrorECUs, "pErrorECUs");
        // The caller's pErrorECUs list is passed by reference, so additions made by LogicInternal
        // are visible to the caller afterwards.
        return self.mLogicInternal.fillNCD(ConnectionBF.unwrapConnectionInternal(pConnection), pTAL, pFA, pFP, pFDL,
                pCodingType, pErrorECUs);
    }

    /**
     * Advice for fillNCD, returning the boxed boolean from the body.
     */
    private static final Object fillNCDAdvice(final LogicBF self, final Connection pConnection,
            final TAL pTAL, final FA pFA, final FP pFP, final FDL pFDL, final CodingType pCodingType,
            final List pErrorECUs, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = fillNCDBody(self, pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final SGBMID[] getMissingSGBMIDsBody(final LogicBF self, final SVT pSVT,
            final JoinPoint joinPoint) {
        // The SVT is checked before LogicInternal computes the missing SGBMIDs.
        Precondition.notNull(pSVT, "pSVT");
        return self.mLogicInternal.getMissingSGBMIDs(pSVT);
    }

    /**
     * Advice for getMissingSGBMIDs.
     */
    private static final Object getMissingSGBMIDsAdvice(final LogicBF self, final SVT pSVT,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = getMissingSGBMIDsBody(self, pSVT, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * The applications of all ECUs of the action fill the FSC lines of the TAL, as in the list variant.
     */
    private static final void fillFSCBody(final LogicBF self, final TAL pTAL, final SWTAction pSWTAction,
            final JoinPoint joinPoint) {
        Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pSWTAction, "pSWTAction");
        // The applications from all ECUs are collected into one new list, and the caller's action
        // is not changed.
        final List<SWTApplication> applications = new ArrayList<>();
        for (final SWTECU swtEcu : pSWTAction.getSWTECUs()) {
            // ECUs are visited in the order getSWTECUs returns them. Example: ECU A with two
            // applications and ECU B with one give the list A1, A2, B1.
            applications.addAll(swtEcu.getSWTApplications());
        }
        // The flattened list goes to the same FilterAndTALModifier.fillFSC call that the list
        // overload makes.
        FilterAndTALModifier.fillFSC(pTAL, applications);
    }

    private static final Object fillFSCAdvice(final LogicBF self, final TAL pTAL,
            final SWTAction pSWTAction, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            fillFSCBody(self, pTAL, pSWTAction, pjp);
            // The body is void, so result is set to null explicitly and the public method discards
            // it.
            result = null;
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final void fillFSCBody(final LogicBF self, final TAL pTAL,
            final List<SWTApplication> pSWTApplications, final JoinPoint joinPoint) {
        Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pSWTApplications, "pSWTApplications");
        // The caller's list goes to FilterAndTALModifier.fillFSC without a copy.
        FilterAndTALModifier.fillFSC(pTAL, pSWTApplications);
    }

    /**
     * Advice for fillFSC(TAL, List). It returns null just as the SWTAction form does.
     */
    private static final Object fillFSCAdvice(final LogicBF self, final TAL pTAL,
            final List pSWTApplications, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            fillFSCBody(self, pTAL, pSWTApplications, pjp);
            result = null;
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * Adds the FSC lines of the action to the given TAL in place, the same way generateFSCTAL builds a new one.
     */
    private static final void addFSCTALLinesBody(final LogicBF self, final TAL pTal,
            final SWTAction pSWTAction, final SVT pSVTist, final JoinPoint joinPoint) {
        Precondition.notNull(pTal, "pTal");
        Precondition.notNull(pSWTAction, "pSWTAction");
        Precondition.notNull(pSVTist, "pSVTist");
        // No filter and no ECU to be deinstalled: every FSC line of the action is added.
        final FscGenerator fscGenerator = new FscGenerator(new TALFilter(), new HashSet<ECUIdentifier>());
        // pTal is changed in place. The SWT action is mapped to its internal type first, and the
        // SVT is passed as is.
        FilterAndTALModifier.addFSCTALLinesFromSWTAction(pTal, SWTMapper.INSTANCE.mapExternl2Internal(pSWTAction),
                pSVTist,
                fscGenerator);
    }

    /**
     * Advice for addFSCTALLines, returning null because the body is void.
     */
    private static final Object addFSCTALLinesAdvice(final LogicBF self, final TAL pTal,
            final SWTAction pSWTAction, final SVT pSVTist, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            addFSCTALLinesBody(self, pTal, pSWTAction, pSVTist, pjp);
            result = null;
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final FSCTable fillFSCTableBody(final LogicBF self, final FSCTable pTable,
            final List<FSC> pFscs, final List<SWTECU> pSWTECUs, final JoinPoint joinPoint) {
        // No argument is checked. The table, FSC list and SWT ECU list go to LogicInternal
        // unchanged.
        return self.mLogicInternal.fillFSCTable(pTable, pFscs, pSWTECUs);
    }

    /**
     * Advice for fillFSCTable.
     */
    private static final Object fillFSCTableAdvice(final LogicBF self, final FSCTable pTable,
            final List pFscs, final List pSWTECUs, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = fillFSCTableBody(self, pTable, pFscs, pSWTECUs, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final Map getCAFsForSWEBody(final LogicBF self, final SGBMID pSGBMID, final String pBRV,
            final DiagAddress pDiagAddress, final SGBMID pBootloader, final JoinPoint joinPoint) {
        // All four arguments are checked, including the bootloader SGBMID, before LogicInternal is
        // asked for the CAFs.
        Precondition.notNull(pSGBMID, "pSGBMID");
        Precondition.notNull(pBRV, "pBRV");
        Precondition.notNull(pDiagAddress, "pDiagAddress");
        Precondition.notNull(pBootloader, "pBootloader");
        return self.mLogicInternal.getCAFsForSWE(pSGBMID, pBRV, pDiagAddress, pBootloader);
    }

    /**
     * Advice for getCAFsForSWE, returning a raw Map as Object.
     */
    private static final Object getCAFsForSWEAdvice(final LogicBF self, final SGBMID pSGBMID,
            final String pBRV, final DiagAddress pDiagAddress, final SGBMID pBootloader, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = getCAFsForSWEBody(self, pSGBMID, pBRV, pDiagAddress, pBootloader, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * The two lists pair up by position: the i-th application gets the i-th action type.
     */
    private static final TAL changeSWTActionTypeBody(final LogicBF self, final TAL pTAL,
            final List<SWTApplicationID> pSWTApplicationIDs, final List<SWTActionType> pSWTActionTypes,
            final JoinPoint joinPoint) {
        Precondition.notNull(pTAL, "pTAL");
        Precondition.notNull(pSWTApplicationIDs, "pSWTApplicationIDs");
        Precondition.notNull(pSWTActionTypes, "pSWTActionTypes");
        // A length mismatch is rejected before the modifier runs. Example: three IDs with two
        // action types fail this check, and the TAL stays untouched.
        Precondition.check(pSWTApplicationIDs.size() == pSWTActionTypes.size(),
                "pSWTApplicationIDs and pSWTActionTypes must have the same size");
        // The TAL that FilterAndTALModifier.changeSWTActionType returns is passed back to the
        // caller.
        return FilterAndTALModifier.changeSWTActionType(pTAL, pSWTApplicationIDs, pSWTActionTypes);
    }

    /**
     * Advice for changeSWTActionType.
     */
    private static final Object changeSWTActionTypeAdvice(final LogicBF self, final TAL pTAL,
            final List pSWTApplicationIDs, final List pSWTActionTypes, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = changeSWTActionTypeBody(self, pTAL, pSWTApplicationIDs, pSWTActionTypes, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * Both lists may be null; a null list does not restrict anything.
     */
    private static final TAL deleteSWTTransactionsBody(final LogicBF self, final TAL pTAL,
            final List<SWTApplicationID> pSWTApplicationWhitelist,
            final List<SWTApplicationID> pSWTApplicationBlacklist, final JoinPoint joinPoint) {
        Precondition.notNull(pTAL, "pTAL");
        // The TAL is the one argument checked before FilterAndTALModifier.deleteSWTTransactions
        // runs.
        return FilterAndTALModifier.deleteSWTTransactions(pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist);
    }

    /**
     * Advice for deleteSWTTransactions.
     */
    private static final Object deleteSWTTransactionsAdvice(final LogicBF self, final TAL pTAL,
            final List pSWTApplicationWhitelist, final List pSWTApplicationBlacklist, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = deleteSWTTransactionsBody(self, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist,
                    pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final String[] getErkennbareIStufenBody(final LogicBF self, final String pBRV,
            final JoinPoint joinPoint) {
        Precondition.notNull(pBRV, "pBRV");
        // pBRV has been checked, unlike the FA argument of the other getErkennbareIStufen body.
        return self.mLogicInternal.getErkennbareIStufen(pBRV);
    }

    /**
     * Advice for getErkennbareIStufen(String), returning the String[] as Object.
     */
    private static final Object getErkennbareIStufenAdvice(final LogicBF self, final String pBRV,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = getErkennbareIStufenBody(self, pBRV, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final SubCVN generateSubCVNBody(final LogicBF self, final NCD pNCD,
            final JoinPoint joinPoint) {
        Precondition.notNull(pNCD, "pNCD");
        // The NCD is checked before LogicInternal computes the sub-CVN.
        return self.mLogicInternal.generateSubCVN(pNCD);
    }

    /**
     * Advice for generateSubCVN.
     */
    private static final Object generateSubCVNAdvice(final LogicBF self, final NCD pNCD,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateSubCVNBody(self, pNCD, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final int requestCVNpositionBody(final LogicBF self, final SGBMID pSgbmid,
            final JoinPoint joinPoint) {
        Precondition.notNull(pSgbmid, "pSgbmid");
        // The primitive int result is boxed as an Integer when the advice stores it in its Object
        // result.
        return self.mLogicInternal.requestCVNposition(pSgbmid);
    }

    /**
     * Advice for requestCVNposition. The public method unboxes its result with
     * Conversions.intValue.
     */
    private static final Object requestCVNpositionAdvice(final LogicBF self, final SGBMID pSgbmid,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = requestCVNpositionBody(self, pSgbmid, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final SubCVN requestSubCVNBody(final LogicBF self, final Connection pConnection,
            final SGBMID pSgbmid, final JoinPoint joinPoint) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSgbmid, "pSgbmid");
        // Both the connection and the SGBMID are checked before unwrapping, unlike
        // requestSuccessor, which accepts a null connection.
        return self.mLogicInternal.requestSubCVN(ConnectionBF.unwrapConnectionInternal(pConnection), pSgbmid);
    }

    /**
     * Advice for requestSubCVN. A PSdZResourceException from the body is logged and rethrown
     * unchanged.
     */
    private static final Object requestSubCVNAdvice(final LogicBF self, final Connection pConnection,
            final SGBMID pSgbmid, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = requestSubCVNBody(self, pConnection, pSgbmid, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final Map requestRelevantObdDataBody(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final JoinPoint joinPoint) {
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSVTIst, "pSVTIst");
        // Both inputs are checked, then the unwrapped connection and the SVT go to LogicInternal.
        return self.mLogicInternal.requestRelevantObdData(ConnectionBF.unwrapConnectionInternal(pConnection), pSVTIst);
    }

    /**
     * Advice for requestRelevantObdData.
     */
    private static final Object requestRelevantObdDataAdvice(final LogicBF self,
            final Connection pConnection, final SVT pSVTIst, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = requestRelevantObdDataBody(self, pConnection, pSVTIst, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final Sollverbauung generateSollverbauungRsuBody(final LogicBF self, final SVT pSVTIst,
            final FA pFASoll, final SollverbauungGenerateConfig pOptions, final IStufe pBasisIStufe,
            final JoinPoint joinPoint) {
        Precondition.notNull(pSVTIst, "pSVTIst");
        Precondition.notNull(pFASoll, "pFASoll");
        Precondition.notNull(pOptions, "pOptions");
        Precondition.notNull(pBasisIStufe, "pBasisIStufe");
        // All four arguments are checked. No connection is needed for this Sollverbauung variant.
        return self.mLogicInternal.generateSollverbauungRsu(pSVTIst, pFASoll, pOptions, pBasisIStufe);
    }

    /**
     * Advice for generateSollverbauungRsu.
     */
    private static final Object generateSollverbauungRsuAdvice(final LogicBF self, final SVT pSVTIst,
            final FA pFASoll, final SollverbauungGenerateConfig pOptions, final IStufe pBasisIStufe,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateSollverbauungRsuBody(self, pSVTIst, pFASoll, pOptions, pBasisIStufe, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final byte[] signCodingDataBody(final LogicBF self, final NCD pNcd, final SGBMID pSGBMID,
            final JoinPoint joinPoint) {
        Precondition.notNull(pNcd, "pNcd");
        Precondition.notNull(pSGBMID, "pSGBMID");
        // The NCD and SGBMID are checked, then LogicInternal returns the signature bytes.
        return self.mLogicInternal.signCodingData(pNcd, pSGBMID);
    }

    /**
     * Advice for signCodingData.
     */
    private static final Object signCodingDataAdvice(final LogicBF self, final NCD pNcd,
            final SGBMID pSGBMID, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = signCodingDataBody(self, pNcd, pSGBMID, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final List getIsSgbmidsBody(final LogicBF self, final SVT pSVT, final JoinPoint joinPoint) {
        Precondition.notNull(pSVT, "pSVT");
        // The SVT is checked, then LogicInternal returns the SGBMID list as a raw List.
        return self.mLogicInternal.getIsSgbmids(pSVT);
    }

    /**
     * Advice for getIsSgbmids.
     */
    private static final Object getIsSgbmidsAdvice(final LogicBF self, final SVT pSVT,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = getIsSgbmidsBody(self, pSVT, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * An NCD given as Motorola S-record text is a coding 1 NCD.
     */
    private static final NCD valueOfBody(final LogicBF self, final String pMotorolaS,
            final JoinPoint joinPoint) {
        Precondition.notNull(pMotorolaS, "pMotorolaS");
        // The text is parsed by the coding 1 service.
        return self.mCoding1Bci.valueOf(pMotorolaS);
    }

    /**
     * Advice for valueOf(String). The File form below shares the name and is chosen by parameter
     * type.
     */
    private static final Object valueOfAdvice(final LogicBF self, final String pMotorolaS,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = valueOfBody(self, pMotorolaS, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * An NCD given as an XML file is a coding 2 NCD.
     */
    private static final NCD valueOfBody(final LogicBF self, final File pNcdXmlFile,
            final JoinPoint joinPoint) {
        Precondition.notNull(pNcdXmlFile, "pNcdXmlFile");
        // The XML file is parsed by the coding 2 service held in mCodingService.
        return self.mCodingService.valueOf(pNcdXmlFile);
    }

    /**
     * Advice for valueOf(File).
     */
    private static final Object valueOfAdvice(final LogicBF self, final File pNcdXmlFile,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = valueOfBody(self, pNcdXmlFile, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final String getAsCoding2XmlBody(final LogicBF self, final NCD pNcd,
            final JoinPoint joinPoint) {
        Precondition.notNull(pNcd, "pNcd");
        // The same coding 2 service that parses XML files also writes the NCD out as a String.
        return self.mCodingService.getAsCoding2Xml(pNcd);
    }

    /**
     * Advice for getAsCoding2Xml.
     */
    private static final Object getAsCoding2XmlAdvice(final LogicBF self, final NCD pNcd,
            final JoinPoint joinPoint, final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = getAsCoding2XmlBody(self, pNcd, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final IStufenTriple convertByteArrayToIStufenTripleBody(final LogicBF self,
            final byte[] pTriple, final JoinPoint joinPoint) {
        Precondition.notNull(pTriple, "pTriple");
        // The array is checked and then passed as is to LogicInternal, which builds the
        // IStufenTriple.
        return self.mLogicInternal.convertByteArrayToIStufenTriple(pTriple);
    }

    /**
     * Advice for convertByteArrayToIStufenTriple.
     */
    private static final Object convertByteArrayToIStufenTripleAdvice(final LogicBF self,
            final byte[] pTriple, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = convertByteArrayToIStufenTripleBody(self, pTriple, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final StandardSVT convertSVTLightToStandardSVTBody(final LogicBF self,
            final Map<DiagAddress, byte[]> pSvtLight, final JoinPoint joinPoint) {
        Precondition.notNull(pSvtLight, "pSvtLight");
        // The map is checked and then passed to LogicInternal, which builds the StandardSVT.
        return self.mLogicInternal.convertSVTLightToStandardSVT(pSvtLight);
    }

    /**
     * Advice for convertSVTLightToStandardSVT. The map parameter is raw here.
     */
    private static final Object convertSVTLightToStandardSVTAdvice(final LogicBF self,
            final Map pSvtLight, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = convertSVTLightToStandardSVTBody(self, pSvtLight, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTALBody(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final Sollverbauung pSollverbauung, final SWTAction pSWTAction,
            final TALFilter pTALFilter, final List<DiagAddress> pInstalledECUWhiteList,
            final List<DiagAddress> pInstalledECUBlackList, final VIN vinFromFa, final JoinPoint joinPoint) {
        // This form has no preconditions. The connection is unwrapped as given.
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // After the black list, the generator gets null in three positions. The last of them is
        // the configuration slot that the TALGenerationConfig form fills, and the VIN comes last.
        return talGenerator.generateTAL(connection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pInstalledECUWhiteList, pInstalledECUBlackList, null, null, null, vinFromFa);
    }

    /**
     * Advice for the eight-argument generateTAL.
     */
    private static final Object generateTALAdvice(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final Sollverbauung pSollverbauung, final SWTAction pSWTAction,
            final TALFilter pTALFilter, final List pInstalledECUWhiteList, final List pInstalledECUBlackList,
            final VIN vinFromFa, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTALBody(self, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                    pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTALBody(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final Sollverbauung pSollverbauung, final SWTAction pSWTAction,
            final TALFilter pTALFilter, final List<DiagAddress> pInstalledECUWhiteList,
            final List<DiagAddress> pInstalledECUBlackList, final VIN vinFromFa,
            final TALGenerationConfig pTalGenerationConfig, final JoinPoint joinPoint) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // A null configuration leaves configParams null, which makes this call identical to the
        // plain eight-argument form.
        TALGenerationConfigParams configParams = null;
        if (pTalGenerationConfig != null) {
            // The five getters fill the constructor in order: programming dependency check,
            // intelligent-sensor filter, allowed sensor list, mirror protocol, then the ECUs to
            // suppress.
            configParams = new TALGenerationConfigParams(pTalGenerationConfig.isCheckProgrammingDeps(),
                    pTalGenerationConfig.isFilterIntelligentSensors(),
                    pTalGenerationConfig.listAllAllowedIntelligentSensors(), pTalGenerationConfig.isUseMirrorProtocol(),
                    pTalGenerationConfig.getECUsToSuppress());
        }
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // Same call as the eight-argument form, except that the configuration slot carries
        // configParams.
        return talGenerator.generateTAL(connection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pInstalledECUWhiteList, pInstalledECUBlackList, null, null, configParams, vinFromFa);
    }

    /**
     * Advice for the nine-argument generateTAL.
     */
    private static final Object generateTALAdvice(final LogicBF self, final Connection pConnection,
            final SVT pSVTIst, final Sollverbauung pSollverbauung, final SWTAction pSWTAction,
            final TALFilter pTALFilter, final List pInstalledECUWhiteList, final List pInstalledECUBlackList,
            final VIN vinFromFa, final TALGenerationConfig pTalGenerationConfig, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTALBody(self, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                    pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, pTalGenerationConfig, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTALBody(final LogicBF self, final TargetSelector pTargetSelector,
            final SVT pSVTIst, final Sollverbauung pSollverbauung, final SWTAction pSWTAction,
            final TALFilter pTALFilter, final TALGenerationConfigParams pConfigParams, final VIN pVinFromFa,
            final JoinPoint joinPoint) {
        // The generator comes from the Registry, and this form passes a TargetSelector instead of
        // a connection.
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        TALGenerationConfigParams configParams = pConfigParams;
        // When the caller asks for the mirror protocol, the parameters are rebuilt with the
        // four-argument constructor, which takes no mirror flag. Otherwise the caller's object
        // goes to the generator unchanged.
        if (pConfigParams != null && pConfigParams.isUseMirrorProtocol()) {
            // Example: with mirror protocol on and the sensor filter off, the new object gets
            // filter off and the other three values copied from the caller.
            configParams = new TALGenerationConfigParams(pConfigParams.isCheckProgrammingDependencies(),
                    pConfigParams.isFilterIntelligentSensors(), pConfigParams.listAllAllowedIntelligentSensors(),
                    pConfigParams.getECUsToSuppress());
        }
        // The TargetSelector overload of the generator receives the possibly rebuilt parameters
        // and the VIN last.
        return talGenerator.generateTAL(pTargetSelector, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, configParams,
                pVinFromFa);
    }

    /**
     * Advice for the TargetSelector form of generateTAL.
     */
    private static final Object generateTALAdvice(final LogicBF self,
            final TargetSelector pTargetSelector, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final TALGenerationConfigParams pConfigParams,
            final VIN pVinFromFa, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTALBody(self, pTargetSelector, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                    pConfigParams, pVinFromFa, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTalForSfaBody(final LogicBF self, final TAL pTal,
            final Set<FeatureLongStatusCto> pIstSfa, final Set<EcuFeatureTokenRelationCto> pSollSfa,
            final Set<SecureTokenEto> pFeatureActivationTokens,
            final SfaTalGenerationConfigParams pSfaTalGenerationConfigParams, final JoinPoint joinPoint) {
        // The TAL, the ist SFA set and the config are checked. The soll set and the tokens may be
        // null and are passed on to the mapper.
        Precondition.notNull(pTal, "pTal"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSfaTalGenerationConfigParams, "pSfaTalGenerationConfigParams"); //$NON-NLS-1$
        final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // Everything except the diagnostic addresses is packed into one internal parameter object.
        // The strategy, white and black lists and suppress flag are read from the config.
        final TALGenerationForSfaConfigParams sfaTalGenPara =
                TALGenerationForSfaConfigParamsMapper.INSTANCE.mapToInternal(pIstSfa, pSollSfa,
                        pSfaTalGenerationConfigParams.getCalculationStrategy(), pFeatureActivationTokens,
                        pSfaTalGenerationConfigParams.getFeatureIdWhiteList(),
                        pSfaTalGenerationConfigParams.getFeatureIdBlackList(),
                        pSfaTalGenerationConfigParams.isSuppressCreationOfSfaWriteTAs());
        // The config's diagnostic address set is mapped separately and passed to the generator as
        // its own argument.
        return talGenerator.generateTalForSfa(pTal, sfaTalGenPara,
                DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pSfaTalGenerationConfigParams.getDiagAddressSet()));
    }

    /**
     * Advice for the TAL/params form of generateTalForSfa.
     */
    private static final Object generateTalForSfaAdvice(final LogicBF self, final TAL pTal,
            final Set pIstSfa, final Set pSollSfa, final Set pFeatureActivationTokens,
            final SfaTalGenerationConfigParams pSfaTalGenerationConfigParams, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTalForSfaBody(self, pTal, pIstSfa, pSollSfa, pFeatureActivationTokens,
                    pSfaTalGenerationConfigParams, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTalForSfaBody(final LogicBF self, final TAL pTal,
            final Set<FeatureLongStatusCto> pIstSfa, final Set<EcuFeatureTokenRelationCto> pSollSfa,
            final CalculationStrategyEto pCalculationStrategy, final Set<SecureTokenEto> pFeatureActivationTokens,
            final Set<DiagAddressCto> pDiagAddressList, final Set<FeatureIdCto> pFeatureIdWhiteList,
            final Set<FeatureIdCto> pFeatureIdBlackList, final JoinPoint joinPoint) {
        Precondition.notNull(pTal, "pTal"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSollSfa, "pSollSfa"); //$NON-NLS-1$
        Precondition.notNull(pCalculationStrategy, "pCalculationStrategy"); //$NON-NLS-1$
        Precondition.notNull(pFeatureActivationTokens, "pFeatureActivationTokens"); //$NON-NLS-1$
        Precondition.notNull(pDiagAddressList, "pDiagAddressList"); //$NON-NLS-1$
        // The strategy and the three Sets are packed into SfaTalGenerationConfigParams with the
        // final flag false. The white and black lists are not checked and may be null.
        final SfaTalGenerationConfigParams sfaTalGenerationConfigParams = new SfaTalGenerationConfigParams(pCalculationStrategy,
                pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, false);
        // Goes through the public TAL/params method, so that call gets its own join point and logs
        // nested inside this one.
        return self.generateTalForSfa(pTal, pIstSfa, pSollSfa, pFeatureActivationTokens, sfaTalGenerationConfigParams);
    }

    /**
     * Advice for the TAL/strategy form of generateTalForSfa.
     */
    private static final Object generateTalForSfaAdvice(final LogicBF self, final TAL pTal,
            final Set pIstSfa, final Set pSollSfa, final CalculationStrategyEto pCalculationStrategy,
            final Set pFeatureActivationTokens, final Set pDiagAddressList, final Set pFeatureIdWhiteList,
            final Set pFeatureIdBlackList, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTalForSfaBody(self, pTal, pIstSfa, pSollSfa, pCalculationStrategy,
                    pFeatureActivationTokens, pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTalForSfaBody(final LogicBF self, final SVT pSvt,
            final Set<FeatureLongStatusCto> pIstSfa, final Set<EcuFeatureTokenRelationCto> pSollSfa,
            final Set<SecureTokenEto> pFeatureActivationTokens,
            final SfaTalGenerationConfigParams pSfaTalGenerationConfigParams, final JoinPoint joinPoint) {
        Precondition.notNull(pSvt, "pSvt"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSfaTalGenerationConfigParams, "pSfaTalGenerationConfigParams"); //$NON-NLS-1$
        // A new TAL is built for the SFA generation instead of requiring the caller to supply one.
        final TAL tal = new TAL();
        tal.setInstalledECUList_ist(pSvt.getInstalledEcus());
        // The SVT's installed ECUs are set as both the ist and the soll list, so the TAL describes
        // no change in installed ECUs.
        tal.setInstalledECUList_soll(pSvt.getInstalledEcus());
        // Calls the public TAL/params form, which logs its own join point inside this one.
        return self.generateTalForSfa(tal, pIstSfa, pSollSfa, pFeatureActivationTokens, pSfaTalGenerationConfigParams);
    }

    /**
     * Advice for the SVT/params form of generateTalForSfa.
     */
    private static final Object generateTalForSfaAdvice(final LogicBF self, final SVT pSvt,
            final Set pIstSfa, final Set pSollSfa, final Set pFeatureActivationTokens,
            final SfaTalGenerationConfigParams pSfaTalGenerationConfigParams, final JoinPoint joinPoint,
            final APILoggingAspect aspect, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTalForSfaBody(self, pSvt, pIstSfa, pSollSfa, pFeatureActivationTokens,
                    pSfaTalGenerationConfigParams, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    private static final TAL generateTalForSfaBody(final LogicBF self, final SVT pSvt,
            final Set<FeatureLongStatusCto> pIstSfa, final Set<EcuFeatureTokenRelationCto> pSollSfa,
            final CalculationStrategyEto pCalculationStrategy, final Set<SecureTokenEto> pFeatureActivationTokens,
            final Set<DiagAddressCto> pDiagAddressList, final Set<FeatureIdCto> pFeatureIdWhiteList,
            final Set<FeatureIdCto> pFeatureIdBlackList, final JoinPoint joinPoint) {
        Precondition.notNull(pSvt, "pSvt"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSollSfa, "pSollSfa"); //$NON-NLS-1$
        Precondition.notNull(pCalculationStrategy, "pCalculationStrategy"); //$NON-NLS-1$
        Precondition.notNull(pFeatureActivationTokens, "pFeatureActivationTokens"); //$NON-NLS-1$
        Precondition.notNull(pDiagAddressList, "pEcuList"); //$NON-NLS-1$
        // Builds the same kind of config object as the TAL/strategy form, with the final flag
        // false.
        final SfaTalGenerationConfigParams sfaTalGenerationConfigParams = new SfaTalGenerationConfigParams(pCalculationStrategy,
                pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, false);
        // Calls the public SVT/params form. That form calls the TAL/params form, so one call here
        // logs three nested join points.
        return self.generateTalForSfa(pSvt, pIstSfa, pSollSfa, pFeatureActivationTokens, sfaTalGenerationConfigParams);
    }

    /**
     * Advice for the SVT/strategy form of generateTalForSfa.
     */
    private static final Object generateTalForSfaAdvice(final LogicBF self, final SVT pSvt,
            final Set pIstSfa, final Set pSollSfa, final CalculationStrategyEto pCalculationStrategy,
            final Set pFeatureActivationTokens, final Set pDiagAddressList, final Set pFeatureIdWhiteList,
            final Set pFeatureIdBlackList, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = generateTalForSfaBody(self, pSvt, pIstSfa, pSollSfa, pCalculationStrategy,
                    pFeatureActivationTokens, pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * KIS lists every ECU with its software for the given I-level.
     */
    private static final List getAllSWEsForOneIStufeBody(final LogicBF self, final IStufe pIStufe,
            final JoinPoint joinPoint) {
        Precondition.notNull(pIStufe, "pIStufe");
        // The I-level is checked and the KIS service returns the raw list that the public method
        // casts to List<EcuCto>.
        return self.mKisBCI.getAllSWEsForOneIStufe(pIStufe);
    }

    /**
     * Advice for fillBntnNames. Its body is declared much earlier in the class.
     */
    private static final Object fillBntnNamesAdvice(final LogicBF self, final String pBrv,
            final StandardSVT pSvt, final JoinPoint joinPoint, final APILoggingAspect aspect,
            final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pjp);
        beforeLogger.log();
        try {
            result = fillBntnNamesBody(self, pBrv, pSvt, pjp);
            final AfterExecutionLogger afterLogger = new AfterExecutionLogger(pjp);
            afterLogger.log();
            return result;
        } catch (Throwable e) {
            final ThrowableLogger exceptionLogger = new ThrowableLogger(pjp);
            exceptionLogger.log(e);
            if (e instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
            }
            throw e;
        }
    }

    /**
     * Case numbers of the coding version switch in generateFDL: each constant gets its position in
     * the enum plus one, so the first constant is case 1.
     */
    static int[] codingVersionCases() {
        // The static field is read once into a local, so the null check and the return use the
        // same reference.
        final int[] cached = sCodingVersionCases;
        if (cached != null) {
            return cached;
        }
        // values() returns the enum constants in declaration order, which is also their ordinal
        // order.
        final CodingVersion[] versions = CodingVersion.values();
        // One slot per enum constant, indexed by ordinal.
        final int[] table = new int[versions.length];
        for (final CodingVersion version : versions) {
            // Example: an enum with four constants gives the table 1, 2, 3, 4. The constant at
            // ordinal 2 then maps to case 3, and generateFDL uses mFdl3Factory.
            table[version.ordinal()] = version.ordinal() + 1;
        }
        // The table is kept for later calls. Until this line has run, the field is null and the
        // table is rebuilt on each call.
        sCodingVersionCases = table;
        return table;
    }
}
