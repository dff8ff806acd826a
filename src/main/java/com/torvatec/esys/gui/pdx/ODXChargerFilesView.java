/*
 * A panel listing the container files of the selected charger tree node, with a Delete button
 * below the list. The list model is filled through setListAvailableSWEs. The delete action is
 * enabled only while something is selected. It hands each selected file to ODXController and
 * leaves updating the list to whoever calls setListAvailableSWEs next.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the container files (all versions) of the node selected in the ODX charger tree; the
 * selected files can be deleted from the container.
 */
public class ODXChargerFilesView extends AbstractView {

    private static final long serialVersionUID = 7447513045924110113L;

    private final ODXController controller;
    /**
     * Backing model of the list; it is replaced wholesale on each setListAvailableSWEs call.
     */
    private final DefaultListModel<VirtualFile> model = new DefaultListModel<>();
    private final JList<VirtualFile> list = new JList<>(model);
    private final Action actionDelete;

    public ODXChargerFilesView(Frame frame, ODXController controller) {
        super(frame);
        this.controller = controller;
        setLayout(new BorderLayout());
        // Several files, including non-adjacent ones, can be selected so they can be deleted in
        // one go.
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        actionDelete = new DeleteAction();
        // Starts disabled because the list starts with no selection.
        actionDelete.setEnabled(false);
        // Tracks each selection change: an empty selection disables Delete and any selection
        // enables it.
        list.addListSelectionListener(e -> actionDelete.setEnabled(!list.isSelectionEmpty()));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(new JButton(actionDelete));
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Shows the files; null empties the list.
     */
    public void setListAvailableSWEs(VirtualFile[] files) {
        // Clearing first means each call replaces the list instead of appending. Example: a
        // two-file array shows exactly those two files, in array order.
        model.clear();
        if (files != null) {
            for (VirtualFile file : files) {
                model.addElement(file);
            }
        }
    }

    private class DeleteAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        DeleteAction() {
            super();
            putValue(Action.NAME, Messages.getString("gui.DELETE"));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Makes one deleteSWEFile call per selected file, in list order; the list is not
            // changed here.
            for (VirtualFile file : list.getSelectedValuesList()) {
                controller.deleteSWEFile(file);
            }
        }
    }
}
