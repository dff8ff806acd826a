/*
 * Keeps an in-memory model of a container's index.xml. read loads it from an unpacked directory
 * into insertion-ordered maps and a list, callers query and edit that state through the mutators
 * and the live getters, and write serialises the same state back as indented XML. read also sets
 * the container name that getAllFilesFromAblockEntries puts into its paths, and it resets every
 * field, so reading again discards unsaved edits.
 */
package com.torvatec.esys.domain.pdx.indexfile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * The index of a PDX container ("index.xml" at its root): container type, template, project,
 * series groups, one A-block entry per file (category and path) and the ECU variants with the SWEs
 * they refer to.
 *
 * <pre>
 * &lt;pdxIndex version="1" type="Component" template="..." project="..."&gt;
 *   &lt;brv name="F010" valid="true"/&gt;
 *   &lt;ablock category="swe" file="swe/swfl_00001234.bin.001_002_003" template="false"/&gt;
 *   &lt;ecuVariant name="DME_A" baseVariant="DME" baureihe="F010"&gt;&lt;swe&gt;swfl_00001234&lt;/swe&gt;&lt;/ecuVariant&gt;
 * &lt;/pdxIndex&gt;
 * </pre>
 */
public class PdxIndexFileManager {

	public static final String INDEX_FILE = "index.xml";

	public static final String STRUCTURE_VERSION = "1";

	/** A-block entry: category and template flag by file path. */
	private final Map<String, String[]> ablocks = new LinkedHashMap<>();

	/**
	 * Maps each series group name to its valid flag; Boolean.valueOf yields false for anything but
	 * "true" (in any case), including a missing attribute.
	 */
	private final Map<String, Boolean> brvs = new LinkedHashMap<>();

	/**
	 * Each row holds name, base variant, series and diagnostic address in that order; read always
	 * fills all four, with "" for a missing attribute, and write then emits that "" back.
	 */
	private final List<String[]> ecuVariants = new ArrayList<>();

	/**
	 * Maps each variant name to its SWE names. If a variant name appears twice in the file,
	 * ecuVariants keeps two rows but this map keeps only the last list, which write then emits
	 * under both rows.
	 */
	private final Map<String, List<String>> variantSwes = new LinkedHashMap<>();

	/**
	 * Stays STRUCTURE_VERSION when there is no index or the root has no version attribute.
	 */
	private String version = STRUCTURE_VERSION;

	private String type;

	private String template;

	private String project;

	/**
	 * Stays "" until read sets it.
	 */
	private String containerName = "";

	/**
	 * Reads the index of the unpacked container (an empty index if there is none).
	 */
	public void read(File dir, String pContainerName) throws EsysException {
		ablocks.clear();
		brvs.clear();
		ecuVariants.clear();
		variantSwes.clear();
		version = STRUCTURE_VERSION;
		type = null;
		template = null;
		project = null;
		// The name is set before the existence check, so it is kept even when no index exists.
		containerName = pContainerName;
		File file = new File(dir, INDEX_FILE);
		// A missing index leaves an empty model instead of failing, so a later write creates a
		// fresh file.
		if (!file.isFile()) {
			return;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With external entities, external DTD loading and XInclude turned off, parsing reads
			// nothing outside this one file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
			// DOM getAttribute returns "" for a missing attribute, which is why emptiness and not
			// null is checked here and in emptyToNull.
			version = root.getAttribute("version").isEmpty() ? STRUCTURE_VERSION : root.getAttribute("version");
			type = emptyToNull(root.getAttribute("type"));
			template = emptyToNull(root.getAttribute("template"));
			project = emptyToNull(root.getAttribute("project"));
			// getElementsByTagName searches all descendants, not only direct children. A repeated
			// file path keeps its first position but takes the values of its last entry.
			NodeList list = root.getElementsByTagName("ablock");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				ablocks.put(e.getAttribute("file"), new String[] { e.getAttribute("category"), e.getAttribute("template") });
			}
			list = root.getElementsByTagName("brv");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				brvs.put(e.getAttribute("name"), Boolean.valueOf(e.getAttribute("valid")));
			}
			list = root.getElementsByTagName("ecuVariant");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				String name = e.getAttribute("name");
				ecuVariants.add(new String[] { name, e.getAttribute("baseVariant"), e.getAttribute("baureihe"), e.getAttribute("diagAddress") });
				List<String> swes = new ArrayList<>();
				// The search is scoped to this variant element, so only its own swe children are
				// collected.
				NodeList sweNodes = e.getElementsByTagName("swe");
				for (int k = 0; k < sweNodes.getLength(); k++) {
					swes.add(sweNodes.item(k).getTextContent().trim());
				}
				variantSwes.put(name, swes);
			}
		} catch (Exception ex) {
			// Any I/O, parse or cast failure becomes C087; fields already filled before the
			// failure keep their values.
			throw new EsysAppException("C087", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	private static String emptyToNull(String value) {
		return value == null || value.isEmpty() ? null : value;
	}

	/**
	 * Writes the index into the unpacked container.
	 */
	public void write(File dir) throws EsysException {
		File file = new File(dir, INDEX_FILE);
		try {
			// The document is built only from the fields, so the whole existing file is replaced;
			// the element order (brv, ablock, ecuVariant) differs from the file's, which read does
			// not depend on.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("pdxIndex");
			root.setAttribute("version", version);
			setIfNotNull(root, "type", type);
			setIfNotNull(root, "template", template);
			setIfNotNull(root, "project", project);
			doc.appendChild(root);
			for (Map.Entry<String, Boolean> brv : brvs.entrySet()) {
				Element e = doc.createElement("brv");
				e.setAttribute("name", brv.getKey());
				e.setAttribute("valid", brv.getValue().toString());
				root.appendChild(e);
			}
			for (Map.Entry<String, String[]> ablock : ablocks.entrySet()) {
				Element e = doc.createElement("ablock");
				e.setAttribute("category", ablock.getValue()[0]);
				e.setAttribute("file", ablock.getKey());
				e.setAttribute("template", ablock.getValue()[1]);
				root.appendChild(e);
			}
			for (String[] variant : ecuVariants) {
				Element e = doc.createElement("ecuVariant");
				e.setAttribute("name", variant[0]);
				e.setAttribute("baseVariant", variant[1]);
				e.setAttribute("baureihe", variant[2]);
				// Rows added by callers with only three entries are written without diagAddress.
				setIfNotNull(e, "diagAddress", variant.length > 3 ? variant[3] : null);
				// A variant with no list in variantSwes is written without swe children.
				for (String swe : variantSwes.getOrDefault(variant[0], new ArrayList<>())) {
					Element s = doc.createElement("swe");
					s.setTextContent(swe);
					e.appendChild(s);
				}
				root.appendChild(e);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception ex) {
			throw new EsysAppException("C038", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	private static void setIfNotNull(Element e, String name, String value) {
		if (value != null) {
			e.setAttribute(name, value);
		}
	}

	public void addAblockElement(String category, String path, boolean isTemplate) {
		ablocks.put(path, new String[] { category, Boolean.toString(isTemplate) });
	}

	/**
	 * Removes the entries of the file of this name.
	 */
	public void deleteAblockElement(String filename) {
		// Matches the whole path or its last segment, so "a.bin" removes "swe/a.bin" but not
		// "swe/xa.bin"; every matching entry is removed, including the same name in two folders.
		ablocks.keySet().removeIf(path -> path.equals(filename) || path.endsWith("/" + filename));
	}

	public boolean isTemplateFile(String filename) {
		for (Map.Entry<String, String[]> entry : ablocks.entrySet()) {
			// The first match in insertion order decides; an unknown file counts as not a
			// template.
			if (entry.getKey().equals(filename) || entry.getKey().endsWith("/" + filename)) {
				return Boolean.parseBoolean(entry.getValue()[1]);
			}
		}
		return false;
	}

	/**
	 * Marks all files of the container as template files (after an update from a template).
	 */
	public void markAllAsTemplate() {
		for (String[] value : ablocks.values()) {
			// Changes the stored arrays in place, which works because the map holds those arrays
			// themselves.
			value[1] = "true";
		}
	}

	/**
	 * @return the paths of the files, as "PDX/&lt;container&gt;/&lt;path&gt;", in one list
	 */
	public List<?>[] getAllFilesFromAblockEntries() {
		// For container "C1" and path "swe/a.bin" this gives "PDX/C1/swe/a.bin"; the array
		// returned always holds exactly one list.
		List<String> files = new ArrayList<>();
		for (String path : ablocks.keySet()) {
			files.add("PDX/" + containerName + "/" + path);
		}
		return new List<?>[] { files };
	}

	public String readPdxStructureVersion() {
		return version;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Map<String, Boolean> getBrvs() {
		// Returns the live map, so caller edits go straight into what write emits; the same holds
		// for the two getters below.
		return brvs;
	}

	/**
	 * @return name, base variant and series of each ECU variant
	 */
	public List<String[]> getEcuVariants() {
		return ecuVariants;
	}

	public Map<String, List<String>> getVariantSwes() {
		return variantSwes;
	}
}
