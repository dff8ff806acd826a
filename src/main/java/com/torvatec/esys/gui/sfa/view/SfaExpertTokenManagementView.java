/*
 * Builds a tab panel with a JSON request file chooser, a rebuild checkbox and a vertical column of
 * eleven buttons, each backed by an action that forwards to the controller. The constructor wires
 * the file handling support to its file name panel before initialize lays out the components. Each
 * action dereferences the controller field, so setController (and setControllerJsonFileHandling
 * for the file chooser) must be called before a button can fire. All buttons start disabled;
 * setButtonsEnabled switches ten of them together and always enables the reset button. The read,
 * delete, clear and verify actions call PsdzConnection.checkConnection before reaching the
 * controller, while request creation, sending and reset skip that check.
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
import com.torvatec.esys.gui.sfa.controller.SfaExpertTokenManagementController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Tab "token management" of the SFA expert module: creates request files, sends a request file to
 * the backend, reads status, ECU mode and token details, deletes or clears tokens and verifies the
 * tokens and the VIN.
 */
public class SfaExpertTokenManagementView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not written with the panel and stays null after deserialization or
	 * construction until setController runs; every action below calls into it.
	 */
	private transient SfaExpertTokenManagementController controller;

	/**
	 * Connects the file name panel, its open action and a file handling controller for files with
	 * the "json" extension; it is built in the constructor because initialize needs its panel.
	 */
	private final FileHandlingSupport jsonRequestSupport;

	private JButton createRequestOrderButton;

	private JButton createRequestEngineeringButton;

	private JButton createRequestPlantButton;

	private JButton sendRequestButton;

	private JButton readSfaStatusButton;

	private JButton readEcuModeButton;

	private JButton readTokenDetailsButton;

	private JButton deleteTokenButton;

	private JButton clearTokenButton;

	private JButton verifyButton;

	private JButton resetFileButton;

	/**
	 * Read only by the order request action, at the moment of the click, and passed on as the
	 * rebuild flag.
	 */
	private final JCheckBox rebuildCheckBox = new JCheckBox(Messages.getString("SFA.Expert.TokenManager.checkbox.rebuild"));

	/**
	 * Steps run in this order because initialize adds jsonRequestSupport.getFileNamePanel() to the
	 * layout, so the panel must be attached to the support first.
	 */
	public SfaExpertTokenManagementView(final Frame frame) {
		super(frame);
		jsonRequestSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonRequestPanel = new DefaultFileNamePanel();
		jsonRequestPanel.setActionOpen(jsonRequestSupport.getActionOpen());
		jsonRequestSupport.setFileNamePanel(jsonRequestPanel);
		jsonRequestSupport.setFilenameLabel(Messages.getString("SFA.Expert.TokenManager.json.label"));
		jsonRequestSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		// The open action is enabled here and never touched by setButtonsEnabled, so a file can be
		// chosen even while the buttons are off.
		jsonRequestSupport.getActionOpen().setEnabled(true);
		initialize();
	}

	public final void setController(final SfaExpertTokenManagementController controller) {
		this.controller = controller;
	}

	/**
	 * Links the support and the file handling controller in both directions: the support gets the
	 * controller and the controller gets this support back.
	 */
	public final void setControllerJsonFileHandling(final IFileHandlingController json) {
		jsonRequestSupport.setControllerFileHandling(json);
		json.setSupport(jsonRequestSupport);
	}

	/**
	 * Lazy getter, as are the ten below: the button is created on the first call, and since
	 * initialize calls every getter, later calls return the instance already in the layout.
	 * Preferred width 260 and maximum 400 with a fixed height of 23 let the vertical BoxLayout
	 * widen the button up to 400 pixels but not stretch it in height. It stays disabled until
	 * setButtonsEnabled(true).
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

	public final JButton getSendRequestButton() {
		if (sendRequestButton == null) {
			sendRequestButton = new JButton(new SendRequestButtonAction());
			sendRequestButton.setPreferredSize(new Dimension(260, 23));
			sendRequestButton.setMaximumSize(new Dimension(400, 23));
			sendRequestButton.setEnabled(false);
		}
		return sendRequestButton;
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

	public final JButton getReadEcuModeButton() {
		if (readEcuModeButton == null) {
			readEcuModeButton = new JButton(new ReadEcuModeButtonAction());
			readEcuModeButton.setPreferredSize(new Dimension(260, 23));
			readEcuModeButton.setMaximumSize(new Dimension(400, 23));
			readEcuModeButton.setEnabled(false);
		}
		return readEcuModeButton;
	}

	public final JButton getReadTokenDetailsButton() {
		if (readTokenDetailsButton == null) {
			readTokenDetailsButton = new JButton(new ReadTokenDetailsButtonAction());
			readTokenDetailsButton.setPreferredSize(new Dimension(260, 23));
			readTokenDetailsButton.setMaximumSize(new Dimension(400, 23));
			readTokenDetailsButton.setEnabled(false);
		}
		return readTokenDetailsButton;
	}

	public final JButton getDeleteTokenButton() {
		if (deleteTokenButton == null) {
			deleteTokenButton = new JButton(new DeleteTokenButtonAction());
			deleteTokenButton.setPreferredSize(new Dimension(260, 23));
			deleteTokenButton.setMaximumSize(new Dimension(400, 23));
			deleteTokenButton.setEnabled(false);
		}
		return deleteTokenButton;
	}

	public final JButton getClearTokenButton() {
		if (clearTokenButton == null) {
			clearTokenButton = new JButton(new ClearTokenButtonAction());
			clearTokenButton.setPreferredSize(new Dimension(260, 23));
			clearTokenButton.setMaximumSize(new Dimension(400, 23));
			clearTokenButton.setEnabled(false);
		}
		return clearTokenButton;
	}

	public final JButton getVerifyButton() {
		if (verifyButton == null) {
			verifyButton = new JButton(new VerifyButtonAction());
			verifyButton.setPreferredSize(new Dimension(260, 23));
			verifyButton.setMaximumSize(new Dimension(400, 23));
			verifyButton.setEnabled(false);
		}
		return verifyButton;
	}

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
	 * Goes through the getters, so a button would be created if it did not yet exist; after
	 * construction they all already do.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		getCreateRequestOrderButton().setEnabled(enabled);
		getCreateRequestEngineeringButton().setEnabled(enabled);
		getCreateRequestPlantButton().setEnabled(enabled);
		getSendRequestButton().setEnabled(enabled);
		getReadSfaStatusButton().setEnabled(enabled);
		getReadEcuModeButton().setEnabled(enabled);
		getReadTokenDetailsButton().setEnabled(enabled);
		getDeleteTokenButton().setEnabled(enabled);
		getClearTokenButton().setEnabled(enabled);
		getVerifyButton().setEnabled(enabled);
		// Always true rather than the argument: setButtonsEnabled(false) disables ten buttons but
		// leaves the reset button usable.
		getResetFileButton().setEnabled(true);
	}

	private void initialize() {
		// Stacks from top to bottom: file name panel, 5 pixel gap, rebuild checkbox, button
		// column, then vertical glue.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonRequestSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(rebuildCheckBox);
		// The buttons sit in their own vertically laid out panel; each is followed by a 5 pixel
		// rigid gap, including the last one.
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getCreateRequestOrderButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getCreateRequestEngineeringButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getCreateRequestPlantButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getSendRequestButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadSfaStatusButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadEcuModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadTokenDetailsButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getDeleteTokenButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getClearTokenButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getVerifyButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		// The glue takes up any extra height, keeping the components together at the top of the
		// tab.
		add(Box.createVerticalGlue());
	}

	/**
	 * Order request: the only action that reads the rebuild checkbox; the monitor parameter is not
	 * used here or in any other action.
	 */
	private class CreateRequestOrderButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CreateRequestOrderButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.requestOrder"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.requestOrder.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// The checkbox state is sampled at click time, so toggling it later does not affect a
			// request already started.
			controller.createRequestFilePackageForOrder(rebuildCheckBox.isSelected());
		}
	}

	private class CreateRequestEngineeringButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CreateRequestEngineeringButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.requestEngineering"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.requestEngineering.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// No argument and no connection check, like the plant request below.
			controller.createRequestFileEngineeringMode();
		}
	}

	private class CreateRequestPlantButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CreateRequestPlantButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.requestPlant"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.requestPlant.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.createRequestFilePlantMode();
		}
	}

	private class SendRequestButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		SendRequestButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.send"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.send.tooltip"));
		}

		/**
		 * Sending makes no vehicle connection check, unlike the read and token actions.
		 */
		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// handleProxy runs first and sendRequestToBackend second; if handleProxy throws,
			// nothing is sent.
			controller.handleProxy();
			controller.sendRequestToBackend();
		}
	}

	private class ReadSfaStatusButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadSfaStatusButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.readStatus"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.readStatus.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// If checkConnection throws, readSfaStatus is never called; the same guard precedes
			// each of the following vehicle actions.
			PsdzConnection.checkConnection();
			controller.readSfaStatus();
		}
	}

	private class ReadEcuModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadEcuModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.readEcuMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.readEcuMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			controller.readEcuMode();
		}
	}

	private class ReadTokenDetailsButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadTokenDetailsButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.readTokenDetails"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.readTokenDetails.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			controller.readSecureTokenDetails();
		}
	}

	private class DeleteTokenButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		DeleteTokenButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.delete"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.delete.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Guarded by the connection check; the delete itself is done by the controller.
			PsdzConnection.checkConnection();
			controller.deleteToken();
		}
	}

	private class ClearTokenButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ClearTokenButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.clear"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.clear.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			controller.clearToken();
		}
	}

	private class VerifyButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		VerifyButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.verify"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.verify.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Verification of tokens and VIN runs only after the connection check has passed.
			controller.verifyTokensAndVin();
		}
	}

	/**
	 * The only action built on AbstractGuiAction instead of AbstractGuiProgressAction.
	 */
	private class ResetFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetFileButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.TokenManager.button.resetFile"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.TokenManager.button.resetFile.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Resets the JSON response file without a connection check, so it works whether or not
			// a vehicle is connected.
			controller.resetJsonResponseFile();
		}
	}
}
