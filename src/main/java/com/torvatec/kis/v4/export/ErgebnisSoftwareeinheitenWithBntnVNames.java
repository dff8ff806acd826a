package com.torvatec.kis.v4.export;

import java.util.Map;

public interface ErgebnisSoftwareeinheitenWithBntnVNames extends ErgebnisSoftwareeinheiten {

	/**
	 * @return BNTN-Variantenname je technischer Einheit.
	 */
	Map<TechnischeEinheit, String> getBntnVNames();
}
