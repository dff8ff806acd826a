/*
 * Offers a hex text field for a counter value and two buttons, read and write, that forward to a
 * CertExpertSecOcController. setButtonsEnabled decides both buttons: reading follows the requested
 * state, and writing also needs valid, non-null text in the field. The requested state is kept in
 * buttonsEnabled and is readable through areButtonsEnabled. setWriteSecOcButtonEnabled and
 * setListenerSecOCTextField let outside code react to typing in the field. The controller must be
 * set before either button fires.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertExpertSecOcController;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab "SecOC" of the certificate expert module: reads the SecOC counter of the selected ECUs and
 * writes a counter value given in hex.
 */
public class CertExpertSecOcView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private transient CertExpertSecOcController controller;

	private JButton readSecOcButton;

	private JButton writeSecOcButton;

	/**
	 * The pattern accepts 1 to 16 hex digits in either case: 1f and 00FF match, while an empty
	 * string, 17 digits or a G do not.
	 */
	private final ValidatingTextField counterTextField = new ValidatingTextField(new RegexFormat("[0-9a-fA-F]{1,16}", "[0-9a-fA-F]", 1, 16));

	/**
	 * Holds the last state passed to setButtonsEnabled; it starts false, matching the disabled
	 * buttons.
	 */
	private boolean buttonsEnabled;

	public CertExpertSecOcView(final Frame frame) {
		super(frame);
		initialize();
	}

	public final void setController(final CertExpertSecOcController controller) {
		this.controller = controller;
	}

	public final JButton getReadSecOcButton() {
		if (readSecOcButton == null) {
			readSecOcButton = new JButton(new ReadSecOcButtonAction());
			readSecOcButton.setPreferredSize(new Dimension(260, 23));
			readSecOcButton.setMaximumSize(new Dimension(400, 23));
			readSecOcButton.setEnabled(false);
		}
		return readSecOcButton;
	}

	public final JButton getWriteSecOcButton() {
		if (writeSecOcButton == null) {
			writeSecOcButton = new JButton(new WriteSecOcButtonAction());
			writeSecOcButton.setPreferredSize(new Dimension(260, 23));
			writeSecOcButton.setMaximumSize(new Dimension(400, 23));
			writeSecOcButton.setEnabled(false);
		}
		return writeSecOcButton;
	}

	/**
	 * Registers the listener on the counter field, which gives outside code a way to follow what
	 * the user types.
	 */
	public void setListenerSecOCTextField(final KeyListener listener) {
		counterTextField.addKeyListener(listener);
	}

	/**
	 * @return the counter value as entered, in hex without prefix
	 */
	public String getCounterValueFromTextField() {
		// Trims surrounding whitespace, so " 1F " becomes "1F".
		return counterTextField.getText().trim();
	}

	/**
	 * Enables reading; writing only when a valid counter value is entered as well.
	 */
	public void setButtonsEnabled(final boolean enabled) {
		buttonsEnabled = enabled;
		getReadSecOcButton().setEnabled(enabled);
		// Example: with enabled true and an empty or invalid field, write stays disabled; with
		// enabled false, write is disabled whatever the field holds.
		setWriteSecOcButtonEnabled(enabled && !counterTextField.isTextNull() && !counterTextField.isInvalid());
	}

	public boolean areButtonsEnabled() {
		return buttonsEnabled;
	}

	/**
	 * Sets the write button directly, without checking the field or buttonsEnabled; the caller
	 * must do those checks.
	 */
	public void setWriteSecOcButtonEnabled(final boolean enabled) {
		getWriteSecOcButton().setEnabled(enabled);
	}

	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		final JPanel valuePanel = new JPanel();
		valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.X_AXIS));
		// Caps the value row at 21 px high so it does not grow in the vertical layout.
		valuePanel.setMaximumSize(new Dimension(5000, 21));
		valuePanel.add(new JLabel(Messages.getString("CertManagement.SecOC.label.value")));
		valuePanel.add(Box.createRigidArea(new Dimension(7, 20)));
		counterTextField.setPreferredSize(new Dimension(160, 21));
		valuePanel.add(counterTextField);
		add(valuePanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getReadSecOcButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteSecOcButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	private class ReadSecOcButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadSecOcButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.SecOC.button.read"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.SecOC.button.read.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.getSecOcCounter();
		}
	}

	private class WriteSecOcButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteSecOcButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.SecOC.button.write"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.SecOC.button.write.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Takes no value from the field itself; the entered text is available through
			// getCounterValueFromTextField.
			controller.writeSecOcCounter();
		}
	}
}
