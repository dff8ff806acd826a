/*
 * Turns collections of library result objects into a text block for the status output: a title
 * with the element count in parentheses, then each element's toString on its own line, indented by
 * two spaces, joined with the platform's line separator. The KDS failure is a single object and is
 * printed as it is.
 */
package com.torvatec.esys.domain.psdz;

import java.util.Collection;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;

/**
 * Formats library result objects as text for the status output: one line per element.
 */
public final class PsdzEtoCtoUtil {

	private PsdzEtoCtoUtil() {
	}

	private static String lines(String pTitle, Collection<?> pItems) {
		// A null collection counts as 0 and gives only the title: lines("Feature status", null)
		// gives "Feature status (0)", while two items give "Feature status (2)" followed by two
		// indented lines.
		StringBuilder sb = new StringBuilder(pTitle).append(" (").append(pItems == null ? 0 : pItems.size()).append(')');
		if (pItems != null) {
			for (Object item : pItems) {
				sb.append(System.lineSeparator()).append("  ").append(item);
			}
		}
		return sb.toString();
	}

	public static String handleEcuFailureResponseCto(Collection<EcuFailureResponseCto> pFailures) {
		return lines("ECU failures", pFailures);
	}

	public static String handleSecurityBackendRequestFailureCto(Collection<SecurityBackendRequestFailureCto> pFailures) {
		return lines("Backend request failures", pFailures);
	}

	public static String handleFeatureLongStatusCto(Collection<FeatureLongStatusCto> pStatus) {
		return lines("Feature status", pStatus);
	}

	public static String handleEcuFeatureTokenRelationCto(Collection<EcuFeatureTokenRelationCto> pRelations) {
		return lines("ECU feature token relations", pRelations);
	}

	public static String handleKdsFailure(KdsFailureResponseCto pFailure) {
		// String.valueOf gives the text "null" for a null failure instead of throwing.
		return String.valueOf(pFailure);
	}
}
