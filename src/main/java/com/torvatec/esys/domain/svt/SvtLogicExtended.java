package com.torvatec.esys.domain.svt;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;

/**
 * SVT logic of the batch commands: the SVT of a file can be completed with the ECU infos of the
 * connected vehicle, and the warnings met on the way are kept for the batch output.
 */
public class SvtLogicExtended extends SvtLogic {

	private final List<String> internalWarnings = new ArrayList<>();

	/**
	 * Fills the status, detail and PDX infos of the ECUs from the vehicle; ECUs that did not answer
	 * are kept as warnings.
	 */
	public void fillSvt() throws EsysException {
		SvtObjectUtils.fillEcuInfos(getSvt());
		for (TStandardSVT.Ecu ecu : getSvt().getStandardSVT().getEcu()) {
			if (ecu.getEcuStatusInfo() != null && !ecu.getEcuStatusInfo().isRequestSVKResponse()) {
				internalWarnings.add("ECU " + ecu.getBaseVariant() + " did not answer the SVK request");
			}
		}
	}

	/**
	 * @return the warnings collected so far, also those of reading the SVT from the vehicle
	 */
	public List<String> getInternalWarnings() {
		List<String> result = new ArrayList<>(getReadWarnings());
		result.addAll(internalWarnings);
		return result;
	}
}
