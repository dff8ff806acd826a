package com.torvatec.prodias.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates the commons-logging log of the calling class.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    /**
     * The log named after the class whose static initializer or method calls this.
     */
    public static Log create() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String caller = stack.length > 1 ? stack[1].getClassName() : LoggerFactory.class.getName();
        return LogFactory.getLog(caller);
    }
}
