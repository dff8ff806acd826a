package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCertUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.cert.view.FilterPanel;
import com.torvatec.esys.gui.cert.view.ReadWriteCheckMOsView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Controller of the tab "check, write and generate data" of the certificate expert module: checks
 * the certificates of the ECUs, generates a request file for the backend, sends the request
 * online, and writes a backend response to the ECUs. Without a selection in the ECU tree, the ECUs
 * can be limited by a white list and a black list file.
 */
public class ReadWriteCheckMOsController extends AbstractControllerTA implements IExtensionCommand {

	private static final int RETRIES = 1;

	private final CertLogic certLogic;

	private final FilterController filterController = new FilterController();

	private final JsonFileHandlingController jsonResponseFileHandlingController = new JsonFileHandlingController("CERT");

	private final ReadWriteCheckMOsView view;

	private final Component tabView;

	private CertExpertController parentController;

	public ReadWriteCheckMOsController(final Frame frame, final CertLogic certLogic) {
		this.certLogic = certLogic;
		jsonResponseFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		final FilterPanel filterPanel = new FilterPanel(frame, filterController);
		view = new ReadWriteCheckMOsView(frame, filterPanel);
		view.setController(this);
		view.setControllerJsonResponseFileHandling(jsonResponseFileHandlingController);
		tabView = view.addBottom(view, 0.0, true);
	}

	public void setParentController(final CertExpertController controller) {
		parentController = controller;
	}

	public Component getView() {
		return tabView;
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source == jsonResponseFileHandlingController) {
			view.getWriteResponseButton().setEnabled(jsonResponseFileHandlingController.isFileOpen()
					&& view.getCheckButton().isEnabled());
		} else if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source instanceof DefaultFileHandlingController) {
			setButtonsEnabled(((DefaultFileHandlingController) source).isFileOpen());
		}
	}

	/**
	 * The lists can limit the ECUs only as long as no ECU is selected in the tree.
	 */
	public void setBlackWhiteFilterPanelEnabled(final boolean enabled) {
		filterController.setFilterEnabled(enabled);
	}

	public void setButtonsEnabled(final boolean enabled) {
		view.setButtonsEnabled(enabled, jsonResponseFileHandlingController.isFileOpen());
	}

	public void checkConnection() throws EsysException {
		PsdzConnection.checkConnection();
	}

	private File getWhitelistFile() {
		return filterController.isFilterEnabled() && filterController.getFileControllerWhitelist().isFileOpen()
				? filterController.getFileControllerWhitelist().getFile() : null;
	}

	private File getBlacklistFile() {
		return filterController.isFilterEnabled() && filterController.getFileControllerBlacklist().isFileOpen()
				? filterController.getFileControllerBlacklist().getFile() : null;
	}

	/**
	 * @return the ECUs selected in the tree, or those the lists allow if nothing is selected
	 */
	private Set<ECUIdentifierCto> getEcuCtoSet() throws EsysException {
		if (getWhitelistFile() != null || getBlacklistFile() != null) {
			return certLogic.generateEcuCtoSet(getWhitelistFile(), getBlacklistFile());
		}
		return EcuIdentifierCertUtil.getECUIdentifierCtoSet(parentController.getSelectedItemsAsCertEcuList());
	}

	private List<EcuIdentifierCert> getEcuList() {
		return parentController.getSelectedItemsAsCertEcuList();
	}

	/**
	 * Checks the certificates, bindings and keypacks of the ECUs and shows the result in the tree.
	 */
	public void checkCert() throws EsysException {
		final Set<ECUIdentifierCto> ecus = getEcuCtoSet();
		certLogic.requestCheckingResult(ecus, RETRIES);
		final FetchEcuSecCheckingResultCto result = certLogic.fetchCheckingResult(ecus, RETRIES);
		if (result != null) {
			EcuIdentifierCertUtil.addEcuDetailInfoToModel(result.getResults(), parentController.getCertModel().getEcuList());
		}
		parentController.doReloadTreeModel();
	}

	/**
	 * Writes a request file for the backend with the CSRs read from the ECUs.
	 */
	public void generateRequestFile(final boolean withKeys) throws EsysException {
		certLogic.startGenerateJSONRequestFile(parentController.getVin(), getEcuList(), null, null, null, withKeys);
	}

	/**
	 * Sends the CSRs of the ECUs to the backend and saves its answer; writes it to the ECUs if
	 * asked to.
	 */
	public void sendRequestOnline(final boolean writeToVehicle) throws EsysException {
		parentController.handleProxy();
		certLogic.sendBindingsRequestOnline(parentController.getVin(), getEcuList(), null, null, writeToVehicle);
		if (writeToVehicle) {
			checkCert();
		}
	}

	/**
	 * Writes the memory objects of the opened backend response to the ECUs.
	 */
	public void writeResponse(final boolean withKeys) throws EsysException {
		if (!jsonResponseFileHandlingController.isFileOpen()) {
			throw new EsysException("G209");
		}
		certLogic.startWriteMemoryObjectsAllAtOnce(jsonResponseFileHandlingController.getFile(), getWhitelistFile(),
				getBlacklistFile(), withKeys);
	}

	public void resetJsonResponseFile() throws EsysException {
		parentController.resetJsonFile(jsonResponseFileHandlingController);
	}
}
