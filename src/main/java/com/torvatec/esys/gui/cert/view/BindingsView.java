/*
 * Builds the bindings tab from three panels for JSON files (the backend response, the vehicle
 * bindings and the bindings to write), two check boxes that choose the sources, and six buttons
 * stacked vertically. Each button action forwards to the BindingsController given through
 * setController. The three actions that talk to the vehicle call checkConnection first. The file
 * panels get their controllers only through setControllerJsonFileHandling, which also keeps the
 * write-bindings controller so its open file can be reported. All buttons start disabled, and
 * nothing in this class enables them.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.BindingsController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Tab "calculate other bindings" of the certificate expert module: calculates the distribution of
 * the bindings from a backend response file and/or the bindings of the vehicle, writes the other
 * bindings to a file and from a file to the vehicle.
 */
public class BindingsView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set through setController before any button is used, because every action calls it
	 * directly.
	 */
	private transient BindingsController controller;

	/**
	 * Support of the backend response JSON file; its open action is enabled from the start, like
	 * those of the other two supports.
	 */
	private final FileHandlingSupport jsonCbbSupport;

	private final FileHandlingSupport jsonVehicleSupport;

	/**
	 * Support of the JSON file of other bindings to be written to the vehicle.
	 */
	private final FileHandlingSupport jsonWriteBindingsSupport;

	private JButton calcBindingsButton;

	private JButton readBindingsButton;

	private JButton writeOtherBindingsButton;

	private JButton resetCbbResponseFileButton;

	private JButton resetVehicleFileButton;

	private JButton resetWriteBindingsFileButton;

	/**
	 * Read through isCbbFromFileCheckBoxSelected; the view attaches no listener to either check
	 * box.
	 */
	private final JCheckBox cbbFromResponseFileCheckbox = new JCheckBox(Messages.getString("CertManagement.Bindings.checkbox.cbbResponse"));

	private final JCheckBox cbFromVehicleCheckBox = new JCheckBox(Messages.getString("CertManagement.Bindings.checkbox.vehicle"));

	/**
	 * Kept so the view can report the opened file of bindings to write; null until
	 * setControllerJsonFileHandling is called.
	 */
	private transient JsonFileHandlingController writeBindingsController;

	public BindingsView(final Frame frame) {
		super(frame);
		// Each of the three supports is built the same way: the same module key and label, the
		// "json" extension, a DefaultFileNamePanel driven by the support's open action, its own
		// label text, and a 160 by 21 label size.
		jsonCbbSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonCbbPanel = new DefaultFileNamePanel();
		jsonCbbPanel.setActionOpen(jsonCbbSupport.getActionOpen());
		jsonCbbSupport.setFileNamePanel(jsonCbbPanel);
		jsonCbbSupport.setFilenameLabel(Messages.getString("CertManagement.Bindings.json.label.cbbResponse"));
		jsonCbbSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonCbbSupport.getActionOpen().setEnabled(true);
		jsonVehicleSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonVehiclePanel = new DefaultFileNamePanel();
		jsonVehiclePanel.setActionOpen(jsonVehicleSupport.getActionOpen());
		jsonVehicleSupport.setFileNamePanel(jsonVehiclePanel);
		jsonVehicleSupport.setFilenameLabel(Messages.getString("CertManagement.Bindings.json.label.vehicle"));
		jsonVehicleSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonVehicleSupport.getActionOpen().setEnabled(true);
		jsonWriteBindingsSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		final AbstractFileNamePanel jsonWriteBindingsPanel = new DefaultFileNamePanel();
		jsonWriteBindingsPanel.setActionOpen(jsonWriteBindingsSupport.getActionOpen());
		jsonWriteBindingsSupport.setFileNamePanel(jsonWriteBindingsPanel);
		jsonWriteBindingsSupport.setFilenameLabel(Messages.getString("CertManagement.Bindings.json.label.writeBindings"));
		jsonWriteBindingsSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(new Dimension(160, 21));
		jsonWriteBindingsSupport.getActionOpen().setEnabled(true);
		// initialize adds the supports' panels, so it runs only after all three are built.
		initialize();
	}

	public final void setController(final BindingsController controller) {
		this.controller = controller;
	}

	public final JButton getCalcBindingsButton() {
		// Created on the first call and then cached. initialize calls every button getter, so all
		// six buttons exist once construction ends.
		if (calcBindingsButton == null) {
			calcBindingsButton = new JButton(new CalcBindingsButtonAction());
			calcBindingsButton.setPreferredSize(new Dimension(260, 23));
			calcBindingsButton.setMaximumSize(new Dimension(400, 23));
			// Starts disabled, the same as the other five buttons.
			calcBindingsButton.setEnabled(false);
		}
		return calcBindingsButton;
	}

	public final JButton getReadBindingsButton() {
		if (readBindingsButton == null) {
			readBindingsButton = new JButton(new ReadBindingsButtonAction());
			readBindingsButton.setPreferredSize(new Dimension(260, 23));
			readBindingsButton.setMaximumSize(new Dimension(400, 23));
			readBindingsButton.setEnabled(false);
		}
		return readBindingsButton;
	}

	public final JButton getWriteOtherBindingsButton() {
		if (writeOtherBindingsButton == null) {
			writeOtherBindingsButton = new JButton(new WriteOtherBindingsButtonAction());
			writeOtherBindingsButton.setPreferredSize(new Dimension(260, 23));
			writeOtherBindingsButton.setMaximumSize(new Dimension(400, 23));
			writeOtherBindingsButton.setEnabled(false);
		}
		return writeOtherBindingsButton;
	}

	public final JButton getResetCbbResponseFileButton() {
		if (resetCbbResponseFileButton == null) {
			resetCbbResponseFileButton = new JButton(new ResetCbbResponseFileButtonAction());
			resetCbbResponseFileButton.setPreferredSize(new Dimension(260, 23));
			resetCbbResponseFileButton.setMaximumSize(new Dimension(400, 23));
			resetCbbResponseFileButton.setEnabled(false);
		}
		return resetCbbResponseFileButton;
	}

	public final JButton getResetVehicleFileButton() {
		if (resetVehicleFileButton == null) {
			resetVehicleFileButton = new JButton(new ResetVehicleFileButtonAction());
			resetVehicleFileButton.setPreferredSize(new Dimension(260, 23));
			resetVehicleFileButton.setMaximumSize(new Dimension(400, 23));
			resetVehicleFileButton.setEnabled(false);
		}
		return resetVehicleFileButton;
	}

	public final JButton getResetWriteBindingsFileButton() {
		if (resetWriteBindingsFileButton == null) {
			resetWriteBindingsFileButton = new JButton(new ResetWriteBindingsFileButtonAction());
			resetWriteBindingsFileButton.setPreferredSize(new Dimension(260, 23));
			resetWriteBindingsFileButton.setMaximumSize(new Dimension(400, 23));
			resetWriteBindingsFileButton.setEnabled(false);
		}
		return resetWriteBindingsFileButton;
	}

	/**
	 * Binds the file controllers of the backend response, the vehicle bindings and the bindings to
	 * write.
	 */
	public final void setControllerJsonFileHandling(final JsonFileHandlingController cbb,
			final JsonFileHandlingController vehicle, final JsonFileHandlingController writeBindings) {
		// Each pairing goes both ways: the support gets the controller and the controller gets the
		// support, for all three files.
		jsonCbbSupport.setControllerFileHandling(cbb);
		cbb.setSupport(jsonCbbSupport);
		jsonVehicleSupport.setControllerFileHandling(vehicle);
		vehicle.setSupport(jsonVehicleSupport);
		jsonWriteBindingsSupport.setControllerFileHandling(writeBindings);
		writeBindings.setSupport(jsonWriteBindingsSupport);
		writeBindingsController = writeBindings;
	}

	/**
	 * @return the opened file of other bindings to write; null if none is open
	 */
	public File getJsonWriteBindingsFileHandlingSupportFile() {
		// Null both when no controller has been bound yet and when the bound controller has no
		// open file.
		return writeBindingsController != null && writeBindingsController.isFileOpen() ? writeBindingsController.getFile() : null;
	}

	public JCheckBox getCbbFromResponseFileCheckbox() {
		return cbbFromResponseFileCheckbox;
	}

	public JCheckBox getCbFromVehicleCheckBox() {
		return cbFromVehicleCheckBox;
	}

	public boolean isCbbFromFileCheckBoxSelected() {
		return cbbFromResponseFileCheckbox.isSelected();
	}

	public boolean isCbFromVehicleCheckBoxSelected() {
		return cbFromVehicleCheckBox.isSelected();
	}

	private void initialize() {
		// Vertical order: the three file panels with 5 pixel gaps, the two check boxes, then the
		// button column, with glue at the end taking any spare height.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jsonCbbSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(jsonVehicleSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(jsonWriteBindingsSupport.getFileNamePanel());
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(cbbFromResponseFileCheckbox);
		add(cbFromVehicleCheckBox);
		// The buttons sit in their own vertical panel, and each one is followed by a 5 pixel gap.
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(getCalcBindingsButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getReadBindingsButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getWriteOtherBindingsButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetCbbResponseFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetVehicleFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		buttonPanel.add(getResetWriteBindingsFileButton());
		buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		add(buttonPanel);
		add(Box.createVerticalGlue());
	}

	/**
	 * Progress action that starts the binding distribution calculation; checkConnection is called
	 * first, so the calculation starts only after it returns.
	 */
	private class CalcBindingsButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		CalcBindingsButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Bindings.button.calc"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Bindings.button.calc.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.startCalcBindDist();
		}
	}

	/**
	 * Progress action that generates the JSON file of other bindings, again only after
	 * checkConnection returns.
	 */
	private class ReadBindingsButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		ReadBindingsButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Bindings.button.generateFile"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Bindings.button.generateFile.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.generateJSONOtherBindingFile();
		}
	}

	/**
	 * Progress action that writes the other bindings to the vehicle, also preceded by
	 * checkConnection.
	 */
	private class WriteOtherBindingsButtonAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1L;

		WriteOtherBindingsButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Bindings.button.write"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Bindings.button.write.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.checkConnection();
			controller.writeOtherBindingsToVehicle();
		}
	}

	/**
	 * The three reset actions are plain GUI actions without a connection check; each one asks the
	 * controller to reset one of the three files.
	 */
	private class ResetCbbResponseFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetCbbResponseFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Bindings.button.resetCbbResponse"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Bindings.button.resetCbbResponse.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonCbbResponseFile();
		}
	}

	/**
	 * Resets the vehicle bindings file through the controller.
	 */
	private class ResetVehicleFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetVehicleFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Bindings.button.resetVehicle"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Bindings.button.resetVehicle.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonVehicle();
		}
	}

	/**
	 * Resets the file of bindings to write through the controller.
	 */
	private class ResetWriteBindingsFileButtonAction extends AbstractGuiAction {

		private static final long serialVersionUID = 1L;

		ResetWriteBindingsFileButtonAction() {
			putValue(NAME, Messages.getString("CertManagement.Bindings.button.resetWriteBindings"));
			putValue(SHORT_DESCRIPTION, Messages.getString("CertManagement.Bindings.button.resetWriteBindings.tooltip"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
			controller.resetJsonWriteBindingsFile();
		}
	}
}
