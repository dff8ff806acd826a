package com.torvatec.esys.gui;

import com.torvatec.esys.commons.logging.ILogger;

import org.apache.log4j.Logger;

/**
 * ILogger passing console messages on to a log4j logger.
 * 
 */
public class GuiLogger implements ILogger {

    private final Logger logger;

    public GuiLogger(final Logger logger) {
        this.logger = logger;
    }

    /**
     * Messages with logAlways false are dropped; all others go to the log4j logger at info level.
     */
    public void logConsole(String msg, boolean logAlways) {

        if (logAlways) {
            logger.info(msg);
        }

    }
}
