/*
 * Reads the secure ECU mode of a set of ECUs and switches ECUs either to field mode or to the mode
 * carried by a token set file. Each call goes through the PsdzSfa singleton on the current
 * PsdzConnection and prints the library status. Failures are written to the status output before
 * they are handed back. The token set path narrows the selected ECUs to the file's addresses,
 * reads the tokens offline from the file, filters them against the remaining ECUs and writes them
 * through SfaLogic.
 */
package com.torvatec.esys.domain.sfa;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Reads and switches the secure ECU mode (engineering, plant, field) of ECUs.
 */
public class EcuModeLogic extends AbstractSfaLogic {

	/**
	 * Handed to the base class by the constructor.
	 */
	private static final Logger LOGGER = Logger.getLogger(EcuModeLogic.class);

	public EcuModeLogic(IProgress monitor) {
		super(monitor, LOGGER);
	}

	public ReadSecureEcuModeResultCto doReadSecureEcuMode(SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException {
		// The start and end messages (L001, L002) bracket the library call and name the operation.
		printStatus(Messages.getString("L001", new Object[] { "readSecureEcuMode" }, Messages.GUI_MSG_SHORT));
		GenericPsdzResult<ReadSecureEcuModeResultCto> result = PsdzSfa.getInstance().readSecureEcuMode(PsdzConnection.getConnection(), ecus, svt);
		printStatus("Status readSecureEcuMode: " + result.getStatus());
		ReadSecureEcuModeResultCto modes = result.getResultObject();
		// A null result object skips all per-ECU output and is returned as null to the caller.
		if (modes != null) {
			if (modes.getSecureEcuModes() != null) {
				// Prints one status line per ECU in the form "ecu: mode".
				modes.getSecureEcuModes().forEach((ecu, mode) -> printStatus(ecu + ": " + mode));
			}
			writeFailuresIntoStatus(modes.getFailureResponse());
		}
		printStatus(Messages.getString("L002", new Object[] { "readSecureEcuMode" }, Messages.GUI_MSG_SHORT));
		return modes;
	}

	/**
	 * Switches the ECUs to field mode (no token needed for this direction).
	 * 
	 * @return the ECUs that failed
	 */
	public Set<EcuFailureResponseCto> switchAllEcusToSecureEcuModeField(SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException {
		GenericPsdzResult<Set<EcuFailureResponseCto>> result = PsdzSfa.getInstance().switchToSecureEcuModeField(PsdzConnection.getConnection(),
				ecus, svt);
		printStatus("Status switchToSecureEcuModeField: " + result.getStatus());
		// A null result counts as no failures, so callers always get a non-null set. Only an empty
		// set prints the success message for field mode.
		Set<EcuFailureResponseCto> failures = result.getResultObject() == null ? new HashSet<>() : result.getResultObject();
		writeFailuresIntoStatus(failures);
		if (failures.isEmpty()) {
			printStatus(Messages.getString("C660", new Object[] { EcuMode.FIELD }, Messages.GUI_MSG_SHORT));
		}
		return failures;
	}

	/**
	 * Writes the mode tokens of the token set file to those selected ECUs whose address the file
	 * names.
	 * 
	 * @return the ECUs that failed
	 */
	public Set<EcuFailureResponseCto> switchEcuModeWithSecureTokenSet(SVT svt, List<EcuIdentifierSfa> selectedEcus, File tokenFile,
			List<DiagAddress> addresses) throws EsysException {
		Set<ECUIdentifierCto> ecus = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(selectedEcus);
		Iterator<ECUIdentifierCto> iterator = ecus.iterator();
		while (iterator.hasNext()) {
			ECUIdentifierCto ecu = iterator.next();
			// Null addresses keeps every selected ECU. Otherwise the offset is wrapped in a
			// DiagAddress so that list membership is decided by DiagAddress equality. Example:
			// file addresses [0x10] with selected ECUs 0x10 and 0x40 leaves only 0x10.
			if (addresses != null && !addresses.contains(new DiagAddress(ecu.getDiagAddress().getOffsetAsInt()))) {
				iterator.remove();
			}
		}
		FetchCalculationSecureTokensResultCto fetchResult = new FetchCalculationSecureTokensLogic(getIProgress())
				.getFetchCalculationSecureTokensResultOffline(svt, tokenFile);
		// No token result read from the file aborts the switch with C704 before anything is
		// written.
		if (fetchResult == null) {
			throw new EsysException("C704");
		}
		Set<SecureTokenEto> tokens = fetchResult.getSecureTokens();
		// The remaining ECUs are passed to filterSecureTokens; a true result aborts with C708 and
		// writes nothing.
		if (filterSecureTokens(ecus, tokens, "C708")) {
			throw new EsysException("C708");
		}
		// The failures returned by the direct token write become the result of this method.
		return new SfaLogic(getIProgress()).writeTokenDirectly(svt, tokens);
	}
}
