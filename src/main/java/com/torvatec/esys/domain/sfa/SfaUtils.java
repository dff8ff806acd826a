package com.torvatec.esys.domain.sfa;

import java.util.HashSet;
import java.util.Set;

import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Small helpers of the SFA logics.
 */
public final class SfaUtils {

	private SfaUtils() {
	}

	/**
	 * @param disableDelete true: tokens on the ECUs that are not in the new set are kept
	 */
	public static CalculationStrategyEto getCalculationStrategy(boolean disableDelete) {
		return disableDelete ? CalculationStrategyEto.UPDATE_WITHOUT_DELETE : CalculationStrategyEto.UPDATE;
	}

	public static Set<DiagAddressCto> getDiagAdrSet(Set<ECUIdentifierCto> ecuSet) {
		Set<DiagAddressCto> result = new HashSet<>();
		for (ECUIdentifierCto ecu : ecuSet) {
			result.add(ecu.getDiagAddress());
		}
		return result;
	}
}
