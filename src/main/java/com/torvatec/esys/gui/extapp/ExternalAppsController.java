/*
 * Shows the configured external applications in a Swing table and keeps that table in step with
 * the configuration read and written by ExternalApplicationsManager. Each table row holds the
 * ExternalApplicationData object in column 0 and its parameter string in column 1. prepareModule
 * fills the table; add, modify and remove go through the view's dialog or selection, then rebuild
 * the configuration from every row's column 0. startApplication launches the selected row's file,
 * and openConnection rewrites the transmitter row's parameter from a connection URL. The selection
 * listener enables modify, remove and start only while exactly one existing row is selected.
 */
package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.UriUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public final class ExternalAppsController extends AbstractController
		implements IModuleController, IConnectionController, IExternalApplicationController, ListSelectionListener {

	/**
	 * Column indices in the table model: the data object sits in column 0 and its parameter string
	 * in column 1.
	 */
	private static final int APPLICATION_POSITION = 0;
	private static final int PARAMETER_POSITION = 1;

	/**
	 * Relative paths are resolved against the working directory; an entry counts as the
	 * transmitter when its canonical path equals this file's.
	 */
	private static final File TRANSMITTER_BAT = new File("../../fat/startTransmitter.bat");
	private static final File TRANSMITTER_JAR = new File("../../fat/transmitter.jar");

	private ExternalAppView view = null;
	/**
	 * Cached transmitter icon, null until a load succeeds, so a failed load is tried again on the
	 * next call.
	 */
	private ImageIcon transmitterIcon;

	private DialogChooseExternalApps dialogChooseExtApp;

	private static final Logger logger = Logger.getLogger(ExternalAppsController.class);

	/**
	 * Creates a new instance of ExternalAppsController
	 */
	public ExternalAppsController(Frame frame) {
		this.view = new ExternalAppView(frame);
		// Registering as selection listener lets valueChanged enable modify, remove and start; add
		// is enabled here because it needs no selection.
		view.getListSelectionModel().addListSelectionListener(this);
		view.setController(this);
		view.getActionAddApplication().setEnabled(true);
	}

	/**
	 * Builds all rows before touching the model, so if reading the file throws, the current table
	 * stays unchanged.
	 */
	private void loadExternalAppEntries() throws EsysException {		
		ExternalApplicationsManager extAppManager = new ExternalApplicationsManager();
		List<ExternalApplicationData> externalapplications = extAppManager.readExternalApplicationFile();
		
		List<Vector<Object>> tableNew = new ArrayList<Vector<Object>>();

		Iterator<ExternalApplicationData> iter = externalapplications.iterator();
		while (iter.hasNext()) {
			ExternalApplicationData data = iter.next();
			String parameters = data.getParameter();
			setIcon(data);
			Vector<Object> tabledata = new Vector<Object>();
			tabledata.add(data);
			tabledata.add(parameters);
			tableNew.add(tabledata);
		}

		DefaultTableModel model = getTableModel();
		// Delete old rows
		while (model.getRowCount() > 0) {
			model.removeRow(0);
		}

		// add new rows and show
		Iterator<Vector<Object>> iter2 = tableNew.iterator();
		while (iter2.hasNext()) {
			model.addRow(iter2.next());
		}
	}

	/**
	 * An icon is set only when the file exists, otherwise the data keeps whatever icon it had; the
	 * transmitter gets its own icon, and the system icon is used if that can't be loaded.
	 */
	private void setIcon(ExternalApplicationData data) {
		if (data != null && data.getPath() != null) {
			File appFile = new File(data.getPath());
			Icon icon = null;
			if (appFile.exists()) {
				if (isTransitter(data)) {
					icon = loadTransmitterIcon();
				}
				if (icon == null) {
					icon = FileSystemView.getFileSystemView().getSystemIcon(appFile);
				}
				data.setIcon(icon);
			}
		}
	}

	/**
	 * Load icon for Transmitter and store it in transmitterIcon
	 * 
	 * @return icon for Transmitter or null
	 */
	private Icon loadTransmitterIcon() {
		if (transmitterIcon != null) {
			return transmitterIcon;
		}
		try {
			if (TRANSMITTER_JAR.exists()) {
				// Backslashes become slashes so a Windows path forms a valid jar URL, e.g.
				// C:\x\transmitter.jar gives jar:file:/C:/x/transmitter.jar!/com/...
				String path = TRANSMITTER_JAR.getCanonicalPath().replace('\\', '/');
				URL imgURL = new URL("jar:file:/" + path + "!/com/torvatec/fat/transmitter/ui/fat.gif");
				Image image = ImageIO.read(imgURL);
				// Scaled to 16x16 to match the small icons used for other rows.
				image = image.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
				transmitterIcon = new ImageIcon(image);
			}
		} catch (Exception e) {
			// nothing to do
		}
		// After any failure in the try block this is still null, so setIcon falls back to the
		// system icon.
		return transmitterIcon;
	}

	@Override
	public void startApplication() throws EsysException {
		try {
			// The lowest selected row is used; -1 means no selection and the call does nothing.
			int selectedIndex = view.getListSelectionModel().getMinSelectionIndex();
			if (selectedIndex < 0) {
				return;
			}
			ExternalApplicationData data = (ExternalApplicationData) getTableModel().getValueAt(selectedIndex, 0);
			File startfile = new File(data.getPath());
			// The transmitter parameter is checked before the file's existence, so a bad parameter
			// reports G150 even when the file is missing.
			if (isTransitter(data)) {
				checkTransmitterParameter(data.getParameter());
			}
			if (!startfile.exists()) {
				throw new EsysException("G018");
			}
			Runtime rt = Runtime.getRuntime();
			// The parameter is split on single spaces, so each space-separated token becomes one
			// argument after the whole path; e.g. "a.bat" with "h 80" gives {"a.bat", "h", "80"}.
			String[] callAndArgs = (". " + data.getParameter()).split(" ");
			// The ". " prefix only reserves index 0, which is replaced by the full path so a path
			// containing spaces stays one argument.
			callAndArgs[0] = data.getPath();
			rt.exec(callAndArgs);
		} catch (IOException ex) {
			throw new EsysException("Application could not be executed.", null, ex);
		}
	}

	private void checkTransmitterParameter(String parameter) throws EsysException {
		EsysException error = null;
		if (parameter != null) {
			String[] p = parameter.trim().split(" ");
			if (p.length >= 2) {
				try {
					UriUtils.createUri("tcp://" + p[0] + ":" + p[1]);
					return;
				} catch (EsysException ex) {
					error = ex;
				}
			}
		}
		throw new EsysAppException("G150", null, error);

	}

	@Override
	public void modifyApplication() throws Exception {
		int selectedIndex = view.getListSelectionModel().getMinSelectionIndex();
		if (selectedIndex < 0) {
			return;
		}

		dialogChooseExtApp = view.getDiagExternalApp();
		ExternalApplicationData oldApplication = (ExternalApplicationData) view.getDefaultTableModelExternalApps()
				.getValueAt(selectedIndex, APPLICATION_POSITION);
		// The dialog is prefilled with the row's current data object.
		dialogChooseExtApp.setApplicationData(oldApplication);
		dialogChooseExtApp.show();

		// A nonzero exit code means the dialog was not confirmed, so nothing changes.
		if (dialogChooseExtApp.getExitCode() != 0) {
			return;
		}

		ExternalApplicationData changedApplication = dialogChooseExtApp.getApplicationData();
		// An empty path means no application was chosen; the row is left as it was.
		if (changedApplication.getPath().isEmpty()) {
			return;
		}

		changeApp(selectedIndex, changedApplication);

	}

	@Override
	public void addApplication() throws Exception {
		logger.log(Log.DEEP_TRACE, "Start adding an application...");
		dialogChooseExtApp = view.getDiagExternalApp();
		dialogChooseExtApp.setTitle(Messages.getString("ExternalAppView.5"));
		// Blank data so the dialog opens with empty fields.
		dialogChooseExtApp.setApplicationData(new ExternalApplicationData("", "", ""));
		dialogChooseExtApp.show();

		if (dialogChooseExtApp.getExitCode() != 0) {
			return;
		}
		ExternalApplicationData changedApplication = dialogChooseExtApp.getApplicationData();
		if (changedApplication.getPath().isEmpty()) {
			return;
		}

		addExternalApplication(changedApplication);
	}

	/**
	 * The file must exist before anything is added; the row is appended and then the whole
	 * configuration is saved.
	 */
	private void addExternalApplication(ExternalApplicationData data) throws EsysException {
		Vector<Object> newentry = new Vector<Object>();
		File file = new File(data.getPath());
		if (!file.exists()) {
			throw new EsysException("G019");
		}
		
		setIcon(data);
			
		newentry.add(data);
		newentry.add(data.getParameter());
		getTableModel().addRow(newentry);
		saveExternalApplicationConfiguration();
	}

	@Override
	public void saveExternalApplicationConfiguration() throws EsysException {
		DefaultTableModel model = getTableModel();
		// get pathes from model
		int rowcount = model.getRowCount();
		List<ExternalApplicationData> config = new ArrayList<ExternalApplicationData>();
		// Rows are collected in the model's order.
		for (int i = 0; i < rowcount; i++) {
			config.add((ExternalApplicationData) model.getValueAt(i, 0));
		}

		ExternalApplicationsManager extManager = new ExternalApplicationsManager();
		extManager.writeExternalApplicationFile(config);
	}

	private DefaultTableModel getTableModel() {
		return (DefaultTableModel) view.getJTableExternalApps().getModel();
	}

	/**
	 * removes external application from view and from configuration file
	 */
	@Override
	public void removeExternalApplication() throws EsysException {
		// Only the lowest selected row is removed, and any failure, including from saving, is
		// wrapped in an EsysException.
		int selectedIndex = ((DefaultListSelectionModel) view.getListSelectionModel()).getMinSelectionIndex();
		try {
			if (selectedIndex >= 0) {
				view.getDefaultTableModelExternalApps().removeRow(selectedIndex);
				saveExternalApplicationConfiguration();
			}
		} catch (Exception e) {
			throw new EsysException("Could not remove External Application.", null, e);
		}
	}

	@Override
	public Action[] extendToolbar() {
		return new Action[] {view.getActionAddApplication(), view.getActionModifyApplication(),
				view.getActionRemoveApplication(), view.getActionStartApplication()};
	}

	@Override
	public Action[][] extendMenu() {
		// One menu group with the same four actions as the toolbar, followed by a null entry.
		return new Action[][] {{view.getActionAddApplication(), view.getActionModifyApplication(),
				view.getActionRemoveApplication(), view.getActionStartApplication()}, null};
	}

	@Override
	public void prepareModule(Map params) throws EsysException {
		// The params map is ignored; the table is simply reloaded.
		loadExternalAppEntries();
	}

	@Override
	public Component getView() {
		return view;
	}

	@Override
	public void closeModule() throws EsysException {

	}

	/**
	 * De/Activates the appropriate buttons when another Row is selected
	 */
	@Override
	public void valueChanged(ListSelectionEvent event) {
		DefaultListSelectionModel model = (DefaultListSelectionModel) event.getSource();

		// Waits until the selection settles; e.g. rows 2..2 of 5 enable the actions, rows 1..3 or
		// no selection (-1) disable them.
		if (!event.getValueIsAdjusting()) {
			int selMin = model.getMinSelectionIndex();
			int selMax = model.getMaxSelectionIndex();
			boolean enable = (selMin == selMax) && (0 <= selMax) && (selMax < getTableModel().getRowCount());
			view.getActionModifyApplication().setEnabled(enable);
			view.getActionRemoveApplication().setEnabled(enable);
			view.getActionStartApplication().setEnabled(enable);
		}
	}

	@Override
	public void closeConnection() throws EsysException {

	}

	@Override
	public void connectionClosed() {

	}

	/**
	 * Change transmitter Parameters, if there is a transmitter entry
	 */
	@Override
	public void openConnection(ConnectionProperties cp) {
		// Without a URL nothing changes; otherwise the first transmitter row gets a "host port"
		// parameter built from the URL.
		if (cp.getUrl() == null) {
			return;
		}
		int transmitterIndex = findFatTransmitter();
		if (transmitterIndex < 0) {
			return; // there exists no transmitter entry
		}
		ExternalApplicationData app = (ExternalApplicationData) view.getDefaultTableModelExternalApps()
				.getValueAt(transmitterIndex, APPLICATION_POSITION);
		// The data object in the table is changed in place before changeApp writes both columns
		// and saves.
		app.setParameter(buildParameterFatTransmitter(cp));
		try {
			changeApp(transmitterIndex, app);
		} catch (EsysException ex) {
			// Errors are handed to the error handler instead of propagating from this callback.
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * change external application
	 * 
	 * @param index
	 *            position in table for change
	 * @param app
	 *            external application with new parameter
	 * @throws EsysException
	 */
	private void changeApp(int index, ExternalApplicationData app) throws EsysException {
		// Updates the icon and both columns of the row, then saves the whole configuration.
		setIcon(app);
		view.getDefaultTableModelExternalApps().setValueAt(app, index, APPLICATION_POSITION);
		view.getDefaultTableModelExternalApps().setValueAt(app.getParameter(), index, PARAMETER_POSITION);
		
		saveExternalApplicationConfiguration();

	}

	/**
	 * create FAT transmitter parameter for connection properties
	 * 
	 * @param cp
	 *            connection properties
	 * @return parameter for FAT transmitter
	 */
	private String buildParameterFatTransmitter(ConnectionProperties cp) {
		// url = tcp://ipaddress:port
		String url = cp.getUrl();
		int startIp = url.indexOf("//") + 2;
		int endIp = url.indexOf(':', startIp);
		return url.substring(startIp, endIp) + " " + url.substring(endIp + 1);
	}

	/**
	 * Find position of FAT transmitter
	 * 
	 * @return row index in table or -1
	 */
	private int findFatTransmitter() {
		// Scans the model's raw row vectors and returns the first transmitter row in model order.
		Vector data = view.getDefaultTableModelExternalApps().getDataVector();
		for (int i = 0; i < data.size(); i++) {
			Vector row = (Vector) data.get(i);
			ExternalApplicationData d = (ExternalApplicationData) row.get(APPLICATION_POSITION);
			if (isTransitter(d)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Check if data is FAT Transmitter
	 * 
	 * @param data
	 * @return true, when data is FAT Transmitter
	 */
	private boolean isTransitter(ExternalApplicationData data) {
		if (data.getPath() == null || data.getPath().isEmpty()) {
			return false;
		}
		try {
			// Canonical paths make relative and absolute forms of the same file match; an
			// IOException counts as no match.
			return TRANSMITTER_BAT.getCanonicalPath().equals(new File(data.getPath()).getCanonicalPath());
		} catch (IOException ex) {
			return false;
		}
	}
}
