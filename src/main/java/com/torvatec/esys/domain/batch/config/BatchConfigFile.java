package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Basisfunktionalitaet zum Lesen von Konfigurationsdateien.
 * Ist diese nicht vorhanden, wird versucht diese Information ueber den Command String zu bekommen.
 *
 */
public class BatchConfigFile implements IBatchConfigFile {
	
	/**
	 * Logs go through log4j directly, so the DEEP_TRACE level from Log is passed to log() rather
	 * than to a level-specific method.
	 */
	private static Logger log= Logger.getLogger(BatchConfigFile.class);
	/**
	 * Trennzeichen zwischen Key und Value
	 */
	private final static char SEPARATOR_KEYVALUE='=';
	/**
	 * Trenner zwischen den Eintraegen eines Konfigurations-Strings.
	 * Wird als regulaerer Ausdruck fuer split verwendet.
	 */
	private final static String SEPARATOR_PATTERN_PROPERTIES="::";
	/**
	 * Die Konfigurationsdatei
	 */
	private File configFile;
	
	/**
	 * Properties, welche die zuvor gelesenen Werte der Konfigurationsdatei haelt
	 */
	private Properties config;
	
	/**
	 * Default Konstruktor mit Initialisierung der Konfigurationsdatei
	 * @param configFile
	 */
	public BatchConfigFile(File configFile){
		this.configFile=configFile;
		EsysPreconditions.nonNull(configFile);
	}
	
	/**
	 * Dieser Konstruktor ist ausschliesslich fuer abgeleitete Klasse vorgesehen,
	 * die eigentlich keine Konfigurationsdatei benoetigen.
	 */
	protected BatchConfigFile() {
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#read()
	 */
	@Override
	public final void read() throws EsysException {
		
		// A subclass built with the protected constructor lands here, since configFile stays null.
		if(configFile==null){
			throw new EsysException("Configuration file is NULL");
		}
		// nur noch als Deep debug Meldung
		log.log(Log.DEEP_TRACE,"Read the configuration file: " + configFile.getAbsolutePath() );
		// The Properties are created fresh on every call, so calling read() again discards earlier
		// values. Every getter needs read() to have run first, because config is assigned only
		// here.
		config=new Properties();
		if(configFile.exists() && configFile.isFile()){
			try( 
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(configFile));
				){
				// Properties.load reads the stream as ISO 8859-1 and applies the usual .properties
				// rules for escapes, comments and line continuation.
				config.load(bis);
			} catch (IOException ex) {
				throw new EsysException("C180",new Object [] {configFile.getAbsolutePath()} ,ex);
			}
		} else {
			// When the path is neither an existing file nor contains "::", it is rejected with
			// C213. So a one-entry string such as "VIN=X" without "::" is never parsed.
			if(configFile.getPath().indexOf(SEPARATOR_PATTERN_PROPERTIES)<0){
				// weder Datei noch Config-String mit "::" als Trenner
				throw new EsysAppException("C213",configFile);
			} else {
				// Wird als config-String interpretiert
				pareseConfigurationString(configFile.getPath(), config);
			}
		}
	}

	/**
	 * Parst den Parameter und schreibt die gefundenen Daten in properties.
	 * @param input Der Konfigurations-String
	 * @param configuration In dieses Properties wird der Inhalt geschrieben.
	 */
	void pareseConfigurationString(String input, Properties configuration) {
		// "::" contains no regex metacharacters, so split treats it literally. Trailing empty
		// items are dropped. Example: "SVT=a.xml::VIN=X" gives the items "SVT=a.xml" and "VIN=X".
		String [] items=(input).split(SEPARATOR_PATTERN_PROPERTIES);
		for(String item : items){
			// Erwartet wird "key=value"

			int separatorIndex = item.indexOf(SEPARATOR_KEYVALUE);
			if(separatorIndex < 0){
				log.warn("Property \""+item+"\" will be ignored, because no separator \""+SEPARATOR_KEYVALUE+"\" found.");
				continue;
			}
			// An item such as "=x" (empty key) or "x=" (empty value) is skipped. Spaces around key
			// or value are kept here.
			if(separatorIndex==0 || separatorIndex==item.length()-1 ){
				// key oder value ist leer
				log.warn("Property \""+item+"\" will be ignored, because it has not the format \"key=value\".");
				continue;
			}
			// The split happens at the first '=', so "A=b=c" stores key "A" with value "b=c". A
			// repeated key overwrites the earlier one.
			configuration.put(item.substring(0,separatorIndex), item.substring(separatorIndex+1));
		}
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getProperty(java.lang.String)
	 */
	@Override
	final public String getProperty(String propertyName) {
		 return readBatchProperty(this.config,propertyName);
		
	}

	/**
	 * Methode zum Test der Auslesemethode. Der Zugriff sollte aber mit getProperty realisiert werden
	 * @param key
	 * @return
	 */
	final String readBatchProperty(Properties configuration,String key){
		String value = configuration.getProperty(key);
		if(value==null){
			return null;
		}
		// get trimmed value
		value = value.trim();
		return value;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getPropertyList(java.lang.String)
	 */
	@Override
	public List<String> getPropertyList(String propertyName) {
		return readBatchPropertyList(this.config, propertyName);
	}
	
	/**
	 * Testmethode fuer getPropertyList
	 * @param key Der Schluessel
	 * @return
	 */
	final List<String> readBatchPropertyList(Properties configuration,String key){
		
		List<String> result= new ArrayList<>();
		String value=null;
		for(Map.Entry<Object, Object> entry:configuration.entrySet()){
			String key2=(String) entry.getKey();
			// This is a prefix match, and Pattern.quote makes the key literal. Key "URL" therefore
			// also matches "URL_2" and "URLX". Results follow Properties iteration order, not key
			// order.
			if(key2.matches("^" + Pattern.quote(key).toString()+".*")){
				// passt
				value=(String) entry.getValue();
				if(value!=null){
					result.add(value.trim());
				}
			}
		}
		// An empty result is returned as null, unlike readBatchPropertyMap, which returns an empty
		// map.
		if(result.isEmpty()){
			return null;
		} else {
			return result;
		}
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getPropertyMap(java.lang.String)
	 */
	@Override
	public final Map<String, String> getPropertyMap(String propertyName) {
		return readBatchPropertyMap(this.config, propertyName);
	}
	
	/**
	 * Ruft alle Properties ab, deren Schluessel mit propertyName beginnt.
	 * @param configuration
	 * @example
	 *       OPERATOR_0_COMMENT=Operator with ID 0
	 *       OPERATOR_0_ZONE=DUS
	 *
	 *       OPERATOR_1_COMMENT=Operator with ID 1
	 *       OPERATOR_1_ZONE=DUS
	 * @return HashMap<String propertyName, String proeprtyValue>
	 */
	final Map<String, String> readBatchPropertyMap(Properties configuration, String propertyName) {
		Map<String, String> result = new HashMap<>();
		String value = null;
		String pattern="";
		
		for(Map.Entry<Object, Object> entry:configuration.entrySet()){
			String key2=(String) entry.getKey();
			pattern= "^" + Pattern.quote(propertyName)+".*";
			if(key2.matches(pattern)){
				// passt
				value=(String) entry.getValue();
				if(value!=null){
					// Values are stored untrimmed here, unlike getProperty and getPropertyList.
					result.put(key2,value);
				}
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#containsKey(java.lang.String)
	 */
	@Override
	public final boolean containsKey(String propertyName) {
		// The key is compared exactly, with no prefix match and no trimming.
		return this.config.containsKey(propertyName);
	}
	
	
	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getFile()
	 */
	@Override
	public final File getFile(){
		return this.configFile;
	}
}
