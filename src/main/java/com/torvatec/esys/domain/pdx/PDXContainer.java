package com.torvatec.esys.domain.pdx;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.pdx.indexfile.PdxIndexFileManager;

/**
 * An opened PDX container: the container file, the directory it is unpacked to, its index, its
 * ECU variants, and its files by category (the folder they lie in: swe, caf, gwtb, svt, config,
 * config/blumaps, doc, ecuvariant).
 */
public class PDXContainer {

	public static final String SWE = "swe";
	public static final String CAF = "caf";
	public static final String GWTB = "gwtb";
	public static final String SVT = "svt";
	public static final String CONFIG = "config";
	public static final String BLUMAPS = "config/blumaps";
	public static final String DOC = "doc";
	public static final String ECUVARIANT = "ecuvariant";

	private File pdxFile;

	private final File directory;

	private final PdxIndexFileManager index;

	private final List<ECUVariant> ecuvariants = new ArrayList<>();

	public PDXContainer(File pdxFile, File directory, PdxIndexFileManager index) {
		this.pdxFile = pdxFile;
		this.directory = directory;
		this.index = index;
	}

	public File getPdxFile() {
		return pdxFile;
	}

	void setPdxFile(File pdxFile) {
		this.pdxFile = pdxFile;
	}

	/**
	 * @return the directory the container is unpacked to, as it is
	 */
	File getUnpackedDirectory() {
		return directory;
	}

	/**
	 * @return the directory the container is unpacked to; unpacked anew from the container file
	 *         when the charger removed it on leaving the module while the container stays open
	 */
	public File getDirectory() {
		if (!directory.exists() && pdxFile != null && pdxFile.isFile()) {
			try {
				PDXLogic.unzip(pdxFile, directory);
			} catch (EsysException ex) {
				EsysFileUtils.removeRecursive(directory);
				throw new IllegalStateException("Could not unpack " + pdxFile, ex);
			}
		}
		return directory;
	}

	public PDXContainerType getContainerType() {
		return index.getType() == null ? PDXContainerType.Component : PDXContainerType.valueOf(index.getType());
	}

	/**
	 * @return the files of a category, sorted by name
	 */
	public List<VirtualFile> getFiles(String category) {
		List<VirtualFile> result = new ArrayList<>();
		File[] files = new File(getDirectory(), category).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					result.add(new VirtualFile(file, category + "/" + file.getName()));
				}
			}
		}
		return result;
	}

	public List<VirtualFile> getSwes() {
		return getFiles(SWE);
	}

	public List<VirtualFile> getCafs() {
		return getFiles(CAF);
	}

	public List<VirtualFile> getGwtbs() {
		return getFiles(GWTB);
	}

	public List<VirtualFile> getSvts() {
		return getFiles(SVT);
	}

	public List<VirtualFile> getConfigs() {
		return getFiles(CONFIG);
	}

	public List<VirtualFile> getBlumaps() {
		return getFiles(BLUMAPS);
	}

	/**
	 * @return the documents, as entries of the container
	 */
	public ZipEntry[] getDoc() {
		List<VirtualFile> docs = getFiles(DOC);
		ZipEntry[] entries = new ZipEntry[docs.size()];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new ZipEntry(docs.get(i).getContainerPath());
		}
		return entries;
	}

	public List<ECUVariant> getEcuvariants() {
		return ecuvariants;
	}

	/**
	 * Removes the file from the container (the index entry is removed by the index).
	 */
	public void deleteElement(VirtualFile file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}
}
