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

/**
 * Implements Logic as a facade over the coding, KIS, SWE and validation services held below. Every
 * public method builds an AspectJ join point and hands the call to APILoggingAspect's around
 * advice instead of calling a service directly.
 */
public class LogicBF implements Logic {
    private final LogicInternal mLogicInternal;

    private final NcdGeneratorBCI mNcdGenerator;

    private final Coding2ServiceBCI mCodingService;

    private final NcdCoding1BCI mCoding1Bci;

    private final CommonCodingServiceBCI mCommonCodingService;

    private final Fdl2FactoryBCI mFdl2Factory;

    private final Fdl3FactoryBCI mFdl3Factory;

    private final Fwl2FactoryBCI mFwlFactory;

    private final SweBCI mSweBCI;

    private final KisBCI mKisBCI;

    private final SfaSollBCI mSfaSollBCI;

    private final ValidateFpBCI mValidateFpBCI;

    private final ValidateNcdBCI mValidateNcdBCI;

    private static int[] $SWITCH_TABLE$com$bmw$psdz$coding$common$data$CodingVersion;

    // Static join point descriptors, initialised in ajc$preClinit()
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;
    private static JoinPoint.StaticPart ajc$tjp_32;
    private static JoinPoint.StaticPart ajc$tjp_33;
    private static JoinPoint.StaticPart ajc$tjp_34;
    private static JoinPoint.StaticPart ajc$tjp_35;
    private static JoinPoint.StaticPart ajc$tjp_36;
    private static JoinPoint.StaticPart ajc$tjp_37;
    private static JoinPoint.StaticPart ajc$tjp_38;
    private static JoinPoint.StaticPart ajc$tjp_39;
    private static JoinPoint.StaticPart ajc$tjp_40;
    private static JoinPoint.StaticPart ajc$tjp_41;
    private static JoinPoint.StaticPart ajc$tjp_42;
    private static JoinPoint.StaticPart ajc$tjp_43;
    private static JoinPoint.StaticPart ajc$tjp_44;
    private static JoinPoint.StaticPart ajc$tjp_45;
    private static JoinPoint.StaticPart ajc$tjp_46;
    private static JoinPoint.StaticPart ajc$tjp_47;
    private static JoinPoint.StaticPart ajc$tjp_48;
    private static JoinPoint.StaticPart ajc$tjp_49;
    private static JoinPoint.StaticPart ajc$tjp_50;
    private static JoinPoint.StaticPart ajc$tjp_51;
    private static JoinPoint.StaticPart ajc$tjp_52;
    private static JoinPoint.StaticPart ajc$tjp_53;
    private static JoinPoint.StaticPart ajc$tjp_54;
    private static JoinPoint.StaticPart ajc$tjp_55;
    private static JoinPoint.StaticPart ajc$tjp_56;
    private static JoinPoint.StaticPart ajc$tjp_57;
    private static JoinPoint.StaticPart ajc$tjp_58;
    private static JoinPoint.StaticPart ajc$tjp_59;
    private static JoinPoint.StaticPart ajc$tjp_60;
    private static JoinPoint.StaticPart ajc$tjp_61;
    private static JoinPoint.StaticPart ajc$tjp_62;
    private static JoinPoint.StaticPart ajc$tjp_63;
    private static JoinPoint.StaticPart ajc$tjp_64;
    private static JoinPoint.StaticPart ajc$tjp_65;
    private static JoinPoint.StaticPart ajc$tjp_66;
    private static JoinPoint.StaticPart ajc$tjp_67;

    static {
        // This runs when the class loads, so every ajc$tjp_N is set before any public method can
        // pass it to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Private, so instances come only from code inside this class. No argument is checked, so a
     * null service is stored as given and fails only when a call reaches it.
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
        // The method object is passed as both "this" and "target". The Object[] must list the
        // parameters in declaration order, because the aspect reads them by position.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[] { pConnection, pSVTIst, pCurrentECU, pSollIStufe });
        // The same join point is passed twice: once as the plain JoinPoint and once cast to
        // ProceedingJoinPoint for the around advice. The cast works because Factory.makeJP returns
        // AspectJ's JoinPointImpl, which implements both interfaces.
        return (List<Successor>) requestSuccessor_aroundBody1$advice(this, pConnection, pSVTIst, pCurrentECU,
                pSollIStufe, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public Document decryptVerifyCAF(SGBMID pCAF) {
        // A single parameter uses the one-argument makeJP overload, two parameters use the
        // two-argument overload, and three or more are packed into an Object[].
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody3$advice(this, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public Document decryptVerifyCAF(File pCAF) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, pCAF);
        // This overload has its own descriptor (ajc$tjp_2, not ajc$tjp_1), so the aspect sees the
        // File signature. Reusing another method's index would log the wrong method.
        return (Document) decryptVerifyCAF_aroundBody5$advice(this, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public FDL generateFDL(NCD pNCD, SGBMID pCAF) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, pNCD, pCAF);
        return (FDL) generateFDL_aroundBody7$advice(this, pNCD, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNCD(FA pFA, FP pFP, FDL[] pCAFs) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, new Object[] { pFA, pFP, pCAFs });
        return (NCD[]) generateNCD_aroundBody9$advice(this, pFA, pFP, pCAFs, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNCD(SGBMID[] pSGBMIDs) {
        // the array is the single argument of the join point
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, (Object) this, (Object) this, (Object) pSGBMIDs);
        return (NCD[]) generateNCD_aroundBody11$advice(this, pSGBMIDs, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public NCD[] generateNoVehicleNCD(SGBMID[] pSGBMIDs, FA pFA, FP pFP) {
        // Here the array is wrapped in a new Object[], so it stays one of three arguments next to
        // the FA and the FP.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, new Object[] { pSGBMIDs, pFA, pFP });
        return (NCD[]) generateNoVehicleNCD_aroundBody13$advice(this, pSGBMIDs, pFA, pFP, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The advice returns Object, so the cast to the generic Map type cannot be checked at run
     * time.
     */
    @SuppressWarnings("unchecked")
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNCD(Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs, FA pFA,
            FP pFP) {
        // pSGBMIDs is a Map, not an array, so it is simply the first of the three packed
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[] { pSGBMIDs, pFA, pFP });
        return (Map<ECUIdentifier, Map<SGBMID, NCD>>) generateNoVehicleNCD_aroundBody15$advice(this, pSGBMIDs, pFA,
                pFP, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public FP generateFP(FA pFA) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, pFA);
        return (FP) generateFP_aroundBody17$advice(this, pFA, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public boolean verifyFpAgainstFa(FA pFa, FP pFp, File pFA2FPMapping) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this, new Object[] { pFa, pFp, pFA2FPMapping });
        // The advice returns Object, so the Boolean result is unboxed here for the primitive
        // return type.
        return Conversions.booleanValue(verifyFpAgainstFa_aroundBody19$advice(this, pFa, pFp, pFA2FPMapping,
                joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    public boolean verifyNcdAgainstCafAndFp(NCD pNcd, SGBMIDCto pSgbmidCto, FP pFahrzeugprofil) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this,
                new Object[] { pNcd, pSgbmidCto, pFahrzeugprofil });
        // pFahrzeugprofil is passed as the third join point argument, after pNcd and pSgbmidCto,
        // matching the parameter order.
        return Conversions.booleanValue(verifyNcdAgainstCafAndFp_aroundBody21$advice(this, pNcd, pSgbmidCto,
                pFahrzeugprofil, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    public String[] getPossibleIStufe(FA pFA) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, pFA);
        return (String[]) getPossibleIStufe_aroundBody23$advice(this, pFA, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SVT generateSVTSoll(Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
                               String pIStufeIst, String pIStufeSoll) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this,
                new Object[] { pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        // This seven-argument overload, with the Connection, uses ajc$tjp_12. The six-argument one
        // below uses ajc$tjp_13, so the two stay apart in the aspect's output.
        return (SVT) generateSVTSoll_aroundBody25$advice(this, pConnection, pFAIst, pFASoll, pSVTIst,
                pIStufeShipment, pIStufeIst, pIStufeSoll, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public SVT generateSVTSoll(FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment, String pIStufeIst,
                               String pIStufeSoll) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this,
                new Object[] { pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        return (SVT) generateSVTSoll_aroundBody27$advice(this, pFAIst, pFASoll, pSVTIst, pIStufeShipment,
                pIStufeIst, pIStufeSoll, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateFCFNTAL(List<SWTApplication> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this,
                new Object[] { pSWTApplicationList, pSVTist, pTALFilter });
        return (TAL) generateFCFNTAL_aroundBody29$advice(this, pSWTApplicationList, pSVTist, pTALFilter, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public TAL generateFSCTAL(SWTAction pSWTAction, SVT pSVTist, TALFilter pTALFilter) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, new Object[] { pSWTAction, pSVTist, pTALFilter });
        return (TAL) generateFSCTAL_aroundBody31$advice(this, pSWTAction, pSVTist, pTALFilter, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public boolean fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP, FDL pFDL, CodingType pCodingType,
            List<ECUIdentifier> pErrorECUs) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this,
                new Object[] { pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs });
        return Conversions.booleanValue(fillNCD_aroundBody33$advice(this, pConnection, pTAL, pFA, pFP, pFDL,
                pCodingType, pErrorECUs, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    public SGBMID[] getMissingSGBMIDs(SVT pSVT) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, pSVT);
        return (SGBMID[]) getMissingSGBMIDs_aroundBody35$advice(this, pSVT, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public void fillFSC(TAL pTAL, SWTAction pSWTAction) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, pTAL, pSWTAction);
        // The method is void, so the advice result is ignored.
        fillFSC_aroundBody37$advice(this, pTAL, pSWTAction, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
        // Same name as the overload above but a separate descriptor (ajc$tjp_19), so a TAL with a
        // list of applications is told apart from a TAL with a single SWTAction.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this, pTAL, pSWTApplications);
        fillFSC_aroundBody39$advice(this, pTAL, pSWTApplications, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public void addFSCTALLines(TAL pTal, SWTAction pSWTAction, SVT pSVTist) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, new Object[] { pTal, pSWTAction, pSVTist });
        // pTal is passed in first position as given. Whatever the services do to it happens on the
        // caller's object, and nothing is returned.
        addFSCTALLines_aroundBody41$advice(this, pTal, pSWTAction, pSVTist, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, new Object[] { pTable, pFscs, pSWTECUs });
        // The FSCTable handed back is whatever the advice returns; it is cast, not compared with
        // pTable.
        return (FSCTable) fillFSCTable_aroundBody43$advice(this, pTable, pFscs, pSWTECUs, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
