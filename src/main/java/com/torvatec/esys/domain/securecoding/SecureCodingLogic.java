package com.torvatec.esys.domain.securecoding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

/**
 * Requests at the security backends through the library: permission check at the SWL security
 * backend and calculation of customer NCDs at the secure coding backend.
 */
public class SecureCodingLogic {

	/** The backend answered, but refused the request (e.g. wrong credentials). */
	public static final String MSG_REFUSED = "C630";

	private final IProgress monitor;

	private SecureCodingConfigCto secureCodingConfig;

	private int ncdCount;

	public SecureCodingLogic(IProgress monitor) {
		this.monitor = monitor;
	}

	public void setSecureCodingConfig(SecureCodingConfigCto config) {
		this.secureCodingConfig = config;
	}

	private SecureCoding service() {
		return Registry.getInstance().get(SecureCoding.class);
	}

	private void status(String text) {
		if (monitor != null) {
			monitor.beginTask(text);
		}
	}

	/**
	 * Asks the backend which permissions the current user has; on success the user counts as logged
	 * in.
	 * 
	 * @param sgbmids SGBMIDs ("CAFD_0000ABCD_1_2_3") to check, may be empty
	 * @param vins VINs to check, may be empty
	 * @throws EsysException {@value #MSG_REFUSED} if the backend refused the credentials, D005 if the request
	 *             failed otherwise
	 */
	public SwlSecurityPermissionResponseCto checkSwlSecPermissions(List<String> sgbmids, List<String> vins) throws EsysException {
		List<SGBMID> sgbmidList = new ArrayList<>();
		for (String sgbmid : sgbmids) {
			sgbmidList.add(DomainUtils.createSGBMID(sgbmid));
		}
		List<VIN> vinList = new ArrayList<>();
		for (String vin : vins) {
			vinList.add(new VIN(vin));
		}
		SwlSecurityPermissionResponseCto response;
		try {
			response = service().checkSwlSecurityPermissions(secureCodingConfig, sgbmidList, vinList);
		} catch (RuntimeException e) {
			throw new PsdzException("D005", new Object[] { "checkSwlSecurityPermissions", e.getLocalizedMessage() }, e);
		}
		if (response.getProgressStatus() != SecurityBackendRequestProgressStatusTo.SUCCESS) {
			SWLDeveloperLicence.getInstance().reset();
			// only a backend that answered 403 refused the credentials; any other failure (e.g. no connection) fails the call
			if (response.getFailures().stream().anyMatch(failure -> failure.getCause() != null
					&& failure.getCause().getMessageId() == PSdZErrorCodes.SECURITY_BACKEND_HTTP_ERROR_RESPONSE__FORBIDDEN__.getId())) {
				throw new EsysException(MSG_REFUSED, new Object[] { String.valueOf(response.getFailures()) });
			}
			throw new EsysException("D005", new Object[] { "checkSwlSecurityPermissions", String.valueOf(response.getFailures()) });
		}
		SWLDeveloperLicence.AuthType authType = secureCodingConfig.getAuthenticationTypeSWL() == AuthenticationTypeEto.SSL
				? SWLDeveloperLicence.AuthType.CERTIFICATE : SWLDeveloperLicence.AuthType.BASIC;
		SWLDeveloperLicence.getInstance().login(authType, response.getEstRole(), response.getValidity());
		status(Messages.getString("D020", new Object[] { response.getEstRole(), response.getValidity() }, Messages.GUI_MSG_SHORT));
		return response;
	}

	/**
	 * Lets the secure coding backend calculate the NCDs of the requests for the FA and saves them
	 * under &lt;dir&gt;/&lt;VIN&gt;.
	 * 
	 * @throws ScbResultException if the backend reports failures
	 */
	public void requestNcdFromSCB(List<RequestNcdEto> requests, FA fa, SecureCodingConfigCto config, File ncdSaveDir) throws EsysException {
		VIN vin = fa.getVIN() == null ? null : new VIN(fa.getVIN());
		status(Messages.getString("D021", new Object[] { requests.size(), fa.getVIN() }, Messages.GUI_MSG_SHORT));
		CalculationNcdResultCto result;
		try {
			result = service().requestCalculationNcdWithPartialSuccess(requests, fa, config, CodingType.NCD);
		} catch (RuntimeException e) {
			throw new PsdzException("D005", new Object[] { "requestCalculationNcdWithPartialSuccess", e.getLocalizedMessage() }, e);
		}
		if (result.getFailures() != null && !result.getFailures().isEmpty()) {
			for (Object failure : result.getFailures()) {
				status(String.valueOf(failure));
			}
			throw new ScbResultException("D022", new Object[] { fa.getVIN(), result.getFailures().size() });
		}
		for (RequestSignatureNcdEto calculated : result.getCalculatedNcds()) {
			try {
				service().saveNcdToFile(calculated.getNcd(), calculated.getBtld(), ncdSaveDir, vin);
			} catch (RuntimeException e) {
				throw new PsdzException("D005", new Object[] { "saveNcdToFile", e.getLocalizedMessage() }, e);
			}
			ncdCount++;
			status(Messages.getString("D034", new Object[] { DomainUtils.sgbmidToString(calculated.getCafdId()) }, Messages.GUI_MSG_SHORT));
		}
	}

	/**
	 * Prints the summary of the requests made with this logic.
	 * 
	 * @param withErrors whether a request failed
	 * @param path where the NCDs were saved
	 * @param details further text, may be null
	 */
	public void processFinished(boolean withErrors, String path, String details) {
		status(Messages.getString(withErrors ? "D023" : "D024", new Object[] { ncdCount, path }, Messages.GUI_MSG_SHORT));
		if (details != null) {
			status(details);
		}
	}
}
