/*
 * Switches IPSec on the given ECUs through the security library, with one public method per action
 * that all delegate to run. run prints a start message, calls the library and prints its status.
 * It then prints a line for each successful ECU, passes the failed ECUs to the inherited failure
 * handler and prints an end message. The library's result object is returned unchanged and may be
 * null.
 */
package com.torvatec.esys.domain.cert;

import java.util.Set;

import org.apache.log4j.Logger;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement.IpSecAction;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Switches the IP security of ECUs on, off or locks it.
 */
public class IpSecLogic extends AbstractCertLogic {

	public IpSecLogic(IProgress monitor) {
		super(monitor, Logger.getLogger(IpSecLogic.class));
	}

	/**
	 * If the library returns no result object, no per-ECU lines are printed and null is returned.
	 * The start, status and end messages still appear.
	 */
	private IPSecEcuResultCto run(IpSecAction action, SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException {
		printStatus("L001", new Object[] { action + " IPSec" });
		GenericPsdzResult<IPSecEcuResultCto> result = PsdzSecurityManagement.getInstance().switchIpSec(action, svt, ecus);
		printStatus("Status " + action + " IPSec: " + result.getStatus());
		IPSecEcuResultCto ipSec = result.getResultObject();
		if (ipSec != null) {
			if (ipSec.getSuccessfulEcus() != null) {
				for (ECUIdentifierCto ecu : ipSec.getSuccessfulEcus()) {
					printStatus(ecu + ": OK");
				}
			}
			// Failures are handled after all successes are printed, and before the closing
			// message.
			handleEcuFailureResponseCto(ipSec.getEcuSecFailureEcus());
		}
		printStatus("L002", new Object[] { action + " IPSec" });
		return ipSec;
	}

	public IPSecEcuResultCto activateIPSecECUs(SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException {
		return run(IpSecAction.ACTIVATE, svt, ecus);
	}

	public IPSecEcuResultCto deactivateIPSecECUs(SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException {
		return run(IpSecAction.DEACTIVATE, svt, ecus);
	}

	public IPSecEcuResultCto lockIpSec(SVT svt, Set<ECUIdentifierCto> ecus) throws EsysException {
		return run(IpSecAction.LOCK, svt, ecus);
	}
}
