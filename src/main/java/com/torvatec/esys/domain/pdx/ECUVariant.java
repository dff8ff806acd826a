package com.torvatec.esys.domain.pdx;

import java.util.ArrayList;
import java.util.List;

/**
 * An ECU variant of a PDX container: its name, its base variant and the software units (SWE
 * reference names, e.g. "swfl_00001234") its ODX flash data refers to.
 */
public class ECUVariant {

	private String name;

	private BaseVariant baseVariant;

	private final List<String> referencedSwes = new ArrayList<>();

	/** The diagnostic address of the ECU, or null if the container does not name it. */
	private Integer diagAddress;

	public ECUVariant(String name, BaseVariant baseVariant) {
		this.name = name;
		this.baseVariant = baseVariant;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BaseVariant getBaseVariant() {
		return baseVariant;
	}

	public void setBaseVariant(BaseVariant baseVariant) {
		this.baseVariant = baseVariant;
	}

	public Integer getDiagAddress() {
		return diagAddress;
	}

	public void setDiagAddress(Integer diagAddress) {
		this.diagAddress = diagAddress;
	}

	/**
	 * @return the live list of the referenced SWEs
	 */
	public List<String> getReferencedSwes() {
		return referencedSwes;
	}

	/**
	 * @return true if a bootloader or flash loader updater (BLUP, FLUP) is among the SWEs
	 */
	public boolean containsBlupFlup() {
		for (String swe : referencedSwes) {
			String lower = swe.toLowerCase();
			if (lower.startsWith("blup_") || lower.startsWith("flup_")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return name;
	}
}
