/*
 * Binds PDX container definition XML to PDXContainerDefinitionType objects through the shared JAXB
 * base class. The constructor hands over the model class and the root element name. getSchemaPath
 * names the schema resource, getModelAsJAXBElement wraps the current model for writing, and
 * unmarshal failures are forwarded unchanged.
 */
package com.torvatec.esys.domain.batch.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

public final class PDXContainerDefinitionLogic extends AbstractLogicJaxb2 {

	public PDXContainerDefinitionLogic() {
		// No second class is passed here, unlike the blmap and CAF logic classes.
		super(PDXContainerDefinitionType.class, null,
				new QName(
						"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
						"PDXContainerDefinition"));
	}
	
	/**
	 *{@inheritDoc}
	 */
	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/PDXContainerDefinition.xsd";
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// The cast throws ClassCastException if the model held by the base class is not a
		// PDXContainerDefinitionType.
		return new JAXBElement<PDXContainerDefinitionType>(
				this.getRootElement(),
				PDXContainerDefinitionType.class,
				(PDXContainerDefinitionType) getModel());
	}

	/**
	 *{@inheritDoc}
	 * 
	 * <p />Passes the {@link JAXBException} directly to the unmarshal exception handling.
	 * 
	 */
	@Override
	protected void wrapHandleUnmarshalException(final JAXBException ex, final File xmlFile)
			throws EsysException {
		
		// The file argument is not used, so the handling sees only the exception.
		this.handleUnmarshalException(ex);
	}
}
