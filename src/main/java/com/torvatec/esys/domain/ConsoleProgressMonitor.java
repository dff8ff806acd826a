package com.torvatec.esys.domain;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.logging.ILogger;
import com.torvatec.esys.domain.tal.ProgrammingControl;

/**
 * Reports the progress to the console.
 * 
 */
public class ConsoleProgressMonitor extends NullProgressMonitor {

	/**
	 * Zur Berechnung der Prozente.
	 */
    private int endTime = 0;

	/**
	 * Text to finish.
	 */
    private IMessage finishedMsg;
    
    /**
     * Starts at -1 so that the first computed percentage, even 0, is always printed.
     */
    private int lastPercent = -1;
    
    /**
     * Logger der zum Protokollieren benutzt werden.
     */
    private final ILogger logger;
    
    /**
     * Konstruktor.
     * @param batchLogic - Logger für die Ausgabe
     */
    public ConsoleProgressMonitor(final ILogger batchLogic) {
        super(new ReportMonitor());
        this.logger = batchLogic;
    }

    @Override
    public void beginTask(final String msgId, final Object[] params) {
        this.logger.logConsole(Messages.getString(msgId, params, Messages.GUI_MSG_SHORT), false);
    }
        
    @Override
    public void beginTask(final String msg) {
        this.logger.logConsole(msg, false);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnd(final int time) {
        this.endTime = time;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCurrent(final int time) {
        // time 0 and an unset end (0) print nothing, which also avoids division by zero.
        if (time > 0 && this.endTime > 0) { // Message only after stage time calculation
            // Integer division rounds down: time 30 with end 120 gives 25.
            final int percent = (time * 100) / this.endTime;
            // A line is printed only when the percentage changes, so at most one line per percent
            // step.
            if (this.lastPercent != percent) {
                final String restTime = ProgrammingControl.formatDuration(this.endTime - time);
                this.logger.logConsole(Messages.getString("C387", new Object[] {percent, restTime}, Messages.GUI_MSG_SHORT), false);
                this.lastPercent = percent;
            }
        }
    }
    
    /**
     * Setzt den Text, der nach Abschluss angezeigt wird.
     * @param text - Zu setzender Text
     */
    @Override
    public void setFinishedMessage(final IMessage text) {
        this.finishedMsg = text;
    }
    
    @Override
    public void setFinished() {
        // When no finished message was set, nothing is printed.
        if (null != this.finishedMsg) {
            this.logger.logConsole(this.finishedMsg.getMessage(), false);
        }
    }
}
