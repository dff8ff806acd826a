/*
 * Builds the online variant of the comfort panel: the same two JSON file pickers as the offline
 * panel, built identically, above only two buttons whose actions forward to a
 * CertComfortOnlineController. Both buttons start disabled and are never enabled here, so the
 * owner enables them through their getters. setController must run before either action fires.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertComfortOnlineController;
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
 * Online tab of the certificate comfort module: sends the certificate request to the backend and
 * writes the answer to the vehicle in one go, and checks the certificates of the vehicle.
 */
public class CertComfortOnlineView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized; it is null until setController is called.
	 */
	private transient CertComfortOnlineController controller;

	private final FileHandlingSupport jsonCbbRequestSupport;

	private final FileHandlingSupport jsonResponseSupport;

	private JButton writeAllAtOneOnlineButton;

	private JButton checkDataButton;

	public CertComfortOnlineView(final Frame frame) {
		super(frame);
		// Both supports use module key CERTIFICATECOMFORTVIEW with the extension json; only the
		// label key differs.
		jsonCbbRequestSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATECOMFORTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATECOMFORTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonCbbRequestPanel = new DefaultFileNamePanel();
		jsonCbbRequestPanel.setActionOpen(jsonCbbRequestSupport.getActionOpen());
		jsonCbbRequestSupport.setFileNamePanel(jsonCbbRequestPanel);
		jsonCbbRequestSupport.setFilenameLabel(Messages.getString("CertManagement.Comfort.json.label.request"));
		jsonCbbRequestSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonCbbRequestSupport.getActionOpen().setEnabled(true);
		jsonResponseSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATECOMFORTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATECOMFORTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonResponsePanel = new DefaultFileNamePanel();
		jsonResponsePanel.setActionOpen(jsonResponseSupport.getActionOpen());
		jsonResponseSupport.setFileNamePanel(jsonResponsePanel);
		jsonResponseSupport.setFilenameLabel(Messages.getString("CertManagement.Comfort.json.label.response"));
		jsonResponseSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonResponseSupport.getActionOpen().setEnabled(true);
		// Runs after both supports exist, because it adds their name panels.
		initialize();
	}

	public final void setController(final CertComfortOnlineController controller) {
		this.controller = controller;
	}

	/**
	 * Two-way link between the request support and the given file controller; json must not be
	 * null.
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
	 * Created once, lazily. initialize calls it, so the instance is already in the layout before
	 * any outside caller gets it.
	 */
	public final JButton getWriteAllAtOneOnlineButton() {
		if (writeAllAtOneOnlineButton == null) {
			writeAllAtOneOnlineButton = new JButton(new WriteAllAtOneOnlineButtonAction());
			// Can stretch to at most 400 pixels wide in the vertical box, with a fixed height of
			// 23 pixels.
			writeAllAtOneOnlineButton.setPreferredSize(new Dimension(260, 23));
			writeAllAtOneOnlineButton.setMaximumSize(new Dimension(400, 23));
			writeAllAtOneOnlineButton.setEnabled(false);
		}
		return writeAllAtOneOnlineButton;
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

	/**
	 * Same order as the offline panel: request panel, response panel, then the buttons, separated
	 * by 5 px gaps, with glue below.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonCbbRequestSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(jsonResponseSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getWriteAllAtOneOnlineButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getCheckDataButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	/**
	 * Does the send and the write of the offline panel in a single action.
	 */
	private class WriteAllAtOneOnlineButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteAllAtOneOnlineButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Comfort.button.writeAllOnline"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Comfort.button.writeAllOnline.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Four steps in fixed order: connection, send preconditions, proxy, then the combined
			// send and write. An EsysException at any step skips the steps after it.
			controller.checkConnection();
			controller.checkSendRequestOnlinePreconditions();
			controller.handleProxy();
			controller.sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne();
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
			// The check runs only if checkConnection returns normally.
			controller.checkConnection();
			controller.checkCert();
		}
	}
}
