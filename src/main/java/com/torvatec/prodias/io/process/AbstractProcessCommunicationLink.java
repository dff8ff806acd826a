/*
 * Bridges a running child driver process to the communication layer by exchanging HSFZ frames over
 * the process's standard streams. The constructor accepts only a process that is still running,
 * then starts two worker threads: DataReader parses frames from the process output and dispatches
 * each one as an HsfzCommunicationReply to the processor, and ChildWatcher blocks until the
 * process exits, then declares the link dead. Outgoing units are turned into HSFZ link request
 * bytes and written to the process input. The volatile mProcessActive flag is shared by send, both
 * workers and cleanup. init must be called to attach a processor, because frames that arrive
 * before it are only logged and dropped.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationLinkError;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationReply;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.HsfzCommunicationReply;
import com.torvatec.prodias.io.HsfzHelper;
import com.torvatec.prodias.io.LinkDeadException;
import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.BaseLog;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;

public abstract class AbstractProcessCommunicationLink
    implements CommunicationLink
{
    private static final Log sLog = LoggerFactory.create();

    /**
     * Set only by init. Until then the reader thread drops incoming frames and the watcher sends
     * no EOF.
     */
    private CommunicationProcessor mCommunicationProcessor;
    private final DataReader mDataReader;
    /**
     * Has no getter; it is started in the constructor and stopped only through cleanup.
     */
    private final ChildWatcher mChildWatcher;
    /**
     * Exactly one of this field and mBufferedOutputStream is non-null after construction. send and
     * cleanup pick between them by testing this field for null.
     */
    private OutputStream mOutputStream;
    private BufferedOutputStream mBufferedOutputStream;
    /**
     * Volatile because it is written by cleanup and the watcher thread and read by send and the
     * reader thread. Clearing it marks any later IO error or interrupt as part of an expected
     * shutdown.
     */
    private volatile boolean mProcessActive;
    private boolean mLogHsfzMessagesInInfoLevel;


    /**
     * Preconditions:
     * <ul>
     * <li>Process is not null</li>
     * <li>the process is still active (running)</li>
     * </ul>
     * <p>
     * The communication streams from the process are hooked up and new threads are started,
     * so from now on this instance can receive/send data, data is received asynchronously.
     * <p>
     * @param pProcess the process to use for communication, must be active (obviously)
     *
     * @throws IOException if the child driver process has already terminated.
     */
    public AbstractProcessCommunicationLink(final Process pProcess)
        throws IOException
    {
        Precondition.notNull(pProcess, "Process");

        // Process.exitValue returns only for a process that has terminated and throws
        // IllegalThreadStateException while it is running. So the normal path runs through the
        // catch block, and the try body is the failure case.
        try
        {
            // check if process is still running, if so, exitValue will throw an exception
            final int exitValue = pProcess.exitValue();
            final String message = "child process already terminated, exit code= "
                + exitValue;
            sLog.warn(message);
            throw new IOException(message);
        }
        catch (final IllegalThreadStateException itse)
        {
            // Set before the worker threads start, so both threads see the link as live from their
            // first check.
            mProcessActive = true;
            // hook up the input stream with a data reader and keep the output stream
            mDataReader = new DataReader(pProcess.getInputStream());
            final OutputStream outputStream = pProcess.getOutputStream();

            // A buffered stream is kept separately because its bytes reach the child only when
            // flushed. send flushes it after every frame, while a plain stream is written without
            // flushing.
            if (outputStream instanceof BufferedOutputStream)
            {
                mBufferedOutputStream = (BufferedOutputStream) outputStream;
            }
            else
            {
                mOutputStream = outputStream;
            }
            // now watch the child process
            mChildWatcher = new ChildWatcher(pProcess);
        }
    }


    @Override
    public void init(final CommunicationProcessor pCommunicationProcessor,
        final ConfigurationProvider pConfigurationProvider)
        throws IOException
    {
        Precondition.notNull(pCommunicationProcessor, "CommunicationProcessor");
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        mCommunicationProcessor = pCommunicationProcessor;
        // Defaults to true, so every sent and received frame is logged at info level unless the
        // configuration turns this off.
        mLogHsfzMessagesInInfoLevel = pConfigurationProvider.getBooleanProperty("log.hsfz.messages.in.info.level.enabled",
            true);
    }


    @Override
    public boolean isActive()
    {
        // Reflects only the shared flag, which cleanup clears, or the watcher clears once the
        // process has exited.
        return mProcessActive;
    }


    @Override
    public void send(final CommunicationUnit pCommunicationUnit)
        throws IOException
    {
        Precondition.notNull(pCommunicationUnit, "CommunicationUnit");

        // Refuses to write once the process is known to be gone, rather than letting the write
        // fail on a closed pipe.
        if (!mProcessActive)
        {
            throw new LinkDeadException("driver process is no longer active, will not send data to TA= "
                + pCommunicationUnit.getTA().getAddressAsString());
        }
        // The same bytes are logged and then written, so the logs show exactly what the driver
        // receives.
        final byte[] linkRequestData = HsfzHelper.createHsfzLinkRequestData(pCommunicationUnit);
        if (sLog.isTraceEnabled())
        {
            sLog.trace("will send data to spawned process, SA= "
                + pCommunicationUnit.getSA().getAddressAsString()
                + ", TA= "
                + pCommunicationUnit.getTA().getAddressAsString()
                + ", link data= "
                + Hex.getHexFormattedString(linkRequestData));
        }
        if (mLogHsfzMessagesInInfoLevel)
        {
            final String dataToPrint = BaseLog.buildOutgoingMessageLog(linkRequestData);
            sLog.info("will send data to spawned process, SA= "
                + pCommunicationUnit.getSA().getAddressAsString()
                + ", TA= "
                + pCommunicationUnit.getTA().getAddressAsString()
                + ", link data= "
                + dataToPrint);
        }
        send(linkRequestData);
        sLog.trace("data sent");
    }


    /**
     * Shared raw-write path for send and finished. It writes the whole array in one call and adds
     * no framing of its own.
     */
    protected void send(final byte[] pLinkRequestData)
        throws IOException
    {
        Precondition.notNull(pLinkRequestData, "LinkRequestData");

        if (mOutputStream == null)
        {
            mBufferedOutputStream.write(pLinkRequestData);
            mBufferedOutputStream.flush();
        }
        else
        {
            mOutputStream.write(pLinkRequestData);
        }
    }


    /**
     * This link keeps no reconnect state, so the call has no effect.
     */
    @Override
    public void resetReconnectFlag()
    {
        // do nothing here
    }


    @Override
    public void sendAliveResponse(final CommunicationAddress pTesterAddress)
    {
        // do nothing here
    }


    /**
     * Tells the driver that work for one target address is finished. A send failure is logged and
     * not thrown, so callers never see an error from this method.
     */
    @Override
    public void finished(final CommunicationAddress pTA)
    {
        Precondition.notNull(pTA, "TA");
        try
        {
            if (sLog.isTraceEnabled())
            {
                sLog.trace("will sent finished for TA= " + pTA.getAddressAsString());
            }
            // The frame uses the fixed type value 4626, and its payload is the single address byte
            // of the target.
            final byte[] finished = new HsfzFrame(4626,
                new byte[] { pTA.getAddressAsByte() }).getHsfzFrame();
            send(finished);
        }
        catch (final IOException e)
        {
            sLog.warn("could not send finished for TA= " + pTA.getAddressAsString());
        }
    }


    @Override
    public void cleanup()
    {
        // Cleared first so that the reader's read failure and the watcher's interrupt are treated
        // as an expected shutdown: they are logged at trace level and not forwarded to the
        // processor.
        mProcessActive = false;
        mDataReader.cleanup();
        mChildWatcher.cleanup();

        try
        {
            // Closing the stream ends the child's standard input. A close failure is only logged,
            // so cleanup always completes.
            if (mOutputStream == null)
            {
                mBufferedOutputStream.close();
            }
            else
            {
                mOutputStream.close();
            }
        }
        catch (final IOException e)
        {
            sLog.info("could not close output stream", e);
        }
    }


    /**
     * Called by the thread that reads data from the spawned process.
     * This method will make sure that all remaining parts are closed.
     */
    private void inputClosed()
    {
        // Runs on the reader thread once the process output ends or fails, so losing the output
        // stream tears down the whole link, including the output stream to the child.
        cleanup();
    }


    /**
     * This thread watches the input port of the child process.
     */
    private class DataReader
        extends AbstractWorker
    {
        private final InputStream mInputStream;


        /**
         * Constructor that can be used to start this worker.
         *
         * @param pInputStream the inpustream to the child process
         */
        public DataReader(final InputStream pInputStream)
        {
            // startThread is called inside the constructor, so reading begins as soon as the outer
            // link creates this object.
            super("ProcessDataReader");
            Precondition.notNull(pInputStream, "InputStream");
            mInputStream = pInputStream;
            startThread();
        }


        /**
         * @see java.lang.Runnable#run()
         */
        @Override
        public void run()
        {
            // first skip any text lines written by the DLL/driver at startup
            try
            {
                // Passes 5 to skip plain-text lines the driver may print at startup before binary
                // frames begin. If skipping fails, the worker is marked inactive, the loop below
                // never runs, and the stream is closed at once.
                StreamUtil.skipTextLines(mInputStream, 5);
            }
            catch (final IOException ioe)
            {
                sLog.warn("will stop reading data from spawned process", ioe);
                markInactive();
            }
            // Each pass blocks in readHsfzFrame until one complete frame, with header and data,
            // has arrived. The loop ends only after markInactive, or after the worker is stopped
            // from outside.
            while (super.isActive())
            {
                try
                {
                    final HsfzFrame frame = HsfzFrame.readHsfzFrame(mInputStream);

                    final CommunicationReply communicationReply =
                        new HsfzCommunicationReply(frame.getHeader(), frame.getData());
                    if (sLog.isTraceEnabled())
                    {
                        sLog.trace("got data from spawned process, SA= "
                            + communicationReply.getSA().getAddressAsString()
                            + ", TA= "
                            + communicationReply.getTA().getAddressAsString()
                            + ", control= "
                            + communicationReply.getControlCode()
                            + ", link data= "
                            + Hex.getHexFormattedString(frame.getHeader())
                            + ' '
                            + Hex.getHexFormattedString(frame.getData()));
                    }
                    if (mLogHsfzMessagesInInfoLevel)
                    {
                        final String dataToPrint = BaseLog.buildIncomingMessageLog(frame.getHeader(),
                            frame.getData());
                        sLog.info("got data from spawned process, SA= "
                            + communicationReply.getSA().getAddressAsString()
                            + ", TA= "
                            + communicationReply.getTA().getAddressAsString()
                            + ", control= "
                            + communicationReply.getControlCode()
                            + ", link data= "
                            + dataToPrint);
                    }
                    // Frames can arrive before init has attached a processor. Those frames are
                    // logged and discarded, not buffered.
                    if (mCommunicationProcessor != null)
                    {
                        mCommunicationProcessor.dispatch(communicationReply);
                    }
                    else
                    {
                        sLog.info("no communication processor available, will skip link data= "
                            + Hex.getHexFormattedString(frame.getHeader())
                            + ' '
                            + Hex.getHexFormattedString(frame.getData()));
                    }
                }
                catch (final IOException ioe)
                {
                    // only forward the exception if it was not already handled by the exit watcher
                    if (mCommunicationProcessor != null && mProcessActive)
                    {
                        // The error is forwarded only while the process is still marked active.
                        // Once the watcher or cleanup has cleared the flag, the link's end has
                        // already been reported, so a read error is not reported a second time.
                        mCommunicationProcessor.dispatch(ioe);
                    }

                    // Both branches stop the loop. They differ only in log level: warn for an
                    // unexpected failure, trace when shutdown is already under way.
                    if (super.isActive() && mProcessActive)
                    {
                        sLog.warn("will stop reading data from spawned process", ioe);
                        markInactive();
                    }
                    else
                    {
                        sLog.trace("will stop reading data from spawned process", ioe);
                        markInactive();
                    }
                }
            }
            try
            {
                // Closed here, after the loop, so the stream is released whichever way reading
                // stopped.
                mInputStream.close();
            }
            catch (final IOException ioe)
            {
                sLog.info("could not close input stream", ioe);
            }
            sLog.info("data reader will exit");
            inputClosed();
        }
    }


    private class ChildWatcher
        extends AbstractWorker
    {
        private final Process mProcess;


        private ChildWatcher(final Process pProcess)
        {
            super("ChildWatcher");
            Precondition.notNull(pProcess, "Process");
            mProcess = pProcess;
            startThread();
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void run()
        {
            try
            {
                // block for child process to exit
                final int exitCode = mProcess.waitFor();
                sLog.info("driver sub process exited with exit code " + exitCode);

                // The flag is cleared before EOF is dispatched, so send refuses data at once and
                // the reader does not forward its own resulting IOException.
                mProcessActive = false;
                if (mCommunicationProcessor != null)
                {
                    mCommunicationProcessor.dispatchEOF(CommunicationLinkError.LINK_DEAD);
                }
            }
            catch (final InterruptedException e)
            {
                // If the flag is already clear, as after cleanup, the interrupt counts as a normal
                // stop and is logged at trace level. Otherwise it is unexpected, so it is logged
                // as a warning and the worker is marked inactive.
                if (super.isActive() && mProcessActive)
                {
                    sLog.warn("will stop waiting for our process", e);
                    markInactive();
                }
                else
                {
                    sLog.trace("will stop waiting for our process", e);
                }
            }
        }
    }
}
