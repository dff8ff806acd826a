/*
 * Keeps an XML index of imported PSDZ data containers in step with the files under the PSDZ home
 * folder. The index holds two lists: imported containers with their project names, and SGBM ID
 * elements, each naming the containers that reference it. A constructor call fills static folder
 * fields from the Path.PsdzHome property, and both static and instance methods read them, so an
 * instance must be built first. Reads go through getIndexModel, which reopens the file when no
 * model is held. Each change is written back by saveIndexFile, which then drops the held model.
 * updateIndexFile rebuilds or reconciles the index against the folders, while the import and
 * delete entry points update both the index and the files.
 */
package com.torvatec.esys.domain.psdzdataindex;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.StringUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.index.PsdzDataIndexUtil;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.PsdzDataIndex;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TContainer;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TElement;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TSGBMIDs;
import com.torvatec.esys.domain.jaxb.psdzDataIndex.TSGBMIdentifier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

public class PsdzDataIndexFileManager extends AbstractLogicJaxb2 {

	/**
	 * All folder fields are static and reassigned by the constructor, so the last instance built
	 * decides the paths for every instance and for the static listing method.
	 */
	private static String homePath = null;
	private static File psdzDataFolder = null;
	private static File mainseriesFolder = null;
	private static File sweFolder = null;
	private static File importedContainersFolder = null;
	private static File undefinedFolder = null;
	private static File PSDZDATA_INDEX_FILE = null;
	private static Logger logger = Logger.getLogger(PsdzDataIndexFileManager.class);
	/**
	 * This name is used for the container entry in the index and also for the folder and the .pdx
	 * file under importedContainers that collect content with no known container.
	 */
	private final String undefinedContainer = "Undefined_Container";

	/**
	 * Derives the psdzdata, mainseries and swe folders from the Path.PsdzHome property, and the
	 * imported containers folder and index file from constants. The undefined folder lies inside
	 * the imported containers folder. With the property unset, homePath is null and each File
	 * resolves from its child path alone.
	 */
	public PsdzDataIndexFileManager() {
		super(PsdzDataIndex.class, PsdzDataIndexUtil.class, new QName("psdzDataIndex"));
		String psdzDataFoder = File.separator + "psdzdata";
		homePath = PropertyManager.getProperty("Path.PsdzHome", null);
		psdzDataFolder = new File(homePath, psdzDataFoder);
		PsdzDataIndexFileManager.importedContainersFolder = new File(homePath, EsysConstants.TEMP_IMPORTEDCONTAINERS);
		PsdzDataIndexFileManager.undefinedFolder = new File(PsdzDataIndexFileManager.importedContainersFolder, undefinedContainer);
		PsdzDataIndexFileManager.mainseriesFolder = new File(homePath, psdzDataFoder + File.separator + "mainseries");
		PsdzDataIndexFileManager.sweFolder = new File(homePath, psdzDataFoder + File.separator + "swe");
		PsdzDataIndexFileManager.PSDZDATA_INDEX_FILE = new File(homePath, EsysConstants.PSDZDATA_INDEX);
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/psdzDataIndex.xsd";
	}

	@Override
	@SuppressWarnings("unchecked")
	protected JAXBElement<?> getModelAsJAXBElement() {
		// The cast assumes the held model is a PsdzDataIndex; the element is wrapped under the
		// root name passed to the superclass, psdzDataIndex.
		return new JAXBElement<>(getRootElement(), PsdzDataIndex.class, (PsdzDataIndex) getModel());
	}

	/**
	 * Creates the imported containers folder first so the listing has a folder to read; names come
	 * back without extension, e.g. "A.pdx" as "A".
	 */
	public static List<String> getListOfFilesOfImportedContainersFolder() {
		EsysFileUtils.makeDirsIfNotExist(importedContainersFolder);
		return getListOfPdxFilesFromFolder(importedContainersFolder);
	}

	/**
	 * Keeps regular files only, so the Undefined_Container subfolder inside importedContainers
	 * never appears as a container name, while a sibling file Undefined_Container.pdx does. Any
	 * extension is stripped, not just .pdx.
	 */
	private static List<String> getListOfPdxFilesFromFolder(File folder) {
		List<String> filenames  = new ArrayList<>();
		File[]      listOfFiles = folder.listFiles(pathname -> {
			if (pathname.isFile()) {
				return true;
			}
			return false;
		});
		for (File listOfFile : listOfFiles) {
			String name = EsysFileUtils.getNameWithoutExtension(listOfFile);
			filenames.add(name);
		}

		return filenames;
	}

	/**
	 * Only a missing psdzdata folder triggers creating a fresh empty index; otherwise the existing
	 * file is opened directly. Any EsysException from either step is logged and reported as false,
	 * which updateIndexFile takes as the cue to rebuild the index.
	 */
	private boolean openIndexFile() {
		try {
			// Maybe the whole psdzDataFolder has been deleted
			if (!psdzDataFolder.exists()) {
				// Then create a new empty index file
				createIndexFile();
			}
			open(PsdzDataIndexFileManager.PSDZDATA_INDEX_FILE);
			return true;
		} catch (EsysException e) {
			logger.log(Log.WARN, "Index file \"" + PSDZDATA_INDEX_FILE.getAbsolutePath() + "\" could not be opened.");
			return false;
		}
	}

	/**
	 * Each list in the array must hold only Strings, since every element is cast. Paths must use
	 * forward slashes to match: "p/swe/cafd/x.bin" is kept, while "p/swe/fafp/x.bin" and
	 * "p\swe\cafd\x.bin" are dropped. Only the kept SWE paths reach the index update.
	 */
	public void prepareForUpdatingIndexFile(final String containerName, final String projectName, final List<?>[] allFilesFromAblockEntries)
			throws EsysException {
		logger.log(Log.INFO, "Updating psdzdata_index.xml started");
		long startTime = System.currentTimeMillis();

		// get only the swe files
		List<String> newSWEs = new ArrayList<>();
		for (List<?> temp : allFilesFromAblockEntries) {
			for (Object file : temp) {
				final String string = (String) file;
				// filter only the swe files and not the ones from fafp
				if (string.contains("/swe/") && !string.contains("/swe/fafp/")) {
					newSWEs.add(string);
				}
			}
		}
		this.updateIndexFileByImporting(containerName, projectName, newSWEs);
		long stopTime = System.currentTimeMillis();
		logger.log(Log.INFO, "Updating psdzdata_index.xml finished. Time elapsed: " + (stopTime - startTime) + " ms.");
	}

	/**
	 * Registers the container with the project and adds the project name only when it is missing,
	 * so repeated imports of one project into one container leave a single entry. A container
	 * whose project list is null is left as it is. addSGBMIDs receives the existing elements, and
	 * its result replaces the whole SGBM ID list before saving.
	 */
	private void updateIndexFileByImporting(String containerName, String projectName, List<String> newSWEs) throws EsysException {
		PsdzDataIndex       indexModel          = this.getIndexModel();
		List<TContainer>    importedContainers  = indexModel.getImportedContainers().getContainer();

		int indexOfContainer = PsdzDataIndexUtil.getIndexOfContainer(containerName, importedContainers);
		if (indexOfContainer == -1) {
			List<String> names = new ArrayList<>();
			names.add(projectName);
			TContainer container = PsdzDataIndexUtil.createContainer(containerName, names);
			indexModel.getImportedContainers().getContainer().add(container);
		} else {
			// the container already exists, add the new project name to it
			List<String> projectNames = indexModel.getImportedContainers().getContainer().get(indexOfContainer).getProjectName();
			if (projectNames != null) {
				if (!projectNames.contains(projectName)) {
					indexModel.getImportedContainers().getContainer().get(indexOfContainer).getProjectName().add(projectName);
				}
			}
		}

		TSGBMIDs sgbmids = PsdzDataIndexUtil.addSGBMIDs(containerName, newSWEs, indexModel.getSgbmIDs().getElement());
		indexModel.setSgbmIDs(sgbmids);
		this.saveIndexFile(indexModel);
	}

	/**
	 * The file check comes first, so a missing index file fails with C492 even when a model is
	 * still held. When no model is held, the file is opened and the model is read again; if
	 * opening fails, an EsysException is thrown.
	 */
	private PsdzDataIndex getIndexModel() throws EsysException {
		if (!PsdzDataIndexFileManager.PSDZDATA_INDEX_FILE.exists()) {
			throw new EsysException("C492");
		}
		PsdzDataIndex indexModel = (PsdzDataIndex) getModel();
		if (indexModel == null) {
			if (!openIndexFile()) {
				throw new EsysException("Index file \"psdzdata_index.xml\" could not be opened.");
			}
			indexModel = (PsdzDataIndex) getModel();
		}
		return indexModel;
	}

	/**
	 * Reads getModel directly rather than through getIndexModel, so it relies on a model being
	 * held; updateContainerEntries calls it right after openIndexFile has succeeded.
	 */
	private List<String> getContainerssFromIndexFile() {
		List<String>        xmlList = new ArrayList<>();
		PsdzDataIndex       model   = (PsdzDataIndex) getModel();
		List<TContainer>    tList   = model.getImportedContainers().getContainer();
		for (TContainer c : tList) {
			xmlList.add(c.getPdxContainer());
		}

		return xmlList;
	}

	/**
	 * Returns an empty list when the container is absent, so callers can test isEmpty without a
	 * null check.
	 */
	private List<String> getProjectNamesFromIndexFile(final String containerName) throws EsysException {
		List<String>        projectNames        = new ArrayList<>();
		PsdzDataIndex       indexModel          = this.getIndexModel();
		List<TContainer>    importedContainers  = indexModel.getImportedContainers().getContainer();

		int indexOfContainer = PsdzDataIndexUtil.getIndexOfContainer(containerName, importedContainers);
		if (indexOfContainer != -1) {
			projectNames = importedContainers.get(indexOfContainer).getProjectName();
		}

		return projectNames;
	}

	/**
	 * Each element's identifier is turned into the same string form that updateSweEntries builds
	 * from file names, so the two lists can be compared with equals.
	 */
	private List<String> getSWEsFromIndexFile() throws EsysException {
		List<String>        SWEs                    = new ArrayList<>();
		PsdzDataIndex       indexModel              = this.getIndexModel();
		List<TElement>      elementsFromIndexFile   = indexModel.getSgbmIDs().getElement();
		for (TElement element : elementsFromIndexFile) {
			String sweInIndexFile = PsdzDataIndexUtil.toString(element.getSgbmid());
			SWEs.add(sweInIndexFile);
		}

		return SWEs;
	}

	/**
	 * Appends the name without a duplicate check and writes the index file on every call, so
	 * addUndefinedPdxContainerToIndexFile saves once per added container.
	 */
	private void addProjectNameToUndefinedContainer(final String projectName) throws EsysException {
		PsdzDataIndex       indexModel          = this.getIndexModel();
		List<TContainer>    importedContainers  = indexModel.getImportedContainers().getContainer();

		int indexOfContainer = PsdzDataIndexUtil.getIndexOfContainer(undefinedContainer, importedContainers);
		if (indexOfContainer != -1) {
			importedContainers.get(indexOfContainer).getProjectName().add(projectName);
		} else {
			List<String> projectNames = new ArrayList<>();
			projectNames.add(projectName);
			TContainer container = PsdzDataIndexUtil.createContainer(undefinedContainer, projectNames);
			indexModel.getImportedContainers().getContainer().add(container);
		}
		this.saveIndexFile(indexModel);
	}

	/**
	 * Creates the Undefined_Container entry with no project names if it is absent. The new
	 * elements come from addSGBMIDs with no existing list and are appended to the current elements
	 * rather than merged with them.
	 */
	private void addSWEsToUndefinedContainer(final List<String> swes) throws EsysException {
		PsdzDataIndex           indexModel          = this.getIndexModel();
		List<TContainer>        importedContainers  = indexModel.getImportedContainers().getContainer();

		int indexOfContainer = PsdzDataIndexUtil.getIndexOfContainer(undefinedContainer, importedContainers);
		if (indexOfContainer == -1) {
			TContainer container = PsdzDataIndexUtil.createContainer(undefinedContainer, null);
			indexModel.getImportedContainers().getContainer().add(container);
		}
		TSGBMIDs sgbmids = PsdzDataIndexUtil.addSGBMIDs(undefinedContainer, swes, null);
		indexModel.getSgbmIDs().getElement().addAll(sgbmids.getElement());

		this.saveIndexFile(indexModel);
	}

	/**
	 * Clearing the model after saving means later reads through getIndexModel reopen the file
	 * instead of using the object just written. Any failure is printed and rethrown as
	 * EsysException C493 without the original cause.
	 */
	private void saveIndexFile(PsdzDataIndex indexModel) throws EsysException {
		try {
			setModel(indexModel);
			save(PsdzDataIndexFileManager.PSDZDATA_INDEX_FILE);
			setModel(null);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EsysException("C493");
		}
	}

	/**
	 * Looks only at entries one level inside each subfolder of mainseries, not deeper.
	 */
	private List<File> findTargetSelectors(final List<String> projectNames) {
		File[]      mainseriesListOfFiles   = PsdzDataIndexFileManager.mainseriesFolder.listFiles();
		List<File>  targetSelectors         = new ArrayList<>();
		if (mainseriesListOfFiles == null) {
			return targetSelectors;
		}
		for (File folder : mainseriesListOfFiles) {
			if (folder.isDirectory()) {
				// Matches every file whose lower-cased name contains any project name as a
				// substring, so "abc" also matches "abcd". A missing mainseries folder yields no
				// target selectors.
				File[] listOfFiles = folder.listFiles((dir, name) -> {
					name = name.toLowerCase();
					for (String project : projectNames) {
						// compare case-insensitively
						project = project.toLowerCase();
						if (name.contains(project)) {
							return true;
						}
					}
					return false;
				});
				Collections.addAll(targetSelectors, listOfFiles);
			}
        }
		return targetSelectors;
	}

	/**
	 * fafp SWEs are never searched for and yield no files, so deleting their index entry removes
	 * no file. The lower-cased identifier string is split around the character at index 13, and
	 * any entry in swe/<process class> whose lower-cased name contains both pieces counts as a
	 * match. The string must be at least 14 characters long or substring throws.
	 */
	private File[] findSweFile(final TSGBMIdentifier sgbmID) {
		String processClass = sgbmID.getProcessClass().value().toLowerCase();
		if ("fafp".equalsIgnoreCase(processClass)) {
			return new File[0];
		}
		String sweName = PsdzDataIndexUtil.toString(sgbmID).toLowerCase();
		String sweNameFirstPart = sweName.substring(0, 13);
		String sweNameLastPart = sweName.substring(14);

		File targetFolder = new File(PsdzDataIndexFileManager.sweFolder, processClass);
		File[] targetFiles = targetFolder.listFiles((dir, name) ->
        {
            name = name.toLowerCase();
            if (name.contains(sweNameFirstPart) && name.contains(sweNameLastPart)) {
                return true;
            }
            return false;
        });

		// A missing process class folder makes listFiles return null and is treated like no match:
		// a warning and an empty array, while the caller still removes the index entry.
		if (targetFiles == null || targetFiles.length == 0) {
			logger.log(Log.WARN, "\"" + sweName + "\" was not found. It has neverheless been deleted from the psdzDataIndex.xml!");
			return new File[0];
		}
		return targetFiles;
	}

	/**
	 * Delete containers and their swe files and target selectors.
	 * But first make sure that no other container includes the same swe
	 * that the container to be deleted includes.
	 * If the same swe is included in both containers, then keep this
	 * swe and delete the other includes swes.
	 */
	public final void prepareToDeleteSelectedContainers(List<String> selectedContainers) throws EsysException {
		// One model object is changed across the whole loop and saved once at the end, so a
		// failure partway leaves the index file unchanged, though any target selectors removed so
		// far stay removed.
		PsdzDataIndex indexModel = getIndexModel();

		for (String containerName : selectedContainers) {
			// The list and the index are looked up again for each name because the previous
			// iteration removed an entry and shifted positions.
			List<TContainer> importedContainers = indexModel.getImportedContainers().getContainer();
			int indexOfContainer = PsdzDataIndexUtil.getIndexOfContainer(containerName, importedContainers);
			if (indexOfContainer != -1) {
				// Project names are worked out before the removal so that the check against other
				// containers still finds the deleted container at its index.
				List<String> projectNamesToDelete = getProjectNamesToDelete(indexOfContainer, importedContainers);
				deleteTargetSelector(projectNamesToDelete);
				indexModel.getImportedContainers().getContainer().remove(indexOfContainer);
			}
		}
		// Container entries are gone from the list by now, but the SGBM elements still carry their
		// container references, which decide which SWE files get deleted.
		TSGBMIDs sgbmids = deleteSelectedContainers(selectedContainers, indexModel);
		indexModel.setSgbmIDs(sgbmids);
		saveIndexFile(indexModel);
	}

	/**
	 * With one container in the list, every one of its project names is returned. With more, only
	 * names of the container at indexOfContainer that are not found elsewhere are returned; e.g. A
	 * [p1, p2] and B [p2], deleting A, gives [p1].
	 */
	private List<String> getProjectNamesToDelete(int indexOfContainer, List<TContainer> importedContainers) {
		List<String> projectNamesToDelete = new ArrayList<>();
		for (int i = 0; i < importedContainers.size(); i++) {
			if (importedContainers.size() == 1) {
				// if there is only one container, then the first is always the same
				projectNamesToDelete.addAll(importedContainers.get(i).getProjectName());
				continue;
			}
			if (i == indexOfContainer) {
				for (String projectNameInContainerToDelete : importedContainers.get(i).getProjectName()) {
					if (!isProjectNameInOtherContainer(projectNameInContainerToDelete, indexOfContainer, importedContainers)) {
						projectNamesToDelete.add(projectNameInContainerToDelete);
					}
				}
			}
		}
		return projectNamesToDelete;
	}

	/**
	 * Matching is by substring: a name counts as present elsewhere when it contains another
	 * container's project name, so "abcd" is kept when another container lists "abc".
	 */
	private boolean isProjectNameInOtherContainer(String projectNameInContainerToDelete, int indexOfContainer, List<TContainer> importedContainers) {
		for (int i = 0; i < importedContainers.size(); i++) {
			if (i != indexOfContainer) {
				for (String projectName : importedContainers.get(i).getProjectName()) {
					if (projectNameInContainerToDelete.contains(projectName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Elements are filtered container by container, each pass working on the list the previous one
	 * returned. Undefined_Container loses both its folder and its .pdx file; any other container
	 * loses only its .pdx file. The surviving elements go into a fresh TSGBMIDs that the caller
	 * sets on the model.
	 */
	private TSGBMIDs deleteSelectedContainers(List<String> selectedContainers, PsdzDataIndex indexModel) throws EsysException {
		TSGBMIDs sgbmids = new TSGBMIDs();
		List<TElement> indexElements = indexModel.getSgbmIDs().getElement();
		for (String containerName : selectedContainers) {
			indexElements = deleteSingleContainer(containerName, indexElements);
			if (containerName.equals(undefinedContainer)) {
				File undefinedContainerDirectory = new File(homePath, EsysConstants.TEMP_IMPORTEDCONTAINERS + File.separator + undefinedContainer);
				EsysFileUtils.removeRecursiveWithLogging(undefinedContainerDirectory);
				EsysFileUtils.removeRecursive(new File(homePath, EsysConstants.TEMP_IMPORTEDCONTAINERS + File.separator + undefinedContainer + ".pdx"));
			} else {
				File containerFile = new File(homePath, EsysConstants.TEMP_IMPORTEDCONTAINERS + File.separator + containerName + ".pdx");
				EsysFileUtils.removeRecursive(containerFile);
			}
			logger.log(Log.INFO, "\"" + containerName + "\" has been completely deleted");
		}
		sgbmids.getElement().addAll(indexElements);
		return sgbmids;
	}

	/**
	 * Each matching file or folder is removed recursively; with no project names nothing matches
	 * and nothing is removed.
	 */
	private void deleteTargetSelector(List<String> projectNames) {
		final List<File> targetSelectors = this.findTargetSelectors(projectNames);
		if (targetSelectors != null && targetSelectors.size() > 0) {
			for (File targetFolder : targetSelectors) {
				EsysFileUtils.removeRecursive(targetFolder);
				logger.log(Log.INFO, "\"" + targetFolder + "\" has been deleted.");
			}
		}
	}

	/**
	 * Walks backwards so removing an element does not shift the ones still to be visited. An
	 * element listing only this container loses its SWE file and is removed. A shared element just
	 * drops this container: [A, B] minus A leaves [B], and the file stays.
	 */
	private List<TElement> deleteSingleContainer(String containerName, List<TElement> elements) {
		for (int i = elements.size() - 1; i > -1; i--) {
			List<TContainer> containers = elements.get(i).getContainers().getContainer();
			int indexOfElement = PsdzDataIndexUtil.getIndexOfContainer(containerName, containers);
			if (indexOfElement != -1) {
				if (containers.size() == 1) {
					deleteSweFile(elements.get(i).getSgbmid());
					elements.remove(i);
				} else {
					elements.get(i).getContainers().getContainer().remove(indexOfElement);
				}
			}
		}
		return elements;
	}

	/**
	 * Wipes the swe folder, the imported containers folder and the index file, then writes a fresh
	 * empty index, so afterwards the index lists no containers or SWEs.
	 */
	public void deleteSweFolder() throws EsysException {
		File importedContainerFolder = new File(homePath, EsysConstants.TEMP_IMPORTEDCONTAINERS);
		EsysFileUtils.removeRecursive(sweFolder);
		EsysFileUtils.removeRecursive(importedContainerFolder);
		EsysFileUtils.removeRecursive(PSDZDATA_INDEX_FILE);
		logger.log(Log.INFO, "\"" + sweFolder.getAbsolutePath() + "\" has been deleted.");
		logger.log(Log.INFO, "\"" + importedContainerFolder.getAbsolutePath() + "\" has been deleted.");
		logger.log(Log.INFO, "\"" + PSDZDATA_INDEX_FILE.getAbsolutePath() + "\" has been deleted.");
		createIndexFile();
	}

	/**
	 * Leaves the index untouched, so containers keep their project names although their target
	 * selectors are gone.
	 */
	public void deleteMainseriesFolder() throws EsysException {
		EsysFileUtils.removeRecursive(PsdzDataIndexFileManager.mainseriesFolder);
		logger.log(Log.INFO, "\"" + PsdzDataIndexFileManager.mainseriesFolder.getAbsolutePath() + "\" has been deleted.");
	}

	/**
	 * Each matched file or folder is removed recursively with logging; an empty match array
	 * deletes nothing.
	 */
	private void deleteSweFile(final TSGBMIdentifier sgbmID) {
		File[] targetFiles = this.findSweFile(sgbmID);
		for (File f : targetFiles) {
			EsysFileUtils.removeRecursiveWithLogging(f);
		}
	}

	/**
	 * Also recreates the imported containers folder. The new model has empty container and SGBM ID
	 * lists and is saved at once, and the same object is returned for callers to fill. Any
	 * failure, including C493 from saving, is rethrown as C494.
	 */
	private PsdzDataIndex createIndexFile() throws EsysException {
		try {
			EsysFileUtils.makeDirsIfNotExist(new File(homePath, EsysConstants.TEMP_IMPORTEDCONTAINERS));
			PsdzDataIndex model = PsdzDataIndexUtil.createPsdzDataIndex();
			model.setImportedContainers(PsdzDataIndexUtil.createContainers());
			model.setSgbmIDs(PsdzDataIndexUtil.createTSGBMIDs());
			saveIndexFile(model);
			logger.log(Log.INFO, "The empty index file \"" + PsdzDataIndexFileManager.PSDZDATA_INDEX_FILE.getAbsolutePath() + "\" has been created.");

			return model;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new EsysException("C494");
		}
	}

	/**
	 * This method is called only when the index file could not be opened.
	 * All files in the imported containers folder are moved into the
	 * undefined container folder.
	 */
	private void moveAllToUndefinedContainers() throws EsysAppException {
		// With no imported containers folder there is nothing to move.
		if (!PsdzDataIndexFileManager.importedContainersFolder.exists()) {
			return;
		}

		// Removing Undefined_Container.pdx first keeps it from being moved into its own folder
		// along with the container files.
		this.deleteEmptyPdxFile(PsdzDataIndexFileManager.importedContainersFolder, undefinedContainer);
		final File[] files = PsdzDataIndexFileManager.importedContainersFolder.listFiles(pathname -> {
		    if (pathname.isFile()) {
		        return true;
		    }
		    return false;
		});

		if (files == null || files.length == 0) {
			return;
		}

		// Every regular file is moved, whatever its extension; subfolders such as the undefined
		// folder stay in place.
		for (File container : files) {
			moveContainerToUndefinedFolder(container);
		}
	}

	/**
	 * The undefined folder is created before anything else, even when container is null. A file of
	 * the same name already in that folder is deleted first, so the moved file replaces it.
	 */
	private void moveContainerToUndefinedFolder(File container) throws EsysAppException {
		if (!undefinedFolder.exists()) {
			EsysFileUtils.createEmptyDirectory(undefinedFolder);
		}

		if (container == null) {
			return;
		}

		String newFileString = undefinedFolder.getAbsolutePath() + File.separator + container.getName();
		File newFile = new File(newFileString);
		if (newFile.exists()) {
			newFile.delete();
		}
		EsysFileUtils.rename(container, new File(newFileString));
	}

	/**
	 * The folder is created even for a null or empty list; each name then gets an empty .pdx
	 * placeholder, e.g. ["p1"] gives Undefined_Container/p1.pdx.
	 */
	private void addContainersToUndefinedFolder(List<String> containerNames) throws EsysException {
		if (!undefinedFolder.exists()) {
			EsysFileUtils.createEmptyDirectory(undefinedFolder);
		}
		if (containerNames == null || containerNames.isEmpty()) {
			return;
		}
		for (String container : containerNames) {
			this.createEmptyPdxFile(undefinedFolder, container);
		}
	}

	/**
	 * Update the index file if it exists, otherwise create a new one.
	 * If it exists, then just check the imported containers and swes.
	 * If there is any difference between the index file and the corresponding folder,
	 * then assign these to the "undefined_container".
	 */
	public void updateIndexFile() throws EsysException {
		// A false result covers any EsysException while opening, not only a missing file, and
		// leads to a full rebuild. Container entries are reconciled before SWE entries.
		boolean indexFileExists = openIndexFile();
		if (!indexFileExists) {
			logger.log(Log.WARN, "A new index file \"" + PsdzDataIndexFileManager.PSDZDATA_INDEX_FILE.getAbsolutePath() + "\" will be created.");
			initializeNewIndexFile();
		} else {
			updateContainerEntries();
			updateSweEntries();
		}
	}

	/**
	 * initializeNewIndexFile() is needed in case the index file doesn't exist anymore
	 */
	private void initializeNewIndexFile() throws EsysException {
		// Files are moved out before the empty index is written, so the imported containers folder
		// holds no container files that the new index does not list.
		moveAllToUndefinedContainers();
		PsdzDataIndex indexModel = createIndexFile();

		// Everything found in the swe folder and every project folder under mainseries is assigned
		// to Undefined_Container, as the new index has no other container to attribute them to.
		List<String> swes = getAllImportedSwes();
		List<String> projectNames = getProjectNamesFromMainseries();
		// Without SWEs or projects, the index stays empty and no Undefined_Container.pdx is
		// created; in both cases the model is saved again.
		if (!swes.isEmpty() || !projectNames.isEmpty()) {
			// create pdx container named "Undefined_Container"
			this.createEmptyPdxFile(importedContainersFolder, undefinedContainer);
			TContainer container = PsdzDataIndexUtil.createContainer(undefinedContainer, projectNames);
			indexModel.getImportedContainers().getContainer().add(container);
			TSGBMIDs sgbmids = PsdzDataIndexUtil.addSGBMIDs(undefinedContainer, swes, null);
			indexModel.setSgbmIDs(sgbmids);
			logger.log(Log.INFO, "All existing SWEs and target selectors were added to the index file as \"" + undefinedContainer + "\".");
		}
		this.saveIndexFile(indexModel);
	}

	/**
	 * Container names from the index are compared with regular file names in importedContainers,
	 * without their extensions. On a mismatch, four steps run in order, and each one that changed
	 * something is followed by a fresh listing or project read. Example: with index [A] and folder
	 * [A, B], B becomes a project of Undefined_Container, B.pdx is then deleted from
	 * importedContainers, and the undefined folder later gets B.pdx.
	 */
	private void updateContainerEntries() throws EsysException {
		List<String> containersFromIndexFile = getContainerssFromIndexFile();
		List<String> containersFromTempFolder = getListOfFilesOfImportedContainersFolder();
		List<String> undefinedProjectsFromIndexFile = getProjectNamesFromIndexFile(undefinedContainer);

		if (!StringUtils.equalStringLists(containersFromTempFolder, containersFromIndexFile)) {
			logger.log(Log.WARN, "The imported containers in \"psdzdata_index.xml\" are not equal to "
					+ "imported containers in \"psdzdata/temp/importedContainers\" folder.");
			logger.log(Log.WARN, "\"psdzdata_index.xml\" includes: " + StringUtils.getAsString(containersFromIndexFile, ", "));
			logger.log(Log.WARN, "\"importedContainers\" folder includes: " + StringUtils.getAsString(containersFromTempFolder, ", "));

			if (updateUndefinedContainerPdx(containersFromIndexFile.contains(undefinedContainer))) {
				containersFromTempFolder = getListOfFilesOfImportedContainersFolder();
			}
			if (addMissingPdxContainerToTmpFolder(containersFromIndexFile, containersFromTempFolder)) {
				containersFromTempFolder = getListOfFilesOfImportedContainersFolder();
			}
			if (addUndefinedPdxContainerToIndexFile(containersFromIndexFile, containersFromTempFolder)) {
				undefinedProjectsFromIndexFile = getProjectNamesFromIndexFile(undefinedContainer);
			}
			if (removeUndefinedPdxContainerFromTmpFolder(undefinedProjectsFromIndexFile, containersFromTempFolder)) {
				undefinedProjectsFromIndexFile = getProjectNamesFromIndexFile(undefinedContainer);
			}
		}

		// The undefined folder is deleted and rebuilt from the index on every run, whether or not
		// the lists matched. Afterwards it holds empty .pdx files only for the project names
		// listed under Undefined_Container, and it is absent when there are none.
		undefinedProjectsFromIndexFile = getProjectNamesFromIndexFile(undefinedContainer);
		EsysFileUtils.removeRecursive(undefinedFolder);

		if (!undefinedProjectsFromIndexFile.isEmpty()) {
			addContainersToUndefinedFolder(undefinedProjectsFromIndexFile);
		}
	}

	/**
	 * Brings Undefined_Container.pdx in line with the index: it is deleted when the index has no
	 * such container and created when it has one. A true result tells the caller to list the
	 * folder again.
	 */
	private boolean updateUndefinedContainerPdx(boolean undefinedContainerInIndexFile) throws EsysException {
		File undefinedPdxConatiner = getEmptyPdxFile(importedContainersFolder, undefinedContainer);
		// delete empty "undefined container" pdx file
		if (!undefinedContainerInIndexFile && undefinedPdxConatiner.exists()) {
			undefinedPdxConatiner.delete();
			logger.log(Log.WARN, "File \"" + undefinedContainer + ".pdx\" deleted.");
			return true;
		}
		if (undefinedContainerInIndexFile && !undefinedPdxConatiner.exists()) {
			// create empty "undefined container" pdx file
			this.createEmptyPdxFile(importedContainersFolder, undefinedContainer);
			logger.log(Log.WARN, "File \"" + undefinedContainer + ".pdx\" created.");
			return true;
		}
		return false;
	}

	/**
	 * Each container listed in the index but missing from the folder gets an empty .pdx
	 * placeholder, so these names are kept rather than dropped from the index.
	 */
	private boolean addMissingPdxContainerToTmpFolder(List<String> containersFromIndexFile, List<String> containersFromTempFolder) throws EsysException {
		boolean isUpdated = false;
		for (String xmlEntry : containersFromIndexFile) {
			if (!containersFromTempFolder.contains(xmlEntry)) {
				this.createEmptyPdxFile(importedContainersFolder, xmlEntry);
				logger.log(Log.WARN, "File \"" + xmlEntry + ".pdx\" created in folder \"importedContainers\".");
				isUpdated = true;
			}
		}
		return isUpdated;
	}

	/**
	 * Each file name missing from the index becomes a project name of Undefined_Container rather
	 * than a container of its own.
	 */
	private boolean addUndefinedPdxContainerToIndexFile(List<String> containersFromIndexFile, List<String> containersFromTempFolder) throws EsysException {
		boolean isUpdated = false;
		for (String folderEntry : containersFromTempFolder) {
			if (!containersFromIndexFile.contains(folderEntry)) {
				addProjectNameToUndefinedContainer(folderEntry);
				logger.log(Log.WARN, "Container \"" + folderEntry + "\" added to index file.");
				isUpdated = true;
			}
		}
		return isUpdated;
	}

	/**
	 * An undefined project whose .pdx still sits in importedContainers has that file removed; it
	 * then lives on only as a placeholder in the undefined folder rebuilt afterwards.
	 */
	private boolean removeUndefinedPdxContainerFromTmpFolder(List<String> undefinedProjectsFromIndexFile, List<String> containersFromTempFolder) {
		boolean isUpdated = false;
		for (String undefinedEntry : undefinedProjectsFromIndexFile) {
			if (containersFromTempFolder.contains(undefinedEntry)) {
				// a existing pdx file has been assigned to the undefined container
				deleteEmptyPdxFile(importedContainersFolder, undefinedEntry);
				logger.log(Log.WARN, "File \"" + undefinedEntry + ".pdx\" removed from folder \"importedContainers\".");
				isUpdated = true;
			}
		}
		return isUpdated;
	}

	/**
	 * Each imported file is turned into its SGBM ID string; when two files give the same ID, only
	 * the first file name is kept. IDs missing from the index are passed on as file names, not ID
	 * strings, to addSWEsToUndefinedContainer.
	 */
	private void updateSweEntries() throws EsysException {
		Map<String, String> importedFileMap = new HashMap<>();
		List<String> swesImportedFilenames = getAllImportedSwes();

		// Converting the imported swe filenames into their tSGBMIds format
		List<String> swesImportedSWEs = new ArrayList<>();
		for (String filename : swesImportedFilenames) {
			String swe = PsdzDataIndexUtil.toString(PsdzDataIndexUtil.convertSweFilenameToTSGBMId(filename));
			if (!swesImportedSWEs.contains(swe)) {
				swesImportedSWEs.add(swe);
				importedFileMap.put(swe, filename);
			}
		}

		List<String> swesIndexFile = getSWEsFromIndexFile();
		List<String> undefinedSWEs = new ArrayList<>();
		for (String importedSwe : swesImportedSWEs) {
			if (!swesIndexFile.contains(importedSwe)) {
				if (!undefinedSWEs.contains(importedSwe)) {
					undefinedSWEs.add(importedFileMap.get(importedSwe));
				}
			}
		}

		if (!undefinedSWEs.isEmpty()) {
			addSWEsToUndefinedContainer(undefinedSWEs);
		}
	}

	private List<String> getAllImportedSwes() {
		// matches() needs the whole folder name to be one of these twelve lower-case names, so
		// fafp and upper-case folder names are skipped.
		final Pattern patternSweDir = Pattern.compile("((blup|btld|cafd|flsl|flup|gwtb|ibad|swff|swfk|swfl|tlrt|tprg))");
		List<String> swes = new ArrayList<>();
		File[] sweDirs = sweFolder.listFiles((pathname , name) -> {
			Matcher m = patternSweDir.matcher(name);
			if (pathname.isDirectory() && m.matches()) {
		        return true;
			}
			return false;
		});
		if (sweDirs == null) {
			return swes;
		}
		for (File processClassFolder : sweDirs) {
			File[] targetFiles = processClassFolder.listFiles(file -> {
				if (file.isFile()) {
			        return true;
				}
				return false;
			});
			for (File singleSweFile : targetFiles) {
				String filename = singleSweFile.getName();
				// Each entry is the file's absolute path with backslashes turned into forward
				// slashes, which is the form convertSweFilenameToTSGBMId and addSGBMIDs receive
				// here.
				String path = singleSweFile.getAbsolutePath().replace(filename, "");
				path = path.replace("\\", "/");
				swes.add(path + filename);
			}
		}
		return swes;
	}

	/**
	 * createNewFile leaves an existing file as it is, so a second call for the same name changes
	 * nothing; an IOException becomes EsysException C1001 naming the file.
	 */
	private void createEmptyPdxFile(File folder, String filename) throws EsysException {
		File emptyPdxContainer = this.getEmptyPdxFile(folder, filename);
		try {
			emptyPdxContainer.createNewFile();
		} catch (IOException e) {
			throw new EsysException("C1001", new Object[] {emptyPdxContainer.getName()});
		}
	}

	/**
	 * A missing file is left alone.
	 */
	private void deleteEmptyPdxFile(File folder, String filename) {
		File emptyPdxContainer = getEmptyPdxFile(folder, filename);
		if (emptyPdxContainer.exists()) {
			emptyPdxContainer.delete();
		}
	}

	/**
	 * Only builds the path; no file is created or checked.
	 */
	private File getEmptyPdxFile(File folder, String filename) {
		return new File(folder, filename + ".pdx");
	}

	/**
	 * Project names are the names of folders two levels down, mainseries/<series>/<project>. Plain
	 * files are skipped at both levels, and duplicate names across series are kept.
	 */
	private List<String> getProjectNamesFromMainseries() {
		File[] mainseriesListOfFiles = PsdzDataIndexFileManager.mainseriesFolder.listFiles();
		List<String> projectNames = new ArrayList<>();
		if (mainseriesListOfFiles != null) {
			for (File folder : mainseriesListOfFiles) {
				if (folder.isDirectory()) {
					File[] listOfDirs = folder.listFiles(entry -> {
						if (entry.isDirectory()) {
					        return true;
						}
						return false;
					});
					for (File dir : listOfDirs) {
						projectNames.add(dir.getName());
					}
				}
			}
		}
		return projectNames;
	}

	/**
	 * Delegates the check on the swe folder to EsysFileUtils.containsFile.
	 */
	public boolean isSweFolderContainsFiles() {
		return EsysFileUtils.containsFile(sweFolder);
	}
}
