package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.commons.PropertyManager;

import java.io.File;

public class BlmapUtils {
	
	private BlmapUtils() {
		// Do not allow to create an instance of this class
	}
	
	/**
	 * Parts are joined with literal backslashes; an unset property yields a path starting "null".
	 */
	public static final File getBlmapFile() {
		final String psdzHome =PropertyManager.getProperty("Path.PsdzHome");
		return  new File(psdzHome+"\\psdzdata\\mapping\\blmap.xml");
	}
}
