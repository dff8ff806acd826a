/*
 * Pairs one IStufe with one Systemverbautabelle through two accessors.
 */
package com.torvatec.kis.v4.export;

public interface Sollverbauung {

	IStufe getIStufe();

	Systemverbautabelle getSystemverbautabelle();
}
