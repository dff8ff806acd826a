package com.torvatec.esys.domain.batch.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Klasse wird zum bundlen von Certification Daten verwendet
 */
public class CertData {

	/**
	 * The file fields stay null when the matching property is absent.
	 */
	private File blacklistFile = null;
	private File whitelistFile = null;
	/**
	 * These defaults apply only until a setter runs. CertExecutionPropertiesReader always sets
	 * both, using its own clamped values.
	 */
	private int certRetries = 1;
	private int timeBetweenRetries = 1000;

	private List<String> cbbURLs = null;

	private boolean secOCKeys = false;
	private File secOCKeysTargetFile = null;

	public CertData() {
		// Starts as an empty list, so getCbbURLs never returns null unless setCbbURLs is given
		// null.
		cbbURLs = new ArrayList<>();
	}

	/**
	 * @param blacklistFile the blacklistFile to set
	 */
	void setBlacklistFile(File blacklistFile) {
		this.blacklistFile = blacklistFile;
	}

	/**
	 * @param whitelistFile the whitelistFile to set
	 */
	void setWhitelistFile(File whitelistFile) {
		this.whitelistFile = whitelistFile;
	}

	/**
	 * @param certRetries the certRetries to set
	 */
	void setCertRetries(int certRetries) {
		this.certRetries = certRetries;
	}

	/**
	 * @param timeBetweenRetries the timeBetweenRetries to set
	 */
	void setTimeBetweenRetries(int timeBetweenRetries) {
		this.timeBetweenRetries = timeBetweenRetries;
	}

	/**
	 * @param cbbURLs the cbbURLs to set
	 */
	void setCbbURLs(List<String> cbbURLs) {
		// The list is stored as given, without a copy. From CertExecutionPropertiesReader it is an
		// Arrays.asList list, which has a fixed size.
		this.cbbURLs = cbbURLs;
	}
	/**
	 * @param secOCKeys SecOC Keys
	 */
	void setSecOCKeys(boolean secOCKeys) {
		this.secOCKeys = secOCKeys;
	}
	/**
	 * @param secOCKeysTargetFile SecOC Keys Targetfile
	 */
	void setSecOCKeysTargetFile(File secOCKeysTargetFile) {
		this.secOCKeysTargetFile = secOCKeysTargetFile;
	}

	/**
	 * @return the blacklistFile
	 */
	public File getBlacklistFile() {
		return blacklistFile;
	}

	/**
	 * @return the whitelistFile
	 */
	public File getWhitelistFile() {
		return whitelistFile;
	}

	/**
	 * @return the certRetries
	 */
	public int getCertRetries() {
		return certRetries;
	}

	/**
	 * @return the timeBetweenRetries
	 */
	public int getTimeBetweenRetries() {
		return timeBetweenRetries;
	}

	/**
	 * @return the cbbURLs
	 */
	public List<String> getCbbURLs() {
		// Returns the stored list itself, so callers share it.
		return cbbURLs;
	}
	/**
	 * @return SecOC Keys
	 */
	public boolean isSecOCKeys() {
		return secOCKeys;
	}

	/**
	 * @return SecOC Keys Target File
	 */
	public File getSecOCKeysTargetFile() {
		return secOCKeysTargetFile;
	}
}
