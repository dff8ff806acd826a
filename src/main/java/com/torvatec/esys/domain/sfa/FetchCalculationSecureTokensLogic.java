/*
 * Retrieves the result of a secure token calculation in one of two ways: online, by polling a
 * backend request by its id until it stops running, or offline, from a token set file checked
 * against an SVT. Both ask the `PsdzSfa` singleton and report progress through the `printStatus`
 * and `writeFailuresIntoStatus` helpers inherited from `AbstractSfaLogic`. The online path throws
 * when the calculation fails or times out. The offline path never throws on an `EsysException`; it
 * reports it and returns null.
 */
package com.torvatec.esys.domain.sfa;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class FetchCalculationSecureTokensLogic extends AbstractSfaLogic {

	private static Logger logger = Logger.getLogger(FetchCalculationSecureTokensLogic.class);

	public FetchCalculationSecureTokensLogic(IProgress monitor) {
		super(monitor, logger);
	}

	/**
	 * Polls the calculation for `requestId` once per loop pass. It returns the first result whose
	 * progress status is `SUCCESS` and throws `C704` for any status other than `RUNNING` or
	 * `SUCCESS`.
	 */
	public FetchCalculationSecureTokensResultCto getFetchCalculationSecureTokensResultOnline(SecurityBackendRequestIdEto requestId)
			throws EsysException {

		FetchCalculationSecureTokensResultCto fetchResult = null;
		GenericPsdzResult<FetchCalculationSecureTokensResultCto> genericResult = null;
		// Caps the polls at 600. With a 1000 ms sleep after each `RUNNING` answer, that is at
		// least 600 seconds of waiting. The same number is passed into the `C709` timeout message.
		int pollingCounter = 600;
		String overallStatus = "";

		printStatus(Messages.getString("C700"));

		int counter = pollingCounter;
		while (counter > 0) {

			genericResult = PsdzSfa.getInstance().fetchResultOfSecureTokenCalculation(requestId);

			fetchResult = genericResult.getResultObject();

			overallStatus = genericResult.getStatus().getStringRepresentation();

			// On `RUNNING`, only the counter drops. Any other non-success status prints the
			// failures before throwing, so the user sees why the calculation stopped.
			if (fetchResult.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING) {
				printStatus(Messages.getString("C702"));
				TimeUtils.sleep(1000); // ms
				counter -= 1;
			} else if (fetchResult.getProgressStatus() != SecurityBackendRequestProgressStatusTo.SUCCESS) {
				counter = 0;
				writeFailuresIntoStatus(fetchResult.getFailures());
				printStatus(Messages.getString("C704"));
				throw new EsysException("C704");
			} else {
				printStatus(Messages.getString("C703"));
				break;
			}
		}

		// The loop ends in one of two ways: a break on `SUCCESS`, or the counter reaching zero
		// while the status is still `RUNNING`. This check tells the two apart and turns the second
		// into a timeout.
		if (fetchResult.getProgressStatus() == SecurityBackendRequestProgressStatusTo.RUNNING) {
			throw new EsysException("C709", new Object[] { pollingCounter });
		}

		printStatus(Messages.getString("C701"));
		printStatus("Status fetchResultOfSecureTokenCalculation: " + overallStatus);

		return fetchResult;
	}

	/**
	 * Reads the calculation result from `secureTokenSet` and prints a summary of it. It returns
	 * null when `PsdzSfa` throws an `EsysException`, because that exception is caught here and not
	 * rethrown.
	 */
	public FetchCalculationSecureTokensResultCto getFetchCalculationSecureTokensResultOffline(SVT svt, File secureTokenSet)
			throws EsysException {

		FetchCalculationSecureTokensResultCto fetchResult = null;
		GenericPsdzResult<FetchCalculationSecureTokensResultCto> genericResult;

		Object logObj[] = { "fetchCalculationOfSecureTokensOffline" };

		try {
			genericResult = PsdzSfa.getInstance().fetchCalculationOfSecureTokensOffline(secureTokenSet, svt);

			printStatus("Status fetchCalculationOfSecureTokensOffline: " + genericResult.getStatus());

			fetchResult = genericResult.getResultObject();

		} catch (EsysException ex) {
			// The cause is printed before the GUI message so the underlying error is not lost.
			if (ex.getCause() != null) {
				printStatus(ex.getCause().toString());
			}
			printStatus(ex.getLocalizedGuiMessage());
		} finally {
			// The summary runs in `finally`, so a null result (after a caught exception) still
			// ends with the `L005` line and not with the detail block.
			if (fetchResult != null) {
				printStatus(Messages.getString("C669"));
				printStatus("============================================");
				printStatus(Messages.getString("C668", new Object[] { fetchResult.getDurationOfLastRequest() }, Messages.GUI_MSG_SHORT));
				printStatus(Messages.getString("C670", new Object[] { fetchResult.getFeatureSetReference() }, Messages.GUI_MSG_SHORT));
				printStatus(Messages.getString("C671", new Object[] { fetchResult.getTokenPackageReference() }, Messages.GUI_MSG_SHORT));
				printStatus(Messages.getString("C672", new Object[] { fetchResult.getTokenOverallStatusEto().toString() }, Messages.GUI_MSG_SHORT));
				printStatus(Messages.getString("C673", new Object[] { fetchResult.getProgressStatus().toString() }, Messages.GUI_MSG_SHORT));
				printStatus("============================================");

				Set<DetailedStatusCto> detailedStatus = fetchResult.getDetailedStatus();
				Iterator<DetailedStatusCto> iteratorDS = detailedStatus.iterator();
				printStatus(Messages.getString("C674"));
				printStatus("============================================");
				while (iteratorDS.hasNext()) {
					DetailedStatusCto next = iteratorDS.next();
					DiagAddressCto diagAdr = next.getDiagAddressCto();
					printStatus("FeatureID: 0x" + next.getFeatureIdCto().getAsHexString());
					printStatus("DiagAdr: 0x" + diagAdr.getOffsetAsHex() + " (" + diagAdr.getOffsetAsString() + ")");
					printStatus("TokenDetailedStatus: " + next.getTokenDetailedStatusEto().toString());
					printStatus("============================================");
				}

				// An empty failure list prints `L004`. Otherwise `L005` is printed and then the
				// failures are listed.
				if (fetchResult.getFailures().isEmpty()) {
					printStatus("\n" + Messages.getString("L004", logObj, Messages.GUI_MSG_SHORT));
				} else {
					printStatus("\n" + Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
					writeFailuresIntoStatus(fetchResult.getFailures());
				}
			} else {
				printStatus("\n" + Messages.getString("L005", logObj, Messages.GUI_MSG_SHORT));
			}
		}

		return fetchResult;
	}

}
