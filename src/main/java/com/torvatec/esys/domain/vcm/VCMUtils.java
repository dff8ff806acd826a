package com.torvatec.esys.domain.vcm;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.psdz.api.data.VIN;

/**
 * Reads the VIN from the VCM of the connected vehicle.
 */
public final class VCMUtils {

	private VCMUtils() {
	}

	/**
	 * @return the VIN kept in the VCM master
	 */
	public static String readVinFromVCM() throws EsysException {
		return PsdzVcm.getInstance().readVinFromMaster();
	}

	public static VIN getVinFromVCM() throws EsysException {
		return new VIN(readVinFromVCM());
	}
}
