/*
 * Builds a Swing tab with two option checkboxes and four stacked buttons. Each button is bound to
 * an inner action that first calls PsdzConnection.checkConnection() and then hands the work to the
 * injected SfaComfortOnlineController. The getters build the buttons lazily, initialize() calls
 * them during construction, and every button starts disabled until setButtonsEnabled(true) runs.
 * setController must be called before any button fires, because each action uses the controller
 * directly. Only the write action reads the checkboxes, and it passes their state on to the
 * controller.
 */
package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.sfa.controller.SfaComfortOnlineController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Online tab of the SFA comfort module: writes the token package of the vehicle order from the
 * backend, switches to field mode and reads the ECU modes and the SFA status.
 */
public class SfaComfortOnlineView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized with the panel and is null after deserialization until
	 * setController runs again. Every button action uses it directly.
	 */
	private transient SfaComfortOnlineController controller;

	private JButton writePackageForOrderButton;

	private JButton switchToFieldModeButton;

	private JButton readEcuModeButton;

	private JButton readSfaStatusButton;

	/**
	 * Field initializers run after super(frame) returns and before the rest of the constructor
	 * body, so both checkboxes exist by the time initialize() adds them.
	 */
	private final JCheckBox rebuildCheckBox = new JCheckBox(Messages.getString("SFA.Comfort.Online.checkbox.rebuild"));

	private final JCheckBox deleteTokenCheckBox = new JCheckBox(Messages.getString("SFA.Comfort.Online.checkbox.deleteToken"));

	public SfaComfortOnlineView(final Frame frame) {
		super(frame);
		setName("TabOnline");
		// initialize() comes last because it calls the button getters. Those create the actions as
		// inner instances that read this view's fields.
		initialize();
	}

	public final void setController(final SfaComfortOnlineController controller) {
		this.controller = controller;
	}

	/**
	 * Creates the button on the first call and returns the same instance afterwards. A preferred
	 * width of 260 with a maximum of 400 lets the vertical BoxLayout stretch it up to 400 pixels
	 * wide while keeping it 23 high.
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
	 * Same lazy, single-instance build and sizing as the write button, and it also starts
	 * disabled.
	 */
	public final JButton getSwitchToFieldModeButton() {
		if (switchToFieldModeButton == null) {
			switchToFieldModeButton = new JButton(new SwitchToFieldModeButtonAction());
			switchToFieldModeButton.setPreferredSize(new Dimension(260, 23));
			switchToFieldModeButton.setMaximumSize(new Dimension(400, 23));
			switchToFieldModeButton.setEnabled(false);
		}
		return switchToFieldModeButton;
	}

	/**
	 * Lazily built once with the shared 260/400 by 23 sizing, and disabled until
	 * setButtonsEnabled(true).
	 */
	public final JButton getReadEcuModeButton() {
		if (readEcuModeButton == null) {
			readEcuModeButton = new JButton(new ReadEcuModeButtonAction());
			readEcuModeButton.setPreferredSize(new Dimension(260, 23));
			readEcuModeButton.setMaximumSize(new Dimension(400, 23));
			readEcuModeButton.setEnabled(false);
		}
		return readEcuModeButton;
	}

	/**
	 * Lazily built once with the shared sizing, and disabled until setButtonsEnabled(true).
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
	 * Goes through the getters, so the call works even if a button has not been built yet. The
	 * checkboxes keep their state and stay enabled.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		getWritePackageForOrderButton().setEnabled(enabled);
		getSwitchToFieldModeButton().setEnabled(enabled);
		getReadEcuModeButton().setEnabled(enabled);
		getReadSfaStatusButton().setEnabled(enabled);
	}

	/**
	 * Stacks the two checkboxes, then the button panel, from top to bottom. Each button is
	 * followed by a 5-pixel rigid gap, and the closing vertical glue takes the spare height so the
	 * controls stay at the top.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(rebuildCheckBox);
		add(deleteTokenCheckBox);
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getWritePackageForOrderButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getSwitchToFieldModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadEcuModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadSfaStatusButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	/**
	 * Writes the order's package using the two checkbox flags read at click time.
	 */
	private class WritePackageForOrderButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WritePackageForOrderButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Online.button.writeOrder"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Online.button.writeOrder.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// The steps run in a fixed order: connection check, delete-token check, proxy
			// handling, then the write. If any call throws EsysException, the later steps are
			// skipped, so nothing is written without a connection.
			PsdzConnection.checkConnection();
			controller.checkDeleteTokenSelected(deleteTokenCheckBox.isSelected());
			controller.handleProxy();
			// Rebuild is passed first and delete-token second; both values are read from the
			// checkboxes when this line runs.
			controller.writePackageForOrder(rebuildCheckBox.isSelected(), deleteTokenCheckBox.isSelected());
		}
	}

	private class SwitchToFieldModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		SwitchToFieldModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Online.button.fieldMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Online.button.fieldMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Reached only after the connection check returns without throwing.
			controller.switchToFieldMode();
		}
	}

	private class ReadEcuModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadEcuModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Online.button.readEcuMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Online.button.readEcuMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Reached only after the connection check returns without throwing; the result
			// handling is left to the controller.
			controller.readEcuMode();
		}
	}

	private class ReadSfaStatusButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadSfaStatusButtonAction() {
			putValue(NAME, Messages.getString("SFA.Comfort.Online.button.readStatus"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Comfort.Online.button.readStatus.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Like the other actions, this never reaches the controller if checkConnection throws.
			controller.readSfaStatus();
		}
	}
}
