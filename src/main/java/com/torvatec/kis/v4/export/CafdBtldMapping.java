package com.torvatec.kis.v4.export;

/**
 * Datatype that stores the mapping between BTLDs and their CAFDs.
 *
 */
public interface CafdBtldMapping {

	/**
	 * Returns the bootloader.
	 * @return not null.
	 */
	public TechnischeEinheit getBootloader();
	
	/**
	 * Returns all CAFDs that are related to this bootloader.
	 * @return not null.
	 */
	public TechnischeEinheit[] getCafds();
	
}
