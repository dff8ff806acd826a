/*
 * Ergebnis that adds an array of Systemverbaukennung through getSystemverbaukennungen.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisEinzelprogrammierung extends Ergebnis {

	Systemverbaukennung[] getSystemverbaukennungen();
}
