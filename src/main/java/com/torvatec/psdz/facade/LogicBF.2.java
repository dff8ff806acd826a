package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.InputSource;

// Each public call is routed through the around advice of APILoggingAspect.
public class LogicBF implements Logic {
   /**
    * Each public method passes its own static part from this block (getCAFsForSWE uses ajc$tjp_22,
    * the nine-argument generateTAL uses ajc$tjp_51). The static part carries the signature the
    * advice sees, so a method must keep its own field and an overload must not reuse another's.
    */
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

   public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader) {
      // The parameters are copied to locals. The same references go both into the args array and
      // into the advice call, so both see identical values.
      SGBMID sgbmid = pSGBMID;
      String brv = pBRV;
      DiagAddress address = pDiagAddress;
      SGBMID bootloader = pBootloader;
      JoinPoint.StaticPart part = ajc$tjp_22;
      Object[] args = new Object[4];
      args[0] = sgbmid;
      args[1] = brv;
      args[2] = address;
      args[3] = bootloader;
      // The args array is filled in parameter order, and the advice reads arguments by position.
      // Adding, removing or reordering a parameter means changing the array length, the indexes
      // and the advice call together.
      JoinPoint point = Factory.makeJP(part, this, this, args);
      // The point is passed twice: once as the plain join point and once cast to
      // ProceedingJoinPoint, which the around advice proceeds with. The advice returns Object, so
      // the result is cast to the declared type; the raw Map cast drops the generic parameters
      // without a check.
      return (Map) getCAFsForSWE_aroundBody45$advice(this, sgbmid, brv, address, bootloader, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs, List<SWTActionType> pSWTActionTypes) {
      TAL tal = pTAL;
      List applicationIds = pSWTApplicationIDs;
      List actionTypes = pSWTActionTypes;
      JoinPoint.StaticPart part = ajc$tjp_23;
      Object[] args = new Object[3];
      args[0] = tal;
      args[1] = applicationIds;
      args[2] = actionTypes;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (TAL) changeSWTActionType_aroundBody47$advice(this, tal, applicationIds, actionTypes, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhitelist, List<SWTApplicationID> pSWTApplicationBlacklist) {
      TAL tal = pTAL;
      List whitelist = pSWTApplicationWhitelist;
      List blacklist = pSWTApplicationBlacklist;
      JoinPoint.StaticPart part = ajc$tjp_24;
      Object[] args = new Object[3];
      args[0] = tal;
      args[1] = whitelist;
      args[2] = blacklist;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (TAL) deleteSWTTransactions_aroundBody49$advice(this, tal, whitelist, blacklist, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public String[] getErkennbareIStufen(String pBRV) {
      String brv = pBRV;
      // With one or two arguments, the makeJP overloads take the values directly, so no Object[]
      // is built. Methods with more arguments build the array first.
      JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this, brv);
      return (String[]) getErkennbareIStufen_aroundBody51$advice(this, brv, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Overloads the String version above. Each overload has its own static part (ajc$tjp_25 and
    * ajc$tjp_26), so the logged signature matches the one that was called.
    */
   public Set<IStufe> getErkennbareIStufen(FA pFA) {
      FA fa = pFA;
      JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this, fa);
      return (Set) getErkennbareIStufen_aroundBody53$advice(this, fa, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
      TAL tal = pTAL;
      TALFilter filter = pTALFilter;
      JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this, tal, filter);
      return (TAL) filterTAL_aroundBody55$advice(this, tal, filter, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Six arguments, so they are packed into an array; the InputSource and VIN sit at indexes 4 and
    * 5.
    */
   public TAL requestHDDUpdateTAL(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa) {
      Connection connection = pConnection;
      StandardSVT svtIst = pSVTIst;
      StandardSVT svtSoll = pSVTSoll;
      SWTAction action = pSWTAction;
      InputSource source = pCSEQFile;
      VIN vin = vinFromFa;
      JoinPoint.StaticPart part = ajc$tjp_28;
      Object[] args = new Object[6];
      args[0] = connection;
      args[1] = svtIst;
      args[2] = svtSoll;
      args[3] = action;
      args[4] = source;
      args[5] = vin;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (TAL) requestHDDUpdateTAL_aroundBody57$advice(this, connection, svtIst, svtSoll, action, source, vin, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public FP generateFPInterpretation(String pBaureihe, FP pFP) {
      String baureihe = pBaureihe;
      FP fp = pFP;
      JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this, baureihe, fp);
      return (FP) generateFPInterpretation_aroundBody59$advice(this, baureihe, fp, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Five arguments, packed into an array; only the last one, the boolean, needs boxing.
    */
   public Sollverbauung generateSollverbauungMontageFortschritt(
      Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck
   ) {
      Connection connection = pConnection;
      SVT svt = pSVTIst;
      FA fa = pFASoll;
      SollverbauungGenerateConfig config = pOptions;
      boolean sabCheck = pSABCheck;
      JoinPoint.StaticPart part = ajc$tjp_30;
      Object[] args = new Object[5];
      args[0] = connection;
      args[1] = svt;
      args[2] = fa;
      args[3] = config;
      // The args array holds only objects, so the primitive flag is boxed for the join point. The
      // advice call still gets the primitive sabCheck.
      args[4] = Conversions.booleanObject(sabCheck);
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody61$advice(this, connection, svt, fa,
            config, sabCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungEinzelflash(
      Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List<DiagAddress> pECUsToBeFlashed
   ) {
      Connection connection = pConnection;
      SVT svt = pSVTIst;
      FA fa = pFASoll;
      SollverbauungGenerateConfig config = pOptions;
      List ecusToBeFlashed = pECUsToBeFlashed;
      JoinPoint.StaticPart part = ajc$tjp_31;
      Object[] args = new Object[5];
      args[0] = connection;
      args[1] = svt;
      args[2] = fa;
      args[3] = config;
      args[4] = ecusToBeFlashed;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (Sollverbauung) generateSollverbauungEinzelflash_aroundBody63$advice(this, connection, svt, fa, config,
            ecusToBeFlashed, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungGesamtflash(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions) {
      Connection connection = pConnection;
      SVT svt = pSVTIst;
      FA fa = pFASoll;
      SollverbauungGenerateConfig config = pOptions;
      JoinPoint.StaticPart part = ajc$tjp_32;
      Object[] args = new Object[4];
      args[0] = connection;
      args[1] = svt;
      args[2] = fa;
      args[3] = config;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (Sollverbauung) generateSollverbauungGesamtflash_aroundBody65$advice(this, connection, svt, fa, config,
            point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   @Override
   public SVT generateSollverbauungVorschau(Connection pConnection, FA pFASoll, String pIStufeSoll) {
      Connection connection = pConnection;
      FA fa = pFASoll;
      String iStufeSoll = pIStufeSoll;
      JoinPoint.StaticPart part = ajc$tjp_33;
      Object[] args = new Object[3];
      args[0] = connection;
      args[1] = fa;
      args[2] = iStufeSoll;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (SVT) generateSollverbauungVorschau_aroundBody67$advice(this, connection, fa, iStufeSoll, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * Seven arguments, packed in declaration order. The two IStufe values sit at indexes 2 and 4,
    * so swapping them would pass each one in the other's role.
    */
   public Sollverbauung generateSollverbauungForDaWerk(
      Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption
   ) {
      Connection connection = pConnection;
      SVT svt = pSvtIst;
      IStufe iStufeBau = pIStufeBau;
      FA fa = pFaZiel;
      IStufe iStufeZiel = pIStufeZiel;
      DiagAddress address = pZuFlashendeDA;
      SollverbauungGenerateConfig config = pOption;
      JoinPoint.StaticPart part = ajc$tjp_34;
      Object[] args = new Object[7];
      args[0] = connection;
      args[1] = svt;
      args[2] = iStufeBau;
      args[3] = fa;
      args[4] = iStufeZiel;
      args[5] = address;
      args[6] = config;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (Sollverbauung) generateSollverbauungForDaWerk_aroundBody69$advice(this, connection, svt, iStufeBau, fa,
            iStufeZiel, address, config, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public List<SGBMID> requestSWEList(TAL pTAL) {
      TAL tal = pTAL;
      JoinPoint point = Factory.makeJP(ajc$tjp_35, this, this, tal);
      return (List) requestSWEList_aroundBody71$advice(this, tal, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public List<SGBMID> requestSweList(TAL pTal, boolean pIgnoreSwDelete) {
      TAL tal = pTal;
      boolean ignoreSwDelete = pIgnoreSwDelete;
      // ignoreSwDelete is boxed for the join point, as in generateSollverbauungMontageFortschritt,
      // and passed unboxed to the advice.
      JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this, tal, Conversions.booleanObject(ignoreSwDelete));
      return (List) requestSweList_aroundBody73$advice(this, tal, ignoreSwDelete, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public StandardSVT fillBntnNames(String pBrv, StandardSVT pSvt) {
      String brv = pBrv;
      StandardSVT svt = pSvt;
      JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this, brv, svt);
      return (StandardSVT) fillBntnNames_aroundBody75$advice(this, brv, svt, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public SubCVN generateSubCVN(NCD pNCD) {
      NCD ncd = pNCD;
      JoinPoint point = Factory.makeJP(ajc$tjp_38, this, this, ncd);
      return (SubCVN) generateSubCVN_aroundBody77$advice(this, ncd, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public int requestCVNposition(SGBMID pSgbmid) {
      SGBMID sgbmid = pSgbmid;
      JoinPoint point = Factory.makeJP(ajc$tjp_39, this, this, sgbmid);
      // The advice returns Object, so the int result comes back boxed and is unboxed here before
      // it is returned.
      return Conversions.intValue(requestCVNposition_aroundBody79$advice(this, sgbmid, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point));
   }

   /**
    * PSdZResourceException is declared so that a checked exception raised through the advice can
    * reach the caller.
    */
   public SubCVN requestSubCVN(Connection pConnection, SGBMID pSgbmid) throws PSdZResourceException {
      Connection connection = pConnection;
      SGBMID sgbmid = pSgbmid;
      JoinPoint point = Factory.makeJP(ajc$tjp_40, this, this, connection, sgbmid);
      return (SubCVN) requestSubCVN_aroundBody81$advice(this, connection, sgbmid, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Like requestSubCVN, this declares PSdZResourceException so it can pass out of the advice to
    * the caller.
    */
   public Map<ECUIdentifier, ObdData> requestRelevantObdData(Connection pConnection, SVT pSVTIst) throws PSdZResourceException {
      Connection connection = pConnection;
      SVT svt = pSVTIst;
      JoinPoint point = Factory.makeJP(ajc$tjp_41, this, this, connection, svt);
      return (Map) requestRelevantObdData_aroundBody83$advice(this, connection, svt, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe) {
      SVT svt = pSVTIst;
      FA fa = pFASoll;
      SollverbauungGenerateConfig config = pOptions;
      IStufe basisIStufe = pBasisIStufe;
      JoinPoint.StaticPart part = ajc$tjp_42;
      Object[] args = new Object[4];
      args[0] = svt;
      args[1] = fa;
      args[2] = config;
      args[3] = basisIStufe;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (Sollverbauung) generateSollverbauungRsu_aroundBody85$advice(this, svt, fa, config, basisIStufe, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   public byte[] signCodingData(NCD pNcd, SGBMID pSGBMID) {
      NCD ncd = pNcd;
      SGBMID sgbmid = pSGBMID;
      JoinPoint point = Factory.makeJP(ajc$tjp_43, this, this, ncd, sgbmid);
      return (byte[]) signCodingData_aroundBody87$advice(this, ncd, sgbmid, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public List<SGBMID> getIsSgbmids(@Nonnull SVT pSVT) {
      SVT svt = pSVT;
      JoinPoint point = Factory.makeJP(ajc$tjp_44, this, this, svt);
      return (List) getIsSgbmids_aroundBody89$advice(this, svt, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public NCD valueOf(String pMotorolaS) {
      String motorolaS = pMotorolaS;
      JoinPoint point = Factory.makeJP(ajc$tjp_45, this, this, motorolaS);
      return (NCD) valueOf_aroundBody91$advice(this, motorolaS, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * Overloads valueOf(String) and uses ajc$tjp_46 rather than ajc$tjp_45. Keep the pairing if
    * either signature changes.
    */
   public NCD valueOf(File pNcdXmlFile) {
      File file = pNcdXmlFile;
      JoinPoint point = Factory.makeJP(ajc$tjp_46, this, this, file);
      return (NCD) valueOf_aroundBody93$advice(this, file, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   public String getAsCoding2Xml(NCD pNcd) {
      NCD ncd = pNcd;
      JoinPoint point = Factory.makeJP(ajc$tjp_47, this, this, ncd);
      return (String) getAsCoding2Xml_aroundBody95$advice(this, ncd, point, APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) point);
   }

   /**
    * The byte array is passed to the join point as a single argument; it is not spread into
    * separate values.
    */
   public IStufenTriple convertByteArrayToIStufenTriple(byte[] pTriple) {
      byte[] triple = pTriple;
      JoinPoint point = Factory.makeJP(ajc$tjp_48, this, this, triple);
      return (IStufenTriple) convertByteArrayToIStufenTriple_aroundBody97$advice(this, triple, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * The raw Map local holds the same reference as the typed parameter. It goes to the join point
    * and the advice without being copied.
    */
   public StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> pSvtLight) {
      Map svtLight = pSvtLight;
      JoinPoint point = Factory.makeJP(ajc$tjp_49, this, this, svtLight);
      return (StandardSVT) convertSVTLightToStandardSVT_aroundBody99$advice(this, svtLight, point,
            APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * Eight-argument form without a TALGenerationConfig. It has its own static part, so logging can
    * tell the two generateTAL overloads apart.
    */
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
      Connection connection = pConnection;
      SVT svt = pSVTIst;
      Sollverbauung sollverbauung = pSollverbauung;
      SWTAction action = pSWTAction;
      TALFilter filter = pTALFilter;
      List whiteList = pInstalledECUWhiteList;
      List blackList = pInstalledECUBlackList;
      VIN vin = vinFromFa;
      JoinPoint.StaticPart part = ajc$tjp_50;
      Object[] args = new Object[8];
      args[0] = connection;
      args[1] = svt;
      args[2] = sollverbauung;
      args[3] = action;
      args[4] = filter;
      args[5] = whiteList;
      args[6] = blackList;
      args[7] = vin;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (TAL) generateTAL_aroundBody101$advice(this, connection, svt, sollverbauung, action, filter, whiteList, blackList,
            vin, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }

   /**
    * This overload adds TALGenerationConfig as a ninth argument and uses ajc$tjp_51 instead of
    * ajc$tjp_50. The nullness annotations only document intent; nothing here checks them, so a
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
      Connection connection = pConnection;
      SVT svt = pSVTIst;
      Sollverbauung sollverbauung = pSollverbauung;
      SWTAction action = pSWTAction;
      TALFilter filter = pTALFilter;
      List whiteList = pInstalledECUWhiteList;
      List blackList = pInstalledECUBlackList;
      VIN vin = vinFromFa;
      TALGenerationConfig config = pTalGenerationConfig;
      JoinPoint.StaticPart part = ajc$tjp_51;
      Object[] args = new Object[9];
      args[0] = connection;
      args[1] = svt;
      args[2] = sollverbauung;
      args[3] = action;
      args[4] = filter;
      args[5] = whiteList;
      args[6] = blackList;
      args[7] = vin;
      args[8] = config;
      JoinPoint point = Factory.makeJP(part, this, this, args);
      return (TAL) generateTAL_aroundBody103$advice(this, connection, svt, sollverbauung, action, filter, whiteList, blackList,
            vin, config, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
   }
}
