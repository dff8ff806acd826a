/*
 * Drives the ECU-mode tab of the SFA expert module. The view calls its methods, and it sends reads
 * to the parent module controller and mode switches or token writes to EcuModeLogic, then has the
 * parent re-read the modes and reload the tree. It owns a token-set file handler and listens for
 * that handler's post-execute events, and for the parent's when this tab is selected. On such an
 * event it shows the file's target mode and marks the ECUs listed in the file. setParentController
 * must run before any action or event, since nearly every method goes through the parent.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaExpertEcuModeView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.List;

/**
 * Controller of the ECU-mode tab of the SFA expert module: reads the secure ECU modes of the
 * selected ECUs, switches them to field mode, or writes the ECU-mode tokens of a token set file.
 */
public class SfaExpertEcuModeController extends AbstractControllerTA implements IExtensionCommand {

	private final SfaExpertEcuModeView ecuModeView;

	private final Component tabView;

	private final EcuModeLogic ecuModeLogic;

	private final SecureTokenSetFileHandler fileHandlingController;

	private SfaExpertModuleController parentController;

	public SfaExpertEcuModeController(final Frame frame, final EcuModeLogic ecuModeLogic, final String name) {
		this.ecuModeLogic = ecuModeLogic;
		fileHandlingController = new SecureTokenSetFileHandler("SFA");
		// With this registration, execute runs after each operation of the file handler,
		// refreshing the mode label and the marks.
		fileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		ecuModeView = new SfaExpertEcuModeView(frame);
		ecuModeView.setController(this);
		ecuModeView.setControllerJsonFileHandling(fileHandlingController);
		// The wrapper returned by addBottom, not the view itself, is what getView hands out as the
		// tab, and it carries the given name.
		tabView = ecuModeView.addBottom(ecuModeView, 0.0, true);
		tabView.setName(name);
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		// Events from its own file handler are handled regardless of the tab; events from other
		// sources are handled only when the parent reports the ECU-mode tab as selected.
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && (source == fileHandlingController
				|| parentController.isTabSelected(source, param, SfaExpertModuleController.TAB_ECU_MODE))) {
			ecuModeView.setSecureTokenModeText(fileHandlingController.getEcuMode());
			// All old marks are cleared first, so only the ECUs in the current file's address list
			// stay highlighted.
			parentController.resetAllEcusInSvtTree();
			parentController.markEcusInSvtTree(fileHandlingController.getAdrList(), SfaColoredLabel.ECU_MODE);
		}
	}

	public void setParentController(final SfaExpertModuleController controller) {
		parentController = controller;
	}

	public Component getView() {
		return tabView;
	}

	public void setButtonsEnabled(final boolean enabled) {
		ecuModeView.setButtonsEnabled(enabled);
	}

	public void resetJsonResponseFile() throws EsysException {
		// Closes the handler only if a file is open, so a second reset does nothing.
		if (fileHandlingController.isFileOpen()) {
			fileHandlingController.close();
		}
	}

	public void readEcuMode() throws EsysException {
		parentController.readEcuMode();
		parentController.reloadTree();
	}

	/**
	 * Switches the selected ECUs that are not in field mode yet to field mode.
	 */
	public void switchToFieldMode() throws EsysException {
		final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
		// Only ECUs not yet in field mode are sent to the switch. If every selected ECU already
		// is, no switch happens, but the modes are still re-read.
		final List<EcuIdentifierSfa> notInFieldMode = EcuIdentifierSfaUtil.getEcusNotInFieldMode(selectedEcus);
		try {
			if (!notInFieldMode.isEmpty()) {
				ecuModeLogic.switchAllEcusToSecureEcuModeField(parentController.getSvt(),
						EcuIdentifierSfaUtil.getECUIdentifierCtoSet(notInFieldMode));
			}
		} finally {
			// Runs even when switching throws, and re-reads the modes of all selected ECUs, not
			// just the switched ones, so the tree shows their current state.
			parentController.readEcuMode(parentController.getSvt(), selectedEcus);
			parentController.reloadTree();
		}
	}

	/**
	 * Writes the ECU-mode tokens of the opened token set to the selected ECUs.
	 */
	public void writeEcuModeTokenSet() throws EsysException {
		final File file = fileHandlingController.getFile();
		// Fails with G209 unless the handler has both a file and an open state.
		if (file == null || !fileHandlingController.isFileOpen()) {
			throw new EsysException("G209");
		}
		final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
		try {
			// The file and the handler's address list go to the logic together with the selected
			// ECUs; the re-read below runs even if this call throws.
			ecuModeLogic.switchEcuModeWithSecureTokenSet(parentController.getSvt(), selectedEcus, file,
					fileHandlingController.getAdrList());
		} finally {
			parentController.readEcuMode(parentController.getSvt(), selectedEcus);
			parentController.reloadTree();
		}
	}
}
