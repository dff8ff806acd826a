/*
 * Logs a one-time summary of the OS, Java runtime and memory. It can also run a background task
 * that logs the system load every five seconds. Start and stop are synchronized on the class and
 * share a single executor field, so at most one such task runs at a time.
 */
package com.torvatec.psdz.core.common.systemlogger;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/** Logs the system the library runs on, and (between start and stop) the CPU load every few seconds. */
public final class SystemInfoLogger {

    private static final Logger LOGGER = LoggerFactory.create();
    private static final long CPU_LOG_PERIOD_SECONDS = 5;

    /**
     * Null means CPU logging is off; startCPULogging sets this field and stopCPULogging clears it.
     */
    private static ScheduledExecutorService sCpuLogger;

    private SystemInfoLogger() {
    }

    public static void log() {
        Runtime rt = Runtime.getRuntime();
        // Memory is divided by 1048576 with integer division, so 1610612736 bytes shows as 1536 MB
        // and any remainder is dropped.
        LOGGER.info("System: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " ("
            + System.getProperty("os.arch") + "), Java " + System.getProperty("java.version") + " "
            + System.getProperty("java.vendor") + ", processors " + rt.availableProcessors() + ", memory max "
            + rt.maxMemory() / (1024 * 1024) + " MB, total " + rt.totalMemory() / (1024 * 1024) + " MB, free "
            + rt.freeMemory() / (1024 * 1024) + " MB");
    }

    public static synchronized void startCPULogging() {
        // Calling start again while logging runs does nothing, so no second task is created.
        if (sCpuLogger != null) {
            return;
        }
        final OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        // A daemon thread, so the logger never keeps the JVM from exiting.
        sCpuLogger = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "SystemInfoLogger-CPU");
            t.setDaemon(true);
            return t;
        });
        // The first entry is logged at once and then one every five seconds; getSystemLoadAverage
        // gives a negative value where the platform offers none.
        sCpuLogger.scheduleAtFixedRate(() -> LOGGER.info("System load average: " + os.getSystemLoadAverage()
            + ", processors: " + os.getAvailableProcessors()), 0, CPU_LOG_PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    public static synchronized void stopCPULogging() {
        if (sCpuLogger != null) {
            // shutdownNow interrupts the running task; clearing the field afterward lets a later
            // start create a fresh executor.
            sCpuLogger.shutdownNow();
            sCpuLogger = null;
        }
    }
}
