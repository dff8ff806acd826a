package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * 
 * This class is responsible for loading, updating and deleting the list of the recently imported standards files
 *
 */
public final class RecentFilesPropertyManager {
	
	private static final int MAX_ENTRIES_RECENT_FILES = 10;
	/**
	 * One Properties object is shared by every module; each value is a comma-separated list of
	 * paths, newest first.
	 */
	private static Properties esysRecentFiles = new Properties();
	/**
	 * The path is fixed once, when the class is first loaded, inside the application config
	 * directory.
	 */
	private static File propertyFile = new File(PropertyManager.getEsysConfigDirApp(), "RecentFiles.properties");
	
	private RecentFilesPropertyManager() {
	}
	
	private static int getMaxEntriesRecentFiles() {
		return MAX_ENTRIES_RECENT_FILES;
	}
	
	
	/**
	 * Creates the property file with an empty entry for the module if it doesn't exist,
	 * otherwise appends the empty entry if the module is missing in the file.
	 */
	public static void createPropertyFile(String module) {
		String text = module + "=" +"\n"; 
		if(!propertyFile.exists()) {
			try (PrintWriter writer = new PrintWriter(propertyFile, EsysFileUtils.UTF_8.toString())) {
				writer.println(module + "=");
			} catch (Exception e) {
				EsysFactory.createErrorHandler().handle(e);
			}
		} else {
			// Loads the file first so that a module already present is not appended a second time.
			loadProperties();
			if(esysRecentFiles.getProperty(module)==null) {
				try {
					Files.write(Paths.get(propertyFile.toString()), text.getBytes(), StandardOpenOption.APPEND);
				} catch (IOException e) {
					// appending failed, the module entry stays missing
				}
			}
		}
		// Reloads so memory matches the file, including a newly written empty entry; an unreadable
		// file ends in EsysIllegalStateException.
		loadProperties();
	}
	
	
	/** 
	 * Method to load the properties of the RecentFiles.properties file
	 */
	private static void loadProperties() {
		try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(propertyFile))) {
			esysRecentFiles.load(new InputStreamReader(bis, StandardCharsets.UTF_8));
		} catch (IOException ex) {
			Object fileName = buildFileName(propertyFile);
			// A missing or unreadable file becomes an unchecked exception that carries the file
			// name.
			throw new EsysIllegalStateException("C004", new Object[]{fileName}, ex);
		}
	}
	
	/**
	 * Builds the canonical path for the file, falling back to the absolute path
	 */
	private static Object buildFileName(File propertyFile) {
		try {
			return propertyFile.getCanonicalPath();
		} catch (IOException ex) {
			return propertyFile.getAbsolutePath();
		}
	}
	
	/**
	 * Returns all the paths that are in the property file for the module
	 */
	public static List<String> getFileList(String module) {
		List<String> recentFiles = new ArrayList<String>();

		// A null or empty value gives an empty list. Otherwise the list comes from Arrays.asList
		// and is fixed-size. Spaces around commas are dropped, e.g. "a/x , b/y" gives [a/x, b/y].
		if (esysRecentFiles.get(module) != null && !esysRecentFiles.get(module).equals("")) {
			String property = esysRecentFiles.get(module).toString();
			recentFiles = Arrays.asList(property.split("\\s*,\\s*"));
		}
		return recentFiles;
	}

	/**
	 * Adds the path of the file as the first entry of the current view's list
	 * (or moves it there) and saves the property file. The list keeps at most
	 * the maximum number of entries, dropping the last one.
	 *
	 * @return false if the current view has no entry or the file is already the first entry
	 * @throws EsysException if the property file can't be saved
	 */
	public static boolean addToFileList(File file) throws EsysException {
		// Backslashes become forward slashes so a path always matches its stored form, e.g.
		// C:\d\f.xml is kept as C:/d/f.xml.
		String entry = convertFileToString(file);
		int count = 0;
		//The current view names the entry in the property file
		String module = PropertyManager.getProperty("currentView");

		// A view with no key in the file gets nothing added.
		if (!verifyEntryExists(module)) {
		    return false;
		}
		
		//Loads the property from correspondent tab
		String oldvalue = esysRecentFiles.getProperty(module);
		String newvalue = null;

		//Gets the number of entries of the correspondent view
		if (oldvalue.length() == 0) {
			count = 0;
		} else if (!oldvalue.contains(",")) {
			count = 1;
		} else {
			// The entry count is the number of commas plus one, e.g. "a,b,c" has 2 commas, so 3
			// entries.
			count = oldvalue.length() - oldvalue.replace(",", "").length() + 1;
		}
		
		//Removes the new entry if it already exists in the string before 
		//everything else, and adds it to the front of the string
		if (("," + oldvalue + ",").contains("," + entry + ",")) {
			int position = ("," + oldvalue + ",").indexOf("," + entry + ",");
			//Already the first entry, nothing to change
			if (position == 0) {
				return false;
			}

			// A comma after the match means the entry is not last, so it is removed with its
			// trailing comma; otherwise it is removed with its leading comma.
			if (oldvalue.substring(position).contains(",")) {
				oldvalue = oldvalue.substring(0, position) + oldvalue.substring(position + entry.length() + 1);

			} else {
				oldvalue = oldvalue.substring(0, position - 1);
			}

			newvalue = entry + "," + oldvalue;
		}

		else if (count == 0) {
			newvalue = entry;
		}

		else if (count < getMaxEntriesRecentFiles()) {
			newvalue = entry + "," + oldvalue;
		}

		else {
			// At the limit of 10 the new path goes in front, making 11 entries, and everything
			// after the last comma is cut, leaving 10.
			oldvalue = entry + "," + oldvalue;
			int pos = oldvalue.lastIndexOf(',');
			newvalue = oldvalue.substring(0, pos);
		} 

		// Only this view's value changes, but the whole file is rewritten.
		esysRecentFiles.setProperty(module, newvalue);
		savePropertyFile(module);
		return true;
	}

	private static boolean verifyEntryExists(String module) {
		return module != null && esysRecentFiles.containsKey(module);
	}
	
	private static String convertFileToString(File selectedFile) {
		return selectedFile.toString().replace("\\", "/");
	}

	
	/**
	 * Removes the path of the file from the current view's list and updates the property file
	 * @param selectedFile file to be removed
	 * @throws EsysException if the property file can't be saved
	 */
	public static void removeFromFileList(File selectedFile) throws EsysException {
		String entry = convertFileToString(selectedFile);
		//The current view names the entry in the property file
		String module = PropertyManager.getProperty("currentView");

		if (!verifyEntryExists(module)){
			return;
		}
		
		String prop = esysRecentFiles.getProperty(module);
		if(!prop.contains(entry)) {
			//does nothing since the file isn't in the list
		} else 
			if (prop.contains(entry)) {
				// Together these two checks cover a sole entry and an entry matched whole between
				// commas anywhere in the list. For example, removing b from "a,b,c" gives
				// "a,c".
				if (prop.equals(entry)) {
					prop = "";
				}
				if(("," + prop + ",").contains("," + entry + ",")) {
					prop = ("," + prop + ",").replace("," + entry + ",", ",");
					prop = prop.substring(1, prop.length() - 1);
				}
			} 
			else 
				if(prop.contains(entry+",")) {
					prop = prop.replace(entry+",", "");
				} 
				else 
					if (prop.equals(entry)) {
						prop =  "";
					} 
					else 
						prop = prop.replace(entry, "");

		esysRecentFiles.setProperty(module, prop);
		savePropertyFile(module);
	}

	
	/**
	 * Writes all entries to the property file
	 * @throws EsysException if the property file can't be written
	 */
	private static void savePropertyFile(String module) throws EsysException {
		//Rewrite all entries
		try (PrintWriter writer = new PrintWriter(propertyFile, EsysFileUtils.UTF_8.toString())) {
			// Every module's line is written from memory; line order follows the hash table, not
			// the previous file.
			for (Object prop : esysRecentFiles.keySet()) {
				writer.println(prop + "=" + esysRecentFiles.getProperty((String)prop));
			}
		} catch (Exception e) {
			// Any failure, including an unknown charset name, becomes this checked exception.
			throw new EsysException("C093", new Object[]{"RecentFiles.properties"});
		}
	}
}
