package com.torvatec.psdz.api.data.to;

import java.io.Serializable;

/**
 * Transfer object with a LCS result
 * 
 *
 */
public class LcsResultEto implements Serializable {
	/**
	 * The serial version UID for serialization.
	 */
	private static final long serialVersionUID = 2751239303781122883L;
	private final LcsFunctionsEto mLcsFunction;
	/**
	 * Number and value are boxed and may be null, so unboxing them without a check can throw
	 * NullPointerException.
	 */
	private final Integer mLcsNumber;
	private final Integer mLcsValue;

	public LcsResultEto(LcsFunctionsEto pLcsFunction, Integer pLcsNumber, Integer pLcsValue) {
		this.mLcsFunction = pLcsFunction;
		this.mLcsNumber = pLcsNumber;
		this.mLcsValue = pLcsValue;
	}

	/**
	 * @return the LCS function
	 */
	public LcsFunctionsEto getLcsFunction() {
		return mLcsFunction;
	}

	/**
	 * @return the LCS number
	 */
	public Integer getLcsNumber() {
		return mLcsNumber;
	}

	/**
	 * @return the LCS value
	 */
	public Integer getLcsValue() {
		return mLcsValue;
	}

}
