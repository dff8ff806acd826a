/*
 * Exposes the Log interface by forwarding each call, one to one, to a single LogInternal supplied
 * at construction. Log ids, the threshold and the properties are held only in that delegate, so
 * this facade keeps no state of its own, and each setter's effect is whatever the delegate does.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.log.spec.LogInternal;

import java.io.File;
import java.util.Properties;

/**
 * Log facade delegating to the internal log. Calls are logged by the API logging aspect.
 */
public class LogBF implements Log {

  private final LogInternal mLogInternal;

  public LogBF(LogInternal pLogInternal) {
    super();
    mLogInternal = pLogInternal;
  }

  public void setLogId(String pLogId) {

    mLogInternal.setLogId(pLogId);
  }

  /**
   * This overload also passes a File with the session id; how it relates to the single-argument
   * overload is decided by the delegate.
   */
  public void setLogId(String pSessionLogId, File pLogFile) {

    mLogInternal.setLogId(pSessionLogId, pLogFile);
  }

  public void setThreshold(int pThreshold) {

    mLogInternal.setThreshold(pThreshold);
  }

  public void closeLog(String pSessionLogId) {

    mLogInternal.closeLog(pSessionLogId);
  }

  public void setProperties(Properties pProperties) {

    mLogInternal.setProperties(pProperties);
  }

  public Properties getProperties() {

    return mLogInternal.getProperties();
  }

  /**
   * Whatever the delegate returns here, including its choice of fallback id, is handed back
   * without change.
   */
  @Override
  public String getCurrentLogIdOrDefault() {
    return mLogInternal.getCurrentLogIdOrDefault();
  }
}
