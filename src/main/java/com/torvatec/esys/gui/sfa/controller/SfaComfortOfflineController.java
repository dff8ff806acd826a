/*
 * Runs the offline tab of the SFA comfort module. Two secure token set file handlers hold an
 * ECU-mode token file and an SFA token file. Whenever either handler finishes an action, or the
 * offline tab is selected, execute redraws the tree labels: ECUs listed in both files get both
 * labels and the others get the one label that applies. The actions create offline request files
 * through SfaLogic and write tokens from the loaded files. They take the VIN, SVT and ECU list
 * from the parent module controller, which must be set with setParentController before use.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.SfaFileNameUtils;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.comfort.NameMngrSfaComfortOfflineController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaComfortOfflineView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SfaComfortOfflineController extends AbstractControllerTA implements IExtensionCommand {

	private final SfaComfortOfflineView offlineView;
	private final SecureTokenSetFileHandler ecuModeFileHandler;
	private final SecureTokenSetFileHandler sfaTokenFileHandler;
	private final SfaLogic sfaLogic;
	private SfaComfortModuleController parentController;

	public SfaComfortOfflineController(final Frame parent, final SfaLogic logic) throws EsysException {
		super();

		ecuModeFileHandler = new SecureTokenSetFileHandler("SFA");
		// Both handlers register this controller, so opening or closing either file redraws the
		// tree labels.
		ecuModeFileHandler.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		sfaTokenFileHandler = new SecureTokenSetFileHandler("SFA");
		sfaTokenFileHandler.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		offlineView = new SfaComfortOfflineView(parent);
		offlineView.setController(this);
		offlineView.setControllerJsonEcuModeFileHandling(ecuModeFileHandler);
		offlineView.setControllerJsonSfaTokenFileHandling(sfaTokenFileHandler);
		sfaLogic = logic;

		final Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrSfaComfortOfflineController.Views.OFFLINE_VIEW, offlineView);
		this.setGuiNames(usedViews, this);

		// This publishes the view's name so that the parent's tab-change parameter matches when
		// this tab is selected.
		SfaComfortModuleController.TAB_OFFLINE = offlineView.getName();
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
			throws EsysException {
		// The block runs for any event from a token file handler, and for a tab change only when
		// this tab is the one selected.
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
			&& (source instanceof SecureTokenSetFileHandler
			|| parentController.isTabSelected(source, param, SfaComfortModuleController.TAB_OFFLINE))) {

			offlineView.setSecureTokenModeText(ecuModeFileHandler.getEcuMode());
			parentController.resetAllEcusInSvtTree();
			// Copies are taken because modifyLists removes entries, and the handlers' own lists
			// must stay intact.
			final List<DiagAddress> ecuModeAdrList = new ArrayList<DiagAddress>(ecuModeFileHandler.getAdrList());
			final List<DiagAddress> sfaTokenAdrList = new ArrayList<DiagAddress>(sfaTokenFileHandler.getAdrList());
			final List<DiagAddress> commonAdrList = new ArrayList<DiagAddress>();
			// Afterwards the three lists share no address, so no ECU gets two separate marking
			// calls.
			modifyLists(ecuModeAdrList, sfaTokenAdrList, commonAdrList);
			parentController.markEcusInSvtTree(ecuModeAdrList, SfaColoredLabel.ECU_MODE);
			parentController.markEcusInSvtTree(sfaTokenAdrList, SfaColoredLabel.SFA);
			parentController.markEcusInSvtTree(commonAdrList, SfaColoredLabel.SFA, SfaColoredLabel.ECU_MODE);

			parentController.reloadTree();
		}
	}

	private void modifyLists(final List<DiagAddress> ecuModeAdrList, final List<DiagAddress> sfaTokenAdrList,
			final List<DiagAddress> commonAdrList) {
		// For example, with ECU-mode addresses [10, 12, 40] and SFA addresses [12, 63], the result
		// is common [12], ECU-mode [10, 40] and SFA [63]. Matching uses equals through indexOf.
		// Each ECU-mode entry removes at most one matching SFA entry.
		final Iterator<DiagAddress> iterator = ecuModeAdrList.iterator();
		while (iterator.hasNext()) {
			final DiagAddress diagAdr = iterator.next();
			final int indexOf = sfaTokenAdrList.indexOf(diagAdr);
			if (indexOf != -1) {
				commonAdrList.add(diagAdr);
				sfaTokenAdrList.remove(indexOf);
				iterator.remove();
			}
		}
	}

	public void setParentController(final SfaComfortModuleController controller) {
		parentController = controller;
	}

	public Component getView() {
		return offlineView;
	}

	/**
	 * Sets properties of a few components, depending on whether a file is open or not.
	 * @param enabled
	 */
	public void setButtonsEnabled(final boolean enabled) {
		// The parent calls this with true when an SVT file is open and with false when none is.
		offlineView.setButtonsEnabled(enabled);
	}

	public void resetJsonEcuModeFile() throws EsysException {
		// Nothing happens when no file is open.
		if (ecuModeFileHandler.isFileOpen()) {
			ecuModeFileHandler.close();
		}
	}

	public void resetJsonSfaTokenFile() throws EsysException {
		if (sfaTokenFileHandler.isFileOpen()) {
			sfaTokenFileHandler.close();
		}
	}

	public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
		parentController.checkDeleteTokenSelected(deleteToken);
	}

	public void readEcuMode() throws EsysException {
		try {
			parentController.readEcuMode();
		} finally {
			parentController.reloadTree();
		}
	}

	public void readSfaStatus() throws EsysException {
		try {
			parentController.readSfaStatus();
		} finally {
			parentController.reloadTree();
		}
	}

	public void switchToFieldMode() throws EsysException {
		parentController.switchToFieldMode();
	}

	public void createRequestFilePackageForOrder() throws EsysException {
		final boolean rebuild = true;
		// The VIN comes from the view's text field, so a request package can be built without
		// reading the vehicle.
		sfaLogic.createRequestFilePackageForOrderOffline(parentController.getVinFromTextField(), rebuild);
	}

	public void createRequestFileEngineeringMode() throws EsysException {
		createRequestFileEcuMode(EcuMode.ENGINEERING);
	}

	public void createRequestFilePlantMode() throws EsysException {
		createRequestFileEcuMode(EcuMode.PLANT);
	}

	private void createRequestFileEcuMode(final EcuMode ecuMode) throws EsysException {
		// Each ECU in the tree model is mapped to its UID. The output file name is derived from
		// the VIN and the requested mode.
		final String vin = parentController.getVinFromTextField();
		final List<EcuIdentifierSfa> ecuList = parentController.getEcuList();
			final Map<ECUIdentifierCto, EcuUidCto> ecuMap = EcuIdentifierSfaUtil
			.getECUIdentifierEcuUidMap(ecuList);

		final File jsonFilePath = SfaFileNameUtils
				.getJsonDirectRequestOfflineFilename(vin, ecuMode);
		sfaLogic.createRequestFileDirectSecureTokenOffline(parentController.getSvt(), ecuMap, ecuMode, vin, jsonFilePath);
	}

	public void writeEcuModeTokensToEcusOffline() throws EsysException {
		File file = ecuModeFileHandler.getFile();
		// G209 is raised when no ECU-mode token file has been loaded.
		if (file == null) {
			throw new EsysException("G209");
		}
		final List<EcuIdentifierSfa> selectedEcus = parentController.getEcuList();
		try {
			// A new EcuModeLogic is built for this write and reports through SfaLogic's progress
			// target. Only the addresses listed in the loaded file are passed along with the ECU
			// list.
			final EcuModeLogic ecuModeLogic = new EcuModeLogic(sfaLogic.getIProgress());
			ecuModeLogic.switchEcuModeWithSecureTokenSet(parentController.getSvt(), selectedEcus, file, ecuModeFileHandler
					.getAdrList());
		} catch (final EsysException e) {
			throw e;
		} finally {
			parentController.readEcuMode(parentController.getSvt(), selectedEcus);
			parentController.reloadTree();
		}
	}

	public void writeSfaTokenSet(final boolean deleteToken) throws EsysException {
		File file = sfaTokenFileHandler.getFile();
		if (file == null) {
			throw new EsysException("G209");
		}
		final List<EcuIdentifierSfa> selectedEcus = parentController.getEcuList();
		final String vin = parentController.getVinFromTextField();
		try {
			// The checkbox meaning "delete token" is inverted here into the flag that the logic
			// expects.
			final boolean disableDelete = !deleteToken;

			sfaLogic.writeTokensWithTalFromFile(parentController.getSvt(), selectedEcus, file, vin, disableDelete);
		} catch (final EsysException e) {
			throw e;
		} finally {
			parentController.updateTreeModel();
		}
	}

}
