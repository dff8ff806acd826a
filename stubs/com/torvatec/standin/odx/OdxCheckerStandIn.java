// Stand-in for the external ODX checker (lib/txCheck/odxCheckerLight-1.9.12.jar, outside code that no
// registry serves); test equipment on this machine, no part of the product.
package com.torvatec.standin.odx;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks a PDX container the way the program runs the ODX checker: {@code java -jar <jar> <container.pdx>
 * <rules directory> <report.xml>}. It reads the container and writes the report (root ResultReport, as
 * {@code com.torvatec.esys.domain.jaxb.odxcheckresult.ResultReport} reads it) with one finding per fault found:
 * <ul>
 * <li>INDEX_PRESENT (E001): the container has no index.xml;</li>
 * <li>INDEX_FILES (E002): a file that an ablock entry of the index names is not in the container;</li>
 * <li>WELL_FORMED (E003): an ODX or XML file (.odx, .odx-*, .xml) is not well-formed XML.</li>
 * </ul>
 * It has no rule sets of its own: the rules directory must exist, and is otherwise not read. A container or rules
 * directory that cannot be read ends the run with exit code 2 and no report.
 */
public final class OdxCheckerStandIn {

    private static final String INDEX = "index.xml";

    private static final String[][] RULES = { { "INDEX_PRESENT", "The container has an index" },
            { "INDEX_FILES", "Every file the index names is in the container" },
            { "WELL_FORMED", "Every ODX and XML file is well-formed" } };

    private OdxCheckerStandIn() {
    }

    public static void main(String[] pArgs) throws Exception {
        if (pArgs.length != 3 || !new File(pArgs[1]).isDirectory()) {
            System.out.println("usage: <container.pdx> <rules directory> <report.xml> (the rules directory must exist)");
            System.exit(2);
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(pArgs[0])) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        files.put(entry.getName(), in.readAllBytes());
                    }
                }
            }
        } catch (IOException ex) {
            System.out.println("The container " + pArgs[0] + " cannot be read: " + ex.getMessage());
            System.exit(2);
        }
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler());
        List<String[]> findings = new ArrayList<>();
        Map<String, Document> documents = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String name = file.getKey().toLowerCase();
            if (name.endsWith(".xml") || name.endsWith(".odx") || name.matches(".*\\.odx-[a-z]+")) {
                try {
                    documents.put(file.getKey(), builder.parse(new ByteArrayInputStream(file.getValue())));
                } catch (SAXParseException ex) {
                    findings.add(new String[] { "WELL_FORMED", "E003", file.getKey() + " is not well-formed XML (line "
                            + ex.getLineNumber() + "): " + ex.getMessage(), file.getKey() });
                }
            }
        }
        if (!files.containsKey(INDEX)) {
            findings.add(new String[] { "INDEX_PRESENT", "E001", "The container has no " + INDEX, INDEX });
        } else if (documents.containsKey(INDEX)) {
            NodeList ablocks = documents.get(INDEX).getElementsByTagName("ablock");
            for (int i = 0; i < ablocks.getLength(); i++) {
                String named = ((Element) ablocks.item(i)).getAttribute("file");
                if (!files.containsKey(named)) {
                    findings.add(new String[] { "INDEX_FILES", "E002", "The index names " + named + ", which the container lacks", INDEX });
                }
            }
        }
        writeReport(new File(pArgs[2]), new File(pArgs[0]), files.keySet(), findings);
        System.out.println(findings.size() + " finding(s) in " + pArgs[0]);
    }

    private static void writeReport(File pReport, File pContainer, Iterable<String> pFiles, List<String[]> pFindings) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element) doc.appendChild(doc.createElement("ResultReport"));
        String version = OdxCheckerStandIn.class.getPackage().getImplementationVersion();
        append(root, "checkerVersion", version == null ? "stand-in" : version);
        Element loaded = append(root, "loadedFileList", null);
        for (String file : pFiles) {
            append(loaded, "loadedFile", file);
        }
        Element active = append(root, "activeRuleList", null);
        for (String[] rule : RULES) {
            Element activeRule = append(active, "activeRule", null);
            append(activeRule, "className", rule[0]);
            append(activeRule, "revision", "1");
            append(activeRule, "shortDesc", rule[1]);
        }
        Element list = append(append(root, "resultLists", null), "resultList", null);
        list.setAttribute("doc", pContainer.getName());
        list.setAttribute("file", pContainer.getAbsolutePath());
        list.setAttribute("date", LocalDateTime.now().withNano(0).toString());
        list.setAttribute("nrules", String.valueOf(RULES.length));
        for (String[] finding : pFindings) {
            Element result = append(list, "result", null);
            result.setAttribute("rule", finding[0]);
            result.setAttribute("code", finding[1]);
            result.setAttribute("level", "ERROR");
            result.setAttribute("msg", finding[2]);
            result.setAttribute("relevance", "true");
            append(result, "path", finding[3]);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(pReport));
    }

    private static Element append(Element pParent, String pName, String pText) {
        Element child = (Element) pParent.appendChild(pParent.getOwnerDocument().createElement(pName));
        if (pText != null) {
            child.setTextContent(pText);
        }
        return child;
    }
}
