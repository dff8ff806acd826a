package com.torvatec.kis.v4.export;

/**
 * Integrationsstufe, z.B. "F010-21-03-500".
 */
public interface IStufe {

	String getName();
}
