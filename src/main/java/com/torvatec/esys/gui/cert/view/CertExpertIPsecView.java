/*
 * Builds a column of three buttons (activate, deactivate and lock), each forwarding to one
 * CertExpertIPsecController call. The buttons start disabled and change state only together,
 * through setButtonsEnabled. The controller must be set before any of them fires, since the
 * actions dereference it without a check.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertExpertIPsecController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Tab "IPsec" of the certificate expert module: activates, deactivates or locks IPsec on the
 * selected ECUs.
 */
public class CertExpertIPsecView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized; it is null until setController is called.
	 */
	private transient CertExpertIPsecController controller;

	private JButton activateButton;

	private JButton deactivateButton;

	private JButton lockButton;

	public CertExpertIPsecView(final Frame frame) {
		super(frame);
		initialize();
	}

	public final void setController(final CertExpertIPsecController controller) {
		this.controller = controller;
	}

	/**
	 * Lazy getter that builds the button once, in the disabled state; initialize calls it during
	 * construction.
	 */
	public final JButton getActivateButton() {
		if (activateButton == null) {
			activateButton = new JButton(new ActivateButtonAction());
			// In the vertical box the button can widen to 400 px, and its height is fixed at 23.
			activateButton.setPreferredSize(new Dimension(260, 23));
			activateButton.setMaximumSize(new Dimension(400, 23));
			activateButton.setEnabled(false);
		}
		return activateButton;
	}

	public final JButton getDeactivateButton() {
		if (deactivateButton == null) {
			deactivateButton = new JButton(new DeactivateButtonAction());
			deactivateButton.setPreferredSize(new Dimension(260, 23));
			deactivateButton.setMaximumSize(new Dimension(400, 23));
			deactivateButton.setEnabled(false);
		}
		return deactivateButton;
	}

	public final JButton getLockButton() {
		if (lockButton == null) {
			lockButton = new JButton(new LockButtonAction());
			lockButton.setPreferredSize(new Dimension(260, 23));
			lockButton.setMaximumSize(new Dimension(400, 23));
			lockButton.setEnabled(false);
		}
		return lockButton;
	}

	/**
	 * Puts all three buttons into one state; there is no way here to switch a single one, so false
	 * disables activate, deactivate and lock alike.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		getActivateButton().setEnabled(enabled);
		getDeactivateButton().setEnabled(enabled);
		getLockButton().setEnabled(enabled);
	}

	/**
	 * One nested vertical panel holds the three buttons, each followed by a 5 px gap, with glue
	 * beneath to keep them at the top.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getActivateButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getDeactivateButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getLockButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	/**
	 * Each of the three actions is a progress action whose body is a single controller call; the
	 * monitor goes unused.
	 */
	private class ActivateButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ActivateButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.IPsec.button.activate"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.IPsec.button.activate.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.activateIpSec();
		}
	}

	private class DeactivateButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		DeactivateButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.IPsec.button.deactivate"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.IPsec.button.deactivate.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.deactivateIpSec();
		}
	}

	private class LockButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		LockButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.IPsec.button.lock"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.IPsec.button.lock.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.lockIpSec();
		}
	}
}
