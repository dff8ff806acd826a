/*
 * A read-only text area with a Clear button below it. log builds a timestamped line at once and
 * appends it on the Swing event thread, then scrolls to the end. Clear empties the text and, if a
 * controller has been set, asks it to clear the events table too.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionLogController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Log of the TAL execution: one line per message, with the time. "Clear" empties the log and the
 * events table.
 */
public class TalExecutionLogView extends AbstractView {

    private static final long serialVersionUID = 4212358036120734106L;

    private final JTextArea textArea = new JTextArea();
    private final JButton clearButton = new JButton(Messages.getString("TalExecutionLog.clear"));
    /**
     * Null until setController is called; until then Clear only empties the text area.
     */
    private TalExecutionLogController controller;

    public TalExecutionLogView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout());
        textArea.setEditable(false);
        clearButton.addActionListener(e -> {
            textArea.setText("");
            if (controller != null) {
                controller.clearEventsTable();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(clearButton);
        add(new JScrollPane(textArea), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    public void setController(TalExecutionLogController controller) {
        this.controller = controller;
    }

    /**
     * Appends the message as a new line; may be called from any thread.
     */
    public void log(String message) {
        // The time is taken when log is called, not when the line is appended. For example,
        // message "Start" at 14:03:07 gives "14:03:07  Start" followed by a newline.
        final String line = TimeUtils.getTimestamp("HH:mm:ss") + "  " + message + "\n";
        SwingUtilities.invokeLater(() -> {
            textArea.append(line);
            // Moving the caret to the document end makes the scroll pane follow the newest line.
            textArea.setCaretPosition(textArea.getDocument().getLength());
        });
    }
}
