package com.torvatec.psdz.facade;
import com.torvatec.psdz.api.SecureEcuModesAndFeatureActivation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** @see SecureEcuModesAndFeatureActivation */
public class SecureEcuModesAndFeatureActivationBF implements SecureEcuModesAndFeatureActivation {
  /**
   * Each field holds the static part of one method-execution join point. All of them are set only
   * inside ajc$preClinit and stay null until it has run. The number is just a key: ajc$tjp_3
   * describes requestCalculationSecureTokens, not the fourth method in the class.
   */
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
  /**
   * ajc$tjp_16 and ajc$tjp_17 both describe verifySecureTokens. The parameter type strings are the
   * only thing that tells these two overloads apart.
   */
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

  // Creates the static join points describing the traced method executions.
  private static void ajc$preClinit() {
    // The file name and class given here become the source location of every join point built
    // below. The class also names the declaring type used in each signature string.
    Factory factory =
        new Factory(
            "SecureEcuModesAndFeatureActivationBF.java",
            SecureEcuModesAndFeatureActivationBF.class);
    // makeMethodSig takes, in order, the modifiers, method name, declaring type, parameter types,
    // parameter names, declared exceptions and return type. "1" is the value of Modifier.PUBLIC,
    // and the empty exception string means no exceptions are declared. Types and names are
    // colon-separated and pair one to one, here three of each. These strings, not reflection,
    // supply the signature, so a renamed method or an added parameter needs a matching edit here.
    ajc$tjp_0 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readSecureEcuMode",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pEcus:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            117);
    // The assignments run in string order of the suffix (0, 1, 10 … 19, 2, 20 …), not numeric
    // order. Each one stands alone, so their order has no effect.
    ajc$tjp_1 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "writeSecureToken",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pSecureTokens:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            151);
    // The offline fetch has no connection. Its two parameters are the token file and the SVT.
    ajc$tjp_10 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "fetchCalculationOfSecureTokensOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:com.torvatec.psdz.api.data.SVT",
                "pSecureTokenFile:pSVTist",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            343);
    // The return type is spelled out as "void", not left empty. The only parameter has the same
    // type that the online request methods return.
    ajc$tjp_11 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "releaseResult",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto",
                "pSecurityBackendRequestIdEto",
                "",
                "void"),
            361);
    ajc$tjp_12 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readSoftwareVersion",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pConnection:pEcuIdentifier",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            382);
    ajc$tjp_13 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readLcs",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:java.util.Collection",
                "pConnection:pSvt:pEcus",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            400);
    ajc$tjp_14 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setLcs",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set",
                "pConnection:pLcsValues",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            433);
    ajc$tjp_15 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "clearFeature",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifier:pFeatureIdCto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            451);
    // This overload takes a Set of ECU identifiers. The overload described by ajc$tjp_17 takes a
    // ReadStatusResultCto in the same position.
    ajc$tjp_16 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "verifySecureTokens",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pEcuIdentifiers:pSvt",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            469);
    // This is the second verifySecureTokens overload. If either overload's parameters change, only
    // its own string should be edited.
    ajc$tjp_17 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "verifySecureTokens",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ReadStatusResultCto:com.torvatec.psdz.api.data.SVT",
                "pConnection:pReadStatusResultCto:pSvt",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            496);
    ajc$tjp_18 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "deleteSecureToken",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifier:pFeatureId",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            515);
    ajc$tjp_19 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "discoverAllFeatureStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT",
                "pConnection:pSvt",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            533);
    ajc$tjp_2 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "switchToSecureEcuModeField",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:java.util.Set:com.torvatec.psdz.api.data.SVT",
                "pConnection:pEcus:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            183);
    ajc$tjp_20 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readShortStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifierCto:pFeatureIdCto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            550);
    ajc$tjp_21 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readLongStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto:com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto",
                "pConnection:pEcuIdentifierCto:pFeatureIdCto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            571);
    // Primitive parameters are written by their plain names (boolean, int). This signature pairs
    // seven types with seven names, from pFeatureType through pTimeBetweenRetries.
    ajc$tjp_22 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "readStatus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto:com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:java.util.Set:boolean:int:int",
                "pFeatureType:pConnection:pSvt:pEcus:pExtendedStatus:pRetries:pTimeBetweenRetries",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            592);
    // The offline request signatures all begin with a File followed by the client and system
    // strings. They return GenericPsdzResult rather than a request id.
    ajc$tjp_23 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestDirectSecureTokensPackageOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pRequestFile:pClient:pSystem:pVin17:pSvtIst:pSecureTokenRequest",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            628);
    ajc$tjp_24 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestSecureTokenPackageForOrderOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:java.lang.Boolean:java.lang.String",
                "pRequestFile:pClient:pSystem:pVin17:pRebuildTokens:pFeatureSetReference",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            647);
    ajc$tjp_25 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForVehicleOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:java.lang.Boolean",
                "pRequestFile:pClient:pSystem:pVin17:pRebuildTokens",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            665);
    ajc$tjp_26 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForEcuOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.VIN:java.lang.Boolean:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pRequestFile:pClient:pSystem:pVin17:pRebuildTokens:pEcu",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            682);
    // This is the requestDirectSecureTokensPackage overload without pCrl. The ajc$tjp_4 entry has
    // pCrl as a second List right after pUrls.
    ajc$tjp_27 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestDirectSecureTokensPackage",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pSecureTokenRequest",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            701);
    // This is the requestSecureTokenPackageForOrder overload without pCrl. The ajc$tjp_5 entry
    // carries pCrl as the second List.
    ajc$tjp_28 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestSecureTokenPackageForOrder",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:java.lang.String",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pFeatureSetReference",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            731);
    // This is the requestNewestSecureTokenPackageForVehicle overload without pCrl. The ajc$tjp_6
    // entry carries pCrl as the second List.
    ajc$tjp_29 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForVehicle",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            763);
    // This is the longest signature: eleven types and eleven names. pCbbUrls and pCrl are both
    // java.util.List, so only the order of the name list tells them apart.
    ajc$tjp_3 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestCalculationSecureTokens",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto:java.util.List:java.lang.String:java.lang.String:int:int:java.util.List:com.torvatec.psdz.api.data.VIN:java.lang.String:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto:com.torvatec.psdz.api.data.SVT",
                "pSecureTokenRequestTypeEto:pCbbUrls:pClient:pSystem:pRetries:pTimeout:pCrl:pVin17:pSfaReference:pSecureTokenRequestCto:pSvtIst",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            213);
    // This is the requestNewestSecureTokenPackageForEcu overload without pCrl. The ajc$tjp_7 entry
    // carries pCrl as the second List.
    ajc$tjp_30 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForEcu",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pUrls:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pEcu",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            791);
    // This is the two-set filterEcuList overload. The ajc$tjp_32 entry adds an EcuFilterTypeEto as
    // a fourth parameter, and both return java.util.Set.
    ajc$tjp_31 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "filterEcuList",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set",
                "pSvt:pWhiteList:pBlackList",
                "",
                "java.util.Set"),
            819);
    // This is the four-parameter filterEcuList overload. Its first three types match ajc$tjp_31
    // exactly.
    ajc$tjp_32 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "filterEcuList",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.SVT:java.util.Set:java.util.Set:com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto",
                "pSvt:pWhiteList:pBlackList:pEcuFilterType",
                "",
                "java.util.Set"),
            864);
    // resetEcus takes the SVT before the set of ECUs. This is the reverse of the
    // readSecureEcuMode-style signatures, which put the Set second.
    ajc$tjp_33 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "resetEcus",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:java.util.Set",
                "pConnection:pSVTist:pEcusToBeReset",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            1011);
    // pUrls and pCrl are both java.util.List. Swapping the two names would still parse, but it
    // would misreport which argument is which.
    ajc$tjp_4 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestDirectSecureTokensPackage",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pSecureTokenRequest",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            251);
    ajc$tjp_5 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestSecureTokenPackageForOrder",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:java.lang.String",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pFeatureSetReference",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            264);
    ajc$tjp_6 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForVehicle",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            276);
    ajc$tjp_7 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestNewestSecureTokenPackageForEcu",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.util.List:java.util.List:java.lang.String:java.lang.String:int:int:com.torvatec.psdz.api.data.VIN:com.torvatec.psdz.api.data.SVT:java.lang.Boolean:com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto",
                "pUrls:pCrl:pClient:pSystem:pRetries:pTimeout:pVin17:pSvtIst:pRebuildTokens:pEcu",
                "",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto"),
            288);
    // This offline request returns java.util.Set. The other offline request signatures return
    // GenericPsdzResult.
    ajc$tjp_8 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "requestCalculationSecureTokensOffline",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "java.io.File:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto:com.torvatec.psdz.api.data.VIN:java.lang.String:com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto",
                "pRequestFile:pClient:pSystem:pSecureTokenRequestTypeEto:pVin17:pSfaReference:pSecureTokenRequestCto",
                "",
                "java.util.Set"),
            300);
    // The parameter name is recorded exactly as written here. It is what join point signature
    // output will show.
    ajc$tjp_9 =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "fetchResultOfSecureTokenCalculation",
                "com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF",
                "com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto",
                "pSecurityBackensRequestIdEto",
                "",
                "com.torvatec.psdz.api.data.to.GenericPsdzResult"),
            323);
  }
}
