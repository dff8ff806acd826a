/*
 * Builds the whole comparison of one ECU in its constructor. It merges the part identifications of
 * the actual and target ECU into one list, with a flag for each side, and does the same for bus
 * connections. If any entry is on one side only, the ECU is marked as differing, so isMixed holds
 * when it is present on both sides. Entries keep first-seen order, with the actual side collected
 * before the target. The other methods only read the stored TECUs and lists.
 */
package com.torvatec.esys.domain.svt.cmp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;

/**
 * An ECU in the SVT comparison: its units and bus connections, each marked as actual only, target
 * only or both.
 */
public class EcuIdentifierCompare extends AbstractCompare {

	private final EcuIdentifier ecuIdentifier;

	private final TECU actual;

	private final TECU target;

	private final List<TPartIdentCompare> sgbmids = new ArrayList<>();

	private final List<TECUBusConnectionInfoCompare> busConnections = new ArrayList<>();

	public EcuIdentifierCompare(EcuIdentifier ecuIdentifier, TECU actual, TECU target) {
		// Which TECUs are non-null decides whether this ECU counts as actual only, target only or
		// both.
		super(actual != null, target != null);
		this.ecuIdentifier = ecuIdentifier;
		this.actual = actual;
		this.target = target;
		// The LinkedHashMap keeps first-seen order. In each flag array, index 0 marks the actual
		// side and index 1 the target side.
		Map<TPartIdent, boolean[]> parts = new LinkedHashMap<>();
		// Actual is collected first, so its part objects become the keys, and equal target parts
		// reuse those entries.
		collect(parts, actual, 0);
		collect(parts, target, 1);
		boolean differing = false;
		for (Map.Entry<TPartIdent, boolean[]> entry : parts.entrySet()) {
			boolean[] in = entry.getValue();
			sgbmids.add(new TPartIdentCompare(entry.getKey(), in[0], in[1]));
			// An entry differs when it is on exactly one side. For example, in = {true, false}
			// sets differing, and once set it stays true.
			differing |= in[0] != in[1];
		}
		// Buses are keyed by their String.valueOf text, so two bus objects count as the same when
		// their text matches. Slot 0 holds the first-seen object, slot 1 the actual one and slot 2
		// the target one.
		Map<String, Object[]> busses = new LinkedHashMap<>();
		collectBusses(busses, actual, 0);
		collectBusses(busses, target, 1);
		for (Object[] bus : busses.values()) {
			boolean inActual = bus[1] != null;
			boolean inTarget = bus[2] != null;
			busConnections.add(new TECUBusConnectionInfoCompare((TECUBusConnectionInfo) bus[0], inActual, inTarget));
			differing |= inActual != inTarget;
		}
		// Set only after both loops, so parts and buses both count. The flag has no effect unless
		// the ECU is on both sides.
		setDiffering(differing);
	}

	private static void collect(Map<TPartIdent, boolean[]> parts, TECU ecu, int side) {
		// A missing ECU or SVK adds nothing for this side, so all its parts end up flagged for the
		// other side only.
		if (ecu == null || ecu.getStandardSVK() == null) {
			return;
		}
		for (TSVK.PartIdentification part : ecu.getStandardSVK().getPartIdentification()) {
			TPartIdent key = null;
			// Each part is checked against the existing keys with equals by a linear scan. A match
			// reuses that key, so equal units from both sides share one entry.
			for (TPartIdent known : parts.keySet()) {
				if (known.equals(part)) {
					key = known;
					break;
				}
			}
			if (key == null) {
				key = part;
				parts.put(key, new boolean[2]);
			}
			// A repeat on the same side only sets the same flag true again, so no duplicate entry
			// is created.
			parts.get(key)[side] = true;
		}
	}

	private static void collectBusses(Map<String, Object[]> busses, TECU ecu, int side) {
		if (ecu == null || ecu.getEcuBusConnectionInfos() == null) {
			return;
		}
		for (TECUBusConnectionInfo bus : ecu.getEcuBusConnectionInfos().getEcuBusConnectionInfo()) {
			// Slot 0 takes the first bus seen under this text, and the side slot records that this
			// side has it.
			Object[] entry = busses.computeIfAbsent(String.valueOf(bus), k -> new Object[] { bus, null, null });
			entry[side + 1] = bus;
		}
	}

	public EcuIdentifier getECUIdentifier() {
		return ecuIdentifier;
	}

	public List<TPartIdentCompare> getSGBMIDs() {
		return sgbmids;
	}

	public List<TECUBusConnectionInfoCompare> getBusConnections() {
		return busConnections;
	}

	public TECU getEcuActual() {
		return actual;
	}

	public TECU getEcuTarget() {
		return target;
	}

	/**
	 * @return a message if the programming dependencies of the actual ECU are not fulfilled, else
	 *         null
	 */
	public String getProgDepCheckedError() {
		// Null when there is no actual ECU, no SVK or no stored value, so only an actual value can
		// produce a message.
		if (actual == null || actual.getStandardSVK() == null || actual.getStandardSVK().getProgDepChecked() == null) {
			return null;
		}
		short value = actual.getStandardSVK().getProgDepChecked();
		// Only 1 counts as fulfilled. For example, 0 yields "Programming dependencies not
		// fulfilled (progDepChecked = 0)".
		return value == 1 ? null : "Programming dependencies not fulfilled (progDepChecked = " + value + ")";
	}

	/**
	 * @return true if actual and target differ in a hardware unit
	 */
	public boolean hasHardwareMismatch() {
		for (TPartIdentCompare part : sgbmids) {
			TProcessClass pc = part.getSgbmid().getProcessClass();
			// Process classes HWEL, HWAP and HWFR count as hardware. A hardware unit present on
			// both sides is no mismatch; only one that is actual only or target only is.
			boolean hardware = pc == TProcessClass.HWEL || pc == TProcessClass.HWAP || pc == TProcessClass.HWFR;
			if (hardware && (part.isIst() || part.isSoll())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return ecuIdentifier.toString();
	}
}
