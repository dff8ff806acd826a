package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Transfer object with the result for reading LCS values
 * 
 *
 * @deprecated
 */
@Deprecated
public class LcsReadResultCto implements Serializable {
	/**
	 * The serial version UID for serialization.
	 */
	private static final long serialVersionUID = 7832875230204671289L;

	private final ECUIdentifier mEcu;
	private final List<LcsResultEto> mLcsResults;
	private final String mError;

	/**
	 * The list is stored by reference, so later changes by the caller show through getLcsResults.
	 * No argument is checked for null.
	 */
	public LcsReadResultCto(ECUIdentifier pEcu, List<LcsResultEto> pLcsResults, String pError) {
		this.mEcu = pEcu;
		this.mLcsResults = pLcsResults;
		this.mError = pError;
	}

	/**
	 * @return the ecu identifier
	 */
	public ECUIdentifier getEcu() {
		return mEcu;
	}

	/**
	 * @return the LCS results
	 */
	public List<LcsResultEto> getLcsResults() {
		return mLcsResults;
	}

	/**
	 * @return the error string
	 */
	public String getError() {
		return mError;
	}

}
