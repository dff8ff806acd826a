/*
 * Writes a vehicle order as namespaced FA XML. getAsXML builds a DOM with a root, a header holding
 * the VIN, and a standardFA element holding series, type key, time criteria, colour, fabric, FA
 * version and three code lists built by codes; toXML then serializes the tree. FP.getAsXML reuses
 * toXML, so both documents come out with the same indented serialization.
 */
package com.torvatec.psdz.api.data;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The vehicle order (Fahrzeugauftrag) as the API hands it out: a standard FA that can also be
 * written as FA XML.
 */
public class FA extends StandardFA {

    /**
     * Package-visible, and every element is created in this one namespace through createElementNS.
     */
    static final String NAMESPACE = "http://torvatec.com/2005/psdz.data.fa";
    private static final String XML_VERSION = "1.0";

    /**
     * The FA XML: a header with the VIN and the standard FA with its codes. The FA must be valid.
     */
    public String getAsXML() {
        // The result is discarded; the call runs before any DOM work, so anything it throws
        // surfaces before XML is built.
        getAsString();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().newDocument();
            Element root = doc.createElementNS(NAMESPACE, "fa");
            root.setAttribute("version", XML_VERSION);
            doc.appendChild(root);
            Element header = doc.createElementNS(NAMESPACE, "header");
            // With no VIN, the vinLong attribute is left out rather than written empty.
            if (getVIN() != null) {
                header.setAttribute("vinLong", getVIN());
            }
            root.appendChild(header);
            Element standardFA = doc.createElementNS(NAMESPACE, "standardFA");
            standardFA.setAttribute("series", getEntwicklungsbaureihe());
            standardFA.setAttribute("typeKey", getType());
            standardFA.setAttribute("timeCriteria", getZeitkriterium());
            standardFA.setAttribute("colourCode", getLackcode());
            standardFA.setAttribute("fabricCode", getPolstercode());
            standardFA.setAttribute("faVersion", Integer.toString(getVersion()));
            // Each list element is always written, even for an empty list, which gives an empty
            // eCodes element; codes keep the order the getter returns.
            standardFA.appendChild(codes(doc, "eCodes", "eCode", getEWords()));
            standardFA.appendChild(codes(doc, "saCodes", "saCode", getSALAPAs()));
            standardFA.appendChild(codes(doc, "hoCodes", "hoCode", getHOWords()));
            root.appendChild(standardFA);
            return toXML(doc);
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IllegalStateException("FA could not be written as XML", e);
        }
    }

    private static Element codes(Document pDoc, String pListName, String pName, List<String> pCodes) {
        Element list = pDoc.createElementNS(NAMESPACE, pListName);
        for (String code : pCodes) {
            Element e = pDoc.createElementNS(NAMESPACE, pName);
            e.setTextContent(code);
            list.appendChild(e);
        }
        return list;
    }

    /**
     * An identity transformer copies the DOM as it is; only indentation is requested.
     */
    static String toXML(Document pDoc) throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(pDoc), new StreamResult(writer));
        return writer.toString();
    }
}
