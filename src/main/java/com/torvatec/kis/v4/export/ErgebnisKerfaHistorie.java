/*
 * Ergebnis that adds the Sollverbauung array returned by getHistorie.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisKerfaHistorie extends Ergebnis {

	Sollverbauung[] getHistorie();
}
