package com.torvatec.esys.domain.cert;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.psdz.PsdzSecurityBackendUtils;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Helpers of the certificate management.
 */
public final class CertUtils {

	private CertUtils() {
	}

	/**
	 * @return the URLs of the certificate backend (setting CERT_SERVER_URL_LIST, ";"-separated)
	 */
	public static List<String> getCertServerUrls() {
		return PropertyManager.getURLListFromProperty(PropertyConstants.PROPERTY_CERT_SERVER_URL_LIST, null);
	}

	/**
	 * Checks that an online request to the certificate backend can be sent: a backend URL is set
	 * and a client certificate is there.
	 */
	public static void checkSendRequestOnlinePreconditions() throws EsysException {
		if (getCertServerUrls().isEmpty()) {
			throw new EsysAppException("D002", new Object[] { PropertyConstants.PROPERTY_CERT_SERVER_URL_LIST });
		}
		if (!CertificateAdministration.getInstance().isCbbClientCertificateImported()) {
			throw new EsysException("C776");
		}
	}

	/**
	 * @return those ECUs of the list that have the given security function (by the SVT of the
	 *         certificate logic; without SVT all of them)
	 */
	public static List<ECUIdentifierCto> getECUIdentifierList(List<EcuIdentifierCert> certList, EcuFilterTypeEto filterType)
			throws EsysException {
		List<ECUIdentifierCto> all = new ArrayList<>();
		Set<DiagAddressCto> addresses = new HashSet<>();
		for (EcuIdentifierCert cert : certList) {
			ECUIdentifierCto cto = cert.getEcuIdentifier().createPsdzCtoObject();
			all.add(cto);
			addresses.add(cto.getDiagAddress());
		}
		SVT svt = CertLogic.getSvtModel();
		if (svt == null || all.isEmpty()) {
			return all;
		}
		Set<ECUIdentifierCto> filtered = PsdzSecurityBackendUtils.filterEcuListByType(svt, addresses, null, filterType);
		List<ECUIdentifierCto> result = new ArrayList<>();
		for (ECUIdentifierCto cto : all) {
			for (ECUIdentifierCto f : filtered) {
				if (f.getDiagAddress().equals(cto.getDiagAddress())) {
					result.add(cto);
					break;
				}
			}
		}
		return result;
	}
}
