package com.torvatec.psdz.log.spec;

import java.io.File;
import java.util.Properties;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.log.impl.LogImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LogImpl.class)
public interface LogInternal {

    void setLogId(String p0);

    void setLogId(String p0, File p1);

    void setThreshold(int p0);

    void closeLog(String p0);

    void setProperties(Properties p0);

    Properties getProperties();

    String getCurrentLogIdOrDefault();
}
