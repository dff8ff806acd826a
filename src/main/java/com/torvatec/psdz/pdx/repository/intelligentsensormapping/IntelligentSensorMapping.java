/*
 * Collects SGBM numbers from an XML document: parseIntelligentSensorMapping reads every sgbmNr
 * element below the root and appends its trimmed text to one list. The getter returns that list
 * itself, and the setter replaces its contents in place. The list is created once and shared by
 * all three methods, so a caller holding it sees later parses and replacements.
 */
package com.torvatec.psdz.pdx.repository.intelligentsensormapping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class IntelligentSensorMapping {

  private static final String SGBMNR = "sgbmNr";

  public List<String> getMapIntelligentSensor() {
    return mMapIntelligentSensor;
  }

  public void setMapIntelligentSensor(List<String> pMapIntelligentSensors) {
    mMapIntelligentSensor.clear();
    mMapIntelligentSensor.addAll(pMapIntelligentSensors);
  }

  /**
   * Final, so the getter, setter and parser always work on this one instance.
   */
  private final List<String> mMapIntelligentSensor = new ArrayList<>();

  /**
   * Parses a swisref file: all sgbmNr elements below the root element are read and their trimmed
   * text is added to the mapping.
   *
   * @param pInputSource the swisref content
   */
  public void parseIntelligentSensorMapping(InputSource pInputSource)
      throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness gives each element a local name, which the wildcard-namespace lookup
    // below matches on.
    factory.setNamespaceAware(true);
    // no external entities or DTDs are loaded while parsing
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document document = builder.parse(pInputSource);
    Element root = document.getDocumentElement();
    // Matches descendants of the root in document order and in any namespace; the root element
    // itself is not included.
    NodeList sgbmNrElements = root.getElementsByTagNameNS("*", SGBMNR);
    Element sgbmNrElement = null;
    for (int i = 0; i < sgbmNrElements.getLength(); i++) {
      sgbmNrElement = (Element) sgbmNrElements.item(i);
      // Entries are appended, so a second parse adds to the existing ones and duplicates are kept;
      // text such as "  1234 " is stored as "1234".
      mMapIntelligentSensor.add(sgbmNrElement.getTextContent().trim());
    }
  }
}
