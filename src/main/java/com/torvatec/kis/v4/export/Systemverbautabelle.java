/*
 * Holds an array of Systemverbaukennung, reached through its single accessor.
 */
package com.torvatec.kis.v4.export;

public interface Systemverbautabelle {

	Systemverbaukennung[] getSystemverbaukennungen();
}
