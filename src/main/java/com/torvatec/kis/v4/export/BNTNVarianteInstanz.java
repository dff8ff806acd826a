package com.torvatec.kis.v4.export;

/**
 * Base interface to identify an instanced of an BNTNVariante which can be installed or delivered.
 *
 */
public interface BNTNVarianteInstanz extends LogistischesTeil {

	/**
	 * Returns the "Systemverbaukennung" for this instance.
	 */
	Systemverbaukennung getSystemverbaukennung();
	
	/**
	 * Returns the "BestellbaresTeil" not the "AnlieferTeil".
	 * Can be null.
	 */
	BestellbaresTeil getBestellbaresTeil();
	
	/**
	 * Returns the "AnlieferTeil" for this instance, can be null.
	 * @return might be null.
	 */
	public LogistischesTeil getAnlieferTeil();
	
}
