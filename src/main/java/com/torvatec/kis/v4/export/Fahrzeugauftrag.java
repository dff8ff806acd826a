package com.torvatec.kis.v4.export;

/**
 * Fahrzeugauftrag (FA): Fahrgestellname (Baureihe) und bestellte Ausstattung.
 */
public interface Fahrzeugauftrag {

	String getFahrgestellname();

	String[] getAusstattungen();
}
