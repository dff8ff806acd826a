package com.torvatec.psdz.vehicle.connection.util;

/**
 * The ServicePack enum represents the different service pack versions of PSdZ, each with a numerical value.
 */
public enum ServicePack {

	/**
	 * Numerical values 1 to 3 rise with declaration order.
	 */
	SERVICE_PACK_2021(1), //
	SERVICE_PACK_2021_PLUS(2), //
	SERVICE_PACK_2025(3);
	
	private final int mNumericalValue;

	ServicePack(final int pNumericalValue) {
		mNumericalValue = pNumericalValue;
	}

	public int getNumericalValue() {
		return mNumericalValue;
	}
}
