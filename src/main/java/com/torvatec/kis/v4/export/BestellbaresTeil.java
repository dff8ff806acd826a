/*
 * Sub-interface of LogistischesTeil that adds no members of its own.
 */
package com.torvatec.kis.v4.export;

public interface BestellbaresTeil extends LogistischesTeil {
}
