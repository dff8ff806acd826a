/*
 * Ergebnis that adds a single Systemverbautabelle through its one accessor.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisVorschauVerbauung extends Ergebnis {

	Systemverbautabelle getSystemverbautabelle();
}
