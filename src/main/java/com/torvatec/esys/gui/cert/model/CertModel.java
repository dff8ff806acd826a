package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the certificate modules: the actual SVT, its certificate capable ECUs and the VIN of
 * the vehicle.
 */
public class CertModel {

	private final List<EcuIdentifierCert> ecuList = new ArrayList<>();

	private final SVT svtActual;

	private String vin;

	/**
	 * @param svt
	 *            the actual SVT; null for an empty model
	 */
	public CertModel(final SVT svt) {
		svtActual = svt;
		if (svt != null) {
			for (ECU ecu : svt.getECUList()) {
				if (ecu.getPdxInfos() != null && ecu.getPdxInfos().isCertEnabled()) {
					ecuList.add(new EcuIdentifierCert(
							new EcuIdentifier(ecu.getPrimaryDiagAddress().getOffsetAsInt(), ecu.getBaseVariant())));
				}
			}
		}
	}

	public SVT getSvtActual() {
		return svtActual;
	}

	/**
	 * @return the certificate capable ECUs, in the order of the SVT
	 */
	public List<EcuIdentifierCert> getEcuList() {
		return ecuList;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(final String vin) {
		this.vin = vin;
	}
}
