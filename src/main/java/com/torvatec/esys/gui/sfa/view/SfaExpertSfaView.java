/*
 * Builds the SFA tab of the expert module: a JSON file chooser row, two option checkboxes and four
 * stacked buttons. A FileHandlingSupport owns the file panel and its open action, and
 * setControllerJsonFileHandling links it and a file-handling controller in both directions. Three
 * actions call PsdzConnection.checkConnection() and then the SfaExpertSfaController; the reset
 * action skips that check. Both write actions pass the delete-token checkbox to the controller's
 * check before writing, but only the order write also calls handleProxy. The controllers must be
 * set before any button fires, and the buttons stay disabled until setButtonsEnabled runs.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.SfaExpertSfaController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Tab "SFA" of the SFA expert module: writes the token package of the vehicle order or a token
 * set from a file to the selected ECUs, and reads the SFA status.
 */
public class SfaExpertSfaView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is null after deserialization until setController runs again. Each button
	 * action uses it directly.
	 */
	private transient SfaExpertSfaController controller;

	/**
	 * Assigned in the constructor before initialize(), which places its file panel at the top of
	 * the layout.
	 */
	private final FileHandlingSupport jsonTokenSetSupport;

	private JButton writePackageForOrderButton;

	private JButton writeTokenSetButton;

	private JButton readSfaStatusButton;

	private JButton resetFileButton;

	/**
	 * Field initializers run after super(frame) and before the constructor body continues, so both
	 * checkboxes exist when initialize() adds them.
	 */
	private final JCheckBox newCalculationCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkbox.newCalculation"));

	private final JCheckBox deleteTokenCheckBox = new JCheckBox(Messages.getString("SFA.Expert.Sfa.checkbox.deleteToken"));

	public SfaExpertSfaView(final Frame frame) {
		super(frame);
		// The module key is used both as the support's key and, through Messages.getLabel, as its
		// label; "json" is the file type handled.
		jsonTokenSetSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonTokenSetPanel = new DefaultFileNamePanel();
		// The panel and the support share one open action, so enabling it below also enables the
		// panel's open control.
		jsonTokenSetPanel.setActionOpen(jsonTokenSetSupport.getActionOpen());
		jsonTokenSetSupport.setFileNamePanel(jsonTokenSetPanel);
		jsonTokenSetSupport.setFilenameLabel(Messages.getString("SFA.Expert.Sfa.json.label"));
		jsonTokenSetSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		// Enabled from construction and independent of setButtonsEnabled, so a file can be picked
		// before the write buttons are enabled.
		jsonTokenSetSupport.getActionOpen().setEnabled(true);
		initialize();
	}

	public final void setController(final SfaExpertSfaController controller) {
		this.controller = controller;
	}

	/**
	 * Two-way link between the support and the controller. A null argument fails on
	 * json.setSupport.
	 */
	public final void setControllerJsonFileHandling(final IFileHandlingController json) {
		jsonTokenSetSupport.setControllerFileHandling(json);
		json.setSupport(jsonTokenSetSupport);
	}

	/**
	 * Created on the first call and reused afterwards. The vertical BoxLayout may widen it from
	 * 260 up to the 400-pixel maximum, always 23 high; it starts disabled.
	 */
	public final JButton getWritePackageForOrderButton() {
		if (writePackageForOrderButton == null) {
			writePackageForOrderButton = new JButton(new WritePackageForOrderButtonAction());
			writePackageForOrderButton.setPreferredSize(new Dimension(260, 23));
			writePackageForOrderButton.setMaximumSize(new Dimension(400, 23));
			writePackageForOrderButton.setEnabled(false);
		}
		return writePackageForOrderButton;
	}

	/**
	 * Same lazy build and sizing; disabled at start.
	 */
	public final JButton getWriteTokenSetButton() {
		if (writeTokenSetButton == null) {
			writeTokenSetButton = new JButton(new WriteTokenSetButtonAction());
			writeTokenSetButton.setPreferredSize(new Dimension(260, 23));
			writeTokenSetButton.setMaximumSize(new Dimension(400, 23));
			writeTokenSetButton.setEnabled(false);
		}
		return writeTokenSetButton;
	}

	/**
	 * Same lazy, single-instance build and sizing.
	 */
	public final JButton getReadSfaStatusButton() {
		if (readSfaStatusButton == null) {
			readSfaStatusButton = new JButton(new ReadSfaStatusButtonAction());
			readSfaStatusButton.setPreferredSize(new Dimension(260, 23));
			readSfaStatusButton.setMaximumSize(new Dimension(400, 23));
			readSfaStatusButton.setEnabled(false);
		}
		return readSfaStatusButton;
	}

	/**
	 * Built lazily like the other three buttons.
	 */
	public final JButton getResetFileButton() {
		if (resetFileButton == null) {
			resetFileButton = new JButton(new ResetFileButtonAction());
			resetFileButton.setPreferredSize(new Dimension(260, 23));
			resetFileButton.setMaximumSize(new Dimension(400, 23));
			resetFileButton.setEnabled(false);
		}
		return resetFileButton;
	}

	/**
	 * Uses the getters, so each button is created if it does not exist yet; the checkboxes are not
	 * changed here.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		getWritePackageForOrderButton().setEnabled(enabled);
		getWriteTokenSetButton().setEnabled(enabled);
		getReadSfaStatusButton().setEnabled(enabled);
		getResetFileButton().setEnabled(true);
	}

	/**
	 * Top to bottom: file row, a 5-pixel gap, both checkboxes, then the buttons with a 5-pixel gap
	 * after each. The vertical glue at the end keeps everything at the top.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonTokenSetSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(newCalculationCheckBox);
		add(deleteTokenCheckBox);
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getWritePackageForOrderButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteTokenSetButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadSfaStatusButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	private class WritePackageForOrderButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WritePackageForOrderButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.Sfa.button.writeOrder"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.Sfa.button.writeOrder.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Fixed order: connection check, delete-token check, proxy handling, then the write.
			// An EsysException from any step skips the rest.
			PsdzConnection.checkConnection();
			controller.checkDeleteTokenSelected(deleteTokenCheckBox.isSelected());
			controller.handleProxy();
			// The new-calculation flag goes first and delete-token second; both are read from the
			// checkboxes as this line runs.
			controller.writePackageForOrder(newCalculationCheckBox.isSelected(), deleteTokenCheckBox.isSelected());
		}
	}

	private class WriteTokenSetButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteTokenSetButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.Sfa.button.writeTokenSet"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.Sfa.button.writeTokenSet.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Unlike the order write, no handleProxy call is made here. The same delete-token
			// check still runs before the write, and an exception from either check stops it.
			PsdzConnection.checkConnection();
			controller.checkDeleteTokenSelected(deleteTokenCheckBox.isSelected());
			controller.writeTokenSet(deleteTokenCheckBox.isSelected());
		}
	}

	private class ReadSfaStatusButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadSfaStatusButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.Sfa.button.readStatus"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.Sfa.button.readStatus.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Calls readSfaStatusShort, the status read this tab uses, only after the connection
			// check passes.
			controller.readSfaStatusShort();
		}
	}

	/**
	 * A plain AbstractGuiAction with no connection check; it only asks the controller to reset the
	 * JSON response file.
	 */
	private class ResetFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetFileButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.Sfa.button.resetFile"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.Sfa.button.resetFile.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonResponseFile();
		}
	}
}
