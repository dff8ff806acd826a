package com.torvatec.esys.domain.svt.cmp;

/**
 * An element of the comparison of an actual and a target SVT: whether it is in the actual SVT
 * only, in the target only, in both alike, or in both with differences below it (mixed).
 */
public abstract class AbstractCompare {

	private final boolean inActual;

	private final boolean inTarget;

	private boolean differing;

	protected AbstractCompare(boolean inActual, boolean inTarget) {
		this.inActual = inActual;
		this.inTarget = inTarget;
	}

	/**
	 * Marks an element of both SVTs as differing below it.
	 */
	protected void setDiffering(boolean differing) {
		this.differing = differing;
	}

	/** @return true if only in the actual SVT */
	public boolean isIst() {
		return inActual && !inTarget;
	}

	/** @return true if only in the target SVT */
	public boolean isSoll() {
		return inTarget && !inActual;
	}

	/** @return true if in both SVTs alike */
	public boolean isBoth() {
		return inActual && inTarget && !differing;
	}

	/** @return true if in both SVTs with differences */
	public boolean isMixed() {
		return inActual && inTarget && differing;
	}
}
