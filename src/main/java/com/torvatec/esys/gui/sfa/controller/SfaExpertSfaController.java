/*
 * Runs the SFA tab: its view, a secure token set file handler, and SfaLogic calls that write token
 * packages or token sets to the ECUs selected in the parent's tree. When the token file handler
 * finishes an operation, or the SFA tab becomes selected, all tree marks are cleared and the ECUs
 * listed by the file are marked. Nearly every method delegates to the parent, so
 * setParentController must be called before any event or action arrives.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertSfaController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaExpertSfaView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;

import java.awt.Component;
import java.awt.Frame;
import java.util.List;
import java.util.Map;

public class SfaExpertSfaController extends AbstractControllerTA implements IExtensionCommand {

    private final SfaExpertSfaView sfaView;
    private final Component tabView;
    private SfaExpertModuleController parentController;
    private final SfaLogic sfaLogic;
    /**
     * Loads token set files and notifies execute after its operations. Its address list and its
     * file feed the tree marks and writeTokenSet.
     */
    private final SecureTokenSetFileHandler fileHandlingController;

    public SfaExpertSfaController(final Frame frame, final SfaLogic sfaLogic, final String name) {
        this.sfaLogic = sfaLogic;
        fileHandlingController = new SecureTokenSetFileHandler("SFA");
        fileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // create panel
        sfaView = new SfaExpertSfaView(frame);
        sfaView.setController(this);
        sfaView.setControllerJsonFileHandling(fileHandlingController);
        // Naming the tab component lets the parent's tab-change event match TAB_SFA in
        // isTabSelected.
        tabView = sfaView.addBottom(sfaView, 0.0, true);
        tabView.setName(name);

        // Register each component of the view with its role. This role is used for the automation GUI.
        final Map<IViewKey, Object> usedViews = Map.of(
            NameMngrSfaExpertSfaController.View.SFA_VIEW, sfaView,
            NameMngrSfaExpertSfaController.View.TAB, tabView);
        setGuiNames(usedViews, this);
    }

    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // Reacts to events from the token file handler, and to parent tab changes whose name is
        // TAB_SFA. Other tabs' changes leave the tree marks as they are.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)
                && (source instanceof SecureTokenSetFileHandler
                        || parentController.isTabSelected(source, param, SfaExpertModuleController.TAB_SFA))) {
            parentController.resetAllEcusInSvtTree();
            parentController.markEcusInSvtTree(fileHandlingController.getAdrList(), SfaColoredLabel.SFA);
        }
    }

    public void setParentController(final SfaExpertModuleController sfaExpertController) {
        parentController = sfaExpertController;
    }

    public Component getView() {
        return tabView;
    }

    public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
        parentController.checkDeleteTokenSelected(deleteToken);
    }

    public void setButtonsEnabled(final boolean enabled) {
        sfaView.setButtonsEnabled(enabled);
    }

    public void resetJsonResponseFile() throws EsysException {
        if (fileHandlingController.isFileOpen()) {
            fileHandlingController.close();
        }
    }

    /**
     * Inverts deleteToken into the disable flag that SfaLogic expects. The finally block refreshes
     * the tree model from the vehicle even when the write fails, and the exception is rethrown
     * unchanged.
     */
    public void writePackageForOrder(final boolean tokenNewCalculation, final boolean deleteToken)
            throws EsysException {
        final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
        final String vin = parentController.getVinFromTextField();
        try {
            final boolean disableDelete = !deleteToken;
            sfaLogic.writePackageForOrder(parentController.getSvt(), selectedEcus, vin, tokenNewCalculation,
                    disableDelete);
        } catch (final EsysException e) {
            throw e;
        } finally {
            parentController.updateTreeModel();
        }
    }

    public void writeTokenSet(final boolean deleteToken) throws EsysException {
        // An open token set file is required. Without one, this fails with G209 before the
        // selection or the VIN is read.
        if (!fileHandlingController.isFileOpen()) {
            throw new EsysException("G209");
        }
        final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
        final String vin = parentController.getVinFromTextField();
        try {
            final boolean disableDelete = !deleteToken;
            sfaLogic.writeTokensWithTalFromFile(parentController.getSvt(), selectedEcus,
                    fileHandlingController.getFile(), vin, disableDelete);
        } catch (final EsysException e) {
            throw e;
        } finally {
            parentController.updateTreeModel();
        }
    }

    /**
     * Delegates to the parent, which picks a short or a full status read based on the selected
     * tree node.
     */
    public void readSfaStatusShort() throws EsysException {
        parentController.readSfaStatus();
    }

    public void handleProxy() throws EsysException {
        parentController.handleProxy();
    }
}
