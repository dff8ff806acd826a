/*
 * Writes diagnostic traces when a connection opens and closes; the registry annotation binds it as
 * the default ConnectionLifecycleListener. On open it logs fixed API/core version strings and the
 * ODX job version to the monitor logger, logs system properties and the host name to the class
 * logger, then starts CPU logging and takes one system-info snapshot. On close it stops CPU
 * logging and takes a second snapshot, so onOpen and onClose are expected to come in pairs.
 */
package com.torvatec.psdz.connection.facade;

import com.torvatec.psdz.api.impl.api.internal.ConnectionLifecycleListener;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.systemlogger.SystemInfoLogger;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;

import java.net.InetAddress;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = ConnectionLifecycleListener.class)
public class ConnectionLifecycleTracer implements ConnectionLifecycleListener {

	/**
	 * Platform line separator; it ends the properties header and every formatted property line.
	 */
	private static final String LINE_SEPERATOR = System.getProperty("line.separator");
	private static final Logger S_LOGGER = LoggerFactory.create();
	private static final Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();
	/**
	 * Queried on every onOpen for the jobs version; if it is null, onOpen throws
	 * NullPointerException before CPU logging starts.
	 */
	private final OdxAccessBCI mOdxAccess;
	
	
	public ConnectionLifecycleTracer(final OdxAccessBCI pOdxAccess) {
		mOdxAccess = pOdxAccess;
	}
	
	@Override
	public void onOpen() {
		logVersions();
		logSystemProperties();
		
		// Started after the version and property logs, so their cost is not included in the CPU
		// trace.
		SystemInfoLogger.startCPULogging();
		SystemInfoLogger.log();  // log system out once at open connection
	}
	
	@Override
	public void onClose() {
		S_LOGGER.debug("log triggered on closing connection");
		// Ends the CPU logging begun in onOpen before the closing snapshot is written.
		SystemInfoLogger.stopCPULogging();
		SystemInfoLogger.log();
	}

	/**
	 * Log API / Impl / jobs version
	 */
	private void  logVersions() {
		S_MONITOR_LOGGER.info("psdz api version: 22.06.00-2022-05-24T10:02:10Z");
		S_MONITOR_LOGGER.info("psdz core version: 22.06.00-2022-05-24T10:02:10Z");
		// Unlike the two lines above, this value is read from the ODX access at call time, not
		// fixed in code.
		S_MONITOR_LOGGER.info("psdz jobs version: " + mOdxAccess.getJobVersion());
	}
	
	/**
	 * additional system property tracing
	 */
	private static void logSystemProperties() {
		// Any exception, such as a failed local host lookup, is logged only at debug level so
		// opening the connection is never stopped; properties logged before the failure stay
		// logged.
		try {
			S_LOGGER.info("system properties: " + LINE_SEPERATOR + format(System.getProperties()));
			InetAddress host = InetAddress.getLocalHost();
			String name = host != null ? host.getHostName() : "unavailable";
			S_LOGGER.info("host name: " + name);
		} catch (Exception pException) {
			S_LOGGER.debug(pException);
		} 
	}
	
	/**
	 * Entries come out in Properties iteration order, not sorted, and each line, including the
	 * last, ends with the separator; an empty Properties gives "", and {a=1} gives "a=1" plus one
	 * separator.
	 */
	private static String format(final Properties pProperties) {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<Object, Object> each : pProperties.entrySet()) {
			// Each property becomes one line, with the key and its value separated by '='.
			result.append(each.getKey()).append('=').append(each.getValue()).append(LINE_SEPERATOR);
		}
		return result.toString();
	}

}
