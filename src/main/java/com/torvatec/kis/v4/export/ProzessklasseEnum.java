/*
 * Integer codes for Prozessklassen, declared as interface constants. Each value equals the
 * constant of the same name in TechnischeEinheit, which also has NOGT with code 0. All twenty
 * values here are distinct.
 */
package com.torvatec.kis.v4.export;

public interface ProzessklasseEnum {

	public static final int PROZESS_KLASSE_HWEL = 1;
	public static final int PROZESS_KLASSE_HWAP = 2;
	public static final int PROZESS_KLASSE_HWFR = 3;

	/** BTLD (Flash-Bootloader). */
	public static final int PROZESS_KLASSE_BTLD = 6;
	
	public static final int PROZESS_KLASSE_IBAD = 12;

	// Codierbare Datensaetze
	/** CAFD. */
	public static final int PROZESS_KLASSE_CAFD = 5;
	/** ENTD. */
	public static final int PROZESS_KLASSE_ENTD = 160;
	/** NAVD. */
	public static final int PROZESS_KLASSE_NAVD = 161;
	/** TLRT. */
	public static final int PROZESS_KLASSE_TLRT = 26;
	/** TPRG. */
	public static final int PROZESS_KLASSE_TPRG = 27;
	/** BLUP. */
	public static final int PROZESS_KLASSE_BLUP = 28;
	/** FLUP. */
	public static final int PROZESS_KLASSE_FLUP = 29;
	/**
	 * FCFA has no doc here, but TechnischeEinheit places it among the codable data sets.
	 */
	public static final int PROZESS_KLASSE_FCFA = 16;

	/** SWFF. */
	public static final int PROZESS_KLASSE_SWFF = 9;
	/** SWFL. */
	public static final int PROZESS_KLASSE_SWFL = 8;
	/** FLSL: SWUP uebergreifend */
	public static final int PROZESS_KLASSE_FLSL = 7;

	/**
	 * Same value as TechnischeEinheit.PROZESS_KLASSE_GWTB, so change both together.
	 */
	public static final int PROZESS_KLASSE_GWTB = 4;

	/** Software-Update (Installation). */
	public static final int PROZESS_KLASSE_SWIP = 193;
	/** Software-Update (De-Installation). */
	public static final int PROZESS_KLASSE_SWUP = 192;

	/** Software-Flash. */
	public static final int PROZESS_KLASSE_SWFK = 13;

}
