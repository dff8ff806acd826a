package com.torvatec.psdz.coding.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Reads the version and the functions of a decrypted CAF document. */
public final class CafDocumentUtil {

    private static final Pattern SCHEMA_VERSION = Pattern.compile("caf_V(\\d{6})");

    private CafDocumentUtil() {
    }

    /**
     * The version of the CAF format: the root element's "version" attribute if it has one, else a schema name
     * "caf_Vxxxxxx" named in an attribute of the root element; without either, from the structure: data groups are
     * version 1 ("010400"), function CRCs version 3 ("030200"), plain functions version 2 ("020200"). Null for an
     * empty document.
     */
    public static String readVersion(Document pCaf) {
        Element root = pCaf == null ? null : pCaf.getDocumentElement();
        if (root == null) {
            return null;
        }
        if (!root.getAttribute("version").trim().isEmpty()) {
            return root.getAttribute("version").trim();
        }
        NamedNodeMap attributes = root.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Matcher m = SCHEMA_VERSION.matcher(attributes.item(i).getNodeValue());
            if (m.find()) {
                return m.group(1);
            }
        }
        if (!elements(root, "datagroup").isEmpty()) {
            return "010400";
        }
        if (!elements(root, "functionCrc").isEmpty()) {
            return "030200";
        }
        return "020200";
    }

    /** The names of the functions (and function CRCs) of the CAF, in document order. */
    public static List<String> readFunctionNames(Document pCaf) {
        List<String> names = new ArrayList<>();
        collect(pCaf.getDocumentElement(), names);
        return names;
    }

    private static void collect(Node pNode, List<String> pNames) {
        NodeList children = pNode.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                String name = localName(child);
                if ("function".equals(name) || "functionCrc".equals(name)) {
                    pNames.add(((Element) child).getAttribute("name"));
                }
                collect(child, pNames);
            }
        }
    }

    private static List<Element> elements(Element pRoot, String pLocalName) {
        List<Element> result = new ArrayList<>();
        NodeList all = pRoot.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            if (pLocalName.equals(localName(all.item(i)))) {
                result.add((Element) all.item(i));
            }
        }
        return result;
    }

    /** The element name without its namespace prefix. */
    public static String localName(Node pNode) {
        String name = pNode.getLocalName() != null ? pNode.getLocalName() : pNode.getNodeName();
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }
}
