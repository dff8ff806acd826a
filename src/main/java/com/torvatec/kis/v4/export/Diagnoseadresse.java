/*
 * Interface with a single accessor, getAdresse, that returns an int.
 */
package com.torvatec.kis.v4.export;

public interface Diagnoseadresse {

	int getAdresse();
}
