package com.torvatec.esys.gui.cert;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * File helpers of the certificate modules.
 */
public final class CertManagementFileUtils {

	private CertManagementFileUtils() {
	}

	/**
	 * Lets the user choose a file of any type.
	 *
	 * @param directory
	 *            the folder the chooser starts in; null for the user's default folder
	 * @param parent
	 *            the component the chooser is shown over
	 * @return the chosen file; if the user cancels, a file without a name, which does not exist
	 */
	public static File openAnyFile(final File directory, final Component parent) {
		final JFileChooser chooser = new JFileChooser(directory);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setAcceptAllFileFilterUsed(true);
		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
			return chooser.getSelectedFile();
		}
		return new File("");
	}
}
