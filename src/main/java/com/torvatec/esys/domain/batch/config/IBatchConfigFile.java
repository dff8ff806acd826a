package com.torvatec.esys.domain.batch.config;

import java.io.File;
import java.util.List;
import java.util.Map;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Configuration of a batch command: a properties file, or the inline form "K=V::K=V".
 */
public interface IBatchConfigFile {

	/**
	 * Reads the configuration; the getters need it to have run.
	 */
	void read() throws EsysException;

	/**
	 * @return the trimmed value, or null
	 */
	String getProperty(String propertyName);

	/**
	 * @return the values of all keys starting with the name, or null if there is none
	 */
	List<String> getPropertyList(String propertyName);

	/**
	 * @return key to value of all keys starting with the name
	 */
	Map<String, String> getPropertyMap(String propertyName);

	boolean containsKey(String propertyName);

	File getFile();
}
