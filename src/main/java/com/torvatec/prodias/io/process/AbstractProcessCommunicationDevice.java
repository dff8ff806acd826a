package com.torvatec.prodias.io.process;

import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.DefaultCommunicationProcessor;
import com.torvatec.prodias.io.NoOpCommunicationChannel;
import com.torvatec.prodias.io.NoOpCommunicationProcessor;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.FileUtil;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.logging.Log;

/**
 * This class is a high level implementation of a CommunicationDevice.
 * <p>
 * It uses a separate child process (a driver process) for communication, the streams of the
 * child process are used to communicate with it.
 */
public abstract class AbstractProcessCommunicationDevice
    implements CommunicationDevice
{
    /**
     * Upper bound in milliseconds that cleanup waits for the driver to exit. It can be overridden
     * by "driver.cleanUpWaitTime". If the process is still alive after that, exitValue throws and
     * the process is destroyed.
     */
    private static final int DEFAULT_CLEANUP_WAITTIME = 2500;
    private static final Log sLog = LoggerFactory.create();
    /**
     * keys for configuration and device behavior
     */
    public static final String DRIVER_CLASS = "driverClass=";
    protected ConfigurationProvider mConfigurationProvider;

    private LogReader mLogReader;
    private Process mProcess;
    private CommunicationLink mCommunicationLink;

    /**
     * Milliseconds that init waits for the driver's init response, overridable by
     * "driver.initResponseTimeout". A timeout does not fail init, because
     * createCommunicationProcessor checks the response again.
     */
    private static final int DEFAULT_DRIVER_INITRESPONSE_TIMEOUT = 8000;

    /**
     * Outcome of the init response wait; it holds true only if the driver answered. It is null
     * until init has run, is read by checkIfInitFrameOK and is cancelled when startup is aborted.
     */
    private Future<Boolean> mInitFrameFuture;


    /**
     * This method must return the driver jar name for your <strong>specified device</strong>,
     * e.g. 'driverSID.jar' for a SIDDriver. The JAR <strong>must</strong> be found (
     * <strong>without any class path</strong> available) if it is located
     * in the directory where {@link FileUtil#safeGetContainer(Class)} is located!
     *
     * @return the JAR name of the driver, e.g. 'driverSID.jar'
     */
    protected String getDeviceDriverJarName()
    {
        // Used only to build the driver JAR path. Subclasses override it when their driver lives
        // in another JAR.
        return "driver.jar"; // default
    }


    /**
     * This method must return the driver class for your <strong>specified device</strong>.
     *
     * @return the class for your driver
     */
    protected abstract String getDeviceDriverClassName();


    /**
     * This method must return all additional arguments for your driver startup.
     *
     * @return additional arguments for your driver startup
     */
    protected abstract List<String> getOtherArgs();


    /**
     * Called with the process started by init. The shown implementations return a
     * DefaultProcessCommunicationLink, whose constructor throws IOException if that process has
     * already exited.
     */
    protected abstract AbstractProcessCommunicationLink createCommunicationLink(final Process pProcess)
        throws IOException;


    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void init(final ConfigurationProvider pConfigurationProvider)
        throws IOException
    {
        // Starts the driver in a separate JVM and waits a bounded time for its init response. Only
        // a failure to start the process throws here; a missing or late response is logged and
        // reported later by createCommunicationProcessor.
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        mConfigurationProvider = pConfigurationProvider;

        // try to start our child driver process
        final long start = System.currentTimeMillis();
        // This is one string that is split on single spaces below, so a single option cannot
        // contain a space. The default enables JMX monitoring of the driver JVM.
        final String vmOptions = mConfigurationProvider.getStringProperty("driver.vmOptions",
            "-Dcom.sun.management.jmxremote");
        final String driverJar = getDeviceDriverJarName();
        final String classArg = DRIVER_CLASS + getDeviceDriverClassName();
        final List<String> otherArg = getOtherArgs();
        // Per-device extra arguments, keyed by the device string, e.g. "driver.args.HsfzProcess".
        // An empty value appends nothing.
        final String additionalArgs = mConfigurationProvider.getStringProperty("driver.args." +
            getDeviceAsString(), ""); // no default!
        // A configured directory takes precedence over looking for the JAR next to this class's
        // container.
        final String driverPath = mConfigurationProvider.getStringProperty("driver.Path",
            null); // no default!

        String driverJarName = null;

        if (driverPath == null)
        {
            // now lets guess the driver location from where we are started
            File jarFile = FileUtil.safeGetContainer(this.getClass());
            if (jarFile != null)
            {
                // The driver JAR is expected beside the container, e.g. a container
                // /opt/app/lib/core.jar gives /opt/app/lib/driver.jar.
                jarFile = new File(jarFile.getCanonicalFile().getParentFile(), driverJar);

                // Only an existing, readable regular file is accepted; anything else falls back to
                // the bare JAR name.
                if (jarFile.exists() && jarFile.isFile() && jarFile.canRead())
                {
                    driverJarName = jarFile.getCanonicalPath();
                }
            }
            if (driverJarName == null)
            {
                // in eclipse or we could not guess the driver path from FileUtil.safeGetContainer()
                // we use the current path and use the driver name w/o path.
                driverJarName = driverJar;
                sLog.debug("could not guess the path to our driver, assume it is in the current dir= '"
                    + new File("").getCanonicalPath() + '\'');
            }
        }
        else
        {
            // The configured path is not checked for an existing JAR here.
            sLog.debug("took driver path '" + driverPath + "'from config file, current dir= '"
                + new File("").getCanonicalPath() + '\'');
            // use the driver path from the config file
            driverJarName = driverPath + System.getProperty("file.separator") + driverJar;
        }

        // The driver runs on the same JRE as this process, e.g. <java.home>/bin/java, with
        // "java.exe" used on Windows.
        String javaCmd = System.getProperty("java.home")
            + System.getProperty("file.separator")
            + "bin"
            + System.getProperty("file.separator");

        if (System.getProperty("os.name", "").contains("Windows"))
        {
            javaCmd += "java.exe";
        }
        else
        {
            javaCmd += "java";
        }

        // Resulting command: java <vmOptions> -jar <driverJar> driverClass=<class> <other args>
        // <additional args>. Order matters, because everything after the JAR name goes to the
        // driver's main method, not to the JVM.
        final List<String> command = new ArrayList<String>();
        command.add(javaCmd);
        if (vmOptions.length() > 0)
        {
            Collections.addAll(command, vmOptions.split(" "));
        }
        command.add("-jar");
        command.add(driverJarName);
        command.add(classArg);
        command.addAll(otherArg);
        // append additional args
        if (additionalArgs.length() > 0)
        {
            // Split on single spaces, e.g. "a=1 b=2" becomes two arguments. An empty value is
            // skipped, so no empty argument is passed.
            Collections.addAll(command, additionalArgs.split(" "));
        }

        final ProcessBuilder processBuilder = new ProcessBuilder(command);

        // now write the command line of the driver process to the logger
        sLog.info("will start driver process, process args= " + command);

        // The driver's stdin and stdout stay untouched until createCommunicationLink hooks them
        // up.
        mProcess = processBuilder.start(); // may throw an IOException

        // in order to handle Log4J messages and exceptions from the child driver process correctly
        // we hook up its error stream and get the messages by a LogReader object
        mLogReader = new LogReader("DriverLog", mProcess.getErrorStream());

        // now wait until we have received the driver init response
        safeGetInitResponse(start);
    }


    /**
     * Waits up to driver.initResponseTimeout ms for the init response task. This method never
     * throws: interruption, task failure and timeout are only logged, and the future is kept so
     * checkIfInitFrameOK can judge it later.
     */
    private void safeGetInitResponse(final long pStartTime)
    {
        try
        {
            final long waitTime = mConfigurationProvider.getIntProperty("driver.initResponseTimeout",
                DEFAULT_DRIVER_INITRESPONSE_TIMEOUT);
            final ExecutorService exec = Executors.newCachedThreadPool();
            mInitFrameFuture = exec.submit(new InitFrameCallableThread(mProcess));
            exec.shutdown();
            if (mInitFrameFuture.get(waitTime, TimeUnit.MILLISECONDS).booleanValue())
            {
                sLog.info("child driver process started, start took "
                    + (System.currentTimeMillis() - pStartTime)
                    + " msec");
            }
            else
            {
                // all other states of mInitFrameFuture will be checked later in createCommunicationProcessor!
                // hint: in exception cases, mInitFrameFuture is not cancelled!
                // e.g. if an exception occurred on socket but the process was still alive and should be shutdown.
                sLog.warn("could not get initialization response from driver, will try to contact the driver later again.");
            }
        }
        catch (final InterruptedException ie)
        {
            sLog.warn("interrupted during receive of init response from driver", ie);
        }
        catch (final ExecutionException ee)
        {
            // Logs the task's own exception rather than the wrapper when one is present.
            final Throwable cause = (ee.getCause() == null) ? ee : ee.getCause();
            sLog.warn("could not get init response from driver because of exception", cause);
        }
        catch (final TimeoutException te)
        {
            sLog.warn("timeout, could not get initialization response from driver, "
                + "will try to contact the driver later again.");
        }
        // no IOException thrown. Delegated to createCommunicationProcessor!
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public CommunicationChannel createCommunicationChannel(final Map<String, Value> pComParams)
        throws MCDException
    {
        // Only the driver class name goes into the channel; pComParams is not used.
        return new ProcessCommunicationChannel(getDeviceDriverClassName());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized CommunicationProcessor createCommunicationProcessor(
        final CommunicationChannel pCommunicationChannel)
        throws IOException
    {
        final CommunicationProcessor back;
        // A NoOp channel gets a no-op processor without touching the driver, so it works even if
        // the driver never started. Any other channel needs a confirmed init response and a
        // running driver, otherwise IOException is thrown after cleanup.
        if (pCommunicationChannel instanceof NoOpCommunicationChannel)
        {
            back = new NoOpCommunicationProcessor((NoOpCommunicationChannel) pCommunicationChannel);
        }
        else
        {
            checkIfInitFrameOK();
            // Each call creates a new link on the same process and replaces mCommunicationLink, so
            // cleanup closes only the latest one.
            mCommunicationLink = createCommunicationLink(mProcess);
            back = new DefaultCommunicationProcessor(mConfigurationProvider, mCommunicationLink,
                pCommunicationChannel);
        }

        return back;
    }


    /**
     * Passes only if the init task has already finished with true and the driver is still running.
     * A still-pending task counts as failure and is not waited on. Every other outcome aborts,
     * which cleans up the device and throws IOException.
     */
    private void checkIfInitFrameOK()
        throws IOException
    {
        try
        {
            // isDone is checked first, so get() returns at once instead of blocking.
            final boolean receivedInitFrameFromDriver = mInitFrameFuture.isDone()
                && mInitFrameFuture.get().booleanValue();
            // init response was received AND we still have a driver process
            if (receivedInitFrameFromDriver && (mProcess != null))
            {
                // exitValue throws IllegalThreadStateException while the process runs; a returned
                // code means the driver is gone.
                try
                {
                    // if exitValue is returned the driver is no longer running,
                    // so we cannot use it for any IO.
                    final int exitValue = mProcess.exitValue();
                    sLog.error("child driver process terminated unexpectedly with exit code: "
                        + exitValue);
                    abortOnFailedDriverStartup();
                }
                catch (final IllegalThreadStateException ise)
                {
                    // we are here if the process is still running, so everything is fine.
                    sLog.info("child driver process startet successfully");
                }
            }
            else
            {
                abortOnFailedDriverStartup();
            }
        }
        catch (final InterruptedException ie)
        {
            sLog.warn("interrupted during receive of init response from driver", ie);
            throw new IOException("no process to talk to available");
        }
        catch (final ExecutionException ee)
        {
            final Throwable cause = (ee.getCause() == null) ? ee : ee.getCause();
            sLog.warn("could not get init response from driver because of exception",
                cause);
            throw new IOException("no process to talk to available");
        }
    }


    /**
     * Interrupts the init task, shuts the driver down via cleanup and always ends with
     * IOException.
     */
    private void abortOnFailedDriverStartup()
        throws IOException
    {
        sLog.warn("could not get initialization response from driver, driver may be in non-operational state");
        mInitFrameFuture.cancel(true);
        cleanup();
        throw new IOException("no process to talk to available");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void cleanup()
    {
        // A repeated call, or a call before init, does nothing because mProcess is null.
        if (mProcess != null)
        {
            final long start = System.currentTimeMillis();
            final int cleanUpWaitTime = mConfigurationProvider.getIntProperty("driver.cleanUpWaitTime",
                DEFAULT_CLEANUP_WAITTIME);
            try
            {
                // Started before the link is closed, so the exit is seen as soon as it happens.
                // After the exit it closes all three process streams.
                final ProcessExitWaiter waiter = new ProcessExitWaiter(mProcess);
                sLog.debug("will cleanup driver process and wait max. "
                    + cleanUpWaitTime
                    + " msec for process to finish");
                // close the streams to the child process
                if (mCommunicationLink != null)
                {
                    // Only the link's streams are closed here; the driver is expected to end on
                    // its own, and destroy() is used only if waiting fails.
                    mCommunicationLink.cleanup();
                }
                // wait now for the child process to finish, it may take some time until the
                // driver should exit and then it may run into an exception because the
                // communication link is dead.
                waiter.waitForExit(cleanUpWaitTime);
                waiter.cleanup();
                // Throws IllegalThreadStateException if the driver has not exited within the wait
                // time. That leads to destroy() in the catch block.
                final int exitCode = mProcess.exitValue(); // just to log the process exit code
                sLog.info("driver process finished with exit code " + exitCode);
            }
            catch (final Exception e)
            {
                sLog.warn("could not wait for our driver process, will destroy it", e);
                mProcess.destroy();
            }
            // Runs whether the driver exited or was destroyed.
            mLogReader.cleanup(); // we can close the log reader, hopefully all LOGs are processed
            mProcess = null; // we can release the driver process
            mLogReader = null; // we can release the log reader
            if (sLog.isDebugEnabled())
            {
                sLog.debug("device cleanup time = "
                    + (System.currentTimeMillis() - start)
                    + " msec");
            }
        }
    }


    /**
     * Equal when the concrete class and the device string match, regardless of process state.
     * hashCode uses the same device string.
     */
    @Override
    public boolean equals(final Object pOther)
    {
        if (this == pOther)
        {
            return true;
        }
        if ((pOther == null) || getClass() != pOther.getClass())
        {
            return false;
        }

        final AbstractProcessCommunicationDevice other = (AbstractProcessCommunicationDevice) pOther;

        return this.getDeviceAsString().equals(other.getDeviceAsString());
    }


    @Override
    public int hashCode()
    {
        return getDeviceAsString().hashCode();
    }


    /**
     * Helper thread that blocks in Process.waitFor, closes the process streams after the exit and
     * then wakes waitForExit.
     */
    private static class ProcessExitWaiter
        extends AbstractWorker
    {
        private final Object mWaitLock = new Object();
        private volatile boolean mIsActive = true;
        private final Process mProcess;


        /**
         * The thread starts in the constructor, so waiting begins as soon as the object exists.
         */
        ProcessExitWaiter(final Process pProcess)
        {
            super("ExitWaiter");
            mProcess = pProcess;
            startThread();
        }


        @Override
        public void run()
        {
            try
            {
                // The streams are closed only after a real exit; an interruption skips the
                // closing.
                mProcess.waitFor();
                try
                {
                    // process is ready, close error stream to unblock our log reader.
                    mProcess.getErrorStream().close();
                }
                catch (final Exception e)
                {
                    sLog.warn("could not close error stream", e);
                }
                try
                {
                    mProcess.getInputStream().close();
                }
                catch (final Exception e)
                {
                    sLog.warn("could not close input stream", e);
                }
                try
                {
                    mProcess.getOutputStream().close();
                }
                catch (final Exception e)
                {
                    sLog.warn("could not close output stream", e);
                }
            }
            catch (final InterruptedException ie)
            {
                sLog.warn("interrupted while waiting for process to finish.");
            }
            // Set before notifying, so a later waitForExit call returns without waiting.
            mIsActive = false;
            synchronized (mWaitLock)
            {
                mWaitLock.notifyAll();
            }
        }


        /**
         * Returns at once if the process has already exited. Otherwise it returns after the
         * notification or pTimeout ms, whichever comes first; a pTimeout of 0 waits without limit,
         * as Object.wait does.
         */
        public void waitForExit(final long pTimeout)
        {
            try
            {
                synchronized (mWaitLock)
                {
                    if (mIsActive)
                    {
                        mWaitLock.wait(pTimeout);
                    }
                }
            }
            catch (final InterruptedException ie)
            {
                sLog.debug("interrupted while waiting for process exit");
            }
        }
    }
}
