/*
 * Internal logic service that the registry binds as a singleton to LogicImpl, so every caller
 * shares one implementation object. Its operations fall into groups: CAF decryption and lookup, FP
 * and SVT generation, several Sollverbauung generators, CVN, OBD and successor requests, and NCD
 * signing, updating and availability checks. Methods with a ConnectionInternal parameter also
 * receive the session of a vehicle connection. Only requestSubCVN and requestRelevantObdData carry
 * a throws clause.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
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
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdAvailabilityResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdInfoForBtldCafdCombiResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.logic.facade.LogicImpl;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Internal logic service behind the Logic facade: FP, SVT and Sollverbauung generation, CAF and
 * NCD handling, CVN and OBD data.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LogicImpl.class)
public interface LogicInternal {

	/**
	 * Two overloads return the decrypted, verified CAF as a DOM Document: one from a file on disk,
	 * one from a CAF named by its SGBMID. isCAFAvailable takes the same SGBMID form and returns
	 * only a flag.
	 */
	Document decryptVerifyCAF(File pCaf);

	Document decryptVerifyCAF(SGBMID pCAF);

	boolean isCAFAvailable(SGBMID pCAF);

	StandardSVT fillBntnNames(String pBRV, StandardSVT pSVT);

	boolean fillNCD(ConnectionInternal pConnection, TAL pTAL, FA pFA, FP pFP, FDL pFDL, CodingType pCodingType, List<ECUIdentifier> pErrorECUs);

	FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs);

	FP generateFP(FA pFA);

	FP generateFPInterpretation(String pBaureihe, FP pFP);

	/**
	 * The generators differ by their inputs: Einzelflash takes a list of diagnostic addresses,
	 * ForDaWerk takes one address plus build and target I-levels, Gesamtflash takes neither, and
	 * MontageFortschritt adds a SAB-check flag.
	 */
	Sollverbauung generateSollverbauungEinzelflash(ConnectionInternal pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List<DiagAddress> pECUsToBeFlashed);

	Sollverbauung generateSollverbauungForDaWerk(ConnectionInternal pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions);

	Sollverbauung generateSollverbauungGesamtflash(ConnectionInternal pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions);

	Sollverbauung generateSollverbauungMontageFortschritt(ConnectionInternal pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck);

	/**
	 * Unlike the other generators, Vorschau returns an SVT rather than a Sollverbauung and takes
	 * the target I-level as a String.
	 */
	SVT generateSollverbauungVorschau(ConnectionInternal pConnection, FA pFASoll, String pIStufeSoll);

	SubCVN generateSubCVN(NCD pNCD);

	/**
	 * Two overloads: this one also receives the connection, while the next works from the FAs, the
	 * actual SVT and the three I-level names alone.
	 */
	SVT generateSVTSoll(ConnectionInternal pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll);

	SVT generateSVTSoll(FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll);

	Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader);

	/**
	 * The overloads differ in input and result: from an FA the result is a Set of IStufe, and from
	 * a series-group string it is a String array.
	 */
	Set<IStufe> getErkennbareIStufen(FA pFA);

	String[] getErkennbareIStufen(String pBRV);

	FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSGBMID, String pBRV, ECUIdentifier pEcuId);

	SGBMID[] getMissingSGBMIDs(SVT pSVT);

	String[] getPossibleIStufe(FA pFA);

	/**
	 * The SVT overload returns SGBMIDs; the overload without arguments returns strings.
	 */
	List<SGBMID> getIsSgbmids(SVT pSVT);

	List<String> getIsSgbmids();

	SGBMID[] getProgrammableSWEs(String[] pIStufen);

	int requestCVNposition(SGBMID pSgbmid);

	TAL requestHDDUpdateTAL(ConnectionInternal pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, InputSource pCSEQFile, VIN vinFromFa);

	/**
	 * The throws clause names PSdZResourceException, the same as on requestRelevantObdData.
	 */
	SubCVN requestSubCVN(ConnectionInternal pConnection, SGBMID pSgbmid) throws PSdZResourceException;

	Map<ECUIdentifier, ObdData> requestRelevantObdData(ConnectionInternal pConnection, SVT pSVTIst) throws PSdZResourceException;

	List<Successor> requestSuccessor(ConnectionInternal pConnection, SVT pSVTIst, DiagAddress pCurrentECU, String pSollIStufe);

	List<SGBMID> requestSWEList(TAL pTAL);

	/**
	 * Like generateSollverbauungGesamtflashWithMatcher, this generator takes no
	 * ConnectionInternal; it takes a base I-level instead.
	 */
	Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe);

	byte[] signCodingData(NCD pNCD, SGBMID pSGBMID);

	/**
	 * readKeyStatus and isHashAlgorithmKnown take the bootloader id as a String, not as an SGBMID;
	 * the key status is VALID, EMPTY or NOT_EXISTING.
	 */
	SignatureKeyStatusEnum readKeyStatus(String pBootloaderId);

	boolean isHashAlgorithmKnown(String pBootloaderId);

	IStufenTriple convertByteArrayToIStufenTriple(byte[] pTriple);

	/**
	 * The SVT light maps each diagnostic address to its raw bytes.
	 */
	StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> pSvtLight);

	/**
	 * Takes the same inputs as generateSollverbauungGesamtflash except the connection, and returns
	 * the result wrapped in a SollverbauungMatchWrapper.
	 */
	SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT svtIst, FA faSoll, SollverbauungGenerateConfig options);

	/**
	 * There are three checks with different result shapes: a status map per CAFD for a TAL, a list
	 * of pairs with their diagnostic addresses for a TAL, and a list of pairs from potential CAFDs
	 * with no connection; checkNcdAvailability gives the status of one pair.
	 */
	CheckNcdAvailabilityResult checkNcdAvailabilityForTal(TAL tal, File ncdDirectory, VIN vin);

	CheckNcdResult checkNcdAvailabilityForGivenTal(TAL tal, File ncdDirectory, VIN vin);

	CheckNcdInfoForBtldCafdCombiResult checkNcdAvailabilityWithoutCarConnection(PotentialCafdsResultCto potentialCafdsResultCto, File ncdDirectory, VIN vin);

	NcdStatus checkNcdAvailability(SGBMID cafd, SGBMID btld, File ncdDirectory, VIN vin);

	void clearDecisionsCache();

	/**
	 * Takes the same CAFD, bootloader, directory and VIN as checkNcdAvailability.
	 */
	void invalidateNcdInDirectory(SGBMID pCafd, SGBMID pBtld, File pNcdDirectory, VIN pVin);

	/**
	 * The overloads take either a VIN or an FA alongside the NCD, and both return an NCD.
	 */
	NCD updateCps(NCD pNCD, VIN pVin);

	NCD updateCps(NCD pNCD, FA pFA);
}
