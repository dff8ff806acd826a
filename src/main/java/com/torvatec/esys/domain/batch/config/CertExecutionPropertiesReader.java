package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.util.Arrays;

/**
 * Liest die command relevanten Daten aus der Konfigurationsdatei .
 */
public class CertExecutionPropertiesReader extends BatchConfigFileDecorator {

	private File svtFile= null; 
	private String vehicleVin;
	private final CertData data;
	
	public CertExecutionPropertiesReader(IBatchConfigFile component){
		super(component);
		data = new CertData();
	}
	
	@Override
	public void read() throws EsysException {
		// The component must be read first, otherwise none of the properties below are available.
		super.read();
		readExecutionProperties();
	}
	
	private void readExecutionProperties() throws EsysException {
		String svtName = getProperty("SVT");
		this.svtFile=getFileFromName(svtName);
		// The VIN is kept as raw text and is not validated here.
		vehicleVin = getProperty("VIN");

		// URL-Liste ist mit ";" getrennt
		final String urlSeperatedList = getProperty("CERT_SERVER_URL_LIST");
		if(urlSeperatedList != null){
			// The list is split on ";" without trimming, so spaces around URLs remain. "a;;b"
			// yields an empty middle entry, and trailing empty entries are dropped.
			final String[] splittedString = urlSeperatedList.split(";");
			data.setCbbURLs(Arrays.asList(splittedString));
		}
		
		String blacklistPath = getProperty("CERT_BLACKLIST");
		data.setBlacklistFile(getFileFromName(blacklistPath));
		String whitelistPath = getProperty("CERT_WHITELIST");
		data.setWhitelistFile(getFileFromName(whitelistPath));
		
		// Anzahl Wiederholungen und Zeit zwischen Wiederholungen auf gueltigen Bereich begrenzen
		int certRetries = getPropertyAsInt("CERT_RETRIES", 1);
		// Clamped to 1..10. For example, 0 becomes 1 and 15 becomes 10. A non-numeric value still
		// raises C371.
		if(certRetries< 1){
			certRetries = 1;
		} else if (certRetries> 10){
			certRetries = 10;
		}
		data.setCertRetries(certRetries);
		int timeBetweenRetries = getPropertyAsInt("CERT_TIME_BETWEEN_RETRIES", 20000);
		// Clamped to 1..60000 with default 20000. For example, 0 becomes 1 and 90000 becomes
		// 60000.
		if(timeBetweenRetries< 1){
			timeBetweenRetries = 1;
		} else if (timeBetweenRetries > 60000){
			timeBetweenRetries = 60000;
		}
		data.setTimeBetweenRetries(timeBetweenRetries);
		// Only "on" or "off" are accepted, and any other value raises C185.
		boolean secOcKeys = getPropertyAsFlag("SECOC_KEYS", false);
		data.setSecOCKeys(secOcKeys);
		String secOcKeysTargetPath = getProperty("SECOC_KEYS_PATH");
		data.setSecOCKeysTargetFile(getFileFromName(secOcKeysTargetPath));
	}

	/**
	 * Methode holt File Objekt von der SVT
	 * @return File Objekt der SVT Datei
	 */
	public File getSvtFile() {
		return svtFile;
	}

	/**
	 * Der Wert des Schluessels VIN.
	 * @return
	 */
	public String getVehicleVin() {
		return vehicleVin;
	}
	
	/**
	 * @return the data
	 */
	public CertData getCertData() {
		return data;
	}
}
