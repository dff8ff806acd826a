/*
 * Builds a fixed-size dialog with one localized message beside a help icon and an OK button below
 * it. The constructor passes the parent to DialogEscape, lays out the content through initialize
 * and its helper builders, and then centers the dialog. A null title falls back to the gui.INFO
 * text. The OK button only hides the dialog.
 */
package com.torvatec.esys.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Shows a information about a module when it is called, with an Ok button to be
 * closed.
 * 
 */
public class InfoDialog extends DialogEscape {

    private JButton okButton;

    private JLabel label;

    public InfoDialog(Frame parent, String messageKey, Object[] messageParam,
            String title) {
        super(parent, true);

        initialize(
                (title == null) ? Messages.getString("gui.INFO") : title,
                messageKey, messageParam);

        // Centering runs after initialize has fixed the size at 400 by 120.
        centerDialog();
    }

    private void initialize(String title, String messageKey, Object[] param) {
        getContentPane().add(getJContentPane(messageKey, param));
        setSize(400, 120);
        setResizable(false);
        setTitle(title);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane(String messageKey, Object[] param) {
        JPanel jContentPane = new JPanel();
        // Vertical box: the message label on top and the button panel below it.
        jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));
        jContentPane.setBorder(new EmptyBorder(5, 0, 5, 0));
        jContentPane.add(getLabel(messageKey, param), null);
        jContentPane.add(getJPanelButton(), null);
        return jContentPane;
    }

    private JLabel getLabel(String messageKey, Object[] param) {
        // Looks up messageKey together with its parameters in the GUI_MSG messages, so the caller
        // must pass a key, not display text.
        label = new JLabel(Messages.getString(messageKey, param,
                com.torvatec.esys.commons.Messages.GUI_MSG));
        ImageIcon image =
                new ImageIcon(getClass().getResource("/com/esg/icons/help.gif"));
        label.setIcon(image);
        return label;
    }

    /**
     * This method initializes jPanelButton
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelButton() {
        JPanel jPanelButton = new JPanel();
        jPanelButton.setBorder(new EmptyBorder(5, 5, 5, 5));

        jPanelButton.add(getOkButton(), null);
        return jPanelButton;
    }

    /**
     * This method initializes Ok-Button
     * 
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        okButton = new JButton(Messages.getString("gui.OK"));
        okButton.addActionListener((ActionEvent event) -> {
            // Hides the dialog rather than disposing of it, so the same dialog can be shown again.
            setVisible(false);
        });
        okButton.setAlignmentX(CENTER_ALIGNMENT);
        okButton.setBorder(new EmptyBorder(5, 35, 5, 35));
        return okButton;
    }

    /**
     * okButton is created during construction, so this can be called any time after the
     * constructor returns.
     */
    public void setNameOkButton(String nameOkButton) {
        okButton.setName(nameOkButton);
    }

}
