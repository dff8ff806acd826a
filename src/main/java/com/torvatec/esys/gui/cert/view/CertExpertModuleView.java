/*
 * Assembles the certificate expert screen from parts mostly supplied from outside. The SVT file
 * panel, the ECU tree view and the status panel are injected through setters, while the VIN row
 * and the tab pane are built here. The constructor lays out nothing: init must be called once,
 * after all three part setters, otherwise a null part reaches add or statusPanel.getPanel and
 * fails. The read-VIN button forwards to the controller, which must be set before it is pressed.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.cert.controller.CertExpertController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Module view of the certificate expert module: SVT, VIN, the expert tabs, the ECU tree and the
 * status.
 */
public class CertExpertModuleView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized; only ReadVinAction uses it.
	 */
	private transient CertExpertController controller;

	private ReadFileNamePanel svtFileHandlingPanel;

	private CertTreeView certTreeView;

	private StatusPanel statusPanel;

	private ValidatingTextField vinTextField;

	private JButton readVinButton;

	private JTabbedPane tabbedPane;

	public CertExpertModuleView(final Frame frame) {
		super(frame);
	}

	public void setController(final CertExpertController controller) {
		this.controller = controller;
	}

	public void setCommonCertTreeView(final CertTreeView view) {
		this.certTreeView = view;
	}

	public void setSvtFileHandlingPanel(final ReadFileNamePanel panel) {
		this.svtFileHandlingPanel = panel;
	}

	public void setStatusPanel(final StatusPanel statusPanel) {
		this.statusPanel = statusPanel;
	}

	/**
	 * Returns the one lazily created pane, the same instance that init places below the VIN row.
	 */
	public final JTabbedPane getJTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane();
		}
		return tabbedPane;
	}

	public ValidatingTextField getVinTextField() {
		if (vinTextField == null) {
			// Preferred, minimum and maximum size are all 120 by 21, so BoxLayout keeps the field
			// at that size instead of stretching it.
			vinTextField = new ValidatingTextField(new VinlongFormat(), true);
			vinTextField.setPreferredSize(new Dimension(120, 21));
			vinTextField.setMinimumSize(new Dimension(120, 21));
			vinTextField.setMaximumSize(new Dimension(120, 21));
		}
		return vinTextField;
	}

	/**
	 * Lays out the view: the SVT file panel, the VIN and the tabs on the left, the ECU tree on
	 * the right and the status below. The setters must have been called before.
	 */
	public void init() {
		setLayout(new BorderLayout());
		// One row and two columns: the operation column on the left and the tree on the right
		// share the width equally.
		final JPanel mainPanel = new JPanel(new GridLayout(1, 2));
		mainPanel.setPreferredSize(new Dimension(1000, 600));
		final JPanel operationPanel = new JPanel();
		operationPanel.setLayout(new BoxLayout(operationPanel, BoxLayout.Y_AXIS));
		operationPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		operationPanel.add(svtFileHandlingPanel);
		operationPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		operationPanel.add(getVinPanel());
		operationPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		operationPanel.add(getJTabbedPane());
		mainPanel.add(operationPanel);
		mainPanel.add(certTreeView);
		add(mainPanel, BorderLayout.CENTER);
		// Throws NullPointerException if setStatusPanel was never called.
		add(statusPanel.getPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Builds a new row on each call but reuses the same VIN field and read button. The maximum of
	 * 5000 by 21 keeps the row one line high in the vertical column.
	 */
	private JPanel getVinPanel() {
		final JLabel vin = new JLabel("VIN:");
		vin.setBorder(new EmptyBorder(0, 5, 0, 20));
		vin.setPreferredSize(new Dimension(74, 21));
		final JPanel panel = new JPanel();
		panel.setMaximumSize(new Dimension(5000, 21));
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(vin);
		panel.add(getVinTextField());
		panel.add(Box.createRigidArea(new Dimension(7, 20)));
		panel.add(getReadVinButton());
		return panel;
	}

	private JButton getReadVinButton() {
		if (readVinButton == null) {
			readVinButton = new JButton(new ReadVinAction());
			readVinButton.setPreferredSize(new Dimension(120, 21));
		}
		return readVinButton;
	}

	private class ReadVinAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ReadVinAction() {
			putValue(NAME, Messages.getString("TalExecutionFilesView.vinButton.name"));
			putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionFilesView.vinButton.description"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			// A plain AbstractGuiAction; reading the VIN is a single controller call.
			controller.readVinFromVCM();
		}
	}
}
