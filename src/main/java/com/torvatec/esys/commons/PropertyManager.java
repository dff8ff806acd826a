package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.EsysAppException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The settings of the program.<br>
 * They are read on first use from the config directory (system property
 * {@value #SYSTEM_PROPERTY_CONFIG_DIR}, by default "config" in the working directory):
 * {@value EsysConstants#ESYS_PROPERTIES_FILENAME} holds the installation's settings and
 * {@value EsysConstants#ESYS_PROPERTIES_USER_FILENAME} the user's, which win. Changes are kept in
 * memory until {@link #saveProperties()} writes them to the user file and tells the listeners of
 * "properties-saved".
 */
public final class PropertyManager {

	/** System property naming the config directory. */
	public static final String SYSTEM_PROPERTY_CONFIG_DIR = "esys.config.dir";

	/** Event fired after the properties were saved. */
	public static final String EVENT_PROPERTIES_SAVED = "properties-saved";

	private static final Logger LOG = Logger.getLogger(PropertyManager.class);

	private static final PropertyChangeSupport CHANGE_SUPPORT = new PropertyChangeSupport(PropertyManager.class);

	private static Properties appProperties;
	private static Properties userProperties;
	private static boolean propertyFileLoaded;

	private PropertyManager() {
	}

	/**
	 * @return the directory holding Esys.properties and the other configuration files
	 */
	public static File getEsysConfigDirApp() {
		String dir = System.getProperty(SYSTEM_PROPERTY_CONFIG_DIR);
		if (dir == null || dir.trim().isEmpty()) {
			return new File(System.getProperty("user.dir"), "config");
		}
		return new File(dir.trim());
	}

	/**
	 * @param configTypeKey a property (e.g. "config.type.externalapps") that says where a kind of
	 *            configuration file lives: "user" for the user's directory (.esys in the home
	 *            directory), anything else for {@link #getEsysConfigDirApp()}
	 * @return the directory for that kind of configuration file
	 */
	public static File getEsysConfigDir(String configTypeKey) {
		if ("user".equalsIgnoreCase(trim(getProperty(configTypeKey)))) {
			return new File(System.getProperty("user.home"), ".esys");
		}
		return getEsysConfigDirApp();
	}

	private static synchronized void load() {
		if (appProperties != null) {
			return;
		}
		appProperties = new Properties();
		userProperties = new Properties();
		File dir = getEsysConfigDirApp();
		boolean appRead = read(new File(dir, EsysConstants.ESYS_PROPERTIES_FILENAME), appProperties);
		boolean userRead = read(new File(dir, EsysConstants.ESYS_PROPERTIES_USER_FILENAME), userProperties);
		propertyFileLoaded = appRead && userRead;
	}

	/**
	 * @return false if the file exists but cannot be read; a missing file counts as empty
	 */
	private static boolean read(File file, Properties target) {
		if (!file.isFile()) {
			return true;
		}
		try (InputStream in = new FileInputStream(file)) {
			target.load(in);
			return true;
		} catch (IOException ex) {
			LOG.warn("Could not read the property file " + file.getAbsolutePath(), ex);
			return false;
		}
	}

	/**
	 * @return true if the property files could be read (missing files count as empty)
	 */
	public static synchronized boolean isPropertyFileLoaded() {
		load();
		return propertyFileLoaded;
	}

	/**
	 * @return the value, or null if the key is not set
	 */
	public static synchronized String getProperty(String key) {
		load();
		String value = userProperties.getProperty(key);
		if (value == null) {
			value = appProperties.getProperty(key);
		}
		return value;
	}

	public static String getProperty(String key, String defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * @return true only if the value is "true" (any case)
	 */
	public static boolean getPropertyAsBoolean(String key) {
		return Boolean.parseBoolean(trim(getProperty(key)));
	}

	/**
	 * @return false only if the value is "false" (any case); true when it is not set
	 */
	public static boolean getPropertyAsBooleanDefaultTrue(String key) {
		return !"false".equalsIgnoreCase(trim(getProperty(key)));
	}

	/**
	 * @return the value as int, or the default if it is not set or no number
	 */
	public static int getPropertyAsInt(String key, int defaultValue) {
		String value = trim(getProperty(key));
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ex) {
			LOG.warn("Property " + key + " is no number: " + value);
			return defaultValue;
		}
	}

	/**
	 * @return the entries of a ";"-separated list, without blanks and empty entries
	 */
	public static List<String> getURLListFromProperty(String key, String defaultValue) {
		List<String> result = new ArrayList<>();
		String value = getProperty(key, defaultValue);
		if (value != null) {
			for (String url : value.split(";")) {
				if (!url.trim().isEmpty()) {
					result.add(url.trim());
				}
			}
		}
		return result;
	}

	/**
	 * @return the program's data directory (property {@value PropertyConstants#PROPERTY_HOME_PATH})
	 * @throws EsysAppException if it is not set
	 */
	public static String getPropertyDataDirectory() throws EsysAppException {
		String dir = getProperty(PropertyConstants.PROPERTY_HOME_PATH);
		if (dir == null || dir.trim().isEmpty()) {
			throw new EsysAppException("C030", PropertyConstants.PROPERTY_HOME_PATH);
		}
		return dir.trim();
	}

	public static synchronized void setProperty(String key, String value) {
		load();
		if (value == null) {
			removeProperty(key);
		} else {
			userProperties.setProperty(key, value);
		}
	}

	public static synchronized void removeProperty(String key) {
		load();
		userProperties.remove(key);
		appProperties.remove(key);
	}

	/**
	 * Writes the user's settings to EsysUser.properties, then fires "properties-saved".
	 *
	 * @throws EsysAppException if the file cannot be written
	 */
	public static void saveProperties() throws EsysAppException {
		synchronized (PropertyManager.class) {
			load();
			File dir = getEsysConfigDirApp();
			File file = new File(dir, EsysConstants.ESYS_PROPERTIES_USER_FILENAME);
			if (!dir.isDirectory() && !dir.mkdirs()) {
				throw new EsysAppException("C031", file.getAbsolutePath());
			}
			try (OutputStream out = new FileOutputStream(file)) {
				userProperties.store(out, "User settings of the program");
			} catch (IOException ex) {
				throw new EsysAppException("C031", new Object[] { file.getAbsolutePath() }, ex);
			}
		}
		CHANGE_SUPPORT.firePropertyChange(EVENT_PROPERTIES_SAVED, null, Boolean.TRUE);
	}

	/**
	 * @param eventName the event to listen for, e.g. "properties-saved"
	 */
	public static void registerPropertyChangeListener(String eventName, PropertyChangeListener listener) {
		CHANGE_SUPPORT.addPropertyChangeListener(eventName, listener);
	}

	private static String trim(String value) {
		return value == null ? null : value.trim();
	}
}
