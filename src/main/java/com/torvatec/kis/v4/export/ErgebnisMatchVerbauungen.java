package com.torvatec.kis.v4.export;

/**
 * 
 * Interface zur Übergabe des Ergebnisses des Verbauungs-Vergleichs
 * 
 */
public interface ErgebnisMatchVerbauungen extends Ergebnis {
	
	/**
	 * @return Sind die Verbauungen identisch
	 */
	boolean isMatch();
	
	/**
	 * @return the result set which (may) contain errortexts
	 */
	ErgebnisSollverbauungsberechnung getErgebnisSollverbauungsberechnung();
}
