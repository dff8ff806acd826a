package com.torvatec.psdz.log.spec;

import java.io.File;
import java.util.Properties;

public interface LogInternal {

    void setLogId(String p0);

    void setLogId(String p0, File p1);

    void setThreshold(int p0);

    void closeLog(String p0);

    void setProperties(Properties p0);

    Properties getProperties();

    String getCurrentLogIdOrDefault();
}
