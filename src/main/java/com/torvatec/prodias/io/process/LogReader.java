/*
 * Drains a process error stream on a daemon thread and logs each line at info level under the
 * reader's name. The constructor starts the thread, and run reads until the stream ends or the
 * worker is deactivated. Cleanup stops the thread by marking it inactive and closing the stream.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.commons.logging.Log;

/**
 * Copies the lines a driver process writes to its error stream into the log, prefixed with the
 * reader's name, until the stream ends or the reader is cleaned up.
 */
public class LogReader extends AbstractWorker {

    private static final Log sLog = LoggerFactory.create();

    private final InputStream mInputStream;

    public LogReader(String pName, InputStream pInputStream) {
        super(pName);
        Precondition.notNull(pInputStream, "InputStream");
        mInputStream = pInputStream;
        // The stream field is assigned before this call because run may start reading at once.
        startThread();
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream, Charset.defaultCharset()))) {
            String line;
            while (isActive() && (line = reader.readLine()) != null) {
                sLog.info(getName() + ": " + line);
            }
        } catch (IOException e) {
            // A read failure caused by cleanup closing the stream arrives when the worker is
            // already inactive, so it is dropped without logging.
            if (isActive()) {
                sLog.info(getName() + " stopped: " + e.getMessage());
            }
        }
    }

    @Override
    public synchronized void cleanup() {
        super.cleanup();
        try {
            // Closing the stream is what ends a readLine that is blocked waiting for input.
            mInputStream.close();
        } catch (IOException e) {
            sLog.debug("could not close " + getName(), e);
        }
    }
}
