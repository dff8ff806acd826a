package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;

/**
 * Describes the bus connections of an ECU of an SVT, e.g. for the tooltip of a bus id.
 */
public class BusDescriptionProvider {

	private final SvtLogic logic;

	public BusDescriptionProvider(final SvtLogic logic) {
		this.logic = logic;
	}

	public SvtLogic getLogic() {
		return logic;
	}

	/**
	 * @param ecu
	 *            the user object of an ECU node (TECU or EcuIdentifierCompare)
	 * @return the diagnostic bus and all bus connections of the ECU, e.g. "Diagnosis: 0x01
	 *         (K-CAN); Busses: 0x01 (K-CAN), 0x05 (MOST)"; null if the object is no ECU
	 */
	public String getBusDescription(final Object ecu) {
		TECU tecu = null;
		if (ecu instanceof TECU) {
			tecu = (TECU) ecu;
		} else if (ecu instanceof EcuIdentifierCompare) {
			final EcuIdentifierCompare compare = (EcuIdentifierCompare) ecu;
			tecu = compare.getEcuActual() != null ? compare.getEcuActual() : compare.getEcuTarget();
		}
		if (tecu == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		if (tecu.getEcuDiagBusConnectionInfo() != null) {
			sb.append("Diagnosis: ").append(describe(tecu.getEcuDiagBusConnectionInfo()));
		}
		if (tecu.getEcuBusConnectionInfos() != null && !tecu.getEcuBusConnectionInfos().getEcuBusConnectionInfo().isEmpty()) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append("Busses: ");
			String separator = "";
			for (TECUBusConnectionInfo info : tecu.getEcuBusConnectionInfos().getEcuBusConnectionInfo()) {
				sb.append(separator).append(describe(info));
				separator = ", ";
			}
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	private static String describe(final TECUBusConnectionInfo info) {
		final String id = String.format("0x%02X", info.getBusID() & 0xFFFF);
		return info.getBusType() != null ? id + " (" + info.getBusType() + ")" : id;
	}
}
