/*
 * Loads the sensor mapping once from the swisref.xml file that GlobalRepository supplies, then
 * serves the cached IntelligentSensorMapping. getIntelligentSensorMapping builds it on the first
 * call through createMap2IntelligentSensor. That method returns an empty mapping when the file is
 * absent or unreadable, raises PSdZResourceException on read errors, and passes XML errors to
 * BasicExceptionHandler.
 */
package com.torvatec.psdz.pdx.repository.intelligentsensormapping;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@RegistryTypeInternal(
  scope = ServiceConfiguration.ServiceScope.SINGLETON,
  implementor = IntelligentSensorRepository.class
)
public class IntelligentSensorRepository {

  private static final Logger S_LOGGER = LoggerFactory.create();

  private final GlobalRepository mProjectRepository;
  private IntelligentSensorMapping mIntelligentSensorMapping;

  IntelligentSensorRepository(@Nonnull GlobalRepository pRepo) {
    mProjectRepository = pRepo;
  }

  public IntelligentSensorMapping getIntelligentSensorMapping() {
    // Whatever the first build returns is cached, including an empty mapping for a missing file,
    // so the file is not read again on later calls.
    if (mIntelligentSensorMapping == null) {
      mIntelligentSensorMapping = createMap2IntelligentSensor();
    }
    return mIntelligentSensorMapping;
  }

  private IntelligentSensorMapping createMap2IntelligentSensor() {
    File mappingFile = mProjectRepository.getMappingFile("swisref.xml");
    IntelligentSensorMapping returnMapping = new IntelligentSensorMapping();
    // The readability check makes an existing but unreadable file log and return an empty mapping,
    // instead of reaching the stream below and raising.
    if (!mappingFile.exists() || !mappingFile.canRead()) {
      S_LOGGER.info("No swisref file during getIsSgbmIds");
      return returnMapping;
    }
    // Try-with-resources closes the stream on both the success and the exception paths.
    try (InputStream in = new FileInputStream(mappingFile)) {
      returnMapping.parseIntelligentSensorMapping(new InputSource(in));
    } catch (IOException parseException) {
      throw new PSdZResourceException(
          PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, new Object[] {mappingFile.getAbsolutePath()});
    } catch (ParserConfigurationException | SAXException parserConfigurationException) {
      BasicExceptionHandler.handleXmLParseError(mappingFile.getAbsolutePath());
    }
    return returnMapping;
  }
}
