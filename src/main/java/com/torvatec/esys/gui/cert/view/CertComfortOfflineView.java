/*
 * Builds a panel with two JSON file pickers, one for the request file and one for the response
 * file, above a column of six buttons whose actions forward to a CertComfortOfflineController. The
 * constructor wires each FileHandlingSupport to its own DefaultFileNamePanel and then lays out the
 * panel. The controller and the two file controllers are attached afterwards through the setters.
 * Every button is created disabled by its lazy getter and this class never enables one, so the
 * owner enables them through those getters and must call setController before any action runs,
 * since each action dereferences the controller field.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertComfortOfflineController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Offline tab of the certificate comfort module: generates a local certificate request file, sends
 * a request file to the backend, writes a response file to the vehicle and checks the certificates.
 */
public class CertComfortOfflineView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized with the panel; it is null from construction until
	 * setController runs, and again after deserialization.
	 */
	private transient CertComfortOfflineController controller;

	/**
	 * Couples the request file's name panel and open action with the file controller given to
	 * setControllerJsonCbbRequestFileHandling.
	 */
	private final FileHandlingSupport jsonCbbRequestSupport;

	/**
	 * Couples the response file's name panel and open action with the file controller given to
	 * setControllerJsonResponseFileHandling.
	 */
	private final FileHandlingSupport jsonResponseSupport;

	private JButton generateLocalCbbRequestFileButton;

	private JButton sendCbbRequestButton;

	private JButton writeCbbResponseButton;

	private JButton checkDataButton;

	private JButton resetResponseFileButton;

	private JButton resetRequestFileButton;

	public CertComfortOfflineView(final Frame frame) {
		super(frame);
		// Both supports are built the same way, with module key CERTIFICATECOMFORTVIEW, its label
		// and the extension json; they differ only in the label text and in which file controller
		// is attached later.
		jsonCbbRequestSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATECOMFORTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATECOMFORTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonCbbRequestPanel = new DefaultFileNamePanel();
		// Panel and support reference each other: the panel shows the support's open action, and
		// the support keeps the panel so that initialize can add it.
		jsonCbbRequestPanel.setActionOpen(jsonCbbRequestSupport.getActionOpen());
		jsonCbbRequestSupport.setFileNamePanel(jsonCbbRequestPanel);
		jsonCbbRequestSupport.setFilenameLabel(Messages.getString("CertManagement.Comfort.json.label.request"));
		// Gives the label a preferred width of 160, the same as the response label, so both name
		// panels line up.
		jsonCbbRequestSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		// Opening a file is possible from the start, unlike the buttons, which begin disabled.
		jsonCbbRequestSupport.getActionOpen().setEnabled(true);
		jsonResponseSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATECOMFORTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATECOMFORTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonResponsePanel = new DefaultFileNamePanel();
		jsonResponsePanel.setActionOpen(jsonResponseSupport.getActionOpen());
		jsonResponseSupport.setFileNamePanel(jsonResponsePanel);
		jsonResponseSupport.setFilenameLabel(Messages.getString("CertManagement.Comfort.json.label.response"));
		jsonResponseSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonResponseSupport.getActionOpen().setEnabled(true);
		// Must come last: initialize adds both supports' name panels, and calling it before the
		// final fields are assigned would dereference null.
		initialize();
	}

	public final void setController(final CertComfortOfflineController controller) {
		this.controller = controller;
	}

	/**
	 * Links the request support and the given controller in both directions; json must not be
	 * null, since it is dereferenced here.
	 */
	public final void setControllerJsonCbbRequestFileHandling(final IFileHandlingController json) {
		jsonCbbRequestSupport.setControllerFileHandling(json);
		json.setSupport(jsonCbbRequestSupport);
	}

	public final void setControllerJsonResponseFileHandling(final IFileHandlingController json) {
		jsonResponseSupport.setControllerFileHandling(json);
		json.setSupport(jsonResponseSupport);
	}

	/**
	 * Creates the button on the first call and returns the same instance afterwards. Because
	 * initialize calls it during construction, outside callers always get the button that is
	 * already in the layout.
	 */
	public final JButton getGenerateLocalCbbRequestFileButton() {
		if (generateLocalCbbRequestFileButton == null) {
			generateLocalCbbRequestFileButton = new JButton(new GenerateLocalCbbRequestFileButtonAction());
			// In the vertical BoxLayout the button can stretch up to 400 pixels wide but stays 23
			// pixels high.
			generateLocalCbbRequestFileButton.setPreferredSize(new Dimension(260, 23));
			generateLocalCbbRequestFileButton.setMaximumSize(new Dimension(400, 23));
			generateLocalCbbRequestFileButton.setEnabled(false);
		}
		return generateLocalCbbRequestFileButton;
	}

	public final JButton getSendCbbRequestButton() {
		if (sendCbbRequestButton == null) {
			sendCbbRequestButton = new JButton(new SendCbbRequestButtonAction());
			sendCbbRequestButton.setPreferredSize(new Dimension(260, 23));
			sendCbbRequestButton.setMaximumSize(new Dimension(400, 23));
			sendCbbRequestButton.setEnabled(false);
		}
		return sendCbbRequestButton;
	}

	public final JButton getWriteCbbResponseButton() {
		if (writeCbbResponseButton == null) {
			writeCbbResponseButton = new JButton(new WriteCbbResponseButtonAction());
			writeCbbResponseButton.setPreferredSize(new Dimension(260, 23));
			writeCbbResponseButton.setMaximumSize(new Dimension(400, 23));
			writeCbbResponseButton.setEnabled(false);
		}
		return writeCbbResponseButton;
	}

	public final JButton getCheckDataButton() {
		if (checkDataButton == null) {
			checkDataButton = new JButton(new CheckDataButtonAction());
			checkDataButton.setPreferredSize(new Dimension(260, 23));
			checkDataButton.setMaximumSize(new Dimension(400, 23));
			checkDataButton.setEnabled(false);
		}
		return checkDataButton;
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

	public final JButton getResetRequestFileButton() {
		if (resetRequestFileButton == null) {
			resetRequestFileButton = new JButton(new ResetRequestFileButtonAction());
			resetRequestFileButton.setPreferredSize(new Dimension(260, 23));
			resetRequestFileButton.setMaximumSize(new Dimension(400, 23));
			resetRequestFileButton.setEnabled(false);
		}
		return resetRequestFileButton;
	}

	/**
	 * Stacks, top to bottom: the request file panel, a 5 px gap, the response file panel, a 5 px
	 * gap, and then a nested vertical panel holding the six buttons, each followed by a 5 px gap.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonCbbRequestSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(jsonResponseSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getGenerateLocalCbbRequestFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getSendCbbRequestButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteCbbResponseButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getCheckDataButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetResponseFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetRequestFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		// The glue takes up spare height, so the content stays at the top when the tab is taller
		// than needed.
		add(Box.createVerticalGlue());
	}

	/**
	 * Progress action that generates the request file; like the other progress actions here it
	 * receives an IProgressMonitor but does not use it.
	 */
	private class GenerateLocalCbbRequestFileButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		GenerateLocalCbbRequestFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.generateRequest"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.generateRequest.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// checkConnection runs first; if it throws EsysException, generation is never started.
			controller.checkConnection();
			controller.startGenerateJSONRequestFile();
		}
	}

	private class SendCbbRequestButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		SendCbbRequestButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.sendRequest"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.sendRequest.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// The only progress action here without checkConnection. The three calls run in this
			// order, and an exception from one skips the rest.
			controller.checkSendRequestOnlinePreconditions();
			controller.handleProxy();
			controller.sendBindingsRequestOnline();
		}
	}

	private class WriteCbbResponseButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteCbbResponseButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.writeResponse"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.writeResponse.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// If checkConnection throws, the write is not started.
			controller.checkConnection();
			controller.startWriteMemoryObjectsAllAtOnce();
		}
	}

	private class CheckDataButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CheckDataButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.check"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.check.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.checkCert();
		}
	}

	/**
	 * A plain AbstractGuiAction rather than a progress action; it makes a single controller call
	 * that resets the response file.
	 */
	private class ResetResponseFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetResponseFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.resetResponse"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.resetResponse.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonResponseFile();
		}
	}

	/**
	 * Counterpart of the response reset, acting on the request file.
	 */
	private class ResetRequestFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetRequestFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.resetRequest"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.resetRequest.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonCbbRequestFile();
		}
	}
}
