/*
 * The constructor pairs the ECUs of the actual and target SVT by their first diagnosis address and
 * creates one EcuIdentifierCompare per address. Because a TreeMap collects them, the ecus list
 * comes out sorted by ascending address. The VIN is set separately and affects only toString.
 */
package com.torvatec.esys.domain.svt.cmp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;

/**
 * Comparison of an actual and a target SVT, ECU by ECU (matched by diagnosis address).
 */
public class TSVTCompare {

	private final TSVT svtActual;

	private final TSVT svtTarget;

	private final List<EcuIdentifierCompare> ecus = new ArrayList<>();

	private String vin;

	/**
	 * @param actual the actual SVT, may be null
	 * @param target the target SVT, may be null
	 */
	public TSVTCompare(TSVT actual, TSVT target) {
		this.svtActual = actual;
		this.svtTarget = target;
		// The TreeMap orders ECUs by ascending address. In each array, index 0 is the actual ECU
		// and index 1 the target ECU.
		Map<Integer, TECU[]> byAddress = new TreeMap<>();
		collect(byAddress, actual, 0);
		collect(byAddress, target, 1);
		for (Map.Entry<Integer, TECU[]> entry : byAddress.entrySet()) {
			TECU a = entry.getValue()[0];
			TECU t = entry.getValue()[1];
			// The base variant comes from the actual ECU when there is one. Otherwise t cannot be
			// null, since an address is only entered when one side supplied an ECU.
			String baseVariant = a != null ? a.getBaseVariant() : t.getBaseVariant();
			ecus.add(new EcuIdentifierCompare(new EcuIdentifier(entry.getKey(), baseVariant), a, t));
		}
	}

	private static void collect(Map<Integer, TECU[]> byAddress, TSVT svt, int side) {
		if (svt == null || svt.getStandardSVT() == null) {
			return;
		}
		for (TStandardSVT.Ecu ecu : svt.getStandardSVT().getEcu()) {
			// An ECU without any diagnosis address cannot be matched, so it is left out of the
			// comparison entirely.
			if (ecu.getDiagnosticAddresses() == null || ecu.getDiagnosticAddresses().getDiagnosticAddress().isEmpty()) {
				continue;
			}
			// Only the first address is used, even when an ECU lists several.
			TDiagnosticAddress address = ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0);
			// The mask keeps the low 16 bits as a value from 0 to 65535; for example, -2 becomes
			// 0xFFFE, which is 65534. A second ECU with the same address on the same side
			// overwrites the first.
			byAddress.computeIfAbsent(address.getPhysicalOffset() & 0xFFFF, k -> new TECU[2])[side] = ecu;
		}
	}

	public TSVT getSvtActual() {
		return svtActual;
	}

	public TSVT getSvtTarget() {
		return svtTarget;
	}

	public List<EcuIdentifierCompare> getEcus() {
		return ecus;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public String toString() {
		return vin == null ? "SVT" : "SVT " + vin;
	}
}
