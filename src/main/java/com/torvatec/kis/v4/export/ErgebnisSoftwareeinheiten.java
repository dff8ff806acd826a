/*
 * Ergebnis adding TechnischeEinheit array; ErgebnisSoftwareeinheitenWithBntnVNames extends it
 * further.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisSoftwareeinheiten extends Ergebnis {

	TechnischeEinheit[] getTechnischeEinheiten();
}
