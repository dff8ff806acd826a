/*
 * Carries a message id and its argument array as a serializable value. Equality, hash code and
 * text all work on the id and on the array's elements, not on the array's identity.
 */
package com.torvatec.psdz.api.localization;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Transfer object of a message id with its arguments; localized through the MessageLocalizer.
 */
public class LocalizableMessageTo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int mMessageId;
	private final Object[] mArgs;

	public LocalizableMessageTo(int pMessageId, Object[] pArgs) {
		mMessageId = pMessageId;
		// The array is stored as passed, without a copy, so getArgs returns that same array.
		mArgs = pArgs;
	}

	public int getMessageId() {
		return mMessageId;
	}

	public Object[] getArgs() {
		return mArgs;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (!(pObj instanceof LocalizableMessageTo)) {
			return false;
		}
		LocalizableMessageTo other = (LocalizableMessageTo) pObj;
		// Arrays.equals compares element by element and treats two null arrays as equal, which
		// agrees with hashCode, where Arrays.hashCode gives 0 for null.
		return mMessageId == other.mMessageId && Arrays.equals(mArgs, other.mArgs);
	}

	@Override
	public int hashCode() {
		return 31 * mMessageId + Arrays.hashCode(mArgs);
	}

	@Override
	public String toString() {
		return "LocalizableMessageTo [mMessageId=" + mMessageId + ", mArgs=" + Arrays.toString(mArgs) + "]";
	}
}
