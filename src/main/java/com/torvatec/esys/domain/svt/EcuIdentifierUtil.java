/*
 * Builds the transfer-object form of an ECU identifier from its diagnosis address offset and its
 * base variant.
 */
package com.torvatec.esys.domain.svt;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Conversions between the library's ECU identifier types.
 */
public final class EcuIdentifierUtil {

	private EcuIdentifierUtil() {
	}

	public static ECUIdentifierCto convertPsdzEcuToPsdzEcuCto(ECUIdentifier ecu) {
		return new ECUIdentifierCto(new DiagAddressCto(ecu.getDiagAddress().getOffsetAsInt()), ecu.getBaseVariant());
	}
}
