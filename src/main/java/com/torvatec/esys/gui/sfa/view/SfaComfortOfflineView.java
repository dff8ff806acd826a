/*
 * Builds the offline tab of the SFA comfort module as a vertical stack: two JSON file-name panels,
 * a target-mode label, a delete-token check box and a column of buttons. Each button wraps an
 * action that forwards to SfaComfortOfflineController. The write, switch and read actions call
 * PsdzConnection.checkConnection before the controller. Buttons are created lazily by their
 * getters and start disabled until setButtonsEnabled runs. setController must be called before any
 * button is pressed, because every action calls the controller.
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
import com.torvatec.esys.gui.sfa.controller.SfaComfortOfflineController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Offline tab of the SFA comfort module: creates request files for the order or for an ECU mode,
 * writes an ECU-mode token set or an SFA token set from a file, switches to field mode and reads
 * the ECU mode and SFA status.
 */
public class SfaComfortOfflineView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is left out when the panel is serialized; it stays null until setController
	 * runs.
	 */
	private transient SfaComfortOfflineController controller;

	/**
	 * Handles the ECU-mode token set file; it is linked to its controller through
	 * setControllerJsonEcuModeFileHandling.
	 */
	private final FileHandlingSupport jsonEcuModeSupport;

	/**
	 * Handles the SFA token set file; it is linked to its controller through
	 * setControllerJsonSfaTokenFileHandling.
	 */
	private final FileHandlingSupport jsonSfaTokenSupport;

	private JButton createRequestOrderButton;

	private JButton createRequestEngineeringButton;

	private JButton createRequestPlantButton;

	private JButton writeEcuModeTokensButton;

	private JButton writeSfaTokenSetButton;

	private JButton switchToFieldModeButton;

	private JButton readEcuModeButton;

	private JButton readSfaStatusButton;

	private JButton resetEcuModeFileButton;

	private JButton resetSfaTokenFileButton;

	/**
	 * Its state is passed both to the controller's delete-token check and to the SFA token set
	 * write.
	 */
	private final JCheckBox deleteTokenCheckBox = new JCheckBox(Messages.getString("SFA.Comfort.Offline.checkbox.deleteToken"));

	/**
	 * Starts as a single space, and setSecureTokenModeText keeps it non-empty the same way.
	 */
	private final JLabel secureTokenModeLabel = new JLabel(" ");

	public SfaComfortOfflineView(final Frame frame) {
		super(frame);
		// Both supports use the same module key, label and json extension; they differ only in
		// their panels, file labels and controllers.
		jsonEcuModeSupport = new FileHandlingSupport(this, ModuleId.SFACOMFORTVIEW.getKey(), Messages.getLabel(ModuleId.SFACOMFORTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonEcuModePanel = new DefaultFileNamePanel();
		// Panel and support are linked both ways: the panel triggers the support's open action,
		// and the support holds the panel it updates.
		jsonEcuModePanel.setActionOpen(jsonEcuModeSupport.getActionOpen());
		jsonEcuModeSupport.setFileNamePanel(jsonEcuModePanel);
		jsonEcuModeSupport.setFilenameLabel(Messages.getString("SFA.Comfort.Offline.json.label.ecuMode"));
		// Both file-name labels get the same preferred size of 160 by 21, so the two panels are
		// laid out alike.
		jsonEcuModeSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		// Opening a file is enabled from the start and is not affected by setButtonsEnabled.
		jsonEcuModeSupport.getActionOpen().setEnabled(true);
		jsonSfaTokenSupport = new FileHandlingSupport(this, ModuleId.SFACOMFORTVIEW.getKey(), Messages.getLabel(ModuleId.SFACOMFORTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonSfaTokenPanel = new DefaultFileNamePanel();
		jsonSfaTokenPanel.setActionOpen(jsonSfaTokenSupport.getActionOpen());
		jsonSfaTokenSupport.setFileNamePanel(jsonSfaTokenPanel);
		jsonSfaTokenSupport.setFilenameLabel(Messages.getString("SFA.Comfort.Offline.json.label.sfaToken"));
		jsonSfaTokenSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonSfaTokenSupport.getActionOpen().setEnabled(true);
		setName("TabOffline");
		initialize();
	}

	public final void setController(final SfaComfortOfflineController controller) {
		this.controller = controller;
	}

	public final void setControllerJsonEcuModeFileHandling(final IFileHandlingController json) {
		jsonEcuModeSupport.setControllerFileHandling(json);
		// Also linked both ways: the support holds the controller, and the controller is given the
		// support back.
		json.setSupport(jsonEcuModeSupport);
	}

	public final void setControllerJsonSfaTokenFileHandling(final IFileHandlingController json) {
		jsonSfaTokenSupport.setControllerFileHandling(json);
		json.setSupport(jsonSfaTokenSupport);
	}

	/**
	 * Created on first call and then cached, so initialize and setButtonsEnabled act on the same
	 * instance. Every button getter below follows this pattern: preferred size 260 by 23, maximum
	 * 400 by 23, and disabled at creation.
	 */
	public final JButton getCreateRequestOrderButton() {
		if (createRequestOrderButton == null) {
			createRequestOrderButton = new JButton(new CreateRequestOrderButtonAction());
			createRequestOrderButton.setPreferredSize(new Dimension(260, 23));
			createRequestOrderButton.setMaximumSize(new Dimension(400, 23));
			createRequestOrderButton.setEnabled(false);
		}
		return createRequestOrderButton;
	}

	public final JButton getCreateRequestEngineeringButton() {
		if (createRequestEngineeringButton == null) {
			createRequestEngineeringButton = new JButton(new CreateRequestEngineeringButtonAction());
			createRequestEngineeringButton.setPreferredSize(new Dimension(260, 23));
			createRequestEngineeringButton.setMaximumSize(new Dimension(400, 23));
			createRequestEngineeringButton.setEnabled(false);
		}
		return createRequestEngineeringButton;
	}

	public final JButton getCreateRequestPlantButton() {
		if (createRequestPlantButton == null) {
			createRequestPlantButton = new JButton(new CreateRequestPlantButtonAction());
			createRequestPlantButton.setPreferredSize(new Dimension(260, 23));
			createRequestPlantButton.setMaximumSize(new Dimension(400, 23));
			createRequestPlantButton.setEnabled(false);
		}
		return createRequestPlantButton;
	}

	public final JButton getWriteEcuModeTokensButton() {
		if (writeEcuModeTokensButton == null) {
			writeEcuModeTokensButton = new JButton(new WriteEcuModeTokensButtonAction());
			writeEcuModeTokensButton.setPreferredSize(new Dimension(260, 23));
			writeEcuModeTokensButton.setMaximumSize(new Dimension(400, 23));
			writeEcuModeTokensButton.setEnabled(false);
		}
		return writeEcuModeTokensButton;
	}

	public final JButton getWriteSfaTokenSetButton() {
		if (writeSfaTokenSetButton == null) {
			writeSfaTokenSetButton = new JButton(new WriteSfaTokenSetButtonAction());
			writeSfaTokenSetButton.setPreferredSize(new Dimension(260, 23));
			writeSfaTokenSetButton.setMaximumSize(new Dimension(400, 23));
			writeSfaTokenSetButton.setEnabled(false);
		}
		return writeSfaTokenSetButton;
	}

	public final JButton getSwitchToFieldModeButton() {
		if (switchToFieldModeButton == null) {
			switchToFieldModeButton = new JButton(new SwitchToFieldModeButtonAction());
			switchToFieldModeButton.setPreferredSize(new Dimension(260, 23));
			switchToFieldModeButton.setMaximumSize(new Dimension(400, 23));
			switchToFieldModeButton.setEnabled(false);
		}
		return switchToFieldModeButton;
	}

	public final JButton getReadEcuModeButton() {
		if (readEcuModeButton == null) {
			readEcuModeButton = new JButton(new ReadEcuModeButtonAction());
			readEcuModeButton.setPreferredSize(new Dimension(260, 23));
			readEcuModeButton.setMaximumSize(new Dimension(400, 23));
			readEcuModeButton.setEnabled(false);
		}
		return readEcuModeButton;
	}

	public final JButton getReadSfaStatusButton() {
		if (readSfaStatusButton == null) {
			readSfaStatusButton = new JButton(new ReadSfaStatusButtonAction());
			readSfaStatusButton.setPreferredSize(new Dimension(260, 23));
			readSfaStatusButton.setMaximumSize(new Dimension(400, 23));
			readSfaStatusButton.setEnabled(false);
		}
		return readSfaStatusButton;
	}

	public final JButton getResetEcuModeFileButton() {
		if (resetEcuModeFileButton == null) {
			resetEcuModeFileButton = new JButton(new ResetEcuModeFileButtonAction());
			resetEcuModeFileButton.setPreferredSize(new Dimension(260, 23));
			resetEcuModeFileButton.setMaximumSize(new Dimension(400, 23));
			resetEcuModeFileButton.setEnabled(false);
		}
		return resetEcuModeFileButton;
	}

	public final JButton getResetSfaTokenFileButton() {
		if (resetSfaTokenFileButton == null) {
			resetSfaTokenFileButton = new JButton(new ResetSfaTokenFileButtonAction());
			resetSfaTokenFileButton.setPreferredSize(new Dimension(260, 23));
			resetSfaTokenFileButton.setMaximumSize(new Dimension(400, 23));
			resetSfaTokenFileButton.setEnabled(false);
		}
		return resetSfaTokenFileButton;
	}

	/**
	 * Shows the ECU mode that the opened ECU-mode token set switches to.
	 */
	public void setSecureTokenModeText(final String mode) {
		// A null or empty mode shows a single space instead of empty text, so the label keeps one
		// line of height. A mode such as "FIELD" shows the localized target-mode text, a space,
		// then "FIELD".
		secureTokenModeLabel.setText(mode == null || mode.isEmpty() ? " " : Messages.getString("SFA.Comfort.Offline.label.targetMode") + " " + mode);
	}

	/**
	 * Switches the eight action buttons together.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		getCreateRequestOrderButton().setEnabled(enabled);
		getCreateRequestEngineeringButton().setEnabled(enabled);
		getCreateRequestPlantButton().setEnabled(enabled);
		getWriteEcuModeTokensButton().setEnabled(enabled);
		getWriteSfaTokenSetButton().setEnabled(enabled);
		getSwitchToFieldModeButton().setEnabled(enabled);
		getReadEcuModeButton().setEnabled(enabled);
		getReadSfaStatusButton().setEnabled(enabled);
		// The two reset buttons are enabled on every call, even when enabled is false, so a chosen
		// file can always be reset.
		getResetEcuModeFileButton().setEnabled(true);
		getResetSfaTokenFileButton().setEnabled(true);
	}

	/**
	 * The order of the adds is the top-to-bottom order on screen.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonEcuModeSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(jsonSfaTokenSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(secureTokenModeLabel);
		// The check box sits above the buttons and is read only when the SFA token set is written.
		add(deleteTokenCheckBox);
		// The buttons go into their own vertical panel so they stack as one block with 5-pixel
		// gaps between them.
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getCreateRequestOrderButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getCreateRequestEngineeringButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getCreateRequestPlantButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteEcuModeTokensButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteSfaTokenSetButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getSwitchToFieldModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadEcuModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadSfaStatusButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetEcuModeFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetSfaTokenFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		// The glue at the end absorbs spare height, so the rows stay packed at the top.
		add(Box.createVerticalGlue());
	}

	/**
	 * Starts creating the request file for the vehicle order; no connection check runs before it.
	 */
	private class CreateRequestOrderButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CreateRequestOrderButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.requestOrder"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.requestOrder.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.createRequestFilePackageForOrder();
		}
	}

	/**
	 * Starts creating the request file for the engineering mode, again without a connection check.
	 */
	private class CreateRequestEngineeringButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CreateRequestEngineeringButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.requestEngineering"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.requestEngineering.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.createRequestFileEngineeringMode();
		}
	}

	/**
	 * Starts creating the request file for the plant mode, again without a connection check.
	 */
	private class CreateRequestPlantButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CreateRequestPlantButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.requestPlant"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.requestPlant.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.createRequestFilePlantMode();
		}
	}

	private class WriteEcuModeTokensButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteEcuModeTokensButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.writeEcuMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.writeEcuMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// The connection check runs before the controller, so the write starts only after the
			// check returns.
			PsdzConnection.checkConnection();
			controller.writeEcuModeTokensToEcusOffline();
		}
	}

	private class WriteSfaTokenSetButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteSfaTokenSetButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.writeSfaTokens"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.writeSfaTokens.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// The check comes before the write, so if it throws, no token set is written.
			controller.checkDeleteTokenSelected(deleteTokenCheckBox.isSelected());
			// Reads the check box again rather than reusing the first value, so both calls see its
			// current state.
			controller.writeSfaTokenSet(deleteTokenCheckBox.isSelected());
		}
	}

	private class SwitchToFieldModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		SwitchToFieldModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.fieldMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.fieldMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Same order as the write actions: the connection check first, then the switch.
			PsdzConnection.checkConnection();
			controller.switchToFieldMode();
		}
	}

	private class ReadEcuModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadEcuModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.readEcuMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.readEcuMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			controller.readEcuMode();
		}
	}

	private class ReadSfaStatusButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadSfaStatusButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.readStatus"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.readStatus.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			controller.readSfaStatus();
		}
	}

	/**
	 * Extends AbstractGuiAction rather than the progress action used by the buttons above, and
	 * makes no connection check.
	 */
	private class ResetEcuModeFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetEcuModeFileButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.resetEcuMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.resetEcuMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Hands the reset of the ECU-mode token file to the controller.
			controller.resetJsonEcuModeFile();
		}
	}

	private class ResetSfaTokenFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetSfaTokenFileButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Offline.button.resetSfaToken"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Offline.button.resetSfaToken.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Hands the reset of the SFA token set file to the controller.
			controller.resetJsonSfaTokenFile();
		}
	}
}
