package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ReadShortStatusResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Runs the feature-activation (SFA) workflows against a connected vehicle: online and offline
 * token requests, status reads, token writes and deletes, and calculating and executing the
 * feature-activation TAL. Progress and errors go to status output through printStatus.
 */
public class SfaLogic extends AbstractSfaLogic {

	private static Logger logger = Logger.getLogger(SfaLogic.class);

	/**
	 * constructor for SfaLogic
	 * 
	 * @param monitor
	 *            to report the status of this process
	 */
	public SfaLogic(IProgress monitor) {
		// The class logger is handed to the base class, so base-class messages are logged under
		// SfaLogic.
		super(monitor, logger);
	}

	/**
	 * Sends the request given as JSON online, depending on its kind (ECU mode,
	 * newest package or package for order), fetches the response and saves it
	 * 
	 * @throws EsysException
	 *             if an error occurs
	 */
	public FetchCalculationSecureTokensResultCto getResponseFromRequest(SVT svt, List<ECUIdentifier> ecuList,
			JsonObject jsonObj, String requestFilename, String savePath) throws EsysException {
		FetchCalculationSecureTokensResultCto fetchResult = null;
		VIN vin = SfaJsonUtils.getVINFromJson(jsonObj);

		// Create the RequestTokenLogic Process
		RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
		SecurityBackendRequestIdEto requestId;
		// The request kind is taken from the JSON content first. Only non-ECU-mode requests fall
		// through to the file-name check, which therefore needs a non-null requestFilename.
		if (SfaJsonUtils.isEcuModeRequest(jsonObj)) { // We found an EcuMode JSON
			// A null savePath is replaced by a default file named from the VIN in the JSON. The
			// VIN must then be present, since toString is called on it.
			savePath = (savePath == null) ? SfaFileNameUtils.getJsonResponseFilenameEcuMode(vin.toString())
					.getAbsolutePath() : savePath;
			requestId = requestLogic.requestDirectSecureTokensFromFileOnline(svt, ecuList, jsonObj);
			fetchResult = fetchResponse(requestId, savePath);
		} else {
			// The match is case-insensitive and looks anywhere in the name, so both
			// "Newest_x.json" and "x_NEWEST.json" take the newest-package route. Every other name
			// becomes a package-for-order request.
			if (requestFilename.toLowerCase().contains("newest")) {
				savePath = (savePath == null) ? SfaFileNameUtils.getJsonResponseFilenameNewestPackage(vin.toString())
						.getAbsolutePath() : savePath;
				requestId = requestLogic.requestNewestPackageFromFileOnline(svt, ecuList, jsonObj, vin);
				fetchResult = fetchResponse(requestId, savePath);
			} else {
				savePath = (savePath == null) ? SfaFileNameUtils.getJsonResponseFilenamePackageForOrder(vin.toString())
						.getAbsolutePath() : savePath;
				requestId = requestLogic.requestPackageForOrderFromFileOnline(svt, jsonObj);
				fetchResult = fetchResponse(requestId, savePath);
			}
		}
		return fetchResult;
	}

	/**
	 * Fetches the response for an online request and saves it to the given path
	 * 
	 * @param requestId
	 *            to fetch a result with
	 * @return a {@link FetchCalculationSecureTokensResultCto} object saved in an
	 *         external file
	 */
	private FetchCalculationSecureTokensResultCto fetchResponse(SecurityBackendRequestIdEto requestId, String savePath)
			throws EsysException {
		FetchCalculationSecureTokensResultCto fetchResult;
		// Fetch the Result
		FetchCalculationSecureTokensLogic fetchLogic = new FetchCalculationSecureTokensLogic(getIProgress());
		fetchResult = fetchLogic.getFetchCalculationSecureTokensResultOnline(requestId);
		// The response is saved before it is returned. Each online fetch in this class therefore
		// writes a response file at savePath.
		saveResponseFile(savePath, fetchResult);

		return fetchResult;
	}

	/**
	 * Full feature activation process - writes the feature package and executes the
	 * TAL
	 * 
	 * @param svt
	 *            to be used
	 * @param selectedEcus
	 *            list of ECUIdentifierSfa objects, includes features
	 * @param vinString
	 *            - VIN as string
	 * @param rebuild
	 *            True if the Backend should rebuild ALL patches except the ones
	 *            specified in the order (will add answer)
	 * @param disableDelete
	 *            if true the wipe will be disabled and no delete calculated
	 * @throws EsysException
	 */
	public void writePackageForOrder(SVT svt, List<EcuIdentifierSfa> selectedEcus, String vinString, boolean rebuild, boolean disableDelete)
			throws EsysException {

		final Object[] logObj = { "writePackageForOrder" };
		printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));
		// featureRef is always null here, so the package-for-order request never carries a feature
		// reference.
		String featureRef = null;
		String fileSavePath = SfaFileNameUtils.getJsonResponseFilename(vinString).getAbsolutePath();
		// Create the RequestTokenLogic Process
		RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
		SecurityBackendRequestIdEto requestId = requestLogic.requestPackageForOrder(svt, new VIN(vinString), rebuild, featureRef);

		// Only the selected ECUs take part from here on. Tokens and soll features for other ECUs
		// are filtered out further down.
		doCalculateAndExecuteSfaTal(svt, EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus), requestId, vinString, disableDelete,
				fileSavePath);

		printStatus(Messages.getString("L002", logObj, Messages.GUI_MSG_SHORT));
	}

	/**
	 * Fetches the tokens for the given request, calculates the feature-activation
	 * TAL and executes it
	 * 
	 * @param svt
	 *            of the Connected Car
	 * @throws EsysException
	 */
	private TAL doCalculateAndExecuteSfaTal(SVT svt, Set<ECUIdentifierCto> ecuSetCto, SecurityBackendRequestIdEto requestId, String vinString, boolean disableDelete, String fileSavePath) throws EsysException {
		
		// Fetch the results
		FetchCalculationSecureTokensResultCto fetchResult = fetchResponse(requestId, fileSavePath);
		Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();

		// Check if tokens were requested
		if(filterSecureTokens(ecuSetCto, secureTokens, "C710")) {
			throw new EsysException("C710");
		}
		
		// Calculate Strategy
		CalculationStrategyEto calculationStrategy = SfaUtils.getCalculationStrategy(disableDelete);
		TalLogic talLogic = calculateTAL(calculationStrategy, svt, secureTokens, ecuSetCto);

		return executeTal(talLogic.getModelAsPsdz(), vinString);
	}

	/**
	 * Clears all Features on the given ECUs
	 *
	 * @param ecuList
	 *            of {@link EcuIdentifierSfa}
	 */
	public void clearFeatures(List<EcuIdentifierSfa> ecuList) throws EsysException {
		// Check if we really have engineering mode ECUs
		if (!EcuIdentifierSfaUtil.areEcusInEngineeringMode(ecuList)) {
			printStatus(Messages.getString("C661"));
			return;
		}

		// ECUs and their features are processed in sorted order, so the sequence of clear calls is
		// the same for the same input.
		for (EcuIdentifierSfa ecuSfa : EcuIdentifierSfa.getSortedEcuIdentifierSfaList(ecuList)) {
			ECUIdentifierCto ecu = ecuSfa.getEcuIdentifier().createPsdzCtoObject();
			for (FeatureId feature : EcuIdentifierSfa.getSortedFeatureIDList(ecuSfa.getFeatureIDList())) {
				// Feature IDs are stored as hex strings and parsed to a long, so "1A2B" becomes
				// 0x1A2B (6699).
				clearFeature(ecu, new FeatureIdCto(HexUtils.hexStringToLong(feature.getFeatureId())));
			}
		}
	}

	/**
	 * Clears one feature on one ECU. An EsysException is reported and swallowed, so the loop in
	 * clearFeatures carries on with the remaining features.
	 */
	private void clearFeature(ECUIdentifierCto ecu, FeatureIdCto pFeatureId) {
		try {
			// Formats to at least six hex digits, e.g. 0x1A2B gives "0x001A2B". Longer values are
			// printed in full, not truncated.
			String format = String.format("0x%06X", Long.valueOf(pFeatureId.getValue()));
			printStatus(Messages.getString("C663", new Object[] { format, ecu } , Messages.GUI_MSG_SHORT));

			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().clearFeature(PsdzConnection.getConnection(), ecu,
					pFeatureId);
			printStatus("Status clearFeature: " + genericResult.getStatus());
			Set<EcuFailureResponseCto> failure = genericResult.getResultObject();
			
			// ECU-side failures come back as a result set, not an exception. They are only
			// printed.
			if (failure != null && !failure.isEmpty()) {
				String failureString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failure);
				printStatus(failureString);
			}	
		} catch (EsysException e) {
			printStatus(Messages.getString("L006", new Object[] { e.getCause() }, Messages.GUI_MSG_SHORT));
			printStatus(Messages.getString("L007"));
		}
	}
	
	/**
	 * Deletes the token of the given feature on the given ECU
	 * 
	 * @param ecu
	 * @param pFeatureId
	 * @return set of EcuFailureResponseCto, null if a problem occurs in PSDz
	 * @throws EsysException
	 */
	public Set<EcuFailureResponseCto> deleteToken(ECUIdentifierCto ecu, FeatureIdCto pFeatureId) throws EsysException {
		return doDeleteToken(ecu, pFeatureId);
	}
	
	/**
	 * Deletes the token for the given {@link EcuIdentifierSfa}
	 * 
	 * @param ecuList
	 *            of {@link EcuIdentifierSfa}
	 * @throws EsysException
	 *             if a problem occurs in PSDz
	 */
	public void deleteTokens(List<EcuIdentifierSfa> ecuList) throws EsysException {
		// Unlike clearFeatures, this keeps list order and checks no engineering mode. Per-token
		// results are not collected, so failures only show up in status output.
		for (EcuIdentifierSfa ecuSfa : ecuList) {
			ECUIdentifierCto ecu = ecuSfa.getEcuIdentifier().createPsdzCtoObject();
			for (FeatureId feature : ecuSfa.getFeatureIDList()) {
				doDeleteToken(ecu, new FeatureIdCto(HexUtils.hexStringToLong(feature.getFeatureId())));
			}			
		}		
	}
	
	/**
	 * Deletes the given Token
	 * 
	 * @param ecu
	 * @param pFeatureId
	 * @return set of EcuFailureResponseCto, null if a problem occurs in PSDz
	 * @throws EsysException
	 */
	private Set<EcuFailureResponseCto> doDeleteToken(ECUIdentifierCto ecu, FeatureIdCto pFeatureId) throws EsysException {
		// Three outcomes: null when PSDz threw, an empty set when every ECU succeeded, and a
		// non-empty set listing the ECUs that failed.
		Set<EcuFailureResponseCto> failure = null;
		try {
			String format = String.format("0x%06X", Long.valueOf(pFeatureId.getValue()));
			printStatus(Messages.getString("C662", new Object[] { format, ecu } , Messages.GUI_MSG_SHORT));

			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().deleteSecureToken(PsdzConnection.getConnection(), ecu,
					pFeatureId);
			printStatus("Status deleteSecureToken: " + genericResult.getStatus());	
			failure = genericResult.getResultObject();
			if (failure != null && !failure.isEmpty()) {
				String failureString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(failure);
				printStatus(failureString);

			} 
		} catch (EsysException e) {
			printStatus(Messages.getString("L006", new Object[] { e.getCause() }, Messages.GUI_MSG_SHORT));
			printStatus(Messages.getString("L007"));
			return null;
		}
		return failure;
	}

	/**
	 * Verifies the tokens of the SFA ECUs
	 *  
	 * @param svt
	 * @param ecuSetCto set of Cto ECUs
	 * @throws EsysException
	 */
	public void verifySecureTokens(SVT svt,	Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
		final Object[] logObj = { "verifyTokens" };
		printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));

		// Verification works on the current feature status, so the status is read before
		// verifying.
		ReadStatusResultCto sfaStatusResult = readSfaStatus(svt, ecuSetCto);
		GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().verifySecureTokens(
				PsdzConnection.getConnection(), sfaStatusResult, svt);
		printStatus("Status verifySecureTokens: " + genericResult.getStatus());	
		Set<EcuFailureResponseCto> failedEcus = genericResult.getResultObject();
		if (failedEcus != null && !failedEcus.isEmpty()) {
			writeFailuresIntoStatus(failedEcus);
		} else {
			printStatus(Messages.getString("L004", logObj, Messages.GUI_MSG_SHORT));
		}
		printStatus(Messages.getString("L002", logObj, Messages.GUI_MSG_SHORT));
	}
	
	/**
	 * Reads the short status of given {@link EcuIdentifierSfa} and feature
	 * combination. 
	 * 
	 * @param ecuList
	 */
	public void readShortStatus(List<EcuIdentifierSfa> ecuList) throws EsysException {
		final Object[] logObj = { "readShortSfaStatus" };
		printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));

		// The single-feature readShortStatus returns null after an error. Such results, and
		// results without a feature status, are skipped.
		ReadShortStatusResultCto readSfaStatus = null;
		for (EcuIdentifierSfa ecu : ecuList) {
			ECUIdentifierCto ecuCto = ecu.getEcuIdentifier().createPsdzCtoObject();
			for (FeatureId featureId : ecu.getFeatureIDList()) {
				FeatureIdCto featureIdCto = new FeatureIdCto(HexUtils.hexStringToLong(featureId.getFeatureId()));
				readSfaStatus = readShortStatus(ecuCto, featureIdCto);
				// Result has a featureStatus
				if (readSfaStatus != null && readSfaStatus.getFeatureStatus() != null) {
					// This changes the caller's EcuIdentifierSfa objects by adding the read status
					// to each feature list.
					ecu.addToFeatureIDList(readSfaStatus.getFeatureStatus());
				}
			}
		}

		printStatus(Messages.getString("L002", logObj, Messages.GUI_MSG_SHORT));
        printStatus("********************************************\n");
	}


	/**
	 * Reads the short status of one feature on one ECU. Returns null when PSDz throws, in which
	 * case the error is printed, not rethrown. Whatever was read is logged in the finally block.
	 */
	public ReadShortStatusResultCto readShortStatus(ECUIdentifierCto ecuCto, FeatureIdCto featureIdCto) throws EsysException {
		ReadShortStatusResultCto readSfaStatus = null;
		try {
			GenericPsdzResult<ReadShortStatusResultCto> genericResult = PsdzSfa.getInstance().readShortStatus(PsdzConnection.getConnection(), ecuCto,
					featureIdCto);
			printStatus("Status readShortStatus: " + genericResult.getStatus());
			readSfaStatus = genericResult.getResultObject();	  
		} catch (EsysException e) {
			printStatus(Messages.getString("L006", new Object[] { e.getCause() }, Messages.GUI_MSG_SHORT));
			printStatus(Messages.getString("L007"));
		} finally {
			if (readSfaStatus != null) {
				if (readSfaStatus.getFeatureStatus() != null) {
					String logString = readSfaStatus.getFeatureStatus().toString();
					printStatus(logString);
				}

				// Failures can be null or empty here, and both are checked.
				if (readSfaStatus.getFailures() != null && !readSfaStatus.getFailures().isEmpty()) {
					String logString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(readSfaStatus.getFailures());
					printStatus(logString);					
				}
			}
		}
		return readSfaStatus;
	}


	/**
	 * Reads the Features that are already activated on the car and optionally
	 * logs the result
	 *  
	 * @param svt
	 * @param ecuSetCto set of Cto ECUs
	 * @throws EsysException
	 */
	public ReadStatusResultCto readSfaStatus(SVT svt, Set<ECUIdentifierCto> ecuSetCto, boolean log)	throws EsysException {
		final Object[] logObj = { "readSfaStatus" };
		printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));

		// Run the status request
		ReadStatusResultCto readSfaStatus = null;
		try {
			readSfaStatus = readSfaStatus(svt, ecuSetCto);
		} catch (EsysException e) {
			if (log) {
				printStatus(Messages.getString("L006", new Object[] { e.getCause() }, Messages.GUI_MSG_SHORT));
				printStatus(Messages.getString("L007"));
			}
		} finally {
			if (log && readSfaStatus != null) {
				// Output the message
				if (readSfaStatus.getFailures().isEmpty()) {
					String logString = PsdzEtoCtoUtil.handleFeatureLongStatusCto(readSfaStatus.getFeatureStatusSet());
					printStatus(logString);

					// Output the result of the request
					printStatus(Messages.getString("L004", logObj, Messages.GUI_MSG_SHORT));
				} else {
					// Output that there was a problem
					String logString = PsdzEtoCtoUtil.handleFeatureLongStatusCto(readSfaStatus.getFeatureStatusSet());
					printStatus(logString);

					// Output the message
					String failuresString = PsdzEtoCtoUtil.handleEcuFailureResponseCto(readSfaStatus.getFailures());
					printStatus(Messages.getString("L006", new Object[] { failuresString }, Messages.GUI_MSG_SHORT));
				}
			}

			printStatus(Messages.getString("L002", logObj, Messages.GUI_MSG_SHORT));
	        printStatus("********************************************\n");
		}		
		return readSfaStatus;
	}
	
	/**
	 * Reads the Features that are already activated on the car and returns them
	 *  
	 * @param svt
	 * @param ecuSetCto set of Cto ECUs
	 * @throws EsysException
	 */
	public ReadStatusResultCto readSfaStatus(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
		// Always asks for all features, with extended status off.
		boolean pExtendedStatus = false;
		StatusRequestFeatureTypeEto featureTypeEto = StatusRequestFeatureTypeEto.ALL_FEATURES;
		GenericPsdzResult<ReadStatusResultCto> genericResult = PsdzSfa.getInstance().readStatus(featureTypeEto, PsdzConnection.getConnection(),
				svt, ecuSetCto, pExtendedStatus);
		printStatus("Status readSfaStatus: " + genericResult.getStatus());
		return genericResult.getResultObject();
	}

	/**
	 * executes procedure for tal generation
	 * 
	 * @param svtIst
	 *            of the Connected Car
	 * @param featureStatusSet
	 *            Set of features already activated on the car
	 * @param sollFeatures
	 *            Set of features that should be trans-coded to the car
	 * @param diagAdrSetCto
	 *            List containing Diagnostic Addresses of the ECUs that get
	 *            Trans-Coded / Programmed
	 * @return The generated TAL
	 * @throws EsysException
	 */
	private TalLogic generateTalForSfa(SVT svtIst, Set<FeatureLongStatusCto> featureStatusSet,
			Set<EcuFeatureTokenRelationCto> sollFeatures, CalculationStrategyEto calculationStrategy, Set<SecureTokenEto> secureTokens, Set<DiagAddressCto> diagAdrSetCto, File sfaTalFilename)
			throws EsysException {
		TalLogic logic = new TalLogic();
		logic.generateTalForSfa(svtIst, featureStatusSet, sollFeatures, calculationStrategy, secureTokens, diagAdrSetCto);
		// The TAL is saved before it is returned. The file therefore exists even if execution
		// fails later, and executeTal refers to it by the same name.
		logic.save(sfaTalFilename);
		return logic;
	}
	
	/**
	 * Calculates a feature-activation TAL for the given {@link SecureTokenEto}s and {@link CalculationStrategyEto}
	 * 
	 * @param calculationStrategy the calculation delete strategy, i.e wiping enabled or disabled
	 * @param svt from the connected car and the generated package
	 * @param secureTokenSet the JSON-package that contains all tokens
	 * @return {@link TalLogic} object containing the generated feature-activation TAL
	 */
	public TalLogic calculateTAL(CalculationStrategyEto calculationStrategy, SVT svt, Set<SecureTokenEto> secureTokenSet, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
		TalLogic logic;
		// Read the current feature status of the car
		ReadStatusResultCto sfaStatusResult = readSfaStatus(svt, ecuSetCto); 
		
		// Generate SollSfa from available Tokens and ECUs on car
		SollSfaCto generateSollSfa = generateSfaSollStand(svt, ecuSetCto, secureTokenSet);
					
		// Generate diagAdrSetCto - generate TAL for SFA		
		Set<DiagAddressCto> diagAdrSetCto = SfaUtils.getDiagAdrSet(ecuSetCto);
		
		File sfaTalFilename = SfaFileNameUtils.getSfaTalFilename();
		printStatus(Messages.getString("C155"));
		printStatus(Messages.getString("C693", new Object[] {calculationStrategy.toString()}, Messages.GUI_MSG_SHORT));

		logic = generateTalForSfa(svt, sfaStatusResult.getFeatureStatusSet(), generateSollSfa.getSollFeatures(), calculationStrategy, secureTokenSet, diagAdrSetCto, sfaTalFilename);
		printStatus(Messages.getString("C692", new Object[] {sfaTalFilename.getAbsolutePath() }, Messages.GUI_MSG_SHORT));		
		
		// Log the warnings of the TAL generation
		String warnException = logic.getWarningsAsString();
		if (!warnException.isEmpty()) {
			printStatus("TAL Warnings:");
			printStatus(warnException);
		}
		return logic;
	}
	
	/**
	 * Returns SollSfaCto
	 * 
	 * @param svt
	 * @param ecuSetCto set of Cto ECUs
	 * @param secureTokenSet
	 * @throws EsysException
	 */
	private SollSfaCto generateSfaSollStand(SVT pSvt, Set<ECUIdentifierCto> ecuSetCto, Set<SecureTokenEto> secureTokenSet) throws EsysException { 
		final Object[] generateSfaSollStandObj = { "generateSfaSollStand" };
		printStatus(Messages.getString("L001", generateSfaSollStandObj, Messages.GUI_MSG_SHORT));	    
		// Check the sollFeatures
		SollSfaCto generateSollSfa = PsdzLogic.getInstance().generateSfaSollStand(pSvt, secureTokenSet);

		// First check: the tokens produce no soll features at all.
		if (generateSollSfa.getSollFeatures().isEmpty()) {
			printStatus(Messages.getString("C680"));
			throw new EsysException("C680");
		}
			
	    // Check Intersection of our Set of SollFeatures and the connected Ecus
		Iterator<EcuFeatureTokenRelationCto> iterator = generateSollSfa.getSollFeatures().iterator();
		while (iterator.hasNext()) {
			EcuFeatureTokenRelationCto ecuFeature = iterator.next();
			if (!ecuSetCto.contains(ecuFeature.getECUIdentifier())) {		    					
				iterator.remove();						   
			}
		}

		// After Checking if there are common ECUs
		if (generateSollSfa.getSollFeatures().isEmpty()) {
			printStatus(Messages.getString("711"));
			throw new EsysException("711");
		}

	    String resultString = PsdzEtoCtoUtil.handleEcuFeatureTokenRelationCto(generateSollSfa.getSollFeatures());
	    if (!resultString.isEmpty()) {
			printStatus(resultString);			
		}

	    printStatus(Messages.getString("L002", generateSfaSollStandObj, Messages.GUI_MSG_SHORT));
        printStatus("********************************************\n");

        return generateSollSfa;
	}
	
	/**
	 * Executes the given feature-activation TAL
	 * 
	 * @param tal the TAl to be executed
	 * @param vin the vehicle identification number
	 * @return returned modified {@link TAL} from the transcoding process
	 * @throws EsysException
	 */
	public TAL executeTal(TAL tal, String vin)
			throws EsysException {
		Objects.requireNonNull(Messages.getString("C548", new Object[] {"tal"}, Messages.GUI_MSG_SHORT));

		printStatus(Messages.getString("C205"));
		
		// Prepare & Execute the TAL
		TalExecutionSettings talSettings = TalExecutionSettingsUtils.createDefaultSettings();
		talSettings.setVin(vin);
		talSettings.setRoEdisabled(false);

		ProgrammingControl prog = new ProgrammingControl();
		prog.setTalSettings(talSettings);
		prog.setSvt(null);
		prog.setFa(null);
		// The TAL is named after the SFA TAL file that calculateTAL saves.
		prog.setTal(tal, null, SfaFileNameUtils.getSfaTalFilename().getName());
		prog.setEventsEnabled(true);
		prog.setEventTypeFilter(null);

		// Execute the TAL - this might take a while
		TAL executedTal = prog.executeTalSync();

		if (logger.isEnabledFor(Log.TRACE)) {
			logger.log(Log.TRACE, "Returned TAL:"); //$NON-NLS-1$
			if (executedTal != null) {
				logger.log(Log.TRACE, executedTal.getAsXML());
			} else {
				logger.log(Log.TRACE, "null"); //$NON-NLS-1$
			}
		}

		// Output the result of the transcoding
		if (executedTal != null) {
			TALExecutionStatus status = executedTal.getExecutionStatus();
			printStatus(Messages.getString("C207", new Object[] { status }, Messages.GUI_MSG_SHORT));
		} else {
			printStatus("executedTAL is null!");
		}

        printStatus("********************************************");
        return executedTal;
	}

	/**
	 * Loads a secure token-set file and activates the features with given
	 * ECUIdentifierSfas by creating and executing a TAL
	 * 
	 * @param svt
	 *            to be used
	 * @param selectedEcus
	 *            to be communicated with
	 * @param secureTokenSet
	 *            file to create TAL from
	 * @param vin
	 *            to reference on TAL execution
	 * @param disableDelete
	 *            if true the wipe will be disabled and no delete calculated
	 * 
	 * @throws EsysException
	 *             if an error occurs
	 */
	public void writeTokensWithTalFromFile(SVT svt, List<EcuIdentifierSfa> selectedEcus, File secureTokenSet, String vin, boolean disableDelete) throws EsysException {
		final Object[] logObj = { "writeTokenOffline" };

		// Load the independent secureTokenSet-file
		try {
			printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));
			FetchCalculationSecureTokensLogic fetchLogic = new FetchCalculationSecureTokensLogic(getIProgress());
			FetchCalculationSecureTokensResultCto fetchResult = fetchLogic.getFetchCalculationSecureTokensResultOffline(svt, secureTokenSet);

			// A null result from the offline file is dropped without a message.
			if (fetchResult != null) {
			  
				// Check @secureTokens with @selectedECUs
				Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus);
				Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();
				if (filterSecureTokens(ecuSetCto, secureTokens, "C708")) {
					throw new EsysException("C708");
				}
				
				// Calculate Strategy
				CalculationStrategyEto calculationStrategy = SfaUtils.getCalculationStrategy(disableDelete);
				TalLogic talLogic = calculateTAL(calculationStrategy, svt, secureTokens, ecuSetCto);
				
				executeTal(talLogic.getModelAsPsdz(), vin);
			}
			
		} catch (EsysException e) {
			printStatus(Messages.getString("L007"));
			throw e;
        } finally {
			printStatus(Messages.getString("L002", logObj, Messages.GUI_MSG_SHORT));
        }
	}

	
	/**
	 * Send out secure token to all given ECUs and return failed ECUs in a set.
	 *
	 * @param svt
	 *            to be used
	 * @param secureTokens
	 *            to be send to the ECUs
	 * @throws EsysException
	 */
	public Set<EcuFailureResponseCto> writeTokenDirectly(SVT svt, Set<SecureTokenEto> secureTokens) throws EsysException {
		// Starts as an empty set and is set to null when PSDz throws, so the finally block can
		// tell the cases apart. The returned set holds the failed ECUs and is empty on success.
		Set<EcuFailureResponseCto> retEcus = new HashSet<>();
		try {
			printStatus(Messages.getString("C658"));
			printSecureTokens(secureTokens);

			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().writeSecureToken(PsdzConnection.getConnection(),
					secureTokens, svt);
			printStatus("Status writeSecureToken: " + genericResult.getStatus());	
			
			retEcus.addAll(genericResult.getResultObject());
		} catch (EsysException ex) {
			printStatus(ex.getLocalizedGuiMessage());
			retEcus = null;
			throw ex;
		} finally {
			final Object[] logObj = { "writeSecureToken" };
			// Check retEcus and output failed-messages
			if (retEcus == null) {
				printStatus(Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
			} else if (retEcus.isEmpty()) {
				printStatus(Messages.getString("C659"));
			} else {
				writeFailuresIntoStatus(retEcus);
				
				printStatus(Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
			}
		}

		return retEcus;
	}

	/**
	 * Prints out secure tokens which are given to the ECUs
	 * 
	 * @param secureTokens with ECU & its tokens
	 */
	private void printSecureTokens(Set<SecureTokenEto> secureTokens) {
		StringBuilder sb = new StringBuilder();
		for (SecureTokenEto token : secureTokens) {
			// Puts a newline only between entries, one "ecu | feature" pair per line. An empty set
			// prints an empty line.
			if (sb.length() != 0) {
				sb.append("\n");
			}
			sb.append(token.getEcuIdentifier()).append(" | ").append(token.getFeatureId());
		}
		printStatus(sb.toString());
	}
	
	/**
	 * Creates the SFA request JSON <br>
	 * Handles the write with package offline & newest package
	 * 
	 * @param vinString is the vin of the given car
	 * @param rebuild is identification if package should be rebuild
	 * @throws EsysException
	 */
	public void createRequestFilePackageForOrderOffline(String vinString, boolean rebuild) throws EsysException {
		RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
		requestLogic.createRequestFilePackageForOrderOffline(vinString, rebuild);
	}
	
	/**
	 * Creates the SFA request JSON <br>
	 * Handles the write with directly calculated token offline
	 * 
	 * @param svt
	 * @param ecuMap with Ecu/EcuUid pairs
	 * @param ecuMode
	 * @param vinString
	 * @param jsonFilePath is the given file path
	 * @throws EsysException
	 */
	public void createRequestFileDirectSecureTokenOffline(SVT svt, Map<ECUIdentifierCto, EcuUidCto> ecuMap, EcuMode ecuMode, String vinString, File jsonFilePath)
			throws EsysException {
		RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
		requestLogic.createEcuModeRequestFileDirectSecureTokenOffline(svt, ecuMap, ecuMode, vinString, jsonFilePath);
	}

}
