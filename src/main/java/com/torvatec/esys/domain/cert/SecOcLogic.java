/*
 * Reads or sets the SecOC counter one ECU at a time, in list order, with one library call per ECU.
 * A result line is printed for each ECU, and any failures go to the inherited handler.
 */
package com.torvatec.esys.domain.cert;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Reads and sets the counter of the secure onboard communication (SecOC) of ECUs.
 */
public class SecOcLogic extends AbstractCertLogic {

	public SecOcLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(SecOcLogic.class));
	}

	public void getSecOcCounter(List<ECUIdentifierCto> ecus) throws EsysException {
		for (ECUIdentifierCto ecu : ecus) {
			GetSecOcCounterCto counter = PsdzSecurityManagement.getInstance().getSecOcCounter(ecu).getResultObject();
			// An ECU without a result object is skipped with no output at all.
			if (counter == null) {
				continue;
			}
			// The counter line is printed before the failures are handled, so it appears even when
			// failures follow.
			printStatus(ecu + ": SecOC counter " + counter.getSecOcCounter());
			handleEcuFailureResponseCto(counter.getFailures());
		}
	}

	public void setSecOcCounter(List<ECUIdentifierCto> ecus, long value) throws EsysException {
		for (ECUIdentifierCto ecu : ecus) {
			Set<EcuFailureResponseCto> failures = PsdzSecurityManagement.getInstance().setSecOcCounter(ecu, value).getResultObject();
			// A null or empty failure set counts as success. Otherwise only the failures are
			// reported and no success line is printed.
			if (failures == null || failures.isEmpty()) {
				printStatus(ecu + ": SecOC counter set to " + value);
			} else {
				handleEcuFailureResponseCto(failures);
			}
		}
	}
}
