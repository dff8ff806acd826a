package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;

import javax.swing.JButton;

/**
 * File name panel of a file that can also be read from the vehicle: besides the open button it
 * has a read button, which works once a read controller is set.
 */
public class ReadFileNamePanel extends AbstractFileNamePanel {

    private static final long serialVersionUID = -4839914302624622391L;

    private final AbstractView view;
    private final String readName;
    private final String readDescription;
    private final JButton jButtonRead = new JButton();
    private ReadWriteSupport support;

    public ReadFileNamePanel(AbstractView view, String label, FileHandlingSupport fileHandlingSupport) {
        this(view, label, fileHandlingSupport, Messages.getString("gui.READ"), Messages.getString("gui.READ"), true);
    }

    /**
     * @param withButtonOpen whether the open button of the file handling is shown
     */
    public ReadFileNamePanel(AbstractView view, String label, FileHandlingSupport fileHandlingSupport,
            String readName, String readDescription, boolean withButtonOpen) {
        super(true, withButtonOpen);
        this.view = view;
        this.readName = readName;
        this.readDescription = readDescription;
        setFileNameLabel(label);
        setActionOpen(fileHandlingSupport.getActionOpen());
        jButtonRead.setText(readName);
        jButtonRead.setToolTipText(readDescription);
        jButtonRead.setEnabled(false);
        add(jButtonRead);
    }

    /**
     * Wires the read button to the controller.
     */
    public void setController(IReadWriteController controller) {
        support = new ReadWriteSupport(view, controller, readName, readDescription);
        jButtonRead.setAction(support.getActionRead());
    }

    public ReadWriteSupport getReadWriteSupport() {
        return support;
    }

    public JButton getJButtonRead() {
        return jButtonRead;
    }
}
