package com.torvatec.psdz.core.common.exceptions;

import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;

/** Common handling of errors that are reported and then passed over. */
public final class BasicExceptionHandler {

    private static final Logger LOGGER = LoggerFactory.create();

    private BasicExceptionHandler() {
    }

    /** Logs that an XML file could not be parsed; the caller goes on with what it has. */
    public static void handleXmLParseError(String pFile) {
        LOGGER.error("Could not parse XML file " + pFile);
    }
}
