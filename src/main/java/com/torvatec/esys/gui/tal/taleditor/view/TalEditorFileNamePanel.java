package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * File name panel of the TAL editor: the TAL file, its open button and the button of the TAL
 * filter.
 */
public class TalEditorFileNamePanel extends AbstractFileNamePanel {

    private static final long serialVersionUID = 3925213312874046701L;

    private final JButton jButtonFilter = new JButton("Filter");

    public TalEditorFileNamePanel(AbstractView view, FileHandlingSupport support) {
        super(true, true);
        setFileNameLabel("TAL:");
        setActionOpen(support.getActionOpen());
        jButtonFilter.setEnabled(false);
        add(jButtonFilter);
    }

    public void setActionFilter(Action action) {
        jButtonFilter.setAction(action);
    }

    public JButton getJButtonFilter() {
        return jButtonFilter;
    }
}
