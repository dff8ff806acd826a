/*
 * Batch variant of the proxy handler: the constructor turns the dialog off, so the password is
 * read from the console unless setDialogUsage(true) is called later, in which case a Swing
 * password box is shown instead.
 */
package com.torvatec.esys.domain.proxy;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.batch.BatchLogger;

/**
 * Proxy handling of the batch commands: the proxy password is read from the console, or from a
 * small dialog if asked for.
 */
public class ProxyHandlerBatch extends AbstractProxyHandler {

	private final BatchLogger logger;

	public ProxyHandlerBatch(BatchLogger logger) {
		this.logger = logger;
		// The inherited default is true, so without this call a batch run would open a dialog.
		setDialogUsage(false);
	}

	@Override
	protected char[] readProxyPassword(String user) throws EsysException {
		String prompt = "Proxy password for " + user + ": ";
		if (isDialogUsage()) {
			JPasswordField field = new JPasswordField(20);
			int answer = JOptionPane.showConfirmDialog(null, field, prompt, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			// Cancel or closing the box gives a value other than OK_OPTION.
			if (answer != JOptionPane.OK_OPTION) {
				throw new UserCanceledException();
			}
			return field.getPassword();
		}
		logger.logConsole(prompt, false);
		Console console = System.console();
		// System.console() is null when the process has no interactive terminal; then one plain
		// line is read from System.in without hiding the input.
		if (console != null) {
			return console.readPassword();
		}
		try {
			String line = new BufferedReader(new InputStreamReader(System.in)).readLine();
			// End of input gives null, which callers treat as no password.
			return line == null ? null : line.toCharArray();
		} catch (IOException ex) {
			throw new EsysException(ex);
		}
	}
}
