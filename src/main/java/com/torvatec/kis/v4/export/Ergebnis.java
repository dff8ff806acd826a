package com.torvatec.kis.v4.export;

/**
 * Basis aller Ergebnisse der Auswertelogik.
 */
public interface Ergebnis {

	/**
	 * @return true, wenn die Berechnung ohne Fehler durchlief.
	 */
	boolean isErfolgreich();

	/**
	 * @return Fehler- und Hinweistexte, nie null.
	 */
	String[] getMeldungen();
}
