/*
 * Shows the actual-versus-target SVT comparison as a tree and turns its context-menu and
 * filter-row buttons into calls on an SvtCompareController. Both this view and the nested
 * SvtFilterPanel hold that controller only after their setController is called, and every action
 * checks for it, so a click before the wiring does nothing. The actions are created disabled and
 * reached through getters; enabling them is left to code outside this file. SvtFilterPanel also
 * hands itself to the controller, which is how the controller reaches the panel's getters.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the comparison of the actual and the target SVT. Its context menu edits the NCD of a
 * file node, reads the development info of a unit node and reads the serial number of an ECU
 * node; the compare controller enables these actions according to the selection.
 */
public class SvtCompareView extends AbstractTreeView {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setController is called; each context-menu action checks it before delegating.
     */
    private SvtCompareController controller;

    private Action actionEditNcd;

    private Action actionReadDevInfo;

    private Action actionReadSerialNumber;

    public SvtCompareView(final Frame frame, final String title) {
        super(frame, title);
        // initialize is final, so this constructor call always runs the version below, after the
        // superclass constructor has finished.
        initialize();
    }

    @Override
    protected final void initialize() {
        // The inherited setup runs first, before the tree is switched to read-only, given its
        // renderer and its selection mode.
        super.initialize();
        getTree().setEditable(false);
        getTree().setCellRenderer(new SVTCompareTreeCellRenderer());
        // Allows several nodes, even in separate branches, to be selected at once.
        getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

        actionEditNcd = new ActionEditNcd();
        actionReadDevInfo = new ActionReadDevInfo();
        actionReadSerialNumber = new ActionReadSerialNumber();
        // All three actions start disabled, so none can fire before something enables it through
        // its getter.
        actionEditNcd.setEnabled(false);
        actionReadDevInfo.setEnabled(false);
        actionReadSerialNumber.setEnabled(false);
        // The array order is the order of the menu entries passed to addContextMenu.
        addContextMenu(new Action[] {actionEditNcd, actionReadDevInfo, actionReadSerialNumber});
    }

    public void setController(final SvtCompareController controller) {
        this.controller = controller;
    }

    public Action getActionEditNcd() {
        return actionEditNcd;
    }

    public Action getActionReadDevInfo() {
        return actionReadDevInfo;
    }

    public Action getActionReadSerialNumber() {
        return actionReadSerialNumber;
    }

    /**
     * Shows a read-only, scrollable text in a modal message dialog.
     */
    public void showTextDialog(final String title, final String text) {
        // A null text becomes an empty area rather than reaching the JTextArea constructor.
        final JTextArea area = new JTextArea(text == null ? "" : text);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        final JScrollPane pane = new JScrollPane(area);
        // A fixed preferred size of 500 by 300 pixels keeps a long text from stretching the
        // dialog; the scroll pane shows the rest.
        pane.setPreferredSize(new Dimension(500, 300));
        // Modal: the call returns only after the user closes the dialog.
        JOptionPane.showMessageDialog(getFrame(), pane, title, JOptionPane.INFORMATION_MESSAGE);
    }

    private class ActionEditNcd extends AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ActionEditNcd() {
            super();
            putValue(NAME, "Edit NCD");
            putValue(SHORT_DESCRIPTION, "Open the selected file in the FDL editor");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Without a controller the menu entry does nothing.
            if (controller != null) {
                controller.editNcd();
            }
        }
    }

    private class ActionReadDevInfo extends AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ActionReadDevInfo() {
            super();
            putValue(NAME, "Read development info");
            putValue(SHORT_DESCRIPTION, "Read the development info of the selected unit from the ECU");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            if (controller != null) {
                controller.readDevelopmentInfo();
            }
        }
    }

    private class ActionReadSerialNumber extends AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ActionReadSerialNumber() {
            super();
            putValue(NAME, "Read serial number");
            putValue(SHORT_DESCRIPTION, "Read the serial number of the selected ECU");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            if (controller != null) {
                controller.readSerialNumber();
            }
        }
    }

    /**
     * Filter row of the SVT comparison: show only units of one process class, open the filter
     * dialog, and reset (close) both SVTs. The actions stay disabled until an SVT is open.
     */
    public static class SvtFilterPanel extends AbstractView {

        private static final long serialVersionUID = 1L;

        private SvtCompareController controller;

        /**
         * The combo offers every TProcessClass constant, in declaration order.
         */
        private final JComboBox<TProcessClass> comboProcessClass = new JComboBox<>(TProcessClass.values());

        private final Action actionChangeFilterProcessClass;

        private final Action actionFilter;

        private final Action actionReset;

        public SvtFilterPanel(final Frame frame) {
            super(frame);
            actionChangeFilterProcessClass = new ActionChangeFilterProcessClass();
            actionFilter = new ActionFilter();
            actionReset = new ActionReset();
            // Only the process-class and reset actions start disabled; actionFilter stays enabled
            // from the start, so the filter dialog can be opened at any time.
            actionChangeFilterProcessClass.setEnabled(false);
            actionReset.setEnabled(false);
            // SWFL is the process class preselected in the combo.
            comboProcessClass.setSelectedItem(TProcessClass.SWFL);

            setLayout(new FlowLayout(FlowLayout.LEFT));
            setBorder(BorderFactory.createTitledBorder("Filter"));
            add(new JLabel("Process class:"));
            add(comboProcessClass);
            add(new JButton(actionChangeFilterProcessClass));
            add(new JButton(actionFilter));
            add(new JButton(actionReset));
        }

        /**
         * The controller in turn gets to know this panel, to enable its actions.
         */
        public void setController(final SvtCompareController controller) {
            this.controller = controller;
            // This back-reference is how the controller reaches getActionChangeFilterProcessClass
            // and getActionReset on this panel.
            controller.setSvtFilterPanel(this);
        }

        public Action getActionChangeFilterProcessClass() {
            return actionChangeFilterProcessClass;
        }

        public Action getActionReset() {
            return actionReset;
        }

        private class ActionChangeFilterProcessClass extends AbstractGuiAction {

            private static final long serialVersionUID = 1L;

            ActionChangeFilterProcessClass() {
                super();
                putValue(NAME, "Show");
                putValue(SHORT_DESCRIPTION, "Show only the units of the chosen process class");
            }

            @Override
            protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                    throws EsysException {
                // getSelectedItem returns null when nothing is selected, so the choice is checked
                // before changeFilter is called.
                final TProcessClass pc = (TProcessClass) comboProcessClass.getSelectedItem();
                // Both conditions must hold; otherwise the click is ignored without a message.
                if (controller != null && pc != null) {
                    controller.changeFilter(pc);
                }
            }
        }

        private class ActionFilter extends AbstractGuiAction {

            private static final long serialVersionUID = 1L;

            ActionFilter() {
                super();
                putValue(NAME, "Filter...");
                putValue(SHORT_DESCRIPTION, "Choose the filters of the SVT comparison");
            }

            @Override
            protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                    throws EsysException {
                if (controller != null) {
                    // Delegates to the controller's setFilter; this panel does not build or apply
                    // filters itself.
                    controller.setFilter();
                }
            }
        }

        private class ActionReset extends AbstractGuiAction {

            private static final long serialVersionUID = 1L;

            ActionReset() {
                super();
                putValue(NAME, "Reset");
                putValue(SHORT_DESCRIPTION, "Close the actual and the target SVT");
            }

            @Override
            protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                    throws EsysException {
                if (controller != null) {
                    // Delegates the closing of both SVTs to the controller's resetSvt.
                    controller.resetSvt();
                }
            }
        }
    }
}
