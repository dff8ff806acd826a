/*
 * Lays out an optional label, a file name field and an optional open button in one horizontal row.
 * The button gets its text and behaviour from the Action passed to setActionOpen, and the field is
 * filled only through setTextFieldText.
 */
package com.torvatec.esys.gui.component;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A row with a label, a read-only text field for a file name and a button that opens a file.
 */
public abstract class AbstractFileNamePanel extends JPanel {

    private static final long serialVersionUID = -1264920375146870283L;

    private final JLabel fileNameLabel = new JLabel();
    private final JTextField fileNameTextfield = new JTextField();
    private final JButton jButtonOpen = new JButton();

    /**
     * All three components always exist, but the label and button are added only when their flag
     * is set. Their getters still return them when they are not shown.
     */
    protected AbstractFileNamePanel(boolean withLabel, boolean withButton) {
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        fileNameTextfield.setEditable(false);
        // Caps the height at 24 so BoxLayout does not stretch the field vertically, while
        // Short.MAX_VALUE lets it take all the spare width.
        fileNameTextfield.setMaximumSize(new Dimension(Short.MAX_VALUE, 24));
        // Leaves a 5 pixel gap between the label and the field.
        fileNameLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        if (withLabel) {
            add(fileNameLabel);
        }
        add(fileNameTextfield);
        if (withButton) {
            add(jButtonOpen);
        }
    }

    /**
     * The button takes its text, icon and enabled state from the action, so it stays empty until
     * an action is set.
     */
    public void setActionOpen(Action action) {
        jButtonOpen.setAction(action);
    }

    public void setFileNameLabel(String label) {
        fileNameLabel.setText(label);
    }

    public JLabel getFileNameLabel() {
        return fileNameLabel;
    }

    public JTextField getFileNameTextfield() {
        return fileNameTextfield;
    }

    public String getFileNameTextFieldValue() {
        return fileNameTextfield.getText();
    }

    public void setTextFieldText(String text) {
        fileNameTextfield.setText(text);
    }

    public JButton getJButtonOpen() {
        return jButtonOpen;
    }

    /**
     * Sets the Swing component name, not the text shown.
     */
    public void setNameTextfield(String name) {
        fileNameTextfield.setName(name);
    }

    public void setNameButtonOpen(String name) {
        jButtonOpen.setName(name);
    }
}
