package com.torvatec.esys.domain.svt;

/**
 * How the target SVT is calculated from the vehicle order and the I-levels.
 */
public enum SvtCalculationStrategy {
	/** Target state along the assembly progress of the vehicle. */
	ConstructionProgress,
	/** Every ECU at the target I-level. */
	CompleteFlash,
	/** Only the selected ECUs are updated. */
	SingleFlash
}
