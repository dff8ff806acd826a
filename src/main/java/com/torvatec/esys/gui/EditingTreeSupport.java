/*
 * Keeps five node actions and a "new" sub-menu in step with the selection of a tree view, and
 * passes each action on to the editing controller. The view reports selection changes to
 * selectionChanged, which stores the nodes and enables each action by how many nodes are selected
 * and whether the node is the root. Cut, copy, paste and delete take their node from that stored
 * selection when they run, while each new action carries the node it was built for.
 * createNewActions must run for a node before addPopupMenu, since the popup shows whatever the
 * sub-menu last received.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * The editing actions of a tree view (edit, cut, copy, paste, delete and new children), which
 * work on the selected node through the editing controller.
 */
public class EditingTreeSupport {

    private final AbstractTreeView view;
    private final IEditingTreeController controller;
    /**
     * One sub-menu is reused for every popup; createNewActions refills it for the node at hand.
     */
    private final JMenu menuNew = new JMenu(Messages.getString("gui.NEW"));
    private final Action actionEdit;
    private final Action actionCut;
    private final Action actionCopy;
    private final Action actionPaste;
    private final Action actionDelete;
    /**
     * Never null: it starts empty and selectionChanged turns null into an empty array, so
     * selected() can index it after its length check.
     */
    private DefaultValidatingTreeNode[] selection = new DefaultValidatingTreeNode[0];

    public EditingTreeSupport(AbstractTreeView view, IEditingTreeController controller) {
        this.view = view;
        this.controller = controller;
        actionEdit = new EditAction();
        actionCut = new CutAction();
        actionCopy = new CopyAction();
        actionPaste = new PasteAction();
        actionDelete = new DeleteAction();
        view.addSelectionListener(this::selectionChanged);
        // With the empty selection, single is false, so all five actions start disabled.
        selectionChanged(selection);
    }

    private void selectionChanged(DefaultValidatingTreeNode[] nodes) {
        selection = nodes == null ? new DefaultValidatingTreeNode[0] : nodes;
        boolean single = selection.length == 1;
        // A node with no parent is the root; cut, copy and delete need one selected node other
        // than the root, while paste needs only one node. Selecting just the root leaves paste
        // enabled, and edit too if the node is editable; selecting two nodes disables all five
        // actions.
        boolean notRoot = single && selection[0].getParent() != null;
        actionEdit.setEnabled(single && selection[0].isEditable());
        actionCut.setEnabled(notRoot);
        actionCopy.setEnabled(notRoot);
        actionPaste.setEnabled(single);
        actionDelete.setEnabled(notRoot);
    }

    /**
     * Fills the "new" sub-menu with the children the node may get.
     */
    public void createNewActions(DefaultValidatingTreeNode node) {
        // Drops the entries built for the previous node, so only this node's possible children are
        // listed.
        menuNew.removeAll();
        String[] items = controller.getPossibleNewItems(node);
        if (items != null) {
            for (String item : items) {
                menuNew.add(new NewAction(node, item));
            }
        }
        // A null or empty list from the controller leaves the sub-menu disabled.
        menuNew.setEnabled(menuNew.getItemCount() > 0);
    }

    public void addPopupMenu(JPopupMenu popup) {
        // The sub-menu belongs to one node, so it is shown only when exactly one node is selected.
        if (selection.length == 1) {
            popup.add(menuNew);
            popup.addSeparator();
        }
        popup.add(actionEdit);
        popup.add(actionCut);
        popup.add(actionCopy);
        popup.add(actionPaste);
        popup.add(actionDelete);
    }

    public final Action getActionEdit() {
        return actionEdit;
    }

    public final Action getActionCut() {
        return actionCut;
    }

    public final Action getActionCopy() {
        return actionCopy;
    }

    public final Action getActionPaste() {
        return actionPaste;
    }

    public final Action getActionDelete() {
        return actionDelete;
    }

    /**
     * Guards the handlers: if a handler runs while zero or several nodes are selected, it gets
     * EsysException G293 instead of a node.
     */
    private DefaultValidatingTreeNode selected() throws EsysException {
        if (selection.length != 1) {
            throw new EsysException("G293");
        }
        return selection[0];
    }

    private class EditAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        EditAction() {
            // AbstractGuiAction is an inner class of AbstractView, so each action is created with
            // the tree view as its enclosing instance.
            view.super();
            putValue(Action.NAME, Messages.getString("gui.EDIT"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            // Unlike the other handlers, this one passes no node to the controller.
            controller.startEditing();
        }
    }

    private class CutAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        CutAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("gui.CUT"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.cut(selected());
        }
    }

    private class CopyAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        CopyAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("gui.COPY"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.copy(selected());
        }
    }

    private class PasteAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        PasteAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("gui.PASTE"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.paste(selected());
        }
    }

    private class DeleteAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        DeleteAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("gui.DELETE"));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.delete(selected());
        }
    }

    private class NewAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 1L;
        /**
         * Fixed when the menu is built, so the new item goes under this node even if the selection
         * changes before the entry is clicked.
         */
        private final DefaultValidatingTreeNode node;
        private final String item;

        NewAction(DefaultValidatingTreeNode node, String item) {
            view.super();
            this.node = node;
            this.item = item;
            // The shown name comes from toPropertyName, while the raw item string is what goes to
            // insertNew.
            putValue(Action.NAME, DefaultValidatingTreeNode.toPropertyName(item));
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
            controller.insertNew(node, item);
        }
    }
}
