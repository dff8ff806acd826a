package com.torvatec.esys.domain.pdx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.index.PsdzDataIndexUtil;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.blmap.BlmapLogic;
import com.torvatec.esys.domain.blumap.BlumapLogic;
import com.torvatec.esys.domain.jaxb.svt.ObjectFactory;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.pdx.indexfile.ODXSweData;
import com.torvatec.esys.domain.pdx.indexfile.PdxIndexFileManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;

/**
 * Editor of PDX containers (zip files): the files by category, the ECU variants with the software
 * units (SWEs) they refer to (each variant's ODX flash data lies in ecuvariant/&lt;name&gt;.odx-f),
 * the series groups, templates, and the import into the library data. A container is unpacked to a
 * temporary directory while it is open; {@link PdxIndexFileManager} describes its index.
 */
public class PDXLogic extends AbstractLogicCommon {

	/** Event when the base variant of an ECU variant was changed; the new value is the variant. */
	public static final String BASE_VARIANT_CHANGED = "PDXLogic.baseVariantChanged";

	private static final String ODX_F = ".odx-f";

	private static final String BLMAP = "blmap.xml";

	private static PDXContainer sActual;

	private final PdxIndexFileManager index = new PdxIndexFileManager();

	public PDXLogic() {
		super(PDXContainer.class, null, null);
	}

	public static synchronized PDXContainer getActualPdxContainer() {
		return sActual;
	}

	private static synchronized void setActual(PDXContainer container) {
		sActual = container;
	}

	private PDXContainer actual() throws EsysException {
		PDXContainer container = getActualPdxContainer();
		if (container == null) {
			throw new EsysAppException("G009");
		}
		return container;
	}

	public PdxIndexFileManager getIndexFileManager() {
		return index;
	}

	// ---- open, save, close

	static void unzip(File pdx, File dir) throws EsysException {
		try (ZipFile zip = new ZipFile(pdx)) {
			Path root = dir.toPath().toAbsolutePath().normalize();
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				Path target = root.resolve(entry.getName()).normalize();
				if (!target.startsWith(root)) {
					throw new EsysAppException("C087", new Object[] { entry.getName() });
				}
				if (entry.isDirectory()) {
					Files.createDirectories(target);
				} else {
					Files.createDirectories(target.getParent());
					try (InputStream in = zip.getInputStream(entry)) {
						Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} catch (IOException ex) {
			throw new EsysAppException("C087", new Object[] { pdx.getAbsolutePath() }, ex);
		}
	}

	private static void zip(File dir, File pdx) throws EsysException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pdx))) {
			Path root = dir.toPath();
			List<Path> files = new ArrayList<>();
			try (Stream<Path> walk = Files.walk(root)) {
				walk.filter(Files::isRegularFile).sorted().forEach(files::add);
			}
			for (Path file : files) {
				out.putNextEntry(new ZipEntry(root.relativize(file).toString().replace('\\', '/')));
				Files.copy(file, out);
				out.closeEntry();
			}
		} catch (IOException ex) {
			throw new EsysAppException("C038", new Object[] { pdx.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Opens the PDX container.
	 */
	public PDXContainer loadODXFile(File pdx) throws EsysException {
		closeContainer();
		File dir;
		try {
			dir = Files.createTempDirectory("pdx").toFile();
		} catch (IOException ex) {
			throw new EsysAppException("C038", new Object[] { "temp" }, ex);
		}
		try {
			unzip(pdx, dir);
			index.read(dir, EsysFileUtils.getNameWithoutExtension(pdx));
		} catch (EsysException | RuntimeException ex) {
			EsysFileUtils.removeRecursive(dir);
			throw ex;
		}
		PDXContainer container = new PDXContainer(pdx, dir, index);
		for (String[] variant : index.getEcuVariants()) {
			ECUVariant ecuVariant = new ECUVariant(variant[0], new BaseVariant(variant[1], variant[2]));
			ecuVariant.setDiagAddress(variant[3].isEmpty() ? null : Integer.decode(variant[3]));
			ecuVariant.getReferencedSwes().addAll(index.getVariantSwes().getOrDefault(variant[0], new ArrayList<>()));
			container.getEcuvariants().add(ecuVariant);
		}
		setActual(container);
		setModel(container);
		return container;
	}

	private void writeIndex(PDXContainer container) throws EsysException {
		index.getEcuVariants().clear();
		index.getVariantSwes().clear();
		for (ECUVariant variant : container.getEcuvariants()) {
			BaseVariant base = variant.getBaseVariant();
			index.getEcuVariants().add(new String[] { variant.getName(), base == null ? "" : base.getName(), base == null ? "" : base.getType(),
					variant.getDiagAddress() == null ? null : "0x" + Integer.toHexString(variant.getDiagAddress()) });
			index.getVariantSwes().put(variant.getName(), new ArrayList<>(variant.getReferencedSwes()));
		}
		index.write(container.getDirectory());
	}

	public void saveOdxContainer() throws EsysException {
		PDXContainer container = actual();
		writeIndex(container);
		zip(container.getDirectory(), container.getPdxFile());
	}

	public void saveAsPdxContainer(File file, PDXContainerType type) throws EsysException {
		PDXContainer container = actual();
		// unpacks the files from the current container file if leaving the charger removed them
		container.getDirectory();
		index.setType(type.name());
		container.setPdxFile(file);
		saveOdxContainer();
	}

	public void closeContainer() {
		removeTempFiles();
		setActual(null);
		try {
			setModel(null);
		} catch (EsysException ex) {
			// no model check
		}
	}

	/**
	 * Deletes the unpacked files of the open container.
	 */
	public void removeTempFiles() {
		PDXContainer container = getActualPdxContainer();
		if (container != null && container.getUnpackedDirectory().exists()) {
			EsysFileUtils.removeRecursive(container.getUnpackedDirectory());
		}
	}

	// ---- files

	private VirtualFile addFile(String category, File file, boolean replace) throws EsysException {
		PDXContainer container = actual();
		File dir = new File(container.getDirectory(), category);
		File target = new File(dir, file.getName());
		if (target.exists() && !replace) {
			return null;
		}
		try {
			Files.createDirectories(dir.toPath());
			Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			throw new EsysAppException("C038", new Object[] { target.getAbsolutePath() }, ex);
		}
		String path = category + "/" + file.getName();
		index.addAblockElement(category, path, false);
		return new VirtualFile(target, path);
	}

	public VirtualFile addSvt(File file) throws EsysException {
		return addFile(PDXContainer.SVT, file, true);
	}

	/**
	 * @return the added file, or null if the container already holds a CAF of this name
	 */
	public VirtualFile addCaf(File file) throws EsysException {
		return addFile(PDXContainer.CAF, file, false);
	}

	/**
	 * @return the added file, or null if the container already holds a file of this name
	 */
	public VirtualFile addGwtb(File file) throws EsysException {
		return addFile(PDXContainer.GWTB, file, false);
	}

	public VirtualFile addConfig(File file) throws EsysException {
		return addFile(PDXContainer.CONFIG, file, true);
	}

	public VirtualFile addBlumap(File file) throws EsysException {
		return addFile(PDXContainer.BLUMAPS, file, true);
	}

	public VirtualFile addXmlFileToDoc(File file) throws EsysException {
		return addFile(PDXContainer.DOC, file, true);
	}

	/**
	 * @return all documents of the container afterwards
	 */
	public ZipEntry[] addDoc(File[] files) throws EsysException {
		for (File file : files) {
			addFile(PDXContainer.DOC, file, true);
		}
		return actual().getDoc();
	}

	/**
	 * Copies the document of the container to the file.
	 */
	public void saveAsDoc(String docName, File target) throws EsysException {
		File doc = new File(new File(actual().getDirectory(), PDXContainer.DOC), new File(docName).getName());
		try {
			Files.copy(doc.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			throw new EsysAppException("C038", new Object[] { target.getAbsolutePath() }, ex);
		}
	}

	public void deleteComponentDoc(String docName) throws EsysException {
		String name = new File(docName).getName();
		File doc = new File(new File(actual().getDirectory(), PDXContainer.DOC), name);
		doc.delete();
		index.deleteAblockElement(name);
	}

	private List<VirtualFile> allFiles() {
		List<VirtualFile> result = new ArrayList<>();
		PDXContainer container = getActualPdxContainer();
		if (container != null) {
			for (String category : new String[] { PDXContainer.SWE, PDXContainer.CAF, PDXContainer.GWTB, PDXContainer.SVT, PDXContainer.CONFIG,
					PDXContainer.BLUMAPS, PDXContainer.DOC, PDXContainer.ECUVARIANT }) {
				result.addAll(container.getFiles(category));
			}
		}
		return result;
	}

	/**
	 * @return the last file of this name in the container, or null
	 */
	public VirtualFile getVirtualFile(String name) {
		VirtualFile found = null;
		for (VirtualFile file : allFiles()) {
			if (file.getFilename().equals(name)) {
				found = file;
			}
		}
		return found;
	}

	/**
	 * @return the first file of this name in the container, or null
	 */
	public VirtualFile getVirtualFileFirst(String name) {
		for (VirtualFile file : allFiles()) {
			if (file.getFilename().equals(name)) {
				return file;
			}
		}
		return null;
	}

	public void deleteSWEFile(VirtualFile file) {
		if (file != null) {
			file.delete();
			index.deleteAblockElement(file.getFilename());
		}
	}

	/**
	 * @return the files of the category whose name starts with the identifier (all for an empty one)
	 */
	public VirtualFile[] getVersions(String sgbmIdentifier, String category) {
		List<VirtualFile> result = new ArrayList<>();
		PDXContainer container = getActualPdxContainer();
		if (container != null) {
			for (VirtualFile file : container.getFiles(category)) {
				if (sgbmIdentifier == null || sgbmIdentifier.isEmpty() || file.getFilename().toLowerCase().startsWith(sgbmIdentifier.toLowerCase())) {
					result.add(file);
				}
			}
		}
		return result.toArray(new VirtualFile[0]);
	}

	// ---- series groups, templates, project

	public List<String> getBrvList() {
		List<String> result = new ArrayList<>();
		for (Map.Entry<String, Boolean> brv : index.getBrvs().entrySet()) {
			if (brv.getValue()) {
				result.add(brv.getKey());
			}
		}
		return result;
	}

	public BRVSettings getBrvSettings() {
		return new BRVSettings(new ArrayList<>(index.getBrvs().keySet()), getBrvList());
	}

	public void saveBrvSettings(BRVSettings settings) {
		index.getBrvs().clear();
		for (String brv : settings.getAllBrvs()) {
			index.getBrvs().put(brv, settings.getValidBrvs().contains(brv));
		}
	}

	public String getTemplateFileName() {
		return index.getTemplate();
	}

	/**
	 * @return the project of the container, else the given one, else the container's name
	 */
	public String getImportProject(String defaultProject) throws EsysException {
		if (index.getProject() != null) {
			return index.getProject();
		}
		return defaultProject != null ? defaultProject : EsysFileUtils.getNameWithoutExtension(actual().getPdxFile());
	}

	/**
	 * Checks that the template is a PDX container of the same type as the open one.
	 */
	public void checkTemplateUpdatePossible(File template) throws EsysException {
		if (template == null || !template.isFile()) {
			throw new EsysAppException("C037", new Object[] { template });
		}
		PDXLogic other = new PDXLogic();
		PDXContainer current = actual();
		File dir;
		try {
			dir = Files.createTempDirectory("pdxtemplate").toFile();
		} catch (IOException ex) {
			throw new EsysAppException("C038", new Object[] { "temp" }, ex);
		}
		try {
			unzip(template, dir);
			other.index.read(dir, template.getName());
			String type = other.index.getType() == null ? PDXContainerType.Component.name() : other.index.getType();
			if (!type.equals(current.getContainerType().name())) {
				throw new EsysAppException("G112", new Object[] { template.getName(), type });
			}
		} finally {
			EsysFileUtils.removeRecursive(dir);
		}
	}

	/**
	 * Takes the files of the template into the open container; files of the same name are kept and
	 * reported.
	 * 
	 * @return the warnings
	 */
	public List<String> updateContainer(File template, IProgress monitor) throws EsysException {
		checkTemplateUpdatePossible(template);
		PDXContainer current = actual();
		List<String> warnings = new ArrayList<>();
		File dir;
		try {
			dir = Files.createTempDirectory("pdxtemplate").toFile();
		} catch (IOException ex) {
			throw new EsysAppException("C038", new Object[] { "temp" }, ex);
		}
		try {
			unzip(template, dir);
			Path root = dir.toPath();
			List<Path> files = new ArrayList<>();
			try (Stream<Path> walk = Files.walk(root)) {
				walk.filter(Files::isRegularFile).forEach(files::add);
			}
			for (Path file : files) {
				String path = root.relativize(file).toString().replace('\\', '/');
				if (PdxIndexFileManager.INDEX_FILE.equals(path)) {
					continue;
				}
				File target = new File(current.getDirectory(), path);
				if (target.exists()) {
					warnings.add(path);
					continue;
				}
				Files.createDirectories(target.toPath().getParent());
				Files.copy(file, target.toPath());
				int slash = path.lastIndexOf('/');
				index.addAblockElement(slash < 0 ? "" : path.substring(0, slash), path, true);
				if (monitor != null) {
					monitor.beginTask(path);
				}
			}
		} catch (IOException ex) {
			throw new EsysAppException("C087", new Object[] { template.getAbsolutePath() }, ex);
		} finally {
			EsysFileUtils.removeRecursive(dir);
		}
		index.setTemplate(template.getName());
		return warnings;
	}

	/**
	 * Imports the container into the library data (the saved file): the import folder is the data folder of the library home.
	 */
	public void importPdx(File pdx, String project, IProgressMonitor monitor) throws EsysException {
		if (monitor != null) {
			monitor.beginTask(pdx.getName());
		}
		File psdzData = new File(PropertyManager.getProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH), EsysConstants.DataDirectory.PSDZDATADIR);
		PsdzConfiguration.getInstance().importPdx(psdzData, new File[] { pdx }, false, true, project);
	}

	// ---- blumaps and bootloader map

	private File blmapFile() throws EsysException {
		return new File(new File(actual().getDirectory(), PDXContainer.CONFIG), BLMAP);
	}

	public boolean noBlmapFound() throws EsysException {
		return !blmapFile().isFile();
	}

	/**
	 * @return the blumaps that do not fit their schema
	 */
	public List<VirtualFile> getIncorrectSchemaBlupmapsFiles() throws EsysException {
		List<VirtualFile> result = new ArrayList<>();
		for (VirtualFile blumap : actual().getBlumaps()) {
			try {
				new BlumapLogic().open(blumap);
			} catch (EsysException ex) {
				result.add(blumap);
			}
		}
		return result;
	}

	/**
	 * @return true if the updater SWEs (BLUP, FLUP) of the list are named in a blumap
	 */
	public Boolean checkUpdaterinBlumap(List<String> swes) {
		PDXContainer container = getActualPdxContainer();
		if (container == null) {
			return Boolean.FALSE;
		}
		for (String swe : swes) {
			String lower = swe.toLowerCase();
			if (!lower.startsWith("blup_") && !lower.startsWith("flup_")) {
				continue;
			}
			String id = lower.substring(5);
			boolean found = false;
			for (VirtualFile blumap : container.getBlumaps()) {
				try {
					found |= new String(Files.readAllBytes(blumap.toPath()), StandardCharsets.UTF_8).toLowerCase().contains(id);
				} catch (IOException ex) {
					// unreadable blumaps are reported by getIncorrectSchemaBlupmapsFiles
				}
			}
			if (!found) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * @return true if an ECU variant name is a pattern (holds a wildcard) rather than a name
	 */
	public boolean containsECUVariantPattern() {
		PDXContainer container = getActualPdxContainer();
		if (container != null) {
			for (ECUVariant variant : container.getEcuvariants()) {
				if (variant.getName().contains("*") || variant.getName().contains("?")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A bootloader's base variant (from the bootloader map) must be the ECU variant's.
	 * 
	 * @throws BasevariantWarningException if they differ
	 */
	public void checkBasevariantFromBootloader(SWEDetailInfo info, ECUVariant variant) throws EsysException {
		if (!"btld".equalsIgnoreCase(info.getProcessClass()) || noBlmapFound()) {
			return;
		}
		File blmap = blmapFile();
		String baseVariant;
		try {
			baseVariant = new BlmapLogic().getBaseVariantfromBlmap(new VirtualFile(blmap, PDXContainer.CONFIG + "/" + BLMAP), info.getIdentifier());
		} catch (EsysException ex) {
			throw new BasevariantWarningException("C454", new Object[] { info.getIdentifier() });
		}
		String current = variant.getBaseVariant() == null ? "" : variant.getBaseVariant().getName();
		if (!baseVariant.equals(current)) {
			throw new BasevariantWarningException("G113", new Object[] { info.getIdentifier(), baseVariant, current });
		}
	}

	// ---- ECU variants

	private File odxFile(ECUVariant variant) throws EsysException {
		return new File(new File(actual().getDirectory(), PDXContainer.ECUVARIANT), variant.getName() + ODX_F);
	}

	private PDXFileEditorFlash openOdx(ECUVariant variant) throws EsysException {
		PDXFileEditorFlash editor = new PDXFileEditorFlash();
		File file = odxFile(variant);
		if (file.isFile()) {
			editor.open(file);
		} else {
			editor.createNewOdxModel();
			editor.setEcuName(variant.getName(), IdGenerator.getTimeBasedId());
		}
		return editor;
	}

	private void saveOdx(ECUVariant variant, PDXFileEditorFlash editor) throws EsysException {
		File file = odxFile(variant);
		file.getParentFile().mkdirs();
		editor.save(file);
		index.addAblockElement(PDXContainer.ECUVARIANT, PDXContainer.ECUVARIANT + "/" + file.getName(), false);
	}

	public ECUVariant addECUVariant(String name) throws EsysException {
		PDXContainer container = actual();
		for (ECUVariant variant : container.getEcuvariants()) {
			if (variant.getName().equals(name)) {
				throw new EsysAppException("G114", new Object[] { name });
			}
		}
		ECUVariant variant = new ECUVariant(name, new BaseVariant("", ""));
		saveOdx(variant, openOdx(variant));
		container.getEcuvariants().add(variant);
		return variant;
	}

	/**
	 * Removes the ECU variant and its ODX data.
	 * 
	 * @return its SWEs that other ECU variants still refer to (their files are kept)
	 */
	public List<String> deleteECUVariant(ECUVariant variant) throws EsysException {
		PDXContainer container = actual();
		container.getEcuvariants().remove(variant);
		File odx = odxFile(variant);
		odx.delete();
		index.deleteAblockElement(odx.getName());
		List<String> stillReferenced = new ArrayList<>();
		for (String swe : variant.getReferencedSwes()) {
			for (ECUVariant other : container.getEcuvariants()) {
				if (other.getReferencedSwes().contains(swe)) {
					stillReferenced.add(swe);
					break;
				}
			}
		}
		return stillReferenced;
	}

	public void changeEcuVariantName(ECUVariant variant, String newName) throws EsysException {
		PDXFileEditorFlash editor = openOdx(variant);
		File old = odxFile(variant);
		old.delete();
		index.deleteAblockElement(old.getName());
		variant.setName(newName);
		editor.setEcuName(newName, IdGenerator.getTimeBasedId());
		saveOdx(variant, editor);
	}

	/**
	 * Writes the new base variant of the ECU variant into its ODX data.
	 */
	public void updatePdxWithNewBaseVariant(ECUVariant variant) throws EsysException {
		PDXFileEditorFlash editor = openOdx(variant);
		if (variant.getBaseVariant() == null || variant.getBaseVariant().getName().isEmpty()) {
			editor.removeBasisRefFlash();
		} else {
			editor.setBasisRefFlash(variant.getBaseVariant().getName(), IdGenerator.getTimeBasedId());
		}
		saveOdx(variant, editor);
		getChangeSupport().firePropertyChange(BASE_VARIANT_CHANGED, null, variant);
	}

	/**
	 * @return the series of the base variant, as recorded for the container's ECU variants
	 */
	public String getBaureihe(String baseVariant) {
		PDXContainer container = getActualPdxContainer();
		if (container != null) {
			for (ECUVariant variant : container.getEcuvariants()) {
				if (variant.getBaseVariant() != null && variant.getBaseVariant().getName().equals(baseVariant)) {
					return variant.getBaseVariant().getType();
				}
			}
		}
		return "";
	}

	public BaseVariant createBaseVariant(String name) {
		return new BaseVariant(name, getBaureihe(name));
	}

	/**
	 * Adds the SWE file to the container and to the ECU variant's ODX data. The file name is
	 * "&lt;process class&gt;_&lt;id&gt;.&lt;extension&gt;.&lt;main&gt;_&lt;sub&gt;_&lt;patch&gt;".
	 */
	public SWEDetailInfo addSwe(ECUVariant variant, ODXSweData data) throws EsysException {
		String fileName = data.getFile().getName();
		int dot = fileName.indexOf('.');
		String base = dot < 0 ? fileName : fileName.substring(0, dot);
		String[] parts = base.split("_");
		if (parts.length < 2) {
			throw new EsysAppException("D016", new Object[] { fileName });
		}
		SWEDetailInfo info = new SWEDetailInfo(parts[0], parts[1], dot < 0 ? "" : fileName.substring(dot + 1).replaceFirst("\\.[^.]*$", ""));
		addFile(PDXContainer.SWE, data.getFile(), true);
		if (!variant.getReferencedSwes().contains(info.getReferenceName())) {
			variant.getReferencedSwes().add(info.getReferenceName());
			PDXFileEditorFlash editor = openOdx(variant);
			editor.addSWEEntry(info);
			saveOdx(variant, editor);
		}
		return info;
	}

	/**
	 * Removes the SWE from the ECU variant; its files are deleted when no other variant refers to
	 * it and only one version is there.
	 */
	public void tryToDeleteSwe(ECUVariant variant, String sweName) throws EsysException {
		PDXContainer container = actual();
		variant.getReferencedSwes().remove(sweName);
		// A variant whose SWEs are listed in the index only has no ODX data to delete them from, nor has an ODX without
		// their flash data (e.g. one written by Change base variant).
		PDXFileEditorFlash editor = odxFile(variant).isFile() ? openOdx(variant) : null;
		if (editor != null && editor.getSweFiles().contains(sweName)) {
			editor.deleteSWEEntry(sweName);
			saveOdx(variant, editor);
		}
		for (ECUVariant other : container.getEcuvariants()) {
			if (other.getReferencedSwes().contains(sweName)) {
				return;
			}
		}
		VirtualFile[] versions = getVersions(sweName, PDXContainer.SWE);
		if (versions.length == 1) {
			deleteSWEFile(versions[0]);
		}
	}

	/**
	 * @return an SVT with one ECU per ECU variant (base variant as name, its diagnostic address if known) and the SWEs the container
	 *         holds for it; the I-level is recorded as the SVT type info of the header
	 */
	public TSVT generateSvt(List<ECUVariant> variants, String iStufe) throws EsysException {
		ObjectFactory factory = new ObjectFactory();
		TSVT svt = SvtUtils.createEmptySvt();
		if (iStufe != null) {
			svt.getHeader().setSvtTypeInfo(iStufe);
		}
		for (ECUVariant variant : variants) {
			TStandardSVT.Ecu ecu = factory.createTStandardSVTEcu();
			ecu.setBaseVariant(variant.getBaseVariant() == null ? variant.getName() : variant.getBaseVariant().getName());
			ecu.setEcuVariant(variant.getName());
			if (variant.getDiagAddress() != null) {
				ecu.setDiagnosticAddresses(factory.createTECUDiagnosticAddresses());
				TDiagnosticAddress address = factory.createTDiagnosticAddress();
				address.setPhysicalOffset(variant.getDiagAddress().shortValue());
				ecu.getDiagnosticAddresses().getDiagnosticAddress().add(address);
			}
			TSVK svk = factory.createTSVK();
			for (String swe : variant.getReferencedSwes()) {
				for (VirtualFile file : getVersions(swe, PDXContainer.SWE)) {
					try {
						svk.getPartIdentification().add(DomainUtils.buildPartIdentificationType(
								PsdzDataIndexUtil.toString(PsdzDataIndexUtil.convertSweFilenameToTSGBMId(file.getFilename()))));
					} catch (EsysException ex) {
						// a file name that is no SGBMID does not go into the SVK
					}
				}
			}
			ecu.setStandardSVK(svk);
			svt.getStandardSVT().getEcu().add(ecu);
		}
		return svt;
	}
}
