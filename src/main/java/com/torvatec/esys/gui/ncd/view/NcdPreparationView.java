/*
 * Builds the NCD preparation screen: a split pane with the available CAF table and its move
 * buttons, the chosen CAF table with combo box editors for base variant and BTLD, and the VIN list
 * panel handed in by the caller, with the four main actions above. Each user action is an inner
 * action class that delegates to the controller, which owns and fills the table models; the view
 * shows labels and passes on selections. The same action instances back the buttons here and the
 * toolbar and menu entries the controller builds from the getters.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ncd.controller.NcdPreparationController;
import com.torvatec.esys.gui.ncd.model.AvailableItemsTableModel;
import com.torvatec.esys.gui.ncd.model.BtldId;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * View of the NCD preparation: the available CAF files, the chosen CAF files with base variant and
 * BTLD, the VINs of the FA list, and the actions.
 */
public class NcdPreparationView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Positions in the chosen CAF table model that the editors are bound to; the controller's
	 * getBtldChoices also reads the base variant from column 1.
	 */
	private static final int COLUMN_BASE_VARIANT = 1;

	private static final int COLUMN_BTLD = 2;

	/**
	 * transient keeps the controller out of the serialized form of the view.
	 */
	private final transient NcdPreparationController controller;

	private final JTable availableTable;

	private final JTable usedTable;

	/**
	 * A single space gives the label its height before any file is shown.
	 */
	private final JLabel blmapLabel = new JLabel(" ");

	private final JLabel faFileLabel = new JLabel(" ");

	/**
	 * Created once, so a change of name or state shows on the button and on the toolbar and menu
	 * entries alike.
	 */
	private final Action actionOpenFaList = new OpenFaListAction();

	private final Action actionOpenBlmap = new OpenBlmapAction();

	private final Action actionSwlSec = new SwlSecAction();

	private final Action actionGenerate = new GenerateAction();

	public NcdPreparationView(final Frame frame, final NcdPreparationController controller,
			final AvailableItemsTableModel availableModel, final UsedItemsTableModel usedModel, final Component vinListView) {
		super(frame, Messages.getString("NcdPreparation.ncdPreparation.title"));
		this.controller = controller;
		setLayout(new BorderLayout(5, 5));

		availableTable = new JTable(availableModel);
		// Without a header the single file column stands alone.
		availableTable.setTableHeader(null);
		usedTable = new JTable(usedModel);
		// Several rows can be removed at once; removeCafs sorts the indexes itself.
		usedTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Each editor asks the controller for its choices when editing starts; true selects the
		// BTLD choices.
		usedTable.getColumnModel().getColumn(COLUMN_BASE_VARIANT).setCellEditor(new ChoiceEditor(false));
		usedTable.getColumnModel().getColumn(COLUMN_BTLD).setCellEditor(new ChoiceEditor(true));

		final JPanel availablePanel = new JPanel(new BorderLayout());
		availablePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("NcdPreparation.ncdPreparation.available")));
		availablePanel.add(new JScrollPane(availableTable), BorderLayout.CENTER);
		// One row per button; the wrapper puts them at NORTH so they keep their height instead of
		// stretching down the panel.
		final JPanel moveButtons = new JPanel(new GridLayout(3, 1, 5, 5));
		moveButtons.add(new JButton(new RefreshAction()));
		moveButtons.add(new JButton(new AddAction()));
		moveButtons.add(new JButton(new RemoveAction()));
		final JPanel moveWrapper = new JPanel(new BorderLayout());
		moveWrapper.add(moveButtons, BorderLayout.NORTH);
		availablePanel.add(moveWrapper, BorderLayout.EAST);

		final JPanel usedPanel = new JPanel(new BorderLayout());
		usedPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("NcdPreparation.ncdPreparation.table.selected")));
		usedPanel.add(new JScrollPane(usedTable), BorderLayout.CENTER);
		usedPanel.add(blmapLabel, BorderLayout.SOUTH);

		final JPanel vinPanel = new JPanel(new BorderLayout());
		vinPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("NcdPreparation.ncdPreparation.vins")));
		vinPanel.add(faFileLabel, BorderLayout.NORTH);
		vinPanel.add(vinListView, BorderLayout.CENTER);

		final JPanel actions = new JPanel();
		actions.setLayout(new BoxLayout(actions, BoxLayout.X_AXIS));
		actions.add(new JButton(actionOpenFaList));
		actions.add(new JButton(actionOpenBlmap));
		actions.add(new JButton(actionSwlSec));
		actions.add(new JButton(actionGenerate));

		final JSplitPane tables = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, availablePanel, usedPanel);
		// The available table gets 40% of extra width; the outer split gives the tables 80% and
		// the VIN list 20%.
		tables.setResizeWeight(0.4);
		final JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tables, vinPanel);
		main.setResizeWeight(0.8);
		add(actions, BorderLayout.NORTH);
		add(main, BorderLayout.CENTER);
	}

	public Action getActionOpenFaList() {
		return actionOpenFaList;
	}

	public Action getActionOpenBlmap() {
		return actionOpenBlmap;
	}

	public Action getActionSwlSec() {
		return actionSwlSec;
	}

	public Action getActionGenerate() {
		return actionGenerate;
	}

	/**
	 * Shows the absolute path of the blmap the controller loaded.
	 */
	public void setBlmapFile(final File blmapFile) {
		blmapLabel.setText(blmapFile.getAbsolutePath());
	}

	public void setFaFile(final File faFile) {
		faFileLabel.setText(faFile.getAbsolutePath());
	}

	/**
	 * Only the name changes: the same action logs in or out, and its label follows the state the
	 * controller last read.
	 */
	public void updateSwlSecState(final boolean loggedIn) {
		actionSwlSec.putValue(Action.NAME,
				Messages.getString(loggedIn ? "NcdPreparation.ncdPreparation.swlSecDisconnect" : "NcdPreparation.ncdPreparation.swlSecConnect"));
	}

	private File chooseFile(final String titleKey) {
		final JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(Messages.getString(titleKey));
		// Returns null when the dialog is cancelled or closed; callers then do nothing.
		return chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/**
	 * Combo box editor of the base variant and BTLD cells; the choices are taken from the
	 * controller when editing starts, so the BTLDs follow the base variant of the row.
	 */
	private final class ChoiceEditor extends DefaultCellEditor {

		private static final long serialVersionUID = 1L;

		/**
		 * true for the BTLD column, false for the base variant column.
		 */
		private final boolean btld;

		private ChoiceEditor(final boolean btld) {
			super(new JComboBox<Object>());
			this.btld = btld;
		}

		@SuppressWarnings("unchecked")
		@Override
		public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
				final int row, final int column) {
			// The one combo box is reused for every cell; a new model replaces the old choices
			// each time.
			final JComboBox<Object> box = (JComboBox<Object>) getComponent();
			final DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<>();
			if (btld) {
				// The controller indexes the model, so the view row is converted before the BTLDs
				// of that row's base variant are asked for.
				for (final BtldId id : controller.getBtldChoices(table.convertRowIndexToModel(row))) {
					model.addElement(id);
				}
			} else {
				for (final BaseVariant baseVariant : controller.getBaseVariantChoices()) {
					model.addElement(baseVariant);
				}
			}
			box.setModel(model);
			// The superclass selects the cell value in the combo and returns it as the editor.
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
	}

	private final class RefreshAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.refresh"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Reloads the available list, leaving out the CAFs already chosen.
			controller.loadAvailableCafs();
		}
	}

	private final class AddAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.add"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) {
			// All selected rows move at once; the controller sorts them and removes from the
			// highest index down.
			controller.addCafs(availableTable.getSelectedRows());
		}
	}

	private final class RemoveAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.remove"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) {
			// A running edit is dropped first, so its value is not written to a row that is
			// removed or moved.
			if (usedTable.isEditing()) {
				usedTable.getCellEditor().cancelCellEditing();
			}
			controller.removeCafs(usedTable.getSelectedRows());
		}
	}

	private final class OpenFaListAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.openFaList"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// The title key also serves as the dialog title.
			final File file = chooseFile("NcdPreparation.ncdPreparation.openFaList");
			if (file != null) {
				controller.openFaList(file);
			}
		}
	}

	private final class OpenBlmapAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.openBlmap"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) {
			final File file = chooseFile("NcdPreparation.ncdPreparation.openBlmap");
			if (file != null) {
				controller.loadBlmap(file);
			}
		}
	}

	private final class SwlSecAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		@Override
		protected void init() {
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.swlSecConnect"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) {
			controller.connectSwlSec();
		}
	}

	private final class GenerateAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		private GenerateAction() {
			super(500, 300, true);
			putValue(NAME, Messages.getString("NcdPreparation.ncdPreparation.generate"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Stopping the edit commits a pending combo value, so the check and the generation see
			// it.
			if (usedTable.isEditing()) {
				usedTable.getCellEditor().stopCellEditing();
			}
			// generateNcds repeats this check itself before making anything.
			controller.checkGenerate();
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.generateNcds(monitor);
		}
	}
}
