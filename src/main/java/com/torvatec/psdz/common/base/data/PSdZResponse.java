package com.torvatec.psdz.common.base.data;

/**
 * Outcome of a call: whether it succeeded, its result, and on failure the message telling why.
 */
public class PSdZResponse<T> {

	private final boolean mSuccessful;
	private final T mResult;
	private final LocalizableMessage mCause;

	public PSdZResponse(boolean pSuccessful, T pResult, LocalizableMessage pCause) {
		mSuccessful = pSuccessful;
		mResult = pResult;
		mCause = pCause;
	}

	public boolean isSuccessful() {
		return mSuccessful;
	}

	public T getResult() {
		return mResult;
	}

	/**
	 * @return the failure message; null on success
	 */
	public LocalizableMessage getCause() {
		return mCause;
	}

	@Override
	public String toString() {
		return "PSdZResponse [mSuccessful=" + mSuccessful + ", mResult=" + mResult + ", mCause=" + mCause + "]";
	}
}
