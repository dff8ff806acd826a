/*
 * Drives the SFA comfort module screen. It builds the SVT tree, the status panel, the SFA and
 * ECU-mode logic and the online and offline tab controllers, then places them all in one
 * CommonSfaModuleView. When the SVT file handling controller finishes an action, execute enables
 * or disables both tabs. It then re-sends the selected tab's name through this controller's own
 * post-execute extension point, and selecting a tab sends it too. The child controllers call back
 * here to read ECU modes and SFA status, mark ECUs and reload the tree. They share the ECU list
 * held by the tree's SfaModel, which the reads update in place.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.comfort.NameMngrSfaComfortModuleController;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.EcuSvtActualReadWriteController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.sfa.controller.tree.SfaTreeController;
import com.torvatec.esys.gui.sfa.model.SfaModel;
import com.torvatec.esys.gui.sfa.view.CommonSfaModuleView;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.to.ReadStatusResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

public class SfaComfortModuleController extends AbstractControllerTA implements IModuleController,
		IConnectionController, IExtensionCommand {

	private final CommonSfaModuleView sfaComfortModuleView;
	private final DefaultFileHandlingController svtFileHandlingController;

	private final SfaTreeController sfaTreeController;
	private final SfaTreeView sfaTreeView;

	private final StatusPanel statusPanel;

	private final SfaComfortOnlineController onlineController;
	private final SfaComfortOfflineController offlineController;

	private ProxyHandlerGui proxyHandler;

	private final SfaLogic sfaLogic;
	private final EcuModeLogic ecuModeLogic;

	/**
	 * Each tab controller fills in its own name from its constructor, so these stay empty until
	 * then. Because they are static, the last constructed controller's view name wins.
	 * isTabSelected compares tab-change parameters against these values.
	 */
	static String TAB_ONLINE = "";
	static String TAB_OFFLINE = "";

	/**
	 * Gui action handling for the Sfa activation module.
	 *
	 * @param parent frame
	 */
	public SfaComfortModuleController(final Frame parent) throws EsysException {

		// The tree controller must exist first because it owns the SVT file handling controller.
		// Registering here routes that controller's post-execute events to execute below.
		sfaTreeController = new SfaTreeController(parent);
		svtFileHandlingController = sfaTreeController.getSvtFileHandlingController();
		svtFileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		statusPanel = new StatusPanel(parent);

		sfaLogic = new SfaLogic(statusPanel);

		ecuModeLogic = new EcuModeLogic(statusPanel);

		sfaTreeView = (SfaTreeView) sfaTreeController.getView();
		sfaTreeView.setEditingSupport(null);
		// Any non-empty selection is turned back into a selection of row 0.
		sfaTreeView.addSelectionListener(
				selectedNodes -> configureSelectionListener(selectedNodes));

		// Each tab controller gets its logic object, and both logic objects report to the same
		// statusPanel. setParentController must run before their execute or action methods use the
		// parent.
		onlineController = new SfaComfortOnlineController(parent, ecuModeLogic);
		onlineController.setParentController(this);
		offlineController = new SfaComfortOfflineController(parent, sfaLogic);
		offlineController.setParentController(this);

		sfaComfortModuleView = new CommonSfaModuleView(parent);

		sfaComfortModuleView.setController(this);

		// This needs sfaComfortModuleView to exist already, because getSvtFileHandlingPanel passes
		// getView(), which returns that field, as the owning view.
		final ReadFileNamePanel svtFileHandlingPanel = getSvtFileHandlingPanel(parent);

		sfaComfortModuleView.setSvtFileHandlingPanel(svtFileHandlingPanel);
		sfaTreeView.setFileNamePanel(svtFileHandlingController.getFileHandlingSupport().getFileNamePanel());

		sfaComfortModuleView.setSvtView(sfaTreeView);

		sfaComfortModuleView.setStatusPanel(statusPanel);

		// Runs after every panel and the tree view are set on the view.
		sfaComfortModuleView.init();

		// Both children listen on this controller's post-execute point. Each one filters on the
		// tab name with isTabSelected.
		registerExtension(ExtensionPoint.EP_POST_EXECUTE, offlineController);
		registerExtension(ExtensionPoint.EP_POST_EXECUTE, onlineController);

		// The tabs are added in a fixed order: online is at index 0 and offline is at index 1.
		createTabbedPane();
		// The views are registered under fixed keys so that setGuiNames can give the components
		// stable names.
		final Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
		usedViews.put(NameMngrSfaComfortModuleController.Views.SFA_VIEW, sfaComfortModuleView);
		usedViews.put(NameMngrSfaComfortModuleController.Views.SVT_FILE_HANDLING, svtFileHandlingPanel);
		usedViews.put(NameMngrSfaComfortModuleController.Views.SVT_TREE_VIEW, sfaTreeView);
		usedViews.put(NameMngrSfaComfortModuleController.Views.STATUS_PANEL, statusPanel);
		this.setGuiNames(usedViews, this);
	}

	/**
	 * Add tabs to sfa module view.
	 */
	private void createTabbedPane() {
		final JTabbedPane pane = sfaComfortModuleView.getTabbedPane();
		addTabsToTabbedPane(pane);
		addChangeListenerToTabbedPane(pane);
	}

	/**
	 * Add tabs to the tabbedPane.
	 *
	 * @param tabbedPane
	 */
	private void addTabsToTabbedPane(final JTabbedPane tabbedPane) {
		tabbedPane.addTab(Messages.getString("OnlineTab"), onlineController.getView()); //$NON-NLS-1$
		tabbedPane.addTab(Messages.getString("OfflineTab"), offlineController.getView()); //$NON-NLS-1$
	}

	/**
	 * Add changeListener to the tabbedPane.
	 *
	 * @param tabbedPane
	 */
	private void addChangeListenerToTabbedPane(final JTabbedPane tabbedPane) {
		// On every tab change, the selected tab's component name is passed as the parameter to all
		// registered children.
		final ChangeListener changeListener = changeEvent -> executeExtension(getNameFromSelectedTabbedPane());
		tabbedPane.addChangeListener(changeListener);
	}

	/**
	 * Return name of selected tab.
	 */
	private String getNameFromSelectedTabbedPane() {
		final JTabbedPane pane = sfaComfortModuleView.getTabbedPane();
		final int index = pane.getSelectedIndex();
		// The name returned is the child view's getName(). For the offline tab it equals
		// TAB_OFFLINE, because the offline constructor copies it there.
		return pane.getComponentAt(index).getName();
	}

	/**
	 * Execute extension.
	 *
	 * @param name
	 */
	private void executeExtension(final String name) {
		// Errors go to the error handler rather than propagating, because callers such as the
		// ChangeListener cannot throw the checked exception.
		try {
			executeExtensions(ExtensionPoint.EP_POST_EXECUTE, name);
		} catch (final CommandExecutionException ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * SVT file handling.
	 */
	private ReadFileNamePanel getSvtFileHandlingPanel(final Frame parent) {
		// The support is tied to SVT editor files with the "xml" extension and labeled with the
		// SFA comfort module's label. The support and the controller are linked to each other.
		final FileHandlingSupport svtFileHandlingSupport = new FileHandlingSupport((AbstractView) getView(),
				ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(ModuleId.SFACOMFORTVIEW.getKey()), "xml");
		svtFileHandlingSupport.setControllerFileHandling(svtFileHandlingController);
		svtFileHandlingController.setSupport(svtFileHandlingSupport);

		final ReadFileNamePanel svtFileHandlingPanel = new ReadFileNamePanel((AbstractView) getView(), "SVT:", //$NON-NLS-1$
				svtFileHandlingSupport, Messages.getString("TalExecutionFilesView.SVTRead.name"), //$NON-NLS-1$
				Messages.getString("TalExecutionFilesView.SVTRead.description"), //$NON-NLS-1$
				true);

		// The panel uses its own read/write controller for reading the actual SVT. The support
		// keeps the panel as its file-name panel, so the two reference each other.
		svtFileHandlingPanel.setController(new EcuSvtActualReadWriteController(svtFileHandlingController, parent));
		svtFileHandlingSupport.setFileNamePanel(svtFileHandlingPanel);
		return svtFileHandlingPanel;
	}

	/**
	 * Ecu list selected.
	 */
	private void configureSelectionListener(final DefaultValidatingTreeNode[] selectedNodes) {
		// reselect the first node in the tree
		if (selectedNodes != null && selectedNodes.length != 0) {
			// getPathForRow returns null when the tree has no visible rows. In that case the
			// selection is left as it is.
			final TreePath pathForRow = sfaTreeView.getTree().getPathForRow(0);
			if (pathForRow != null) {
				sfaTreeView.getTree().getSelectionModel().setSelectionPath(pathForRow);
			}
		}
	}

	@Override
	public Component getView() {
		return sfaComfortModuleView;
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
			throws EsysException {
		// This reacts only to post-execute events from a file handling controller whose logic is
		// an SvtLogic. With a file open, it enables both tabs and re-announces the selected tab so
		// that the active child refreshes its markings. The parameter "modelChanged" also triggers
		// a refresh of the tree model from the connection. With no file open, both tabs' buttons
		// are disabled.
		if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source instanceof DefaultFileHandlingController) {
			final DefaultFileHandlingController fh = (DefaultFileHandlingController) source;
			if (fh.getLogic() instanceof SvtLogic) {
				if (fh.isFileOpen()) {
					onlineController.setButtonsEnabled(true);
					offlineController.setButtonsEnabled(true);
					executeExtension(getNameFromSelectedTabbedPane());

					if ("modelChanged".equals(param)) { //$NON-NLS-1$
						updateTreeModel();
					}

				} else {
					onlineController.setButtonsEnabled(false);
					offlineController.setButtonsEnabled(false);
				}
			}
		}
	}

	@Override
	public Action[] extendToolbar() {
		// The toolbar gets the open and close actions of the SVT file support. The method returns
		// null when no support is set.
		if (svtFileHandlingController != null && svtFileHandlingController.getFileHandlingSupport() != null){
			final FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
			return new Action[] { support.getActionOpen(), support.getActionClose() };
		}

		return null;
	}

	@Override
	public Action[][] extendMenu() {
		// The menu gets a single group holding the same open and close actions as the toolbar.
		if (svtFileHandlingController != null && svtFileHandlingController.getFileHandlingSupport() != null){
			final FileHandlingSupport support = svtFileHandlingController.getFileHandlingSupport();
			return new Action[][] { { support.getActionOpen(), support.getActionClose() } };
		}

		return null;
	}

	@Override
	public void prepareModule(final Map<?, ?> params) throws EsysException {
		// The only preparation is asking the SVT file controller to check whether its file needs
		// refreshing.
		svtFileHandlingController.checkRefresh();
	}

	@Override
	public void closeModule() throws EsysException {
		// nothing to do
	}

	@Override
	public void closeConnection() throws EsysException {
		// nothing to do
	}

	@Override
	public void openConnection(final ConnectionProperties cp) {
		try {
			// Only refreshes when an SVT file is loaded. Errors are shown in a dialog rather than
			// thrown, since this method declares no checked exception.
			if (svtFileHandlingController.getFile() != null) {
				updateTreeModel();
			}
		} catch (final EsysException e) {
			sfaComfortModuleView.showError(e);
		}
	}

	@Override
	public void connectionClosed() {
		// nothing to do
	}

	public boolean isTabSelected(final Object source, final Object param, final String name) {
		// For example, after a switch to the offline tab, source is this controller and param is
		// TAB_OFFLINE. The result is then true for the offline child and false for the online
		// child. Events from any other source return false.
		return source instanceof SfaComfortModuleController && param instanceof String
				&& ((String) param).equals(name);
	}

	/**
	 * Get SFA Activation model.
	 *
	 * @return The SFA activation model.
	 */
	private SfaModel getSfaModel() {
		return sfaTreeController.getSfaModel();
	}


	/**
	 * Return SVT.
	 *
	 * @return svt as SVT.
	 */
	public SVT getSvt() {
		return getSfaModel().getSvtActual();
	}

	/**
	 * Return List of EcuIdentifierSfa.
	 *
	 * @return List of EcuIdentifierSfa.
	 */
	public List<EcuIdentifierSfa> getEcuList() {
		return getSfaModel().getEcuList();
	}

	/**
	 * Read SFA status.
	 */
	protected void readSfaStatus() throws EsysException {
		// The ECU list from the tree model is converted to identifier objects for the read. The
		// feature statuses returned are then written back into the same list elements.
		final List<EcuIdentifierSfa> ecuList = getEcuList();
		final Set<ECUIdentifierCto> ecuSetCto = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecuList);
		final ReadStatusResultCto readSfaStatus = sfaLogic.readSfaStatus(getSvt(), ecuSetCto, true);
		EcuIdentifierSfaUtil.addFeatureIDsToModel(readSfaStatus.getFeatureStatusSet(), ecuList);
	}

	/**
	 * Read ecu modes.
	 */
	protected void readEcuMode() throws EsysException {
		// The status panel brackets the read with start and end messages. The read itself covers
		// the whole ECU list of the current SVT.
		printStatus(Messages.getString("log.SFA.readEcuModesStart")); //$NON-NLS-1$
		readEcuMode(getSvt(), getEcuList());
		printStatus(Messages.getString("log.SFA.readEcuModesEnd")); //$NON-NLS-1$
	}

	/**
	 * @return the vin
	 */
	protected String getVinFromTextField() throws EsysException {
		return sfaComfortModuleView.getVinFromTextField();
	}

	/**
	 * Set secure mode to FIELD for all ECUs not yet in field mode.
	 */
	public void switchToFieldMode() throws EsysException {
		final List<EcuIdentifierSfa> ecus = getEcuList();
		// Only ECUs that are not already in FIELD mode are switched. When there are none, message
		// C660 with FIELD is shown and nothing else happens.
		final List<EcuIdentifierSfa> ecusNotInFieldMode = EcuIdentifierSfaUtil.getEcusNotInFieldMode(ecus);
		if (ecusNotInFieldMode.isEmpty()) {
			printStatus(com.torvatec.esys.commons.Messages.getString("C660", new Object[] { EcuMode.FIELD }, com.torvatec.esys.commons.Messages.GUI_MSG_SHORT));
		} else {
			try {
				ecuModeLogic.switchAllEcusToSecureEcuModeField(getSvt(), EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecusNotInFieldMode));
			} catch (final EsysException e) {
				throw e;
			} finally {
				readEcuMode(getSvt(), ecus);
				reloadTree();
			}
		}
	}

	public void readEcuMode(final SVT svt, final List<EcuIdentifierSfa> ecuList) throws EsysException {
		// The secure ECU modes read are written into the given list's elements. Callers pass the
		// tree model's list, so the tree shows them after reloadTree.
		final Set<ECUIdentifierCto> ecuSet = EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecuList);
		final ReadSecureEcuModeResultCto ecuModes = ecuModeLogic.doReadSecureEcuMode(svt, ecuSet);
		EcuIdentifierSfaUtil.addSecureEcuMode(ecuModes.getSecureEcuModes(), ecuList);
	}

	/**
	 * Reads the VIN from the VCM.
	 */
	public void readVinFromVCM() throws EsysException {
		sfaComfortModuleView.setVin(VCMUtils.readVinFromVCM());
	}

	/**
	 * Reload the SVT tree.
	 */
	public void reloadTree() {
		// This is needed after any change to the ECU list's contents. The child controllers call
		// it after each read or write.
		sfaTreeController.reloadTree();
	}

	public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
		if (deleteToken) {
			sfaComfortModuleView.warnAboutTokenDeletion();
		}
	}

	/**
	 * Prints text to the status panel.
	 *
	 * @param string
	 */
	public void printStatus(final String string) {
		statusPanel.beginTask(string);
	}

	/**
	 * Marks all ECUs in the svt tree with a specific status.
	 */
	protected void markEcusInSvtTree(final List<DiagAddress> list, final HtmlUtils.ColoredLabel... status) {
		// Each address in the list gets every given label. The offline controller passes two
		// labels for ECUs found in both of its files.
		sfaTreeController.getEcuList().markEcusAsUsed(list, status);
	}

	/**
	 * Resets the status label of all ECUs in the svt tree.
	 */
	protected void resetAllEcusInSvtTree() {
		// The offline controller calls this before remarking, so labels from an earlier event do
		// not remain.
		sfaTreeController.getEcuList().resetStatus();
	}

	protected void updateTreeModel() throws EsysException {
		// Without a PSdZ connection this does nothing. With one, it adds ECU UIDs, reads secure
		// modes and reloads the tree, in that order.
		if (PsdzConnection.isConnected()) {
			EcuIdentifierSfaUtil.addEcuUidToModel(getSvt(), getEcuList(), statusPanel);
			readEcuMode(getSvt(), getEcuList());
			reloadTree();
		}
	}

	public void handleProxy() throws EsysException {
		// The proxy handler is created on first use and reused afterwards.
		if (Objects.isNull(proxyHandler)) {
			proxyHandler = new ProxyHandlerGui();
		}
		proxyHandler.handleProxyForPsdz(statusPanel);
	}

	public SfaTreeController getSfaTreeController() {
		return sfaTreeController;
	}
}
