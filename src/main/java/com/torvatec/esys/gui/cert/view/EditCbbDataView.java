/*
 * Builds a Swing view with three stacked sections: pick a JSON file and extract bindings, pick a
 * JSON file plus a vehicle cert role and delete that role, and a table with a reset button and a
 * CSR generation button. Every button action calls the EditCbbDataController passed to
 * setController, reading the field at click time, so it must be set before the user clicks
 * anything. Two FileHandlingSupport instances each drive their own DefaultFileNamePanel, wired
 * both ways in the constructor; file-handling controllers are attached later and get their support
 * handed back. All buttons and the combo box are built lazily, but the constructor's call to
 * getMainPanel builds them all, so the setName methods find them non-null afterwards.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.EditCbbDataController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Table view whose table hooks (editors, renderer, column widths) are overridden near the end; the
 * table itself comes from getTable and getJScrollPane of the base class.
 */
@SuppressWarnings({ "serial" })
public class EditCbbDataView extends AbstractTableView {

    // ---------------------------------------------------------------
    // Members
    // ---------------------------------------------------------------
    private EditCbbDataController controller;
    // Each button and the combo box below stays null until its getter first runs, then the same
    // instance is returned on every later call.
    private JButton resetTableDataButton;
    private JButton extractBindingsButton;
    private JButton generateCSRButton;
    private JButton delWRoleButton;
    private JButton resetExtractJsonFileButton;
    private JButton resetDeleteJsonFileButton;
    private JComboBox<CertLogic.CertRolesForVehicle> cbCertRole;

    // Initialised at its declaration, so it already exists when the constructor body configures
    // it; the view is passed as owner together with the module key, its label and the "json"
    // extension.
    private final FileHandlingSupport jsonFileHandlingSupportExtractObjects = new FileHandlingSupport(this,
            ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
            Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");

    // Built in the constructor with the same arguments as the extract support, but as a separate
    // instance so each section keeps its own file and panel.
    private final FileHandlingSupport jsonFileHandlingSupportDeleteRole;

    // ---------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------

    public EditCbbDataView(final Frame frame) {
        // The superclass must be set up first because the section builders called at the end of
        // this constructor use getFrame().
        super(frame);

        final AbstractFileNamePanel extractObjectsFileNamePanel = new DefaultFileNamePanel();
        // Links both ways: the panel's open button runs the support's open action, and the support
        // is told which panel it fills.
        extractObjectsFileNamePanel.setActionOpen(jsonFileHandlingSupportExtractObjects
                .getActionOpen());
        jsonFileHandlingSupportExtractObjects.setFileNamePanel(extractObjectsFileNamePanel);

        jsonFileHandlingSupportExtractObjects.setFilenameLabel(Messages
                .getString("CertManagement.CbbTransferData.json.label.extract"));
        // Both sections fix their label at 160 by 21 pixels, so the two file rows line up one
        // under the other.
        jsonFileHandlingSupportExtractObjects.getFileNamePanel().getFileNameLabel()
                .setPreferredSize(new Dimension(160, 21));

        jsonFileHandlingSupportExtractObjects.getFileNamePanel().getFileNameTextfield()
                .setToolTipText(Messages.getString("CertManagement.CbbTransferData.json.tooltip"));
        jsonFileHandlingSupportExtractObjects.getActionOpen().setEnabled(true);

        jsonFileHandlingSupportDeleteRole = new FileHandlingSupport(this,
                ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
                Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");

        final AbstractFileNamePanel deleteRoleFileNamePanel = new DefaultFileNamePanel();
        deleteRoleFileNamePanel.setActionOpen(jsonFileHandlingSupportDeleteRole.getActionOpen());
        jsonFileHandlingSupportDeleteRole.setFileNamePanel(deleteRoleFileNamePanel);

        jsonFileHandlingSupportDeleteRole.setFilenameLabel(Messages
                .getString("CertManagement.CbbTransferData.json.label.deleteRole"));
        jsonFileHandlingSupportDeleteRole.getFileNamePanel().getFileNameLabel()
                .setPreferredSize(new Dimension(160, 21));

        jsonFileHandlingSupportDeleteRole.getFileNamePanel().getFileNameTextfield()
                .setToolTipText(Messages.getString("CertManagement.CbbTransferData.json.tooltip"));
        jsonFileHandlingSupportDeleteRole.getActionOpen().setEnabled(true);

        // BorderLayout with the main panel in CENTER lets the stacked sections take the whole
        // view.
        setLayout(new BorderLayout());

        add(getMainPanel(), BorderLayout.CENTER);
    }

    // ---------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------

    public final void setController(final EditCbbDataController controller) {
        // Every action below dereferences this field when clicked, so it stays null until this is
        // called.
        this.controller = controller;
    }

    /**
     * Set controller for handling the file chooser and file loading methods
     * 
     * @param json
     */
    public final void setControllerFileHandlingDeleteRole(final IFileHandlingController json) {
        if (jsonFileHandlingSupportDeleteRole != null) {
            // Registration goes both ways: the support is given the controller, then the
            // controller is given this support.
            jsonFileHandlingSupportDeleteRole.setControllerFileHandling(json);
            json.setSupport(jsonFileHandlingSupportDeleteRole);
        }
    }

    /**
     * Set controller for handling the file chooser and file loading methods
     * 
     * @param json
     */
    public final void setControllerFileHandlingExtractObjects(final IFileHandlingController json) {

        if (jsonFileHandlingSupportExtractObjects != null) {
            jsonFileHandlingSupportExtractObjects.setControllerFileHandling(json);
            json.setSupport(jsonFileHandlingSupportExtractObjects);
        }
    }

    public void setFilenameToJsonFileHandlerExtractObjects(String filename) {
        // Writes the given text into the extract section's filename field; nothing else in this
        // view reads that field back.
        jsonFileHandlingSupportExtractObjects.getFileNamePanel().getFileNameTextfield()
                .setText(filename);
    }

    public void setFilenameToJsonFileHandlerDeleteRole(String filename) {
        jsonFileHandlingSupportDeleteRole.getFileNamePanel().getFileNameTextfield().setText(filename);
    }

    // ---------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------

    /**
     * @return mainPanel
     */
    private JPanel getMainPanel() {
        // An empty anonymous subclass of AbstractView serves as a titled container for the three
        // sections.
        final JPanel panel = new AbstractView(getFrame(), Messages
                .getString("CertManagement.actions")) {};
        // Y_AXIS stacks the sections top to bottom, with 10-pixel rigid gaps between them.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(getExtractMemoryObjectsPanel());
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(getDeleteCertRolePanel());
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(getGenerateCSRFilePanel());
        return panel;
    }

    /**
     * @return extract memory objects panel
     */
    private JPanel getExtractMemoryObjectsPanel() {
        final JPanel panelExtract = new AbstractView(getFrame(), Messages
                .getString("CertManagement.CbbTransferData.borderTitle.extract")) {};
        panelExtract.setLayout(new GridBagLayout());
        // Equal minimum and maximum heights of 80 pins this section so the vertical BoxLayout
        // cannot stretch it; the 9999 width lets it widen to the container. The CSR section has no
        // such limit, so it gets the spare height for the table.
        panelExtract.setMinimumSize(new Dimension(9999, 80));
        panelExtract.setMaximumSize(new Dimension(9999, 80));

        GridBagConstraints gbc = new GridBagConstraints();
        // Row 0: the file panel takes all extra width (weightx 1) behind a 20-pixel left inset,
        // while the reset button in column 1 is set to weightx 0 so it keeps its natural width.
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.weighty = 0D;
        gbc.weightx = 1D;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;

        gbc.gridx = 0;
        gbc.gridy = 0;
        panelExtract.add(jsonFileHandlingSupportExtractObjects.getFileNamePanel(), gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 0D;
        gbc.insets = new Insets(0, 0, 0, 20);
        panelExtract.add(getResetJsonFileButtonExtract(), gbc);

        // The constraints object is reused, so weightx is still 0 here; fill NONE keeps the
        // extract button at its natural size, anchored to the left.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(3, 20, 5, 20);
        panelExtract.add(getExtractBindingsButton(), gbc);

        return panelExtract;
    }

    /**
     * @return delete cert role panel
     */
    private JPanel getDeleteCertRolePanel() {
        final JPanel panelDelete = new AbstractView(getFrame(), Messages
                .getString("CertManagement.BindingDistribution.deleteCertRole")) {};
        panelDelete.setLayout(new GridBagLayout());
        // Same pinning as the extract section but 110 high, to make room for the extra
        // role-selection row.
        panelDelete.setMinimumSize(new Dimension(9999, 110));
        panelDelete.setMaximumSize(new Dimension(9999, 110));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 20, 0, 0);
        gbc.weighty = 0D;
        gbc.weightx = 1D;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;

        gbc.gridx = 0;
        gbc.gridy = 0;
        panelDelete.add(jsonFileHandlingSupportDeleteRole.getFileNamePanel(), gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 0D;
        gbc.insets = new Insets(0, 0, 0, 20);
        panelDelete.add(getResetJsonFileButtonDelete(), gbc);

        // The role row and the delete button below inherit weightx 0 and the WEST anchor from the
        // earlier steps.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 20, 0, 20);
        panelDelete.add(getSelectRolePanel(), gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(3, 20, 5, 20);
        panelDelete.add(getDeleteCertRoleButton(), gbc);
        return panelDelete;
    }

    /**
     * @return cert role options to delete
     */
    private JPanel getSelectRolePanel() {
        // A plain JPanel uses FlowLayout, so the label and combo box sit side by side.
        final JPanel rolePanel = new JPanel();
        final JLabel roleLabel = new JLabel(Messages
                .getString("CertManagement.CbbTransferData.cbx.label"));
        rolePanel.add(roleLabel);
        rolePanel.add(getCbCertRoleCbx());
        return rolePanel;
    }

    /**
     * @return generation file panel
     */
    private JPanel getGenerateCSRFilePanel() {
        final JPanel panelCertParam = new AbstractView(getFrame(), Messages
                .getString("CertManagement.CbbTransferData.borderTitle.generateCSR")) {};
        panelCertParam.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);

        // Row 0 is left empty and collapses; the EAST anchor puts the reset button at the right
        // above the table.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        panelCertParam.add(getResetTableButton(), gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        // The scroll pane spans both columns, and weights of 1 with BOTH fill give the table all
        // the spare space in both directions.
        gbc.weightx = 1D;
        gbc.weighty = 1D;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        panelCertParam.add(getJScrollPane(), gbc);

        // Weights and fill go back to 0 and NONE, while gridwidth 2 and the WEST anchor carry
        // over, so the button sits at the left under the table.
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0D;
        gbc.weighty = 0D;
        gbc.fill = GridBagConstraints.NONE;
        panelCertParam.add(getGenerateCSRButton(), gbc);

        return panelCertParam;
    }

    public JButton getGenerateCSRButton() {
        if (generateCSRButton == null) {
            generateCSRButton = new JButton();
            // setAction copies properties from the action, tooltip included, so the tooltip is set
            // afterwards to keep this text.
            generateCSRButton.setAction(new GenerateCSRAction());
            generateCSRButton.setToolTipText(Messages
                    .getString("CertManagement.CbbTransferData.button.requestGEN.tooltip"));
        }
        return generateCSRButton;
    }

    public JButton getExtractBindingsButton() {

        if (extractBindingsButton == null) {
            extractBindingsButton = new JButton();
            extractBindingsButton.setAction(new ExtractBindingsAction());
            extractBindingsButton.setToolTipText(Messages
                    .getString("CertManagement.CbbTransferData.button.extract.tooltip"));
            // Enabled explicitly after the action is assigned, because setAction takes over the
            // action's enabled state.
            extractBindingsButton.setEnabled(true);
        }
        return extractBindingsButton;
    }

    public JButton getResetTableButton() {

        if (resetTableDataButton == null) {
            resetTableDataButton = new JButton();
            // Plain (non-progress) action; controller is read when the button is pressed, so a
            // controller set after construction is picked up.
            AbstractView.AbstractGuiAction resetTableDataAction = new AbstractView.AbstractGuiAction() {
                @Override
                protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                        throws EsysException {
                    controller.resetTableData();
                }
            };
            // NAME is put on the action before setAction so the button takes its label from it.
            resetTableDataAction.putValue(Action.NAME, Messages
                    .getString("CertManagement.BindingDistribution.button.resetTable"));
            resetTableDataButton.setAction(resetTableDataAction);
        }
        return resetTableDataButton;
    }

    /**
     * Creates the ResetJsonFile Button.
     * 
     * @return resetExtractJsonFileButton
     */
    private JButton getResetJsonFileButtonExtract() {

        if (resetExtractJsonFileButton == null) {
            resetExtractJsonFileButton = new JButton();
            final AbstractView.AbstractGuiAction resetJsonFileAction = new AbstractView.AbstractGuiAction() {
                @Override
                protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                        throws EsysException {
                    // The extract section's reset calls resetJsonResponseFile, while the delete
                    // section's reset below calls resetJsonRequestFile; keep that pairing in step
                    // with the controller when changing either section.
                    controller.resetJsonResponseFile();
                }
            };
            // Both reset buttons share the generic "gui.RESET" label; only the controller call
            // differs.
            resetJsonFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
            resetExtractJsonFileButton.setAction(resetJsonFileAction);
            resetExtractJsonFileButton.setEnabled(true);
        }
        return resetExtractJsonFileButton;
    }

    /**
     * Creates the ResetJsonFile Button.
     * 
     * @return resetDeleteJsonFileButton
     */
    private JButton getResetJsonFileButtonDelete() {

        if (resetDeleteJsonFileButton == null) {
            resetDeleteJsonFileButton = new JButton();
            final AbstractView.AbstractGuiAction resetJsonFileAction = new AbstractView.AbstractGuiAction() {
                @Override
                protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                        throws EsysException {
                    controller.resetJsonRequestFile();
                }
            };
            resetJsonFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
            resetDeleteJsonFileButton.setAction(resetJsonFileAction);
            resetDeleteJsonFileButton.setEnabled(true);
        }
        return resetDeleteJsonFileButton;
    }

    public JButton getDeleteCertRoleButton() {

        if (delWRoleButton == null) {
            delWRoleButton = new JButton();
            delWRoleButton.setAction(new DelCertRoleAction());
        }
        return delWRoleButton;
    }

    public JComboBox<CertLogic.CertRolesForVehicle> getCbCertRoleCbx() {

        if (cbCertRole == null) {
            // Filled with every enum constant in declaration order; JComboBox selects the first
            // one, so a role is always selected unless the enum is empty.
            cbCertRole = new JComboBox<>(CertLogic.CertRolesForVehicle.values());
        }
        return cbCertRole;
    }

    // ---------------------------------------------------------------
    // Action classes
    // ---------------------------------------------------------------

    /**
     * Action class for the GenerateCSR button
     */
    private class GenerateCSRAction extends AbstractView.AbstractGuiProgressAction {

        /**
         * Sets name of action
         */
        public GenerateCSRAction() {
            // Like ExtractBindingsAction and unlike the delete and reset actions, this extends the
            // progress variant of the GUI action.
            super();
            putValue(NAME, Messages.getString("CertManagement.CbbTransferData.button.requestGEN"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            // The controller's connection check runs in the pre-step after the base pre-step; an
            // EsysException from it leaves this hook.
            controller.checkConnection();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Starts the request for the binding calculation; only this controller call is made
            // here.
            controller.startRequestBindingCalculation();

        }
    }

    /**
     * Action class for the DeleteCertRole button
     */
    private class DelCertRoleAction extends AbstractView.AbstractGuiAction {

        /**
         * Sets name of action
         */
        public DelCertRoleAction() {
            super();
            putValue(NAME,
                    Messages.getString("CertManagement.BindingDistribution.button.deleteRole"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Runs as a plain GUI action; which role to delete is not passed here, so the
            // controller has to get it some other way, such as through getCbCertRoleCbx.
            controller.deleteCertwRole();
        }
    }

    /**
     * Action class for the ExtractBindings button
     */
    private class ExtractBindingsAction extends AbstractView.AbstractGuiProgressAction {

        /**
         * Sets name of action
         */
        public ExtractBindingsAction() {
            super();
            putValue(NAME, Messages.getString("CertManagement.CbbTransferData.button.extract"));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // Only delegates to the base pre-step; unlike GenerateCSRAction there is no connection
            // check before extracting.
            super.beforeDoActionPerformed();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            controller.startExtractBindings();
        }
    }

    // One JButton instance paints every JButton-class cell; each call resets its text and returns
    // the same component, whether the cell is selected or focused.
    private class ButtonCellRenderer extends JButton implements TableCellRenderer {

        public ButtonCellRenderer() {
            // Opaque so the button paints its own background when stamped into a cell.
            setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value,
                final boolean isSelected, final boolean hasFocus, final int row, final int column) {
            // A null cell value shows as an empty label, so a missing value never throws here;
            // anything else uses toString.
            setText(value == null ? "" : value.toString());
            return this;
        }
    }

    // Left empty, so this view registers no table model listener.
    @Override
    protected void setModelListener() {}

    @Override
    protected void setTableEditors() {

        // One editor instance handles every column whose model class is JButton, matching the
        // renderer set in setCellRenderer.
        DefaultCellEditor loadButton = new ButtonTableEditor();

        getTable().setDefaultEditor(JButton.class, loadButton);
    }

    @Override
    public void initColumnWidth() {

        // Only the last column absorbs width changes when the table is resized.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        int COLUMN_MAX_WIDTH_ECU = 200;
        int COLUMN_PREF_WIDTH_ECU = 100;
        int COLUMN_WIDTH_TYPE = 150;
        int COLUMN_WIDTH_LOAD_BUTTON = 50;

        TableColumnModel tableColumnModel = getTable().getColumnModel();

        // Column 0 may grow to 200 and prefers 100; column 1 is fixed at 150 and column 3 at 50 by
        // equal min and max; column 2 and any later column keep their defaults. With fewer columns
        // the later branches simply never run.
        for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {

            if (i == 0) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH_ECU);
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_PREF_WIDTH_ECU);
            } else if (i == 1) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_TYPE);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_TYPE);
            } else if (i == 3) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_WIDTH_LOAD_BUTTON);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_WIDTH_LOAD_BUTTON);
            }
        }
    }

    @Override
    protected void setCellRenderer() {
        // Pairs with the editor from setTableEditors: cells of JButton columns are drawn as
        // buttons.
        getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
    }

    // Names the component with Component.setName; all target buttons already exist because the
    // constructor built every section.
    public void setNameResetTableDataButton(final String name) {
        resetTableDataButton.setName(name);
    }

    public void setNameExtractBindingsButton(final String name) {
        extractBindingsButton.setName(name);
    }

    public void setNameGenerateCSRButton(final String name) {
        generateCSRButton.setName(name);
    }

    public void setNameDeleteRoleButton(final String name) {
        delWRoleButton.setName(name);
    }

    public void setNameCertRoleComboBox(final String name) {
        cbCertRole.setName(name);
    }

    public void setNameExtractObjectsTextField(final String name) {
        // The file name panel applies the name to its own text field, since this view holds no
        // direct reference to it.
        jsonFileHandlingSupportExtractObjects.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameExtractObjectsOpenButton(final String name) {
        jsonFileHandlingSupportExtractObjects.getFileNamePanel().setNameButtonOpen(name);
    }

    public void setNameExtractObjectsResetButton(final String name) {
        resetExtractJsonFileButton.setName(name);
    }

    public void setNameDeleteRoleTextField(final String name) {
        jsonFileHandlingSupportDeleteRole.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameDeleteRoleOpenButton(final String name) {
        jsonFileHandlingSupportDeleteRole.getFileNamePanel().setNameButtonOpen(name);
    }

    public void setNameDeleteRoleResetButton(final String name) {
        resetDeleteJsonFileButton.setName(name);
    }

    public void setNameCbbRequestFileTable(final String name) {
        // Names the table itself, which comes from the base class.
        getTable().setName(name);
    }
}
