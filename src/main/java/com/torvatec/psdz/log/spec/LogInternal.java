/*
 * Declares the logging contract that LogImpl implements as a singleton: a thread log id kept in
 * the log4j MDC, optional per-id log files, the library logger's level, and log4j properties.
 */
package com.torvatec.psdz.log.spec;

import java.io.File;
import java.util.Properties;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.log.impl.LogImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LogImpl.class)
public interface LogInternal {

    void setLogId(String pLogId);

    /**
     * A repeat call with the same file keeps the open appender; a different file closes the old
     * one first.
     */
    void setLogId(String pSessionLogId, File pLogFile);

    void setThreshold(int pThreshold);

    void closeLog(String pSessionLogId);

    void setProperties(Properties pProperties);

    Properties getProperties();

    String getCurrentLogIdOrDefault();
}
