package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Logic;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Facade implementation of {@link Logic}. Holds the AspectJ join point
 * descriptors for the method executions of the class; they are set up by
 * ajc$preClinit.
 */
public class LogicBF implements Logic {
    /** Join point for requestSuccessor */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /** Join point for decryptVerifyCAF(SGBMID) */
    private static JoinPoint.StaticPart ajc$tjp_1;

    /** Join point for decryptVerifyCAF(File) */
    private static JoinPoint.StaticPart ajc$tjp_2;

    /** Join point for generateFDL */
    private static JoinPoint.StaticPart ajc$tjp_3;

    /** Join point for generateNCD(FA, FP, FDL[]) */
    private static JoinPoint.StaticPart ajc$tjp_4;

    /** Join point for generateNCD(SGBMID[]) */
    private static JoinPoint.StaticPart ajc$tjp_5;

    /** Join point for generateNoVehicleNCD(SGBMID[], FA, FP) */
    private static JoinPoint.StaticPart ajc$tjp_6;

    /** Join point for generateNoVehicleNCD(Map, FA, FP) */
    private static JoinPoint.StaticPart ajc$tjp_7;

    /** Join point for generateFP */
    private static JoinPoint.StaticPart ajc$tjp_8;

    /** Join point for verifyFpAgainstFa */
    private static JoinPoint.StaticPart ajc$tjp_9;

    /** Join point for verifyNcdAgainstCafAndFp */
    private static JoinPoint.StaticPart ajc$tjp_10;

    /** Join point for getPossibleIStufe */
    private static JoinPoint.StaticPart ajc$tjp_11;

    /** Join point for generateSVTSoll with connection */
    private static JoinPoint.StaticPart ajc$tjp_12;

    /** Join point for generateSVTSoll without connection */
    private static JoinPoint.StaticPart ajc$tjp_13;

    /** Join point for generateFCFNTAL */
    private static JoinPoint.StaticPart ajc$tjp_14;

    /** Join point for generateFSCTAL */
    private static JoinPoint.StaticPart ajc$tjp_15;

    /** Join point for fillNCD */
    private static JoinPoint.StaticPart ajc$tjp_16;

    /** Join point for getMissingSGBMIDs */
    private static JoinPoint.StaticPart ajc$tjp_17;

    /** Join point for fillFSC(TAL, SWTAction) */
    private static JoinPoint.StaticPart ajc$tjp_18;

    /** Join point for fillFSC(TAL, List) */
    private static JoinPoint.StaticPart ajc$tjp_19;

    /** Join point for addFSCTALLines */
    private static JoinPoint.StaticPart ajc$tjp_20;

    /** Join point for fillFSCTable */
    private static JoinPoint.StaticPart ajc$tjp_21;

    /** Join point for getCAFsForSWE */
    private static JoinPoint.StaticPart ajc$tjp_22;

    /** Join point for changeSWTActionType */
    private static JoinPoint.StaticPart ajc$tjp_23;

    /** Join point for deleteSWTTransactions */
    private static JoinPoint.StaticPart ajc$tjp_24;

    /** Join point for getErkennbareIStufen(String) */
    private static JoinPoint.StaticPart ajc$tjp_25;

    /** Join point for getErkennbareIStufen(FA) */
    private static JoinPoint.StaticPart ajc$tjp_26;

    /** Join point for filterTAL */
    private static JoinPoint.StaticPart ajc$tjp_27;

    /** Join point for requestHDDUpdateTAL */
    private static JoinPoint.StaticPart ajc$tjp_28;

    /** Join point for generateFPInterpretation */
    private static JoinPoint.StaticPart ajc$tjp_29;

    /** Join point for generateSollverbauungMontageFortschritt */
    private static JoinPoint.StaticPart ajc$tjp_30;

    /** Join point for generateSollverbauungEinzelflash */
    private static JoinPoint.StaticPart ajc$tjp_31;

    /** Join point for generateSollverbauungGesamtflash */
    private static JoinPoint.StaticPart ajc$tjp_32;

    /** Join point for generateSollverbauungVorschau */
    private static JoinPoint.StaticPart ajc$tjp_33;

    /** Join point for generateSollverbauungForDaWerk */
    private static JoinPoint.StaticPart ajc$tjp_34;

    /** Join point for requestSWEList */
    private static JoinPoint.StaticPart ajc$tjp_35;

    /** Join point for requestSweList(TAL, boolean) */
    private static JoinPoint.StaticPart ajc$tjp_36;

    /** Join point for fillBntnNames */
    private static JoinPoint.StaticPart ajc$tjp_37;

    /** Join point for generateSubCVN */
    private static JoinPoint.StaticPart ajc$tjp_38;

    /** Join point for requestCVNposition */
    private static JoinPoint.StaticPart ajc$tjp_39;

    /** Join point for requestSubCVN */
    private static JoinPoint.StaticPart ajc$tjp_40;

    /** Join point for requestRelevantObdData */
    private static JoinPoint.StaticPart ajc$tjp_41;

    /** Join point for generateSollverbauungRsu */
    private static JoinPoint.StaticPart ajc$tjp_42;

    /** Join point for signCodingData */
    private static JoinPoint.StaticPart ajc$tjp_43;

    /** Join point for getIsSgbmids */
    private static JoinPoint.StaticPart ajc$tjp_44;

    /** Join point for valueOf(String) */
    private static JoinPoint.StaticPart ajc$tjp_45;

    /** Join point for valueOf(File) */
    private static JoinPoint.StaticPart ajc$tjp_46;

    /** Join point for getAsCoding2Xml */
    private static JoinPoint.StaticPart ajc$tjp_47;

    /** Join point for convertByteArrayToIStufenTriple */
    private static JoinPoint.StaticPart ajc$tjp_48;

    /** Join point for convertSVTLightToStandardSVT */
    private static JoinPoint.StaticPart ajc$tjp_49;

    /** Join point for generateTAL with installed ECU white and black lists */
    private static JoinPoint.StaticPart ajc$tjp_50;

    /** Join point for generateTAL with a TAL generation config */
    private static JoinPoint.StaticPart ajc$tjp_51;

    /** Join point for generateTAL with a target selector */
    private static JoinPoint.StaticPart ajc$tjp_52;

    /** Join point for generateTalForSfa(TAL, ..., SfaTalGenerationConfigParams) */
    private static JoinPoint.StaticPart ajc$tjp_53;

    /** Join point for generateTalForSfa(TAL, ..., CalculationStrategyEto, ...) */
    private static JoinPoint.StaticPart ajc$tjp_54;

    /** Join point for generateTalForSfa(SVT, ..., SfaTalGenerationConfigParams) */
    private static JoinPoint.StaticPart ajc$tjp_55;

    /** Join point for generateTalForSfa(SVT, ..., CalculationStrategyEto, ...) */
    private static JoinPoint.StaticPart ajc$tjp_56;

    /** Join point for getAllSWEsForOneIStufe */
    private static JoinPoint.StaticPart ajc$tjp_57;

    /** Join point for getUpdateHorizont */
    private static JoinPoint.StaticPart ajc$tjp_58;

    /** Join point for calculatePotentialCAFDs */
    private static JoinPoint.StaticPart ajc$tjp_59;

    /** Join point for generateSollverbauungGesamtflashWithMatcher */
    private static JoinPoint.StaticPart ajc$tjp_60;

    /** Join point for generateSfaSollStand(Set, Set) */
    private static JoinPoint.StaticPart ajc$tjp_61;

    /** Join point for generateSfaSollStand(SVT, Set, Set) */
    private static JoinPoint.StaticPart ajc$tjp_62;

    /** Join point for generateTAL with ECUs to activate */
    private static JoinPoint.StaticPart ajc$tjp_63;

    /** Join point for generateNCD(FWLCto[]) */
    private static JoinPoint.StaticPart ajc$tjp_64;

    /** Join point for parseFwl */
    private static JoinPoint.StaticPart ajc$tjp_65;

    /** Join point for updateCps(NCD, VIN) */
    private static JoinPoint.StaticPart ajc$tjp_66;

    /** Join point for updateCps(NCD, FA) */
    private static JoinPoint.StaticPart ajc$tjp_67;

    /**
     * Initializes all join points.
     */
    private static void ajc$preClinit() {
        // Passing the file name and this class gives every join point below the same source file
        // and lexical type, so each StaticPart reports its location in LogicBF.java. Until this
        // method runs, every ajc$tjp_ field holds its default of null.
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
        ajc$tjp_0 = factory.makeSJP(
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
        // and in tjp_2 with java.io.File. The name and return type are the same in both, so only
        // the parameter type string tells them apart.
        ajc$tjp_1 = factory.makeSJP(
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

        // The assignments follow the field names sorted as text (0, 1, 10, 11 … 19, 2, 20 …), not
        // as numbers, which is why tjp_10 comes right after tjp_1. Each assignment stands alone
        // and reads no other field, so the order has no effect. What must stay matched is the
        // field suffix to its method, not the position of the block.
        ajc$tjp_10 = factory.makeSJP(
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

        // "[Ljava.lang.String;" is String[], so getPossibleIStufe is described as returning an
        // array, not a single String.
        ajc$tjp_11 = factory.makeSJP(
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
        // parameters with seven names. tjp_13 takes the same other six without the Connection.
        // Types and names are parallel colon lists, so adding a parameter means extending both
        // lists at the same position.
        ajc$tjp_12 = factory.makeSJP(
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

        // pFAIst and pFASoll share the type FA. As in tjp_12, their order in the name list must
        // follow the declaration.
        ajc$tjp_13 = factory.makeSJP(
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

        ajc$tjp_14 = factory.makeSJP(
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

        ajc$tjp_15 = factory.makeSJP(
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

        ajc$tjp_16 = factory.makeSJP(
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

        // The return type "[L…SGBMID;" is SGBMID[].
        ajc$tjp_17 = factory.makeSJP(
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

        // fillFSC has two overloads, at source lines 341 and 346. tjp_19 takes java.util.List
        // where this one takes SWTAction. The type strings carry no generic arguments, so two List
        // parameters with different element types would read the same here.
        ajc$tjp_18 = factory.makeSJP(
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

        ajc$tjp_19 = factory.makeSJP(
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

        ajc$tjp_2 = factory.makeSJP(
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

        ajc$tjp_20 = factory.makeSJP(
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

        // Two java.util.List parameters with no element types: pFscs and pSWTECUs are told apart
        // only by their position.
        ajc$tjp_21 = factory.makeSJP(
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

        ajc$tjp_22 = factory.makeSJP(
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

        ajc$tjp_23 = factory.makeSJP(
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

        ajc$tjp_24 = factory.makeSJP(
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

        ajc$tjp_25 = factory.makeSJP(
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

        // This getErkennbareIStufen(FA) returns java.util.Set. The String overload in tjp_25
        // returns String[], written "[Ljava.lang.String;".
        ajc$tjp_26 = factory.makeSJP(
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

        ajc$tjp_27 = factory.makeSJP(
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

        // StandardSVT appears twice, so the order pSVTIst, pSVTSoll is the only thing that tells
        // actual and target apart in this signature.
        ajc$tjp_28 = factory.makeSJP(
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

        ajc$tjp_29 = factory.makeSJP(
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

        ajc$tjp_3 = factory.makeSJP(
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

        ajc$tjp_30 = factory.makeSJP(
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

        ajc$tjp_31 = factory.makeSJP(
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

        ajc$tjp_32 = factory.makeSJP(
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

        ajc$tjp_33 = factory.makeSJP(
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

        // IStufe appears twice, at positions three and five (pIStufeBau and pIStufeZiel). The
        // names are matched to the types only by position, so swapping them in one list mislabels
        // the parameters without any other sign.
        ajc$tjp_34 = factory.makeSJP(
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

        ajc$tjp_35 = factory.makeSJP(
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

        // requestSweList differs from requestSWEList (tjp_35) only in letter case. Java names are
        // case sensitive, so these are two separate methods, not overloads, and each name string
        // must keep its exact case.
        ajc$tjp_36 = factory.makeSJP(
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

        ajc$tjp_37 = factory.makeSJP(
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

        ajc$tjp_38 = factory.makeSJP(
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

        // Primitive types are written as keywords ("int", "boolean", "void"), not in the "[…;"
        // array form. "int" here means requestCVNposition returns a primitive int.
        ajc$tjp_39 = factory.makeSJP(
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
        // overloads: tjp_4 (FA, FP, FDL[]), tjp_5 (SGBMID[]) and tjp_64 (FWLCto[]). The last two
        // each take one array and differ only in its element type.
        ajc$tjp_4 = factory.makeSJP(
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

        // Only this signature and requestRelevantObdData (tjp_41) have a sixth argument that names
        // a checked exception, PSdZResourceException. It has to list what the method declares in
        // its throws clause, or the signature describes the method wrongly.
        ajc$tjp_40 = factory.makeSJP(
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

        ajc$tjp_41 = factory.makeSJP(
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

        ajc$tjp_42 = factory.makeSJP(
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
        // array. The same form appears in tjp_48 as the parameter type of
        // convertByteArrayToIStufenTriple.
        ajc$tjp_43 = factory.makeSJP(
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

        ajc$tjp_44 = factory.makeSJP(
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

        // valueOf has two overloads. This one takes a String (pMotorolaS); tjp_46 takes a File
        // (pNcdXmlFile). Both return NCD, so the parameter type is the only difference.
        ajc$tjp_45 = factory.makeSJP(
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

        ajc$tjp_46 = factory.makeSJP(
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

        ajc$tjp_47 = factory.makeSJP(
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

        ajc$tjp_48 = factory.makeSJP(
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

        ajc$tjp_49 = factory.makeSJP(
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
        // FWLCto[] overload in tjp_64.
        ajc$tjp_5 = factory.makeSJP(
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

        // generateTAL has four overloads: tjp_50, 51, 52 and 63. tjp_51 is tjp_50 with a trailing
        // TALGenerationConfig. tjp_52 takes a TargetSelector instead of a Connection, drops both
        // lists and passes TALGenerationConfigParams. tjp_63 replaces the white and black lists
        // with EcusToActivateCto. A change to any of these declarations has to show up in the
        // matching type string.
        ajc$tjp_50 = factory.makeSJP(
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

        ajc$tjp_51 = factory.makeSJP(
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

        ajc$tjp_52 = factory.makeSJP(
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

        // There are four generateTalForSfa overloads. tjp_53 and tjp_54 start from a TAL, and
        // tjp_55 and tjp_56 start from an SVT. tjp_53 and tjp_55 end in
        // SfaTalGenerationConfigParams. tjp_54 and tjp_56 instead pass CalculationStrategyEto
        // followed by four Sets. So each pair differs only in its first parameter type. Their
        // source lines are 609, 635, 656 and 679.
        ajc$tjp_53 = factory.makeSJP(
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

        ajc$tjp_54 = factory.makeSJP(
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

        ajc$tjp_55 = factory.makeSJP(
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

        // Eight types and eight names, paired by position. Five of the types are java.util.Set, so
        // these names are the only place that says which Set is which.
        ajc$tjp_56 = factory.makeSJP(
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

        ajc$tjp_57 = factory.makeSJP(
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

        ajc$tjp_58 = factory.makeSJP(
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

        // The second parameter is "[L…FA;", an FA array, next to a plain String.
        ajc$tjp_59 = factory.makeSJP(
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

        ajc$tjp_6 = factory.makeSJP(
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

        ajc$tjp_60 = factory.makeSJP(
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

        // generateSfaSollStand has two overloads. This one takes two Sets; tjp_62 adds a leading
        // SVT to the same two Sets.
        ajc$tjp_61 = factory.makeSJP(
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

        ajc$tjp_62 = factory.makeSJP(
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

        ajc$tjp_63 = factory.makeSJP(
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

        ajc$tjp_64 = factory.makeSJP(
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

        ajc$tjp_65 = factory.makeSJP(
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

        ajc$tjp_66 = factory.makeSJP(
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

        // The numeric suffix follows declaration order in the source. Line numbers rise steadily,
        // from 164 at tjp_0 to 831 here at tjp_67. A jump such as 182 to 210 between tjp_3 and
        // tjp_4 is only spacing in the source file. The numbers are reported through the join
        // point's source location, so they point at the wrong lines if the methods move and these
        // values are not changed with them. updateCps has two overloads, one taking VIN at 823 and
        // this one taking FA. The parameter names differ in case (pNCD and pNcd), but only the
        // type strings distinguish the two signatures.
        ajc$tjp_67 = factory.makeSJP(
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

        // This overload of generateNoVehicleNCD (see tjp_6) takes a Map for pSGBMIDs and returns a
        // Map rather than NCD[]. The parameter name is the same in both; only the type strings
        // differ.
        ajc$tjp_7 = factory.makeSJP(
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

        ajc$tjp_8 = factory.makeSJP(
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

        ajc$tjp_9 = factory.makeSJP(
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
}
