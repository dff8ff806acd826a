/*
 * Ergebnis that adds an array of TechnischeEinheit through getTechnischeEinheiten.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisAllSWEsForOneIStufe extends Ergebnis {

	TechnischeEinheit[] getTechnischeEinheiten();
}
