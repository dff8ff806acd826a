/*
 * Drives the LCS tab of the SFA expert module. It fills the view's two LCS combo boxes, ties each
 * box to a hex text field, and turns the button actions into LcsLogic calls on the ECUs selected
 * in the parent's tree. LCS numbers and values are read from the view's validating fields as
 * hexadecimal. Both write actions update the parent's tree model in a finally block, so it
 * refreshes even when a write fails. A token file handler created here calls execute after its
 * operations, and execute enables or disables the token write button.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.LcsLogic;
import com.torvatec.esys.domain.sfa.LcsValueObject;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.sfa.view.SfaExpertLcsView;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.Set;

import javax.swing.JComboBox;

/**
 * Controller of the LCS tab of the SFA expert module: reads the LCS values of the selected ECUs,
 * writes an LCS value by diagnosis, or writes the LCS tokens of a token file.
 */
public class SfaExpertLcsController extends AbstractControllerTA implements IExtensionCommand {

	private final SfaExpertLcsView lcsView;

	private final Component tabView;

	private final LcsLogic lcsLogic;

	private final SecureTokenSetFileHandler fileHandlingController;

	private SfaExpertModuleController parentController;

	public SfaExpertLcsController(final Frame frame, final LcsLogic lcsLogic, final String name) {
		this.lcsLogic = lcsLogic;
		fileHandlingController = new SecureTokenSetFileHandler("SFA");
		// After each operation of the file handler, execute runs and re-evaluates the token write
		// button.
		fileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		lcsView = new SfaExpertLcsView(frame);
		lcsView.setController(this);
		lcsView.setControllerJsonFileHandling(fileHandlingController);
		fillComboBox(lcsView.getComboBoxLcsRead());
		fillComboBox(lcsView.getComboBoxWriteLcsNumber());
		// Picking an entry in either box fills the matching field with its hex number, so the user
		// can type a number or choose a name.
		linkComboBoxToHexField(lcsView.getComboBoxLcsRead(), lcsView.getTextFieldLcsRead());
		linkComboBoxToHexField(lcsView.getComboBoxWriteLcsNumber(), lcsView.getTextFieldWriteLcsNumber());
		tabView = lcsView.addBottom(lcsView, 0.0, true);
		tabView.setName(name);
	}

	private static void fillComboBox(final JComboBox<LcsValueObject.LcsValue> comboBox) {
		// Clearing first keeps repeated fills from duplicating entries.
		comboBox.removeAllItems();
		for (LcsValueObject.LcsValue value : LcsValueObject.getInstance().getLcsValueList()) {
			// UNDEFINED is left out, so it can never be picked.
			if (value != LcsValueObject.LcsValue.UNDEFINED) {
				comboBox.addItem(value);
			}
		}
		// Starts with nothing selected, so the linked field is not filled until the user picks an
		// entry.
		comboBox.setSelectedIndex(-1);
	}

	/**
	 * Choosing a named LCS in the box puts its number in hex into the field.
	 */
	private static void linkComboBoxToHexField(final JComboBox<LcsValueObject.LcsValue> comboBox,
			final ValidatingTextField field) {
		comboBox.addActionListener(e -> {
			final Object selected = comboBox.getSelectedItem();
			if (selected instanceof LcsValueObject.LcsValue) {
				final int index = LcsValueObject.getInstance().getHexIndexFromLcsValue((LcsValueObject.LcsValue) selected);
				// Writes at least two upper-case hex digits: an index of 10 becomes "0A", and 300
				// becomes "12C".
				field.setText(String.format("%02X", index));
			}
		});
	}

	public void setParentController(final SfaExpertModuleController controller) {
		parentController = controller;
	}

	public Component getView() {
		return tabView;
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source == fileHandlingController) {
			// The token write button is enabled only when a file is open and the parent has an
			// SVT; events from any other source are ignored.
			lcsView.setLcsWriteWithTokenButtonEnabled(fileHandlingController.isFileOpen() && parentController.getSvt() != null);
		}
	}

	public void setButtonsEnabled(final boolean enabled) {
		lcsView.setLcsReadButtonEnabled(enabled);
		lcsView.setLcsWriteButtonEnabled(enabled);
		// Unlike the read and write buttons, token writing also requires an open token file.
		lcsView.setLcsWriteWithTokenButtonEnabled(enabled && fileHandlingController.isFileOpen());
	}

	public void resetJsonResponseFile() throws EsysException {
		if (fileHandlingController.isFileOpen()) {
			fileHandlingController.close();
		}
	}

	private Set<ECUIdentifierCto> getSelectedEcus() {
		// Converts the parent's current selection into a set of ECU identifiers each time it is
		// called, so every action uses the selection at that moment.
		return EcuIdentifierSfaUtil.getECUIdentifierCtoSet(parentController.getSelectedItemsAsSfaEcuList());
	}

	/**
	 * Reads the LCS of the selected ECUs; with an LCS number entered only that one is shown.
	 */
	public void readLcs() throws EsysException {
		// A null or invalid field yields null, so no single LCS is asked for. Otherwise the text
		// is parsed as hex, so "1f" becomes 31.
		final Integer lcsName = lcsView.getTextFieldLcsRead().isTextNull() || lcsView.getTextFieldLcsRead().isInvalid() ? null
				: Integer.valueOf(parseHex(lcsView.getTextFieldLcsRead().getText()));
		lcsLogic.readLcs(getSelectedEcus(), parentController.getSvt(), lcsName);
	}

	/**
	 * Writes the entered LCS number and value to the selected ECUs by diagnosis.
	 */
	public void writeLcs() throws EsysException {
		if (lcsView.getTextFieldWriteLcsNumber().isTextNull() || lcsView.getTextFieldWriteLcsNumber().isInvalid()
				|| lcsView.getTextFieldWriteLcsValue().isTextNull() || lcsView.getTextFieldWriteLcsValue().isInvalid()) {
			// A missing or invalid number or value fails with G022 before anything is written.
			throw new EsysException("G022", (Object[]) null);
		}
		try {
			lcsLogic.writeLcs(getSelectedEcus(), parseHex(lcsView.getTextFieldWriteLcsNumber().getText()),
					parseHex(lcsView.getTextFieldWriteLcsValue().getText()), parentController.getSvt(),
					lcsView.isResetEcusSelected());
		} finally {
			parentController.updateTreeModel();
		}
	}

	/**
	 * Writes the LCS tokens of the opened token file to the selected ECUs.
	 */
	public void writeLcsWithToken() throws EsysException {
		// Fails with G209 before the file is touched when no token file is open.
		if (!fileHandlingController.isFileOpen()) {
			throw new EsysException("G209");
		}
		// The tokens are first filtered from the file against the SVT, and only the filtered set
		// is written.
		final Set<SecureTokenEto> tokens = lcsLogic.filterLcsToken(fileHandlingController.getFile(), parentController.getSvt());
		try {
			lcsLogic.writeLcsWithToken(getSelectedEcus(), tokens, parentController.getSvt(), lcsView.isResetEcusSelected());
		} finally {
			parentController.updateTreeModel();
		}
	}

	private static int parseHex(final String text) {
		// Trims the text and then parses it in base 16, so " 7F " gives 127. Text that is not hex
		// throws NumberFormatException.
		return Integer.parseInt(text.trim(), 16);
	}
}
