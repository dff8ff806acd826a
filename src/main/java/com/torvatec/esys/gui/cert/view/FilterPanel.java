/*
 * Shows two XML file pickers, one for the black list and one for the white list, each with a clear
 * button beside it, all backed by one FilterController. The constructor builds both supports and
 * links each in both directions with the matching file controller from FilterController. It then
 * registers itself with the controller through setView and only after that lays out the rows.
 * Within this class, only setGuiElementsEnabled enables the clear buttons, and only for a list
 * whose file controller reports an open file.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.FilterController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel of the ECU black list and white list files: each list is opened from a file and can be
 * cleared again. Its controller is set as the file controller of both lists.
 */
public class FilterPanel extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Final and required: the constructor dereferences it at once, so passing null fails there.
	 */
	private final transient FilterController controller;

	private final FileHandlingSupport blacklistSupport;

	private final FileHandlingSupport whitelistSupport;

	private final JButton clearBlackListButton;

	private final JButton clearWhiteListButton;

	public FilterPanel(final Frame frame, final FilterController controller) {
		super(frame);
		this.controller = controller;
		// The supports are built before the links below and before initialize, which adds their
		// name panels.
		blacklistSupport = createSupport("CertManagement.Filter.label.blacklist");
		whitelistSupport = createSupport("CertManagement.Filter.label.whitelist");
		blacklistSupport.setControllerFileHandling(controller.getFileControllerBlacklist());
		controller.getFileControllerBlacklist().setSupport(blacklistSupport);
		whitelistSupport.setControllerFileHandling(controller.getFileControllerWhitelist());
		controller.getFileControllerWhitelist().setSupport(whitelistSupport);
		// Starts disabled until setGuiElementsEnabled sees an open black list.
		clearBlackListButton = new JButton(new ClearBlacklistAction());
		clearBlackListButton.setEnabled(false);
		clearWhiteListButton = new JButton(new ClearWhitelistAction());
		clearWhiteListButton.setEnabled(false);
		// Registers the view before initialize runs, so at that moment the rows have not been
		// added yet.
		controller.setView(this);
		initialize();
	}

	/**
	 * Unlike the comfort panels, these supports use module key CERTIFICATEEXPERTVIEW, the
	 * extension xml and a label width of 120 px.
	 */
	private FileHandlingSupport createSupport(final String labelKey) {
		final FileHandlingSupport support = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "xml");
		final AbstractFileNamePanel panel = new DefaultFileNamePanel();
		panel.setActionOpen(support.getActionOpen());
		support.setFileNamePanel(panel);
		support.setFilenameLabel(Messages.getString(labelKey));
		support.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(120, 21));
		support.getActionOpen().setEnabled(true);
		return support;
	}

	private void initialize() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.Filter.title")));
		add(row(blacklistSupport.getFileNamePanel(), clearBlackListButton));
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(row(whitelistSupport.getFileNamePanel(), clearWhiteListButton));
	}

	/**
	 * Static helper that places the name panel and the button side by side with a 5 px horizontal
	 * gap.
	 */
	private static JPanel row(final Component fileNamePanel, final JButton button) {
		final JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
		row.add(fileNamePanel);
		row.add(Box.createRigidArea(new Dimension(5, 0)));
		row.add(button);
		return row;
	}

	public JButton getClearBlackListButton() {
		return clearBlackListButton;
	}

	public JButton getClearWhiteListButton() {
		return clearWhiteListButton;
	}

	/**
	 * Enables or disables opening the lists; the clear buttons stay enabled only for an opened
	 * list.
	 */
	public void setGuiElementsEnabled(final boolean enabled) {
		blacklistSupport.getActionOpen().setEnabled(enabled);
		whitelistSupport.getActionOpen().setEnabled(enabled);
		// Example: with enabled true and only the black list open, clear black list is enabled and
		// clear white list stays off; with enabled false, both open actions and both clear buttons
		// are disabled.
		clearBlackListButton.setEnabled(enabled && controller.getFileControllerBlacklist().isFileOpen());
		clearWhiteListButton.setEnabled(enabled && controller.getFileControllerWhitelist().isFileOpen());
	}

	private class ClearBlacklistAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		/**
		 * Both clear actions use the same label key and set no tooltip.
		 */
		ClearBlacklistAction() {
			putValue(NAME, Messages.getString("CertManagement.Filter.button.clear"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// Only resets the file; the button states are not updated here.
			controller.resetBlacklistFile();
		}
	}

	private class ClearWhitelistAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ClearWhitelistAction() {
			putValue(NAME, Messages.getString("CertManagement.Filter.button.clear"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetWhitelistFile();
		}
	}
}
