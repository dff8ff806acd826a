/*
 * Wraps an operation's result object with a status and a timestamp string. The timestamp is either
 * taken from the current local time at construction or supplied by the caller. Equality and hash
 * code cover the result, the status and the timestamp. So two results with the same payload and
 * status but stamped in different milliseconds are unequal.
 */
package com.torvatec.psdz.api.data.to;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Transfer object holding the status of an operation and encapsulating the result.
 *
 */
public class GenericPsdzResult<T> {

	private final T mResultObject;
	private final String mTimeStamp;
	private final PsdzResultStatusEto mStatus;
	/**
	 * The pattern is fixed-width: date digits, a dash, then hours, minutes, seconds and
	 * milliseconds. Stamps made in the same time zone therefore sort by time as plain strings.
	 * Being transient, it is left out of serialization.
	 */
	final transient DateFormat mFormat = new SimpleDateFormat("yyyyMMdd-HHmmss.SSS");

	public GenericPsdzResult(T pResultObject, PsdzResultStatusEto pStatus) {
		this.mResultObject = pResultObject;
		this.mStatus = pStatus;
		this.mTimeStamp = mFormat.format(new Date());
	}

	/**
	 * Stores the caller's timestamp without checking its format, and it may be null. equals and
	 * hashCode both handle a null stamp.
	 */
	public GenericPsdzResult(T pResultObject, PsdzResultStatusEto pStatus, String pTimeStamp) {
		this.mResultObject = pResultObject;
		this.mStatus = pStatus;
		this.mTimeStamp = pTimeStamp;
	}

	public T getResultObject() {
		return mResultObject;
	}

	public String getTimeStamp() {
		return mTimeStamp;
	}

	public PsdzResultStatusEto getStatus() {
		return mStatus;
	}

	@Override
	public String toString() {
		// The status is dereferenced here, so a null status throws, even though equals and
		// hashCode accept a null status.
		return "GenericPsdzResult [mResultObject=" + mResultObject + ", mTimeStamp=" + mTimeStamp + ", mStatus=" + mStatus.getStringRepresentation() + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mResultObject == null) ? 0 : mResultObject.hashCode());
		result = prime * result + ((mStatus == null) ? 0 : mStatus.hashCode());
		result = prime * result + ((mTimeStamp == null) ? 0 : mTimeStamp.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj)
			return true;
		if (pObj == null)
			return false;
		if (getClass() != pObj.getClass())
			return false;
		
		@SuppressWarnings("rawtypes")
		GenericPsdzResult other = (GenericPsdzResult) pObj;
		if (mResultObject == null) {
			if (other.mResultObject != null)
				return false;
		} else if (!mResultObject.equals(other.mResultObject))
			return false;
		// An identity comparison is enough for the status because it is an enum constant.
		if (mStatus != other.mStatus)
			return false;
		if (mTimeStamp == null) {
			if (other.mTimeStamp != null)
				return false;
		} else if (!mTimeStamp.equals(other.mTimeStamp))
			return false;
		return true;
	}
}
