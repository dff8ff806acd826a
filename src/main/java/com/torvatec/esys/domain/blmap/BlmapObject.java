package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.domain.pdx.BaseVariant;

import java.util.ArrayList;
import java.util.List;

/**
 * Hilfsklasse um aus blmap.xml die BTLD für eine Basisvariante einzulesen
 * 
 */
public class BlmapObject {

	/** base variant item */
	private BaseVariant baseVariant = null;

	/** List of BTLD IDs */
	private List<String> btldList = null;

	/**
	 * Constructor
	 */
	public BlmapObject(final String baseVariant) {
		// Only the name is given; the second BaseVariant argument is always empty here.
		this.baseVariant = new BaseVariant(baseVariant, "");
		this.btldList = new ArrayList<String>();
	}

	/**
	 * @return the btldList
	 */
	public List<String> getBtldIdList() {
		// Recreates an empty list if setBtldIdList was given null, so addBtldId always has a list.
		if (this.btldList == null) {
			this.btldList = new ArrayList<String>();
		}
		return this.btldList;
	}

	/**
	 * @param btld
	 *            the BTLD ID to add
	 */
	public void addBtldId(final String btld) {
		getBtldIdList().add(btld);
	}

	/**
	 * @param btlds
	 */
	public void setBtldIdList(List<String> btlds) {
		// Keeps the given list itself, so later changes to it show here.
		btldList = btlds;
	}

	/**
	 * @return the baseVariant
	 */
	public BaseVariant getBaseVariant() {
		return this.baseVariant;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return this.baseVariant + "=" + this.btldList.toString();
	}

}
