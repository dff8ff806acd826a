/*
 * Reads, writes and token-writes LCS values on a set of ECUs through the `PsdzSfa` singleton over
 * `PsdzConnection.getConnection()`. It can optionally reset the ECUs afterwards. Each public entry
 * point first rejects an empty ECU set with `C525`. For writes the order is: write the values,
 * print the failures, then reset only those ECUs that did not fail. Progress and failures go to
 * the monitor through the inherited `printStatus`. Token files are read offline through
 * `FetchCalculationSecureTokensLogic`, and then only tokens whose feature id passes
 * `HexStringLcsFeatureFormat` are kept.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringLcsFeatureFormat;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ReadLcsResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class LcsLogic extends AbstractSfaLogic {

	private static final Logger LOGGER = Logger.getLogger(LcsLogic.class);

	public LcsLogic(IProgress monitor) {
		super(monitor, LOGGER);
	}

	/**
	 * Returns false if any `EsysException` occurs, including the `C667` thrown here for reported
	 * failures. A null result object still yields true.
	 */
	public boolean readLcs(Set<ECUIdentifierCto> selectedEcus, SVT svt, Integer lcsName) throws EsysException {
		checkEcuSet(selectedEcus);

		try {
			Object logObj[] = { "readLcs" };
			printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));

			GenericPsdzResult<ReadLcsResultCto> genericResult = PsdzSfa.getInstance().readLcs(PsdzConnection.getConnection(), svt, selectedEcus);
			printStatus("Status readLcs: " + genericResult.getStatus());
			ReadLcsResultCto result = genericResult.getResultObject();

			// When `lcsName` is null, every returned LCS value is printed. Otherwise only values
			// with that number are printed. The success message `C665` appears only when the read
			// had no failures.
			if (result != null) {
				if (!result.getEcuLcsValues().isEmpty()) {
					writeLcsResultsIntoStatus(result.getEcuLcsValues(), lcsName);

					if (result.getFailures().isEmpty()) {
						printStatus(Messages.getString("C665"));
					}
				}
				if (!result.getFailures().isEmpty()) {
					writeFailuresIntoStatus(result.getFailures());
					throw new EsysException("C667");
				}
			}
		} catch (EsysException ex) {
			printStatus(ex.getLocalizedGuiMessage());
			return false;
		}

		return true;
	}

	/**
	 * Builds one value entry per selected ECU, all with the same LCS number and value, and writes
	 * them in a single `setLcs` call. Unlike `readLcs`, an `EsysException` is printed and then
	 * rethrown.
	 */
	public boolean writeLcs(Set<ECUIdentifierCto> selectedEcus, int lcsNameWrite, int lcsValue, SVT svt, boolean doReset) throws EsysException {
		checkEcuSet(selectedEcus);

		try {
			Object logObj[] = { "writeLcs" };
			printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));

			Set<EcuLcsValueCto> ecuLcsValues = createEcuLcsValuesSet(selectedEcus, lcsNameWrite, lcsValue);
			List<EcuFailureResponseCto> failures = doWriteLcs(ecuLcsValues);

			// A false result from the reset ends the method with false, even when the write itself
			// had no failures.
			if (!resetEcus(selectedEcus, failures, svt, doReset)) {
				return false;
			}

			if (failures.isEmpty()) {
				printStatus(Messages.getString("C664"));
				return true;
			}
		} catch (EsysException ex) {
			printStatus(ex.getLocalizedGuiMessage());
			throw ex;
		}

		// Reached when the reset succeeded but some ECUs reported write failures.
		return false;
	}

	public boolean writeLcsWithToken(Set<ECUIdentifierCto> selectedEcus, Set<SecureTokenEto> lcsToken, SVT svt, boolean doReset)
			throws EsysException {
		checkEcuSet(selectedEcus);

		try {
			Object logObj[] = { "writeLcs" };
			printStatus(Messages.getString("L001", logObj, Messages.GUI_MSG_SHORT));

			// A true result from the inherited `filterSecureTokens` aborts the write with `C520`
			// before any token is sent.
			if (filterSecureTokens(selectedEcus, lcsToken, "C520")) {
				throw new EsysException("C520");
			}

			SfaLogic sfaLogic = new SfaLogic(getIProgress());
			Set<EcuFailureResponseCto> failures = sfaLogic.writeTokenDirectly(svt, lcsToken);

			if (!resetEcus(selectedEcus, failures, svt, doReset)) {
				return false;
			}

			if (failures.isEmpty()) {
				printStatus(Messages.getString("C664"));
				return true;
			}
		} catch (EsysException ex) {
			printStatus(ex.getLocalizedGuiMessage());
			throw ex;
		}

		return false;
	}

	/**
	 * Returns an empty set when the offline fetch yields null, so callers never receive null.
	 * Otherwise it returns the result's token set after filtering it in place.
	 */
	public Set<SecureTokenEto> filterLcsToken(File tokenFile, SVT svt) throws EsysException {
		FetchCalculationSecureTokensLogic fetchLogic = new FetchCalculationSecureTokensLogic(getIProgress());
		FetchCalculationSecureTokensResultCto fetchResult = fetchLogic.getFetchCalculationSecureTokensResultOffline(svt, tokenFile);
		if (fetchResult == null) {
			return new HashSet<SecureTokenEto>();
		}
		Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();

		filterLcsToken(secureTokens);

		return secureTokens;
	}

	protected void filterLcsToken(Set<SecureTokenEto> secureTokens) {
		HexStringLcsFeatureFormat hexFormat = new HexStringLcsFeatureFormat();
		Iterator<SecureTokenEto> iterator = secureTokens.iterator();

		while (iterator.hasNext()) {
			SecureTokenEto token = iterator.next();
			// Tokens are removed through the iterator, which avoids a
			// `ConcurrentModificationException`. A token stays only when its feature id in hex
			// form is valid for the LCS feature format.
			if (!hexFormat.isValid(token.getFeatureId().getAsHexString())) {
				iterator.remove();
			}
		}
	}

	/**
	 * Prints the message before throwing, so the monitor shows it even where the caller catches
	 * the exception.
	 */
	private void checkEcuSet(Set<ECUIdentifierCto> selectedEcus) throws EsysException {
		if (selectedEcus.isEmpty()) {
			printStatus(Messages.getString("C525"));
			throw new EsysException("C525");
		}
	}

	private Set<EcuLcsValueCto> createEcuLcsValuesSet(Set<ECUIdentifierCto> ecuSet, int lcsNameWrite, int lcsValue) {
		Set<EcuLcsValueCto> ecuLcsValues = new HashSet<EcuLcsValueCto>();

		for (ECUIdentifierCto ecu : ecuSet) {
			ecuLcsValues.add(new EcuLcsValueCto(ecu, lcsNameWrite, lcsValue));
		}

		return ecuLcsValues;
	}

	private List<EcuFailureResponseCto> doWriteLcs(Set<EcuLcsValueCto> lcsValues) throws EsysException {
		// Each entry in the returned list is one ECU that failed the write. That list later
		// decides which ECUs are skipped by the reset.
		GenericPsdzResult<List<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().setLcs(PsdzConnection.getConnection(), lcsValues);
		printStatus("Status writeLcs: " + genericResult.getStatus());

		List<EcuFailureResponseCto> result = genericResult.getResultObject();
		printFailures(result, "C666");

		return result;
	}

	private boolean resetEcus(Set<ECUIdentifierCto> ecuSet, Collection<EcuFailureResponseCto> failureSet, SVT svt, boolean doReset)
			throws EsysException {

		// When `doReset` is false, no reset is attempted and the result is always true.
		return doReset ? doResetEcus(ecuSet, failureSet, svt) : true;
	}

	private boolean doResetEcus(Set<ECUIdentifierCto> ecuSet, Collection<EcuFailureResponseCto> failureSet, SVT svt) throws EsysException {

		boolean success = true;

		// Removes failed ECUs directly from the caller's `selectedEcus` set, so after a reset that
		// set holds only the ECUs that were written. When every ECU failed, `C741` is printed and
		// no reset is sent, which still counts as success.
		removeFailedEcus(ecuSet, failureSet);

		if (ecuSet.isEmpty()) {
			printStatus(Messages.getString("C741"));
		} else {
			printStatus(Messages.getString("C740", new Object[] { ecuSet.toString() }, Messages.GUI_MSG_SHORT));
			GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = PsdzSfa.getInstance().resetEcus(PsdzConnection.getConnection(), svt, ecuSet);
			printStatus("Status resetEcus: " + genericResult.getStatus());
			printFailures(genericResult.getResultObject(), "C712");
			// Any reset status other than `FINISHED` makes the result false, even if no per-ECU
			// failures were listed.
			if (!PsdzResultStatusEto.FINISHED.equals(genericResult.getStatus())) {
				success = false;
			}
		}

		return success;
	}

	private void removeFailedEcus(Set<ECUIdentifierCto> ecuSet, Collection<EcuFailureResponseCto> failureSet) {
		for (EcuFailureResponseCto failure : failureSet) {
			ECUIdentifierCto ecu = failure.getEcu();
			ecuSet.remove(ecu);
		}
	}

	private void writeLcsResultsIntoStatus(Set<EcuLcsValueCto> lcsValues, Integer lcsShowNumber) {
		if (lcsValues == null) {
			return;
		}

		Iterator<EcuLcsValueCto> iterator = lcsValues.iterator();
		while (iterator.hasNext()) {
			EcuLcsValueCto ecuLcsValue = iterator.next();

			// For example, with `lcsShowNumber` 2, entries with LCS number 2 are printed and those
			// with 0 or 1 are skipped. Number and value are printed as hex strings via `HexUtils`.
			if (lcsShowNumber == null || ecuLcsValue.getLcsNumber().intValue() == lcsShowNumber.intValue()) {
				String ecu = ecuLcsValue.getEcu().toString();
				String lcsNumber = HexUtils.convertToHexString(ecuLcsValue.getLcsNumber().intValue());
				String lcsValue = HexUtils.convertToHexString(ecuLcsValue.getLcsValue().intValue());
				String message = "ECU: " + ecu + " LCS-Name: " + lcsNumber + " LCS-Value: " + lcsValue;
				printStatus(message);
			}
		}
	}

	private void printFailures(Collection<EcuFailureResponseCto> failures, String msgId) throws EsysException {
		// Both the failure details and the summary message `msgId` are skipped for an empty
		// collection.
		if (!failures.isEmpty()) {
			writeFailuresIntoStatus(failures);
			printStatus(Messages.getString(msgId));
		}
	}

}
