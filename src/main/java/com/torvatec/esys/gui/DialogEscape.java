package com.torvatec.esys.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Dialog that is hidden by the Escape key. Its view hosts the actions of the dialog.
 */
public class DialogEscape extends JDialog {

    private static final long serialVersionUID = -1417043624216683313L;

    private final AbstractView view;

    public DialogEscape(Frame owner) {
        this(owner, false);
    }

    public DialogEscape(Frame owner, boolean modal) {
        super(owner, modal);
        view = new AbstractView(owner) {
            private static final long serialVersionUID = 1L;
        };
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public DialogEscape(JFrame owner) {
        this((Frame) owner, false);
    }

    public DialogEscape(JFrame owner, boolean modal) {
        this((Frame) owner, modal);
    }

    /**
     * Moves the dialog to the middle of its owner, or of the screen if it has no visible owner.
     */
    public void centerDialog() {
        if (getOwner() != null && getOwner().isShowing()) {
            setLocationRelativeTo(getOwner());
            return;
        }
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    /**
     * @return the view that hosts the actions of this dialog; its frame is the owner
     */
    public AbstractView getView() {
        return view;
    }
}
