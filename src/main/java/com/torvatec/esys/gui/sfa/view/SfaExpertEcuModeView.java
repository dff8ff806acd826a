/*
 * Builds the ECU-mode tab of the expert module: a JSON file chooser row, a target-mode label and
 * four stacked buttons. A FileHandlingSupport owns the file panel and its open action, and
 * setControllerJsonFileHandling links that support and a file-handling controller to each other.
 * Three buttons call PsdzConnection.checkConnection() before calling the
 * SfaExpertEcuModeController; the reset button calls the controller without that check. Both
 * setController and setControllerJsonFileHandling must run before the buttons are used. The
 * buttons start disabled until setButtonsEnabled is called, while the file open action is enabled
 * from construction.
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
import com.torvatec.esys.gui.sfa.controller.SfaExpertEcuModeController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab "ECU mode" of the SFA expert module: reads the secure ECU modes, switches the selected ECUs
 * to field mode and writes an ECU-mode token set from a file.
 */
public class SfaExpertEcuModeView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is null after deserialization until setController runs again. Every button
	 * action uses it directly.
	 */
	private transient SfaExpertEcuModeController controller;

	/**
	 * Created in the constructor before initialize(), which adds its file panel to the layout; the
	 * order cannot be swapped.
	 */
	private final FileHandlingSupport jsonTokenSetSupport;

	private JButton readEcuModeButton;

	private JButton switchToFieldModeButton;

	private JButton writeTokenSetButton;

	private JButton resetFileButton;

	/**
	 * Starts as a single space rather than empty text, so the label keeps the height of one text
	 * line before any mode is shown.
	 */
	private final JLabel secureTokenModeLabel = new JLabel(" ");

	public SfaExpertEcuModeView(final Frame frame) {
		super(frame);
		// The module key is used both as the support's key and, through Messages.getLabel, as its
		// label; "json" is the file type this support handles.
		jsonTokenSetSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonTokenSetPanel = new DefaultFileNamePanel();
		// The panel and the support share one open action, so the setEnabled(true) below also
		// enables the panel's open control.
		jsonTokenSetPanel.setActionOpen(jsonTokenSetSupport.getActionOpen());
		jsonTokenSetSupport.setFileNamePanel(jsonTokenSetPanel);
		jsonTokenSetSupport.setFilenameLabel(Messages.getString("SFA.Expert.EcuMode.json.label"));
		jsonTokenSetSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		// Enabled immediately and not touched by setButtonsEnabled, so a file can be chosen before
		// the other buttons are enabled.
		jsonTokenSetSupport.getActionOpen().setEnabled(true);
		initialize();
	}

	public final void setController(final SfaExpertEcuModeController controller) {
		this.controller = controller;
	}

	/**
	 * Connects the support and the controller in both directions. The json argument must not be
	 * null, because it is dereferenced directly.
	 */
	public final void setControllerJsonFileHandling(final IFileHandlingController json) {
		jsonTokenSetSupport.setControllerFileHandling(json);
		json.setSupport(jsonTokenSetSupport);
	}

	/**
	 * Creates the button on the first call and returns it afterwards. The 260 preferred and 400
	 * maximum width let the vertical BoxLayout stretch it while holding the height at 23; it
	 * starts disabled.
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
	 * Same lazy single-instance build and sizing, and disabled at start.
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
	 * Same lazy build and sizing; its action writes the token set through the controller.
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
	 * Built lazily like the other buttons and disabled until setButtonsEnabled runs.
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
	 * Shows the ECU mode that the opened token set switches to.
	 */
	public void setSecureTokenModeText(final String mode) {
		// Null and empty both show a single space, so the label keeps its height. Otherwise the
		// text is the localized prefix, a space and the mode: mode "X" shows as the prefix
		// followed by " X".
		secureTokenModeLabel.setText(mode == null || mode.isEmpty() ? " " : Messages.getString("SFA.Comfort.Offline.label.targetMode") + " " + mode);
	}

	/**
	 * Uses the getters, so the buttons exist even if this runs before they are first requested.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		getReadEcuModeButton().setEnabled(enabled);
		getSwitchToFieldModeButton().setEnabled(enabled);
		getWriteTokenSetButton().setEnabled(enabled);
		getResetFileButton().setEnabled(true);
	}

	/**
	 * Top to bottom: file row, a 5-pixel gap, the mode label, then the button panel with a 5-pixel
	 * gap after each button. The trailing vertical glue takes the spare height.
	 */
	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonTokenSetSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(secureTokenModeLabel);
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getReadEcuModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getSwitchToFieldModeButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteTokenSetButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	private class ReadEcuModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadEcuModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.EcuMode.button.read"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.EcuMode.button.read.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Runs only if the connection check above returns normally.
			controller.readEcuMode();
		}
	}

	private class SwitchToFieldModeButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		SwitchToFieldModeButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.EcuMode.button.fieldMode"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.EcuMode.button.fieldMode.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Skipped when checkConnection throws EsysException.
			controller.switchToFieldMode();
		}
	}

	private class WriteTokenSetButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteTokenSetButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.EcuMode.button.writeTokenSet"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.EcuMode.button.writeTokenSet.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			PsdzConnection.checkConnection();
			// Runs only after a successful connection check. The token set comes from the
			// controller side, not from this view.
			controller.writeEcuModeTokenSet();
		}
	}

	/**
	 * Extends AbstractGuiAction instead of the progress variant and does no connection check; it
	 * only asks the controller to reset the JSON response file.
	 */
	private class ResetFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetFileButtonAction() {
			putValue(NAME, Messages.getString("SFA.Expert.EcuMode.button.resetFile"));
			putValue(SHORT_DESCRIPTION, Messages.getString("SFA.Expert.EcuMode.button.resetFile.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonResponseFile();
		}
	}
}
