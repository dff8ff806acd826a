package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.externalapp.ExternalApplication;
import com.torvatec.esys.domain.jaxb.externalapp.ExternalApplications;
import com.torvatec.esys.domain.jaxb.externalapp.ObjectFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

/**
 * 
 * logic class which handles the connection between data classes and external
 * application file
 * 
 *
 */
public final class ExternalApplicationsManager extends AbstractLogicJaxb2 {

  private static final Logger LOGGER = Logger
      .getLogger(ExternalApplicationsManager.class);

  private final ObjectFactory objFactory = new ObjectFactory();

  /**
   * Creates a new ExternalApplicationsManager
   */
  public ExternalApplicationsManager() {
    // The root element is named "externalApplications" with no namespace.
    super(ExternalApplications.class, null, new QName(
        "externalApplications"));
  }

  /**
   * gets path to schema file of data
   * 
   * @return the Path
   */
  protected String getSchemaPath() {
    final String path = "/xsd/esys/externalApp.xsd";
    return path;
  }

  /**
   * gets model of logic entity
   * 
   * @return the model
   */
  protected JAXBElement<?> getModelAsJAXBElement() {
    return new JAXBElement<>(getRootElement(), ExternalApplications.class,
        (ExternalApplications) getModel());
  }

  /**
   * reads external application file and converts it to local list object
   * 
   * @return List of base external application data
   * @throws EsysException
   *           on transfer data error
   */
  public List<ExternalApplicationData> readExternalApplicationFile()
      throws EsysException {

    List<ExternalApplicationData> result = new ArrayList<ExternalApplicationData>();

    File configFile = getConfigFile();

    // A missing file is not an error: the result is an empty list, as on a first run.
    if (!configFile.exists()) {
      return result;
    }

    // The cast assumes the file's root holds an ExternalApplications object.
    ExternalApplications extApps = (ExternalApplications) open(configFile);

    List<ExternalApplication> externalAppList = extApps
        .getExternalApplication();
    Iterator<ExternalApplication> iter = externalAppList.iterator();

    while (iter.hasNext()) {
      ExternalApplication extApp = iter.next();

      // Entries keep the order they have in the file.
      ExternalApplicationData data = new ExternalApplicationData(extApp
          .getName(), extApp.getPath(), extApp.getParam());
      result.add(data);
    }
    return result;
  }

  /**
   * converts the local list object to jaxb object and saves result to external
   * application file as XML document
   * 
   * @param externalApps
   *          List of external application data
   * @throws EsysException
   *           on transfer error
   */
  public void writeExternalApplicationFile(
      List<ExternalApplicationData> externalApps) throws EsysException {
    File configFile = getConfigFile();

    LOGGER.log(Log.INFO, "write external application file " + configFile);

    // A fresh model is built from the list alone, so whatever was stored before is replaced; an
    // empty list writes an empty root element.
    ExternalApplications extApps = objFactory.createExternalApplications();

    for (ExternalApplicationData data : externalApps) {
      ExternalApplication extApp = objFactory.createExternalApplication();
      extApp.setPath(data.getPath());
      extApp.setParam(data.getParameter());
      extApp.setName(data.getName());

      extApps.getExternalApplication().add(extApp);
    }

    // The new model is set before saving so that the list just built is the current model.
    this.setModel(extApps);
    save(configFile);
  }

  /**
   * convenience method to get the file where the external application data are
   * stored
   * 
   * @return the file on the operation system
   */
  private static File getConfigFile() {
    // Reading and writing both use this one file: the fixed name externalApp.xml in the directory
    // configured under "config.type.externalapps".
    return new File(PropertyManager
        .getEsysConfigDir("config.type.externalapps"), "externalApp.xml");
  }
}
