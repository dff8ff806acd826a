/*
 * Ergebnis that adds a single version string through getVersion.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisAbfrageInstallationsinformation extends Ergebnis {

	String getVersion();
}
