/*
 * Interface with one string accessor, getSachnummer; BestellbaresTeil extends it.
 */
package com.torvatec.kis.v4.export;

public interface LogistischesTeil {

	String getSachnummer();
}
