package com.torvatec.kis.v4.export;

import java.util.Map;

/**
 * 
 * Interface zur Uebergabe zum Provider ermittelter potentieller codierter SWEs<BR>
 *
 */
public interface ErgebnisPotentielleCodiereinheiten extends Ergebnis {
	
	/**
	 * @return potentielle CAFD-Datensaetze fuer valide Eingabe-Auftraege.
	 */
	Map<Fahrzeugauftrag, CafdBtldMapping[]> getFahrzeugauftraegeInOrdnung();
	
	/**
	 * @return invalide Eingabe-Auftraege.
	 */
	Map<Fahrzeugauftrag, Ergebnis> getFahrzeugauftraegeNichtInOrdnung();
	
}
