/*
 * Lets the user pick access point, authentication type and, for basic authentication, user name,
 * password and whether the name is kept, then on OK hands these to the controller to save and to
 * authenticate inside a progress action. The preselect methods fill the fields from outside, and
 * getResult reports the outcome. confirmed is cleared each time the dialog is shown, set only
 * after doAuth returns, and cleared again by Cancel, so a failed authentication or a closed window
 * counts as cancelled.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.EsysConstants.SwlSecConnectionType;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Modal dialog to connect to the SWL security backend: access point, authentication type (basic
 * with user name and password, or client certificate), and whether the user name is remembered.
 * OK saves the choices and authenticates; {@link #getResult()} then tells whether the user
 * confirmed.
 */
public class SwlSecCredentialsDialog extends DialogEscape {

	private static final long serialVersionUID = 1L;

	private final transient SwlSecCredentialsDialogController controller;

	private final JComboBox<SwlSecConnectionType> accessPointBox = new JComboBox<>(new SwlSecConnectionType[] {
			SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET, SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET });

	private final JRadioButton basicRadio = new JRadioButton(SwlSecConnectionType.SWL_SEC_AUTH_BASIC.toString());

	private final JRadioButton certificateRadio = new JRadioButton(SwlSecConnectionType.SWL_SEC_AUTH_CERTIFICATE.toString());

	private final JTextField usernameField = new JTextField(20);

	private final JPasswordField passwordField = new JPasswordField(20);

	private final JCheckBox rememberUserCheckBox = new JCheckBox(Messages.getString("SwlSec.credentials.rememberUser"));

	/**
	 * True only after a successful doAuth since the dialog was last shown.
	 */
	private boolean confirmed;

	public SwlSecCredentialsDialog(final Frame frame, final SwlSecCredentialsDialogController controller) {
		// true makes the dialog modal.
		super(frame, true);
		this.controller = controller;
		setTitle(Messages.getString("SwlSec.credentials.title"));
		final ButtonGroup group = new ButtonGroup();
		group.add(basicRadio);
		group.add(certificateRadio);
		// Either radio refreshes which fields are enabled.
		basicRadio.addActionListener(e -> updateFields());
		certificateRadio.addActionListener(e -> updateFields());
		// Five rows of two cells; the remember box shares its row with an empty cell.
		final JPanel fields = new JPanel(new GridLayout(5, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel(Messages.getString("SwlSec.credentials.accessPoint")));
		fields.add(accessPointBox);
		fields.add(basicRadio);
		fields.add(certificateRadio);
		fields.add(new JLabel(Messages.getString("SwlSec.credentials.username")));
		fields.add(usernameField);
		fields.add(new JLabel(Messages.getString("SwlSec.credentials.password")));
		fields.add(passwordField);
		fields.add(rememberUserCheckBox);
		// OK runs connect inside a progress action of the view; the button has no other listener.
		final AbstractView.AbstractGuiProgressAction connectAction = getView().new AbstractGuiProgressAction() {

			private static final long serialVersionUID = 1L;

			@Override
			protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
				connect(monitor);
			}
		};
		connectAction.putValue(Action.NAME, Messages.getString("gui.OK"));
		final JButton ok = new JButton(connectAction);
		final JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> {
			confirmed = false;
			// The password is cleared on cancel too, so it does not stay in the field for the next
			// showing.
			passwordField.setText("");
			setVisible(false);
		});
		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Basic is the default, and updateFields matches the enabled fields to it.
		basicRadio.setSelected(true);
		updateFields();
		pack();
		centerDialog();
	}

	/**
	 * User name, password and remember only apply to basic authentication, so they are disabled
	 * for certificate authentication.
	 */
	private void updateFields() {
		final boolean basic = basicRadio.isSelected();
		usernameField.setEnabled(basic);
		passwordField.setEnabled(basic);
		rememberUserCheckBox.setEnabled(basic);
	}

	private void connect(final IProgressMonitor monitor) throws EsysException {
		final boolean basic = basicRadio.isSelected();
		final String username = usernameField.getText().trim();
		final SwlSecConnectionType authType = basic ? SwlSecConnectionType.SWL_SEC_AUTH_BASIC
				: SwlSecConnectionType.SWL_SEC_AUTH_CERTIFICATE;
		// Settings are saved before authentication, so they are kept even if doAuth throws;
		// remember is saved as false for certificate authentication.
		controller.saveToProperties(authType.toString(), String.valueOf(accessPointBox.getSelectedItem()),
				basic && rememberUserCheckBox.isSelected(), username);
		final UsernamePasswordCredentials credentials = basic
				? new UsernamePasswordCredentials(username, new String(passwordField.getPassword()))
				: new UsernamePasswordCredentials("", "");
		// Cleared before doAuth, so a failed attempt needs the password typed again.
		passwordField.setText("");
		controller.doAuth(credentials, monitor);
		// Reached only if doAuth returned without throwing.
		confirmed = true;
		// Hiding is queued on the event dispatch thread, whichever thread runs connect.
		SwingUtilities.invokeLater(() -> setVisible(false));
	}

	/**
	 * @throws UserCanceledException
	 *             if the dialog was closed without a successful connect
	 */
	public void getResult() throws UserCanceledException {
		if (!confirmed) {
			throw new UserCanceledException();
		}
	}

	/**
	 * @param connectionType
	 *            the property value of the access point, e.g. "INTERNET"
	 */
	public void preselectConnectionType(final String connectionType) {
		// The loop does not stop at a match; an unknown value leaves the selection unchanged.
		for (int i = 0; i < accessPointBox.getItemCount(); i++) {
			if (accessPointBox.getItemAt(i).getAsProperty().equals(connectionType)) {
				accessPointBox.setSelectedIndex(i);
			}
		}
	}

	public void preselectAuthType(final boolean authTypeCertificate) {
		// Both radios are set and updateFields refreshes the enabled fields to match.
		certificateRadio.setSelected(authTypeCertificate);
		basicRadio.setSelected(!authTypeCertificate);
		updateFields();
	}

	public void preselectRememberUserCheckBox(final boolean remember) {
		rememberUserCheckBox.setSelected(remember);
	}

	public void presetUsername(final String username) {
		// null becomes an empty field.
		usernameField.setText(username == null ? "" : username);
	}

	@Override
	public void setVisible(final boolean visible) {
		// Showing an already visible dialog is ignored, so confirmed is not reset while it is
		// open.
		if (visible && isVisible()) {
			return;
		}
		if (visible) {
			// Each new showing starts unconfirmed, so a result from an earlier showing cannot
			// carry over.
			confirmed = false;
		}
		super.setVisible(visible);
	}
}
