/*
 * Read-only, scrollable text view inside a titled AbstractView, filled with setText or extended
 * with append.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.AbstractView;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only text area with a title, e.g. for logs.
 */
public class TextView extends AbstractView {

    private static final long serialVersionUID = -4570139318418416624L;

    private final JTextArea textArea = new JTextArea();

    public TextView(Frame frame, String title) {
        super(frame, title);
        setLayout(new BorderLayout());
        textArea.setEditable(false);
        add(new JScrollPane(textArea), BorderLayout.CENTER);
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    /**
     * A null text is ignored; the caret is moved to the end of the document so the scroll pane
     * follows the newest output.
     */
    public void append(String text) {
        if (text != null) {
            textArea.append(text);
            textArea.setCaretPosition(textArea.getDocument().getLength());
        }
    }
}
