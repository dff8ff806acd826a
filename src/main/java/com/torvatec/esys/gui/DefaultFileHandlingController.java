package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.PropertyAccess;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds the model of an XML logic and the file it was read from. It keeps the file actions and
 * the file name panel matched to whether a file is open, file-backed and dirty.
 */
public class DefaultFileHandlingController extends AbstractController implements
		IFileHandlingController {
	private final ILogicXml logic;
	private final Class modelType;
	private boolean dirty;
	private FileProxy currentFile;
	private File currentDir;
	private FileHandlingSupport fileHandlingSupport;

	private static Logger logger = Logger
			.getLogger(DefaultFileHandlingController.class);

	/**
	 * @param logic reads and writes the model
	 * @param modelType class of the model, used to create a new one
	 * @param dataSubDir subdirectory of Path.Home where the files are found first
	 */
	public DefaultFileHandlingController(ILogicXml logic, Class modelType, String dataSubDir) {
		this.logic = logic;
		this.modelType = modelType;
		this.currentDir = createDefaultDataDirectory(dataSubDir);
	}

	public final ILogicXml getLogic() {
		return logic;
	}

	public final Class getModelType() {
		return modelType;
	}

	@Override
	public void open(File file) throws EsysException {
		// Reading comes first, so a failed read leaves the current file, the view and the
		// extensions untouched.
		doOpen(file);
		showInView();
		setCurrentFile(file);
		postOpen();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
	}

	// --- Open ---
	/**
	 * Reads the given file into the logic. Does not show it in the view and does not do
	 * anything postOpen() does, like setting the title or calling the
	 * extensions.
	 */
	protected Object doOpen(File file) throws EsysException {
		// Only an existing zero-length file is rejected here.
		if (file.exists() && file.length() == 0) {
			throw new EsysAppException("G222");
		}
		return logic.open(file);
	}

	/**
	 * Opens using a String description instead of a File object.
	 */
	public void open(String description) throws EsysException {
		// No file is read, so the logic keeps its current model. The description is shown in
		// place of a file name.
		showInView();
		setCurrentFile(new FileProxy(description));
		postOpen();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
	}

	public final void openGenerated() throws EsysException {
		open(Messages.getString("gui.FGM")); //$NON-NLS-1$
		// open() has already fired EXECUTE_OPEN, so extensions get that first and then
		// EXECUTE_OPEN_GENERATED.
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN_GENERATED);
	}

	public final void openRead() throws EsysException {
		open(Messages.getString("gui.FRM")); //$NON-NLS-1$
	}

	/**
	 * Shows the changed model of the logic; it has no file yet and counts as unsaved.
	 */
	public final void openUpdated() throws EsysException {
		open(Messages.getString("gui.FUM")); //$NON-NLS-1$
		setDirty(true);
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN_GENERATED);
	}

	/**
	 * Replaces the model by a new, empty one of the model type.
	 */
	public void newFile() throws EsysException {
		Object model = null;
		if (logic instanceof AbstractLogicCommon && ((AbstractLogicCommon) logic).getUtilityType() != null) {
			try {
				// The model's factory fills in the defaults of a new document.
				model = ((AbstractLogicCommon) logic).createObject(modelType.getSimpleName());
			} catch (RuntimeException ex) {
				logger.debug("No factory method for " + modelType.getSimpleName(), ex);
			}
		}
		if (model == null) {
			try {
				model = PropertyAccess.createWithDefaults(modelType);
			} catch (ReflectiveOperationException ex) {
				throw new EsysException("G261", new Object[] { modelType.getSimpleName() }, ex);
			}
		}
		logic.setModel(model);
		open(Messages.getString("gui.FNEW")); //$NON-NLS-1$
		postNewFile();
	}

	/**
	 * Takes the given FA list as model, e.g. after an import, and opens it from a new file
	 * (FA_&lt;time&gt;.xml in the current directory), the file that the export reads.
	 */
	public void setFaFile(TFaList faList) throws EsysException {
		logic.setModel(faList);
		File file = new File(getCurrentDirectory(), "FA_" + System.currentTimeMillis() + ".xml");
		logic.save(file);
		open(file);
	}

	/**
	 * Method that shows the content in the associated view. Does not call
	 * pre-/post open methods. Used by open() and close().
	 */
	public void showInView() {
	}

	@Override
	public final boolean isDirty() {
		return dirty;
	}

	// --- File handling ---
	@Override
	public final boolean isFileOpen() {
		return currentFile != null;
	}

	@Override
	public void close() throws EsysException {
		// Cleared before showInView() so the view renders with no document.
		if (logic != null) {
			logic.setModel(null);
		}
		showInView();
		setCurrentFile((FileProxy) null);
		setDirty(false);
		postClose();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
	}

	@Override
	public void setDirty(boolean dirty) {
		if (fileHandlingSupport != null) {
			// Save is enabled only while there are unsaved changes and a file is open.
			fileHandlingSupport.getActionSave().setEnabled(
					dirty && isFileOpen());
			// Opening with a module needs the content on disk, so it follows the dirty state.
			fileHandlingSupport.getActionOpenWithModule().setEnabled(
					!dirty && isFileExisting());
		}
		this.dirty = dirty;
	}

	@Override
	public final File getCurrentDirectory() {
		return this.currentDir;
	}

	public final File getSavedFile() {
		if (currentFile == null) {
			return null;
		}
		return currentFile.getFile();
	}

	/**
	 * Returns the name of the saved file without extension, or a placeholder
	 * name if there is no file.
	 */
	public final String getFileName() {
		File file = getSavedFile();
		String fileName;
		if (file != null) {
			fileName = EsysFileUtils.getNameWithoutExtension(file);
		} else {
			fileName = "unknown-file-name"; //$NON-NLS-1$
			logger.log(Log.WARN, "The opened document has no file name, using \"" + fileName + "\" instead."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return fileName;
	}

	private static class FileProxy {
		/**
		 * time when the file was loaded
		 */
		private long timeLoaded;
		/**
		 * Reference to file object *
		 */
		private File file;
		/**
		 * String description to use instead of filename
		 */
		private String description;

		protected FileProxy(File file) {
			setFile(file);
		}

		public FileProxy(String description) {
			this.description = description;
		}

		public final void setTimeLoaded() {
			// Requires a file. A description-only proxy has none.
			this.timeLoaded = this.file.lastModified();
		}

		/**
		 * Checks whether the file was modified after it was loaded.
		 */
		public boolean hasChanged() {
			// Only a strictly newer timestamp counts as a change. For a file missing at load time,
			// File.lastModified() gave 0, so creating it later counts as a change.
			return file != null && file.lastModified() > this.timeLoaded;
		}

		public final File getFile() {
			return file;
		}

		public final void setFile(File file) {
			this.file = file;
			if (file != null) {
				this.timeLoaded = file.lastModified();
			}
		}

		public final String getDescription() {
			if (description != null) {
				return description;
			}
			return file.getAbsolutePath();
		}
	}

	@Override
	public void checkValidity() throws InvalidContentException {
	}

	/**
	 * Sets the current File object
	 */
	protected void setCurrentFile(File file) {
		// A null file gives a null proxy, which means no file is open.
		FileProxy proxy = null;
		if (file != null) {
			proxy = new FileProxy(file);
		}
		setCurrentFile(proxy);
	}

	private void setCurrentFile(FileProxy proxy) {
		// Only a file-backed proxy moves the current directory. Descriptions and close() keep the
		// last one.
		if (proxy != null && proxy.getFile() != null) {
			currentDir = proxy.getFile().getParentFile();
		}
		FileProxy old = currentFile;
		currentFile = proxy;

		if (fileHandlingSupport != null) {
			fileHandlingSupport.getActionClose().setEnabled(isFileOpen());
			fileHandlingSupport.getActionOpenRecent().setEnabled(isFileOpen());
			fileHandlingSupport.getActionSaveAs().setEnabled(isFileOpen());

			// Opening with a module needs the content on disk, so the file must be backed by a
			// real file and not dirty.
			fileHandlingSupport.getActionOpenWithModule().setEnabled(
					isFileSaved());
			if (fileHandlingSupport.getFileNamePanel() != null) {
				String fileName = ""; //$NON-NLS-1$
				if (isFileOpen()) {
					fileName = currentFile.getDescription();
				}
				fileHandlingSupport.getFileNamePanel().getFileNameTextfield()
						.setText(fileName);
			}
		}
		getChangeSupport().firePropertyChange("CurrentFile", old, //$NON-NLS-1$
				currentFile);
	}

	@Override
	public boolean isFileExisting() {
		return isFileOpen() && currentFile.getFile() != null;
	}

	/**
	 * Gets the file object of the saved file
	 */
	@Override
	public File getFile() {
		if (currentFile != null) {
			return currentFile.getFile();
		}
		return null;
	}

	boolean isFileSaved() {
		return isFileOpen() && isFileExisting() && !isDirty();
	}

	/**
	 * Checks if the file is opened, and if it has been modified since it was
	 * loaded.
	 * 
	 * @return true if the file has been changed by anotherModule, false
	 *         otherwise.
	 */
	public boolean isFileChangedByAnotherModule() {
		return isFileOpen() && currentFile.hasChanged();
	}

	protected void postExecute(Object method) throws EsysException {
		executeExtensions(ExtensionPoint.EP_POST_EXECUTE, null, method);
	}

	protected void postNewFile() {
		// Nothing here. Other modules should overwrite this.
	}

	protected void postSave() {
		// Nothing here. Other modules should overwrite this.
	}

	protected void postClose() {
		// Nothing here. Other modules should overwrite this.
	}

	protected void postOpen() {
		//OVERRIDE ME
	}

	@Override
	public final FileHandlingSupport getFileHandlingSupport() {
		return fileHandlingSupport;
	}

	public static File createDefaultDataDirectory(String dataSubDir) {
		File currentDirectory;
		String dir = PropertyManager.getProperty("Path.Home"); //$NON-NLS-1$
		// A missing or empty Path.Home gives no default directory (null). A null dataSubDir gives
		// the home directory itself.
		if (dir == null || "".equals(dir)) { //$NON-NLS-1$
			currentDirectory = null;
		} else {
			currentDirectory = new File(dir);
			if (dataSubDir != null) {
				currentDirectory = new File(currentDirectory, dataSubDir);
			}
		}
		return currentDirectory;
	}

	@Override
	public void openWithModule(String moduleId) throws EsysException {
		// Fails with G016 when the file changed on disk since it was loaded. Requires an open
		// file.
		checkFileChangedByAnotherModule();
		Map params = new HashMap();
		params.put("file", currentFile.getFile()); //$NON-NLS-1$
		EsysController.openModule(moduleId, null, params);
	}

	/**
	 * Checks if the file is opened, and if it has been changed by another
	 * module.
	 * 
	 * @throws EsysAppException
	 *             if the file has been changed by anotherModule.
	 */
	public final void checkFileChangedByAnotherModule() throws EsysAppException {
		if (isFileChangedByAnotherModule()) {
			throw new EsysAppException("G016", //$NON-NLS-1$
					new Object[] { currentFile.getFile().getAbsolutePath() });
		}
	}

	/**
	 * Sets File handling Support object
	 */
	@Override
	public void setSupport(FileHandlingSupport support) {
		fileHandlingSupport = support;
		if (support != null) {
			// New and Open stay enabled whatever the file state. The other actions follow
			// setCurrentFile and setDirty.
			support.getActionNew().setEnabled(true);
			support.getActionOpen().setEnabled(true);
		}
	}

	@Override
	public void refreshFile() throws EsysException {
		// Taken before close(), which clears currentFile. Requires a file-backed current file.
		// Unsaved changes are dropped because close() resets dirty.
		File old = currentFile.getFile();
		close();
		open(old);
	}

	public void checkRefresh() throws EsysException {
		if (isFileChangedByAnotherModule()) {
			// G083 is used when there are unsaved changes, otherwise G082. The refresh runs only
			// if askRefresh returns true.
			String messageId = (this.isDirty() ? "G083" //$NON-NLS-1$
					: "G082"); //$NON-NLS-1$
			if (fileHandlingSupport.askRefresh(Messages.getString(messageId,
					new Object[] { currentFile.getFile().getAbsolutePath(),
							fileHandlingSupport.getModuleName() }))) {
				refreshFile();
			}
		}
	}

	public final void checkDirty() throws EsysException {
		fileHandlingSupport.preCloseFile(null);
	}

	public final void checkDirty(String propertyKey) throws EsysException {
		fileHandlingSupport.preCloseFile(propertyKey);
	}

	@Override
	public void checkFileName(File file) throws EsysException {
	}

	@Override
	public void saveAs(File path) throws EsysException {
		logic.save(path);
		setCurrentFile(path);
		setDirty(false);
		postSave();
		if (RecentFilesPropertyManager.addToFileList(path)) {
			EsysFrame.reloadMenu();
		}
	}

	@Override
	public void save() throws EsysException {
		File file = getFile();
		logic.save(file);
		// The saved state is the loaded state now, so the file no longer counts as changed.
		currentFile.setFile(file);
		setDirty(false);
		postSave();
	}

	public void setCurrentDirectory(File f) {
		this.currentDir = f;
	}

}
