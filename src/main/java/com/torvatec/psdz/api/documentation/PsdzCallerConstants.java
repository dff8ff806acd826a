/*
 * Caller names used as values of the PsdzCaller annotation; each constant's text equals its own
 * name.
 */
package com.torvatec.psdz.api.documentation;

/**
 * Names of the client applications listed in {@link PsdzCaller}.
 */
public final class PsdzCallerConstants {

	public static final String CASCADE = "CASCADE";
	public static final String ESYS = "ESYS";
	public static final String FAT = "FAT";
	public static final String ISTA = "ISTA";
	public static final String SCB = "SCB";
	public static final String VIPR = "VIPR";
	public static final String ZFUS = "ZFUS";

	/**
	 * Private so the holder class cannot be instantiated.
	 */
	private PsdzCallerConstants() {
	}
}
