package com.torvatec.kis.v4.export;

/**
 * Randbedingung einer Sollverbauungsberechnung.
 */
public interface Randbedingung {

	/**
	 * @return Diagnoseadressen, deren Verbauung unverändert bleiben soll; nie null.
	 */
	Diagnoseadresse[] getUnveraenderteAdressen();
}
