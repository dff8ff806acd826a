/*
 * Binds blumap XML to BLUMap objects through the shared JAXB base class, naming its schema
 * resource and the root element used when the model is written.
 */
package com.torvatec.esys.domain.blumap;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.blumap.BLUMap;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class BlumapLogic extends AbstractLogicJaxb2 {

	public BlumapLogic() {
		super(BLUMap.class, BLUMap.class,
				new QName(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI,
						"blumap"));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSchemaPath() {
		return "/xsd/swl/blumap.xsd";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// The cast fails with ClassCastException if the current model is not a BLUMap.
		return new JAXBElement<BLUMap>(this.getRootElement(), BLUMap.class,
				(BLUMap) this.getModel());
	}
}
