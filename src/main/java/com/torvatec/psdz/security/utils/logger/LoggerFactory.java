package com.torvatec.psdz.security.utils.logger;

import org.apache.log4j.Logger;

/** Creates the log4j logger of the calling class. */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger create() {
        return Logger.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
