package com.torvatec.psdz.log.impl;

import com.torvatec.psdz.log.spec.LogInternal;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * The library's log over log4j. The log id of the calling thread (and the threads it starts) is kept in the log4j MDC
 * under {@value #LOG_ID_KEY}, so that layouts can print it with %X{logId}. A log id given with a file gets its own
 * file appender on the library's logger that takes only the events logged under that id, until the log is closed.
 */
public class LogImpl implements LogInternal {

    static final String LOG_ID_KEY = "logId";

    static final String DEFAULT_LOG_ID = "default";

    static final String LIBRARY_LOGGER = "com.torvatec.psdz";

    private static final String FILE_PATTERN = "%d{ISO8601} %-5p [%t] %c - %m%n";

    private final Map<String, FileAppender> mAppenders = new HashMap<>();

    private final Properties mProperties = new Properties();

    @Override
    public void setLogId(String pLogId) {
        if (pLogId == null) {
            MDC.remove(LOG_ID_KEY);
        } else {
            MDC.put(LOG_ID_KEY, pLogId);
        }
    }

    /**
     * Sets the log id and writes what is logged under it (appending) to the given file as well.
     */
    @Override
    public synchronized void setLogId(String pSessionLogId, File pLogFile) {
        setLogId(pSessionLogId);
        if (pSessionLogId == null || pLogFile == null) {
            return;
        }
        FileAppender existing = mAppenders.get(pSessionLogId);
        if (existing != null && new File(existing.getFile()).getAbsoluteFile().equals(pLogFile.getAbsoluteFile())) {
            return;
        }
        closeLog(pSessionLogId);
        setLogId(pSessionLogId);
        File parent = pLogFile.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IllegalArgumentException("cannot create the log directory " + parent);
        }
        FileAppender appender;
        try {
            appender = new FileAppender(new PatternLayout(FILE_PATTERN), pLogFile.getAbsolutePath(), true);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open the log file " + pLogFile, e);
        }
        appender.setName("log " + pSessionLogId);
        appender.addFilter(new LogIdFilter(pSessionLogId));
        Logger.getLogger(LIBRARY_LOGGER).addAppender(appender);
        mAppenders.put(pSessionLogId, appender);
    }

    /**
     * Sets the level of the library's logger from a log4j level number (e.g. 10000 for DEBUG); an unknown number gives
     * INFO.
     */
    @Override
    public void setThreshold(int pThreshold) {
        Logger.getLogger(LIBRARY_LOGGER).setLevel(Level.toLevel(pThreshold, Level.INFO));
    }

    /**
     * Closes the file of the given log id; the calling thread's log id falls back to the default when it was this one.
     */
    @Override
    public synchronized void closeLog(String pSessionLogId) {
        FileAppender appender = mAppenders.remove(pSessionLogId);
        if (appender != null) {
            Logger.getLogger(LIBRARY_LOGGER).removeAppender(appender);
            appender.close();
        }
        if (pSessionLogId != null && pSessionLogId.equals(MDC.get(LOG_ID_KEY))) {
            MDC.remove(LOG_ID_KEY);
        }
    }

    /**
     * Configures log4j with the given properties and keeps them; the open log files
     * stay.
     */
    @Override
    public synchronized void setProperties(Properties pProperties) {
        mProperties.clear();
        if (pProperties == null) {
            return;
        }
        mProperties.putAll(pProperties);
        Logger library = Logger.getLogger(LIBRARY_LOGGER);
        for (FileAppender appender : mAppenders.values()) {
            library.removeAppender(appender);
        }
        PropertyConfigurator.configure(pProperties);
        for (FileAppender appender : mAppenders.values()) {
            library.addAppender(appender);
        }
    }

    @Override
    public synchronized Properties getProperties() {
        Properties copy = new Properties();
        copy.putAll(mProperties);
        return copy;
    }

    @Override
    public String getCurrentLogIdOrDefault() {
        Object logId = MDC.get(LOG_ID_KEY);
        return logId != null ? logId.toString() : DEFAULT_LOG_ID;
    }

    /**
     * Lets through only the events logged under one log id.
     */
    private static final class LogIdFilter extends Filter {

        private final String mLogId;

        LogIdFilter(String pLogId) {
            mLogId = pLogId;
        }

        @Override
        public int decide(LoggingEvent pEvent) {
            return mLogId.equals(pEvent.getMDC(LOG_ID_KEY)) ? NEUTRAL : DENY;
        }
    }
}
