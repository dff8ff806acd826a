/*
 * Builds a vertical column: the JSON response file panel, the caller's filter panel, two option
 * checkboxes and five action buttons. Each button's action hands its work to the controller given
 * through setController. The send and write actions, and the check and generate actions, first
 * call the controller's checkConnection; the reset action does not. The checkboxes are read only
 * when an action runs, not when they are toggled. The buttons start disabled and change state only
 * through setButtonsEnabled. The response file's support and its file controller are linked in
 * both directions by setControllerJsonResponseFileHandling.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.ReadWriteCheckMOsController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Tab "check, write and generate data" of the certificate expert module.
 */
public class ReadWriteCheckMOsView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Not serialized, and null until setController is called; every button action dereferences it,
	 * so it must be set before any button can fire.
	 */
	private transient ReadWriteCheckMOsController controller;

	/**
	 * Handles opening the response file with the "json" extension under the certificate expert
	 * module key; its file-name panel is the first row of the view.
	 */
	private final FileHandlingSupport jsonResponseSupport;

	/**
	 * This and the next four buttons are created lazily by their getters; initialize calls each
	 * getter, so all five exist once construction ends.
	 */
	private JButton checkButton;

	private JButton generateRequestButton;

	private JButton sendRequestButton;

	private JButton writeResponseButton;

	private JButton resetResponseFileButton;

	/**
	 * Read when the generate request action and the write response action run, so both use the
	 * same choice.
	 */
	private final JCheckBox withKeysCheckBox = new JCheckBox(Messages.getString("CertManagement.Expert.checkbox.withKeys"));

	/**
	 * Read only by the send request action.
	 */
	private final JCheckBox writeToVehicleCheckBox = new JCheckBox(Messages.getString("CertManagement.Expert.checkbox.writeToVehicle"));

	/**
	 * Supplied by the caller and only placed in the layout, between the file panel and the
	 * checkboxes.
	 */
	private final FilterPanel filterPanel;

	/**
	 * The support and its panel are fully set up before initialize, because initialize adds the
	 * panel returned by the support to this view.
	 */
	public ReadWriteCheckMOsView(final Frame frame, final FilterPanel filterPanel) {
		super(frame);
		this.filterPanel = filterPanel;
		jsonResponseSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonResponsePanel = new DefaultFileNamePanel();
		// The panel's open button triggers the support's open action, so opening a file goes
		// through the support and its file controller.
		jsonResponsePanel.setActionOpen(jsonResponseSupport.getActionOpen());
		jsonResponseSupport.setFileNamePanel(jsonResponsePanel);
		jsonResponseSupport.setFilenameLabel(Messages.getString("CertManagement.Expert.json.label.response"));
		// A fixed label size of 160 by 21 keeps the label from resizing with the file name.
		jsonResponseSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		// The open action is enabled from the start, so a response file can be opened while the
		// five buttons are still disabled.
		jsonResponseSupport.getActionOpen().setEnabled(true);
		initialize();
	}

	public final void setController(final ReadWriteCheckMOsController controller) {
		this.controller = controller;
	}

	/**
	 * The support gets the controller and the controller gets the support; both calls are needed
	 * so each side can reach the other.
	 */
	public final void setControllerJsonResponseFileHandling(final IFileHandlingController json) {
		jsonResponseSupport.setControllerFileHandling(json);
		json.setSupport(jsonResponseSupport);
	}

	/**
	 * Returns the same button on every call. The preferred width is 260 and the maximum is 400, so
	 * the vertical BoxLayout can stretch the button up to 400 pixels but no further.
	 */
	public final JButton getCheckButton() {
		if (checkButton == null) {
			checkButton = new JButton(new CheckButtonAction());
			checkButton.setPreferredSize(new Dimension(260, 23));
			checkButton.setMaximumSize(new Dimension(400, 23));
			checkButton.setEnabled(false);
		}
		return checkButton;
	}

	public final JButton getGenerateRequestButton() {
		if (generateRequestButton == null) {
			generateRequestButton = new JButton(new GenerateRequestButtonAction());
			generateRequestButton.setPreferredSize(new Dimension(260, 23));
			generateRequestButton.setMaximumSize(new Dimension(400, 23));
			generateRequestButton.setEnabled(false);
		}
		return generateRequestButton;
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

	public final JButton getWriteResponseButton() {
		if (writeResponseButton == null) {
			writeResponseButton = new JButton(new WriteResponseButtonAction());
			writeResponseButton.setPreferredSize(new Dimension(260, 23));
			writeResponseButton.setMaximumSize(new Dimension(400, 23));
			writeResponseButton.setEnabled(false);
		}
		return writeResponseButton;
	}

	public final JButton getResetResponseFileButton() {
		if (resetResponseFileButton == null) {
			resetResponseFileButton = new JButton(new ResetResponseFileButtonAction());
			resetResponseFileButton.setPreferredSize(new Dimension(260, 23));
			resetResponseFileButton.setMaximumSize(new Dimension(400, 23));
			resetResponseFileButton.setEnabled(false);
		}
		return resetResponseFileButton;
	}

	/**
	 * @param responseOpen
	 *            whether a response file is open, which writing needs
	 */
	public void setButtonsEnabled(final boolean enabled, final boolean responseOpen) {
		// Example: enabled true and responseOpen false turns on check, generate, send and reset
		// but leaves write off; enabled false turns all five off whatever responseOpen is.
		getCheckButton().setEnabled(enabled);
		getGenerateRequestButton().setEnabled(enabled);
		getSendRequestButton().setEnabled(enabled);
		getWriteResponseButton().setEnabled(enabled && responseOpen);
		getResetResponseFileButton().setEnabled(enabled);
	}

	private void initialize() {
		// Components stack top to bottom in the order they are added below.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonResponseSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(filterPanel);
		add(withKeysCheckBox);
		add(writeToVehicleCheckBox);
		// The buttons sit in their own vertical panel, with a 5 pixel gap after each one,
		// including the last.
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getCheckButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getGenerateRequestButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getSendRequestButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteResponseButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetResponseFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		// The glue takes up the remaining height, so all rows stay at the top of the tab.
		add(Box.createVerticalGlue());
	}

	/**
	 * Runs as a progress action; if checkConnection throws, checkCert is not reached.
	 */
	private class CheckButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CheckButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Expert.button.check"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Expert.button.check.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.checkCert();
		}
	}

	/**
	 * Passes the "with keys" checkbox state at the moment of the click to request generation.
	 */
	private class GenerateRequestButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		GenerateRequestButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Expert.button.generateRequest"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Expert.button.generateRequest.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.generateRequestFile(withKeysCheckBox.isSelected());
		}
	}

	/**
	 * Passes the "write to vehicle" checkbox state at the moment of the click to the online
	 * request.
	 */
	private class SendRequestButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		SendRequestButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Expert.button.sendRequest"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Expert.button.sendRequest.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.sendRequestOnline(writeToVehicleCheckBox.isSelected());
		}
	}

	/**
	 * Uses the same "with keys" checkbox as request generation.
	 */
	private class WriteResponseButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteResponseButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Expert.button.writeResponse"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Expert.button.writeResponse.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.writeResponse(withKeysCheckBox.isSelected());
		}
	}

	/**
	 * Unlike the other four, this is a plain AbstractGuiAction and does no connection check, so
	 * the response file can be reset without a vehicle connection.
	 */
	private class ResetResponseFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetResponseFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Expert.button.resetResponse"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Expert.button.resetResponse.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonResponseFile();
		}
	}
}
