/*
 * Collects a user name and password for the SWL cockpit backend and passes them to a
 * SwlCockpitCredentialsController. OK builds UsernamePasswordCredentials from the trimmed name and
 * the password, and Cancel asks the controller to reset its credentials. Both paths blank the
 * password field and hide the dialog, so the same instance can be shown again without the previous
 * password in it.
 */
package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Modal dialog asking for the user name and password of the SWL cockpit backend. OK hands the
 * credentials to the controller, Cancel clears them.
 */
public class SwlCockpitCredentialsDialog extends DialogEscape {

	private static final long serialVersionUID = 1L;

	/**
	 * Marked transient so the controller is left out when the Swing dialog is serialized.
	 */
	private final transient SwlCockpitCredentialsController controller;

	private final JTextField usernameField = new JTextField(20);

	private final JPasswordField passwordField = new JPasswordField(20);

	public SwlCockpitCredentialsDialog(final Frame frame, final SwlCockpitCredentialsController controller) {
		super(frame, true);
		this.controller = controller;
		setTitle(Messages.getString("SwlCockpit.credentials.title"));
		final JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel(Messages.getString("SwlCockpit.credentials.username")));
		fields.add(usernameField);
		fields.add(new JLabel(Messages.getString("SwlCockpit.credentials.password")));
		fields.add(passwordField);
		final JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> confirm());
		final JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> cancel());
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Makes Enter in either field act as OK.
		getRootPane().setDefaultButton(ok);
		pack();
		centerDialog();
	}

	private void confirm() {
		// Only the user name is trimmed; the password keeps any leading or trailing blanks, since
		// they may belong to it.
		controller.setCredentials(new UsernamePasswordCredentials(usernameField.getText().trim(),
				new String(passwordField.getPassword())));
		// Cleared after the credentials are built, so reopening the dialog shows an empty password
		// field.
		passwordField.setText("");
		setVisible(false);
	}

	private void cancel() {
		controller.resetCredentials();
		passwordField.setText("");
		setVisible(false);
	}
}
