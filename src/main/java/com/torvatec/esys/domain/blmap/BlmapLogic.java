/*
 * Reads blmap XML into a Properties model of key/value entries and offers two lookups on it. Each
 * lookup first calls open, which loads the file into the model that getModel then returns, so
 * every call replaces the model this instance holds. Open failures are rethrown as EsysException
 * carrying the cause's text and the file path.
 */
package com.torvatec.esys.domain.blmap;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.blmap.Properties;
import com.torvatec.esys.domain.pdx.VirtualFile;

import java.io.File;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class BlmapLogic extends AbstractLogicJaxb2 {

	public BlmapLogic() {
		super(Properties.class, Properties.class,
				new QName(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "blmap"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/blmap.xsd";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<Properties>(this.getRootElement(),
				Properties.class, (Properties) this.getModel());
	}

	/**
	 * Read blmap.xml and return the base variant to the delivered btld
	 * 
	 * @return the base variant mapped to the btld
	 * @throws EsysException
	 */
	public String getBaseVariantfromBlmap(VirtualFile file, String btldID)
			throws EsysException {
		Properties blmapModel = null;
		List<Properties.Entry> blmapEntryList;
		File fileBlmap;
		// Stays empty unless a matching entry has a non-empty value; an empty result leads to
		// EsysAppException C454 with the requested ID, so an entry with an empty value counts as
		// not found.
		String baseVariant = "";

		// The virtual file is reopened through its absolute path as a plain File.
		fileBlmap = new File(file.getAbsolutePath());

		try {
			// Rewrapping adds the absolute path as a message argument and keeps the original
			// exception attached as the cause.
			open(fileBlmap);
		} catch (EsysException e) {
			throw new EsysException(e.getCause().toString(),
					new Object[] { fileBlmap.getAbsolutePath() }, e);
		}
		blmapModel = (Properties) this.getModel();

		blmapEntryList = blmapModel.getEntry();

		// Keys are compared after lowercasing both sides, so a key "ABC" matches btldID "abc"; the
		// first match wins and later duplicate keys are ignored.
		for (Properties.Entry entry : blmapEntryList)
			if (entry.getKey().toLowerCase().equals(btldID.toLowerCase())) {
				// Base variant found, leave list
				baseVariant = entry.getValue();
				break;
			}

		// Base variant found?
		if (baseVariant.equals("")) {
			// No, throw error
			throw new EsysAppException("C454", btldID);
		}
		
		return baseVariant;
	}

	/**
	 * Returns the entry list of the freshly opened model unfiltered; unlike the base variant
	 * lookup it takes a plain File and raises no error for a missing key.
	 */
	public List<Properties.Entry> getEntryListFromBlmap(File fileBlmap)
			throws EsysException {
		Properties blmapModel = null;
		List<Properties.Entry> blmapEntryList = null;
		try {
			open(fileBlmap);
			blmapModel = (Properties) this.getModel();
			blmapEntryList = blmapModel.getEntry();
		} catch (EsysException e) {
			throw new EsysException(e.getCause().toString(),
					new Object[] { fileBlmap.getAbsolutePath() }, e);
		}

		return blmapEntryList;
	}

}
