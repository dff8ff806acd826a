/*
 * Ergebnis that adds one accessor returning an array of strings.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisAbfrageBRV extends Ergebnis {

	String[] getBaureihen();
}
