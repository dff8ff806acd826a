/*
 * Declares the logic service contract, whose methods derive data objects from one another: NCD
 * arrays from SGBMIDs, FWL files or FDLs; SVT and Sollverbauung results from FA and SVT inputs;
 * and TAL objects that other methods then filter, edit and fill. Many operations come as overloads
 * that differ by whether a Connection or a TargetSelector is passed, whether a config object is
 * given, or whether input is an array, a map or a File. The nullability annotations record which
 * arguments callers may leave out, but the interface itself checks none of them.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.EcusToActivateCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.EcuCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The registry annotation gives singleton scope and names the implementor only as a class-name
 * string, so renaming or moving that class breaks lookup without any compile error.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.LogicBF")
public interface Logic extends Service {
  /**
   * The Connection may be null, but the SVT, diag address and signature are required, and the
   * signature is passed as Base64 text rather than raw bytes.
   */
  @PsdzCaller(PsdzCallerConstants.CASCADE)
  List<Successor> requestSuccessor(
      @Nullable Connection object, @Nonnull SVT sVT, @Nonnull DiagAddress diagaddress, @Nonnull String serverSignatureBase64);

  /**
   * The two decryptVerifyCAF overloads take the CAF either by SGBMID or as a File, and both return
   * a DOM Document, so callers read the result through org.w3c.dom.
   */
  @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
  Document decryptVerifyCAF(@Nonnull SGBMID sGBMID);

  /**
   * Unlike the SGBMID variant, this File variant lists only the ESYS caller.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  Document decryptVerifyCAF(@Nonnull File cAFData);

  /**
   * FDL, like Connection and Service, is used without an import, so it resolves from this package.
   */
  @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
  FDL generateFDL(@Nonnull NCD nCD, @Nonnull SGBMID sGBMID);

  /**
   * This is the array form, which takes no Connection. The map form below keys its results by
   * ECUIdentifier and then by SGBMID, so callers look results up by key rather than by array
   * position.
   */
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ZFUS, PsdzCallerConstants.SCB})
  NCD[] generateNoVehicleNCD(@Nonnull SGBMID[] sGBMID, @Nonnull FA fA, @Nonnull FP fP);

  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ZFUS})
  Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNCD(
      @Nonnull Map<ECUIdentifier, Set<SGBMID>> sgbmdsPerEcu, @Nonnull FA fA, @Nonnull FP fP);

  /**
   * generateNCD has three overloads: from an SGBMID array, from FWLCto objects, and from FDLs with
   * an optional FA and FP.
   */
  @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
  NCD[] generateNCD(@Nonnull SGBMID[] sgbmids);

  @PsdzCaller(PsdzCallerConstants.ESYS)
  NCD[] generateNCD(@Nonnull FWLCto[] fwlCtos);

  /**
   * Produces the FWLCto that the FWLCto overload of generateNCD accepts, so a File is parsed here
   * before NCDs are generated from it.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  FWLCto parseFwl(@Nonnull File fwl);

  @PsdzCaller(PsdzCallerConstants.FAT)
  NCD[] generateNCD(@Nullable FA fA, @Nullable FP fP, @Nonnull FDL[] fDL);

  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA, PsdzCallerConstants.ZFUS})
  FP generateFP(@Nonnull FA fA);

  /**
   * FA and FP are both required, the File may be null, and the check reports only a boolean.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  boolean verifyFpAgainstFa(@Nonnull FA fA, @Nonnull FP fP, @Nullable File file);

  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA})
  boolean verifyNcdAgainstCafAndFp(@Nonnull NCD nCD, @Nonnull SGBMIDCto sGBMIDCto, @Nonnull FP fP);

  /**
   * Returns plain strings, whereas the FA overload of getErkennbareIStufen returns a Set of
   * IStufe.
   */
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  String[] getPossibleIStufe(@Nonnull FA fA);

  /**
   * The Connection variant. In both overloads the first FA, the SVT and the first two strings may
   * be null, while the second FA and the last string are required.
   */
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  SVT generateSVTSoll(@Nonnull Connection connection, @Nullable FA fA, @Nonnull FA fA1, @Nullable SVT sVT, @Nullable String string, @Nullable String string1, @Nonnull String string2);

  /**
   * Same parameter list as the variant above, without the Connection.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  SVT generateSVTSoll(@Nullable FA fA, @Nonnull FA fA1, @Nullable SVT sVT, @Nullable String string, @Nullable String string1, @Nonnull String string2);

  /**
   * Takes a list of SWTApplication, whereas generateFSCTAL takes a single SWTAction. Both require
   * an SVT and a TALFilter.
   */
  @PsdzCaller({PsdzCallerConstants.ISTA, PsdzCallerConstants.CASCADE})
  TAL generateFCFNTAL(@Nonnull List<SWTApplication> sWTApplications, @Nonnull SVT sVT, @Nonnull TALFilter tALFilter);

  @PsdzCaller(PsdzCallerConstants.VIPR)
  TAL generateFSCTAL(@Nonnull SWTAction sWTAction, @Nonnull SVT sVT, @Nonnull TALFilter tALFilter);

  /**
   * FA, FP and FDL may be null, while the CodingType and the ECU list are required. The outcome is
   * only a boolean.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  boolean fillNCD(
      @Nonnull Connection connection, @Nonnull TAL tAL, @Nullable FA fA, @Nullable FP fP, @Nullable FDL fDL, @Nonnull CodingType codingType, @Nonnull List<ECUIdentifier> list);

  SGBMID[] getMissingSGBMIDs(@Nonnull SVT sVT);

  /**
   * Returns nothing, so callers see its effect only through the TAL they pass in or through other
   * state. The overload below takes a list of SWTApplication instead of one SWTAction.
   */
  @PsdzCaller({PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
  void fillFSC(@Nonnull TAL tAL, @Nonnull SWTAction sWTAction);

  @PsdzCaller({PsdzCallerConstants.ISTA})
  void fillFSC(@Nonnull TAL tAL, @Nonnull List<SWTApplication> list);

  /**
   * Also returns nothing, and it needs the SVT as well as the TAL and the SWTAction.
   */
  @PsdzCaller(PsdzCallerConstants.VIPR)
  void addFSCTALLines(@Nonnull TAL tAL, @Nonnull SWTAction sWTAction, @Nonnull SVT sVT);

  /**
   * None of its parameters carries a nullability annotation, and it returns an FSCTable rather
   * than filling one in place.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  FSCTable fillFSCTable(FSCTable fSCTable, List<FSC> list, List<SWTECU> list1);

  @PsdzCaller(PsdzCallerConstants.ESYS)
  Map<String, List<SGBMID>> getCAFsForSWE(@Nonnull SGBMID sGBMID, @Nonnull String string, @Nonnull DiagAddress diagAddress, @Nonnull SGBMID sGBMID2);

  /**
   * Both lists are required here, whereas deleteSWTTransactions accepts null for either list.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  TAL changeSWTActionType(@Nonnull TAL tAL, @Nonnull List<SWTApplicationID> list, @Nonnull List<SWTActionType> list1);

  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA})
  TAL deleteSWTTransactions(@Nonnull TAL tAL, @Nullable List<SWTApplicationID> list, @Nullable List<SWTApplicationID> list1);

  @PsdzCaller(PsdzCallerConstants.ESYS)
  String[] getErkennbareIStufen(@Nonnull String string);

  /**
   * Returns a Set, so an IStufe that would appear twice is held once, unlike in the String array
   * overload.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  Set<IStufe> getErkennbareIStufen(@Nonnull FA fA);

  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  TAL filterTAL(@Nonnull TAL tAL, @Nonnull TALFilter tALFilter);

  /**
   * Both StandardSVT arguments are required, while the SWTAction, the SAX InputSource and the VIN
   * may be null.
   */
  @PsdzCaller(PsdzCallerConstants.ISTA)
  TAL requestHDDUpdateTAL(
      @Nonnull Connection connection, @Nonnull StandardSVT standardSVT, @Nonnull StandardSVT standardSVT2, @Nullable SWTAction sWTAction, @Nullable InputSource inputSource, @Nullable VIN vIN);

  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  FP generateFPInterpretation(@Nonnull String string, @Nonnull FP fP);

  /**
   * The Sollverbauung generators differ in their extra inputs: a flag here, a DiagAddress list for
   * Einzelflash, none for Gesamtflash, an IStufe for Rsu, and a full required set for DaWerk.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
  Sollverbauung generateSollverbauungMontageFortschritt(@Nullable Connection object, @Nullable SVT sVT, @Nullable FA fA, @Nonnull SollverbauungGenerateConfig sollverbauungGenerateConfig, @Nonnull boolean bl);

  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  Sollverbauung generateSollverbauungEinzelflash(@Nullable Connection object, @Nullable SVT sVT, @Nullable FA fA, @Nonnull SollverbauungGenerateConfig sollverbauungGenerateConfig, @Nonnull List<DiagAddress> list);

  @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  Sollverbauung generateSollverbauungGesamtflash(@Nullable Connection object, @Nullable SVT sVT, @Nullable FA fA, @Nonnull SollverbauungGenerateConfig sollverbauungGenerateConfig);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  Sollverbauung generateSollverbauungRsu(@Nonnull SVT svt, @Nonnull FA fa, @Nonnull SollverbauungGenerateConfig sollverbauungGenerateConfig, @Nonnull IStufe iStufe);

  /**
   * Unlike its siblings, this one returns an SVT rather than a Sollverbauung.
   */
  @PsdzCaller({PsdzCallerConstants.CASCADE})
  SVT generateSollverbauungVorschau(@Nullable Connection object, @Nullable FA fA, @Nullable String istufeTargetA);

  @PsdzCaller({PsdzCallerConstants.CASCADE})
  Sollverbauung generateSollverbauungForDaWerk(
      @Nonnull Connection connection, @Nonnull SVT sVTTargetA, @Nonnull IStufe iStufeTargetA, @Nonnull FA fAWerk, @Nonnull IStufe iStufeWerk, @Nonnull DiagAddress diagAddress, @Nonnull SollverbauungGenerateConfig sollverbauungGenerateConfig);

  /**
   * Deprecated. requestSweList, a separate method spelled with different case that also takes a
   * boolean, is not deprecated.
   */
  @Deprecated
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
  List<SGBMID> requestSWEList(@Nonnull TAL tAL);

  List<SGBMID> requestSweList(@Nonnull TAL object, @Nonnull boolean bl);

  @PsdzCaller(PsdzCallerConstants.ISTA)
  StandardSVT fillBntnNames(@Nonnull String string, @Nonnull StandardSVT standardSVT);

  /**
   * generateSubCVN works from an NCD alone, while requestSubCVN needs a Connection and declares
   * PSdZResourceException.
   */
  @PsdzCaller({PsdzCallerConstants.ESYS})
  SubCVN generateSubCVN(NCD nCD);

  @PsdzCaller({PsdzCallerConstants.ESYS})
  int requestCVNposition(SGBMID sGBMID);

  @PsdzCaller(PsdzCallerConstants.ESYS)
  SubCVN requestSubCVN(@Nonnull Connection connection, @Nonnull SGBMID sGBMID) throws PSdZResourceException;

  /**
   * Results are keyed by ECUIdentifier. Like requestSubCVN, it declares PSdZResourceException.
   */
  @PsdzCaller({PsdzCallerConstants.ISTA})
  Map<ECUIdentifier, ObdData> requestRelevantObdData(@Nonnull Connection connection, @Nonnull SVT sVT) throws PSdZResourceException;

  /**
   * Returns the signature as raw bytes rather than as a wrapped type.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  byte[] signCodingData(@Nonnull NCD nCD, @Nonnull SGBMID sGBMID);

  List<SGBMID> getIsSgbmids(@Nonnull SVT sVT);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  IStufenTriple convertByteArrayToIStufenTriple(@Nonnull byte[] byArray);

  /**
   * The valueOf overloads and getAsCoding2Xml are all deprecated.
   */
  @Deprecated
  @PsdzCaller(PsdzCallerConstants.ESYS)
  NCD valueOf(@Nonnull String string);

  @Deprecated
  @PsdzCaller(PsdzCallerConstants.ESYS)
  NCD valueOf(@Nonnull File object);

  @Deprecated
  @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
  String getAsCoding2Xml(NCD object);

  /**
   * Builds a StandardSVT from a map of raw byte arrays keyed by DiagAddress.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> map);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  List<EcuCto> getAllSWEsForOneIStufe(@Nonnull IStufe iStufe);

  /**
   * generateTAL has four overloads. This eight-argument one matches the next, which adds a
   * trailing TALGenerationConfig, so the two differ only in argument count.
   */
  @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
  TAL generateTAL(
      @Nonnull Connection connection, @Nonnull SVT sVT, @Nullable Sollverbauung sollverbauung, @Nullable SWTAction sWTAction, @Nonnull TALFilter tALFilter,
      @Nullable List<DiagAddress> list, @Nullable List<DiagAddress> list1, @Nullable VIN vIN);

  @PsdzCaller(PsdzCallerConstants.ESYS)
  TAL generateTAL(
      @Nonnull Connection connection, @Nonnull SVT sVT, @Nullable Sollverbauung sollverbauung, @Nullable SWTAction sWTAction, @Nonnull TALFilter tALFilter,
      @Nullable List<DiagAddress> list, @Nullable List<DiagAddress> list1, @Nullable VIN vIN, @Nullable TALGenerationConfig tALGenerationConfig);

  /**
   * This overload uses a TargetSelector instead of a Connection and requires a Sollverbauung. It
   * has the same argument count as the EcusToActivateCto overload, so a call with a bare null
   * first argument and nulls in the last two places would be ambiguous.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  TAL generateTAL(@Nonnull TargetSelector targetSelector, @Nonnull SVT sVT, @Nonnull Sollverbauung sollverbauung, SWTAction sWTAction, @Nonnull TALFilter tALFilter,
                  @Nullable TALGenerationConfigParams talGenerationConfigParams, @Nullable VIN vIN);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  IStufe[] getUpdateHorizont(@Nonnull TargetSelector targetSelector, @Nonnull String string);
  /**
   * Accepts several FA values at once as an array.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  PotentialCafdsResultCto calculatePotentialCAFDs(@Nonnull String string, @Nonnull FA[] fAS);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(@Nonnull SVT sVT, @Nonnull FA fAZiel, @Nonnull SollverbauungGenerateConfig sollverbauungGenerateConfig);

  /**
   * Deprecated. The overload below also takes an SVT.
   */
  @PsdzCaller(PsdzCallerConstants.ZFUS)
  @Deprecated
  SollSfaCto generateSfaSollStand(Set<OrderSfaCto> set, Set<SecureTokenEto> set2);

  @PsdzCaller({PsdzCallerConstants.ZFUS, PsdzCallerConstants.ESYS})
  SollSfaCto generateSfaSollStand(SVT sVT, Set<OrderSfaCto> set, Set<SecureTokenEto> set2);

  /**
   * generateTalForSfa starts either from a TAL or from an SVT. Each form has a current variant
   * that takes SfaTalGenerationConfigParams with nullable token sets, and a deprecated
   * eight-argument variant that takes a CalculationStrategyEto and extra address and feature sets.
   */
  @PsdzCaller({PsdzCallerConstants.ZFUS, PsdzCallerConstants.CASCADE})
  TAL generateTalForSfa(@Nonnull TAL tAL, @Nonnull Set<FeatureLongStatusCto> set, @Nullable Set<EcuFeatureTokenRelationCto> set2, @Nullable Set<SecureTokenEto> set3, @Nonnull SfaTalGenerationConfigParams sfaTalGenerationConfigParams);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  @Deprecated
  TAL generateTalForSfa(@Nonnull TAL tAL, @Nonnull Set<FeatureLongStatusCto> set, @Nonnull Set<EcuFeatureTokenRelationCto> set2, @Nonnull CalculationStrategyEto calculationStrategyEto, @Nonnull Set<SecureTokenEto> set3, @Nonnull Set<DiagAddressCto> set4, Set<FeatureIdCto> set5, Set<FeatureIdCto> set6);

  @PsdzCaller({PsdzCallerConstants.ZFUS, PsdzCallerConstants.ESYS})
  TAL generateTalForSfa(@Nonnull SVT sVT, @Nonnull Set<FeatureLongStatusCto> set, @Nullable Set<EcuFeatureTokenRelationCto> set2, @Nullable Set<SecureTokenEto> set3, @Nonnull SfaTalGenerationConfigParams sfaTalGenerationConfigParams);

  @PsdzCaller(PsdzCallerConstants.ZFUS)
  @Deprecated
  TAL generateTalForSfa(@Nonnull SVT sVT, @Nonnull Set<FeatureLongStatusCto> set, @Nonnull Set<EcuFeatureTokenRelationCto> set2, @Nonnull CalculationStrategyEto calculationStrategyEto, @Nonnull Set<SecureTokenEto> set3, @Nonnull Set<DiagAddressCto> set4, Set<FeatureIdCto> set5, Set<FeatureIdCto> set6);

  @PsdzCaller({PsdzCallerConstants.ZFUS, PsdzCallerConstants.VIPR})
  TAL generateTAL(@Nonnull Connection connection, @Nonnull SVT sVT, @Nonnull Sollverbauung sollverbauung, @Nullable SWTAction sWTAction, @Nonnull TALFilter tALFilter, @Nullable VIN vIN, @Nullable EcusToActivateCto ecusToActivateCto);

  /**
   * The VIN form is deprecated, and the FA form below is not.
   */
  @PsdzCaller(PsdzCallerConstants.ESYS)
  @Deprecated
  NCD updateCps(@Nonnull NCD nCD, @Nonnull VIN vIN);

  @PsdzCaller(PsdzCallerConstants.ESYS)
  NCD updateCps(@Nonnull NCD nCD, @Nonnull FA fA);
}
