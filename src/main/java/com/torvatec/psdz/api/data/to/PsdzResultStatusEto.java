/*
 * Enumerates three result outcomes, each carrying a readable string that result objects use in
 * their toString. The Gson SerializedName annotations make JSON use those same readable strings
 * rather than the constant names.
 */
package com.torvatec.psdz.api.data.to;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Transfer enum containing the possible result stati during the execution of operations.
 * 
 *
 */
public enum PsdzResultStatusEto implements Comparable<PsdzResultStatusEto>, Serializable {
	/**
	 * Gson reads and writes this annotation value, so a constant can be renamed without changing
	 * the JSON, as long as the annotation stays the same.
	 */
	@SerializedName("Finished")
	FINISHED("Finished"), //
	@SerializedName("FinishedWithWarnings")
	FINISHED_WITH_WARNINGS("FinishedWithWarnings"), //
	@SerializedName("FinishedWithError")
	FINISHED_WITH_ERROR("FinishedWithError");

	private final String mStringRepresentation;

	private PsdzResultStatusEto(String pString) {
		this.mStringRepresentation = pString;
	}

	public String getStringRepresentation() {
		return mStringRepresentation;
	}
}
