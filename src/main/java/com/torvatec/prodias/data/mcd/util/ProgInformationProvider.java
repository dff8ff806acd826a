package com.torvatec.prodias.data.mcd.util;

/**
 * A database object that describes a Java job.
 */
public interface ProgInformationProvider {

    ProgInformation getProgInformation();
}
