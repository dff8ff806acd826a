/*
 * Ergebnis with no members beyond success flag and messages.
 */
package com.torvatec.kis.v4.export;

public interface ErgebnisStart extends Ergebnis {
}
