package com.torvatec.esys.domain.pdx;

import java.util.ArrayList;
import java.util.List;

/**
 * The series groups (Baureihenverbuende) a PDX container can cover, and those it is valid for.
 */
public class BRVSettings {

	private final List<String> allBrvs;

	private List<String> validBrvs;

	public BRVSettings(List<String> allBrvs, List<String> validBrvs) {
		this.allBrvs = new ArrayList<>(allBrvs);
		this.validBrvs = new ArrayList<>(validBrvs);
	}

	public List<String> getAllBrvs() {
		return allBrvs;
	}

	public List<String> getValidBrvs() {
		return validBrvs;
	}

	public void setValidBrvs(List<String> validBrvs) {
		this.validBrvs = new ArrayList<>(validBrvs);
	}
}
