package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaComfortOnlineView;

import java.awt.Component;
import java.awt.Frame;

/**
 * Controller of the online tab of the SFA comfort module: gets the token package of the vehicle
 * order from the SFA backend and writes it to all SFA capable ECUs, switches the ECUs to field
 * mode and reads the ECU modes and the SFA status.
 */
public class SfaComfortOnlineController extends AbstractControllerTA implements IExtensionCommand {

	private final SfaComfortOnlineView onlineView;

	private final SfaLogic sfaLogic;

	private SfaComfortModuleController parentController;

	public SfaComfortOnlineController(final Frame parent, final EcuModeLogic ecuModeLogic) {
		sfaLogic = new SfaLogic(ecuModeLogic.getIProgress());
		onlineView = new SfaComfortOnlineView(parent);
		onlineView.setController(this);
		SfaComfortModuleController.TAB_ONLINE = onlineView.getName();
	}

	public void setParentController(final SfaComfortModuleController controller) {
		parentController = controller;
	}

	public Component getView() {
		return onlineView;
	}

	public void setButtonsEnabled(final boolean enabled) {
		onlineView.setButtonsEnabled(enabled);
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
				&& parentController.isTabSelected(source, param, SfaComfortModuleController.TAB_ONLINE)) {
			parentController.resetAllEcusInSvtTree();
			parentController.reloadTree();
		}
	}

	public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
		parentController.checkDeleteTokenSelected(deleteToken);
	}

	public void handleProxy() throws EsysException {
		parentController.handleProxy();
	}

	/**
	 * Gets the token package of the vehicle order from the backend and writes it to all SFA
	 * capable ECUs.
	 */
	public void writePackageForOrder(final boolean rebuild, final boolean deleteToken) throws EsysException {
		final String vin = parentController.getVinFromTextField();
		try {
			sfaLogic.writePackageForOrder(parentController.getSvt(), parentController.getEcuList(), vin, rebuild, !deleteToken);
		} finally {
			parentController.updateTreeModel();
		}
	}

	public void switchToFieldMode() throws EsysException {
		parentController.switchToFieldMode();
	}

	public void readEcuMode() throws EsysException {
		parentController.readEcuMode();
		parentController.reloadTree();
	}

	public void readSfaStatus() throws EsysException {
		parentController.readSfaStatus();
		parentController.reloadTree();
	}
}
