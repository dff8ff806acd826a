package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * View of the tabs that read or write one security memory object: the ECU, the kind of object, a
 * text area with the object in serialized form and the button of the tab's action.
 */
public class SingleMOView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * What the button of the view does.
	 */
	public interface SingleMOAction {
		void perform(IProgressMonitor monitor) throws EsysException;
	}

	private final JComboBox<EcuIdentifierCert> ecuBox = new JComboBox<>();

	private final JComboBox<SecurityMemoryObjectTypeEto> typeBox = new JComboBox<>(SecurityMemoryObjectTypeEto.values());

	private final JTextArea contentArea = new JTextArea(10, 60);

	private final JButton actionButton;

	private final JButton extraButton;

	/**
	 * @param actionKey
	 *            message key of the button text
	 * @param action
	 *            what the button does; it needs a vehicle connection
	 * @param extraKey
	 *            message key of a second button that needs no connection, e.g. loading a file;
	 *            null for none
	 * @param extraAction
	 *            what the second button does
	 */
	public SingleMOView(final Frame frame, final String actionKey, final SingleMOAction action, final String extraKey,
			final SingleMOAction extraAction) {
		super(frame);
		setLayout(new BorderLayout(5, 5));
		final JPanel selection = new JPanel(new GridLayout(2, 2, 5, 5));
		selection.add(new JLabel(Messages.getString("CertManagement.SingleData.label.ecu")));
		selection.add(ecuBox);
		selection.add(new JLabel(Messages.getString("CertManagement.SingleData.label.type")));
		selection.add(typeBox);
		add(selection, BorderLayout.NORTH);
		contentArea.setLineWrap(true);
		final JScrollPane scrollPane = new JScrollPane(contentArea);
		scrollPane.setPreferredSize(new Dimension(500, 150));
		add(scrollPane, BorderLayout.CENTER);
		final JPanel buttons = new JPanel();
		actionButton = new JButton(new ViewAction(actionKey, action, true));
		actionButton.setEnabled(false);
		buttons.add(actionButton);
		if (extraKey != null) {
			extraButton = new JButton(new ViewAction(extraKey, extraAction, false));
			buttons.add(extraButton);
		} else {
			extraButton = null;
		}
		add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * @param ecus
	 *            the ECUs to choose from; null for none
	 */
	public void setEcus(final List<EcuIdentifierCert> ecus) {
		ecuBox.removeAllItems();
		if (ecus != null) {
			for (EcuIdentifierCert ecu : ecus) {
				ecuBox.addItem(ecu);
			}
		}
		actionButton.setEnabled(ecuBox.getItemCount() > 0);
	}

	public EcuIdentifierCert getSelectedEcu() {
		return (EcuIdentifierCert) ecuBox.getSelectedItem();
	}

	public SecurityMemoryObjectTypeEto getSelectedType() {
		return (SecurityMemoryObjectTypeEto) typeBox.getSelectedItem();
	}

	public String getContent() {
		return contentArea.getText();
	}

	public void setContent(final String content) {
		SwingUtilities.invokeLater(() -> contentArea.setText(content == null ? "" : content));
	}

	private class ViewAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		private final transient SingleMOAction action;

		private final boolean needsConnection;

		ViewAction(final String key, final SingleMOAction action, final boolean needsConnection) {
			putValue(NAME, Messages.getString(key));
			this.action = action;
			this.needsConnection = needsConnection;
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			if (needsConnection) {
				PsdzConnection.checkConnection();
			}
			action.perform(monitor);
		}
	}
}
