package com.torvatec.prodias.io.process;

import com.torvatec.prodias.util.Precondition;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Waits until a freshly started driver process writes its first output, without consuming it.
 * Returns true once output is available and false if the process ends before.
 */
public class InitFrameCallableThread implements Callable<Boolean> {

    private static final long POLL_INTERVAL = 20L;

    private final Process mProcess;

    public InitFrameCallableThread(Process pProcess) {
        Precondition.notNull(pProcess, "Process");
        mProcess = pProcess;
    }

    @Override
    public Boolean call() throws Exception {
        InputStream output = mProcess.getInputStream();
        while (true) {
            if (output.available() > 0) {
                return Boolean.TRUE;
            }
            if (!mProcess.isAlive()) {
                return Boolean.valueOf(output.available() > 0);
            }
            Thread.sleep(POLL_INTERVAL);
        }
    }
}
