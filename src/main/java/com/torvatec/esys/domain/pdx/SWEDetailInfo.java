package com.torvatec.esys.domain.pdx;

/**
 * What the ODX flash data of a software unit (SWE) records: process class, identifier, file
 * extension and the optional special data (description table, UIF address, references, time).
 */
public class SWEDetailInfo {

	private String processClass;
	private String identifier;
	private String odxFileExtension;
	private String sweDescriptionTable;
	private String uifAddresse;
	private String reference;
	private String bsuReference;
	private String bsuTime;

	public SWEDetailInfo(String processClass, String identifier, String odxFileExtension) {
		this.processClass = processClass;
		this.identifier = identifier;
		this.odxFileExtension = odxFileExtension;
	}

	public String getProcessClass() {
		return processClass;
	}

	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the name under which the ODX data refers to the unit, e.g. "swfl_00001234"
	 */
	public String getReferenceName() {
		return processClass.toLowerCase() + "_" + identifier;
	}

	public String getODXFileExtension() {
		return odxFileExtension;
	}

	public String getSweDescriptionTable() {
		return sweDescriptionTable;
	}

	public void setSweDescriptionTable(String sweDescriptionTable) {
		this.sweDescriptionTable = sweDescriptionTable;
	}

	public String getUifAddresse() {
		return uifAddresse;
	}

	public void setUifAddresse(String uifAddresse) {
		this.uifAddresse = uifAddresse;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getBsuReference() {
		return bsuReference;
	}

	public void setBsuReference(String bsuReference) {
		this.bsuReference = bsuReference;
	}

	public String getBsuTime() {
		return bsuTime;
	}

	public void setBsuTime(String bsuTime) {
		this.bsuTime = bsuTime;
	}

	@Override
	public String toString() {
		return processClass + "_" + identifier + (odxFileExtension == null ? "" : "." + odxFileExtension);
	}
}
