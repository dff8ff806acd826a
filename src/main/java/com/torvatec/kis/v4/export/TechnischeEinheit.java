package com.torvatec.kis.v4.export;

/**
 * 
 * Interface zur Übergabe der technischen Einheiten, d.h. Ultiplus und HWAPFR-Einheiten
 * 
 */
public interface TechnischeEinheit {

	/**
	 * Exists only here, not in ProzessklasseEnum. Because 0 is also the default int value, an
	 * unset Prozessklasse reads as NOGT (keine Gütestufe). All other numbers below must match
	 * ProzessklasseEnum.
	 */
	public static final int PROZESS_KLASSE_NOGT = 0; // Keine Gütestufe

	/**
	 * Hardware elektronisch, in allen folgenden Referenzen die Standard
	 * Seriennummer (SSN).
	 */
	public static final int PROZESS_KLASSE_HWEL = 1;
	/** HW Artikelnummer, in allen folgenden Referenzen Artikelnummer (AN). */
	public static final int PROZESS_KLASSE_HWAP = 2;
	/** HW-Fremdreferenz (FR). */
	public static final int PROZESS_KLASSE_HWFR = 3;
	
	
	
	/**
	 * BLUP.
	 */
	public static final int PROZESS_KLASSE_BLUP = 28;

	/** FLUP. */
	public static final int PROZESS_KLASSE_FLUP = 29;

	/** GWTB. */
	public static final int PROZESS_KLASSE_GWTB = 4;
	
	// Codierbare Datensaetze

	/** CAFD. */
	public static final int PROZESS_KLASSE_CAFD = 5;
	/** ENTD. */
	public static final int PROZESS_KLASSE_ENTD = 160;
	/** NAVD. */
	public static final int PROZESS_KLASSE_NAVD = 161;
	/** TPRG. */
	public static final int PROZESS_KLASSE_TPRG = 27;
	/** TLRT. */
	public static final int PROZESS_KLASSE_TLRT = 26;
	/** IBAD. */
	public static final int PROZESS_KLASSE_IBAD = 12;
	/** BTLD (Bootloader). */
	public static final int PROZESS_KLASSE_BTLD = 6;
	/** FCFA. */
	public static final int PROZESS_KLASSE_FCFA = 16;

	/** SWFL. */
	public static final int PROZESS_KLASSE_SWFL = 8;
	/** SWFF. */
	public static final int PROZESS_KLASSE_SWFF = 9;
	/** FLSL: SWUP uebergreifend */
	public static final int PROZESS_KLASSE_FLSL = 7;

	/** Software-Update (Installation). */
	public static final int PROZESS_KLASSE_SWIP = 193;
	/** Software-Update (De-Installation). */
	public static final int PROZESS_KLASSE_SWUP = 192;
	
	/** Software-Flash. */
	public static final int PROZESS_KLASSE_SWFK = 13;

	/**
	 * 
	 * @return The type (Prozessklasse) of the "Gütestufe"/"HW-Byteposition";
	 * compare with "PROZESS_KLASSE_...".
	 */
	public int getProzessKlasse();
	
	/**
	 * Gets the "Nummer" of this Tuple (Proz.klass.,Nummer).
	 * @return The "Nummer", at minimum 8 digits (e.g. "12345600").
	 */
	public String getNummer();

	/**
	 * If an actual byteposition at HW, this value is the BasisIndex_Hwv,
	 * while if an actual symbolic SWE, this value is the HauptIndex_Hwv.
	 * @return Gets the major version.
	 */
	public int getHauptVersion();
	
	/**
	 * If an actual byteposition at HW, this value is the BasisIndex_Vt,
	 * while if an actual symbolic SWE, this value is the HauptIndex_Vt.
	 * @return Gets the minor version (4.1.2.3 -> 1).
	 */
	public int getUnterVersion();
	
	/**
	 * If an actual byteposition at HW, this value is the BasisIndex_Spsv,
	 * while if an actual symbolic SWE, this value is the HauptIndex_Spsv.
	 * @return Gets the patch version (4.1.2.3 -> 2).
	 */
	public int getPatchVersion();
	
	/**
	 * Attention, <b>name in english</b>.
	 * 
	 * @return The english name, might also returns german name.
	 */
	public String getName();
}
