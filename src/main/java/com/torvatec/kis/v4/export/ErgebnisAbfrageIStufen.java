/*
 * Ergebnis that adds an array of IStufe through getIStufen.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisAbfrageIStufen extends Ergebnis {

	IStufe[] getIStufen();
}
