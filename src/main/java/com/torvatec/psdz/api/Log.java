/*
 * Declares the singleton log service: log ids, optionally bound to a file per session, a
 * threshold, properties, and closing a session's log by its id.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import java.io.File;
import java.util.Properties;

/**
 * Controls the library's log: log id and file per session, threshold and properties.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.LogBF")
public interface Log extends Service {

    void setLogId(String pLogId);

    void setLogId(String pSessionLogId, File pLogFile);

    void setThreshold(int pThreshold);

    void closeLog(String pSessionLogId);

    void setProperties(Properties pProperties);

    Properties getProperties();

    String getCurrentLogIdOrDefault();
}
