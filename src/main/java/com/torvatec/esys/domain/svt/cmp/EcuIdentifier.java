/*
 * Value type naming one ECU by diagnosis address and base variant, convertible to both PSDZ
 * identifier forms. A null base variant is stored as an empty string, so equals, compareTo and
 * hashCode never meet null. Ordering by address, then base variant, agrees with equals.
 */
package com.torvatec.esys.domain.svt.cmp;

import java.util.Objects;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * An ECU of an SVT: diagnosis address and base variant. Ordered by address, then base variant.
 */
public class EcuIdentifier implements Comparable<EcuIdentifier> {

	private final int diagAddress;

	private final String baseVariant;

	public EcuIdentifier(int diagAddress, String baseVariant) {
		this.diagAddress = diagAddress;
		// Normalising null to "" lets compareTo and equals call methods on baseVariant without a
		// null check.
		this.baseVariant = baseVariant == null ? "" : baseVariant;
	}

	public int getOffsetAsInt() {
		return diagAddress;
	}

	/**
	 * Same number as getOffsetAsInt, boxed.
	 */
	public Integer getDiagnosticAddress() {
		return diagAddress;
	}

	public String getBaseVariant() {
		return baseVariant;
	}

	public ECUIdentifierCto createPsdzCtoObject() {
		return new ECUIdentifierCto(new DiagAddressCto(diagAddress), baseVariant);
	}

	public ECUIdentifier createPsdzObject() {
		return new ECUIdentifier(new DiagAddress(diagAddress), baseVariant);
	}

	@Override
	public int compareTo(EcuIdentifier o) {
		int c = Integer.compare(diagAddress, o.diagAddress);
		// Address decides first: (0x10, "B") sorts before (0x12, "A"); only equal addresses fall
		// back to comparing the variant text.
		return c != 0 ? c : baseVariant.compareTo(o.baseVariant);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EcuIdentifier)) {
			return false;
		}
		EcuIdentifier other = (EcuIdentifier) obj;
		return diagAddress == other.diagAddress && baseVariant.equals(other.baseVariant);
	}

	@Override
	public int hashCode() {
		return Objects.hash(diagAddress, baseVariant);
	}

	@Override
	public String toString() {
		// Example: address 18 and "ABC" give "ABC [0x12]". %02X pads to at least two digits, so
		// 0x1A3 prints in full as "0x1A3".
		return String.format("%s [0x%02X]", baseVariant, diagAddress);
	}
}
