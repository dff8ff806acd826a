/*
 * Binds PDX container definition merge XML to PDXContainerDefinitionMergeType objects through the
 * shared JAXB base class. It shares its namespace with the plain container definition but uses its
 * own root element name and schema resource. getModelAsJAXBElement wraps the current model for
 * writing, and unmarshal failures go straight to the base handling.
 */
package com.torvatec.esys.domain.batch.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

public final class PDXContainerDefinitionMergeLogic extends AbstractLogicJaxb2 {

	public PDXContainerDefinitionMergeLogic() {
		// The second constructor argument is null here.
		super(PDXContainerDefinitionMergeType.class, null,
				new QName(
						"http://torvatec.com/2010/esys.data.pdxcontainerdefinition",
						"PDXContainerDefinitionMerge"));
	}
	
	/**
	 *{@inheritDoc}
	 */
	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/PDXContainerDefinitionMerge.xsd";
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// The cast throws ClassCastException if the model held by the base class is of any other
		// type.
		return new JAXBElement<PDXContainerDefinitionMergeType>(
				this.getRootElement(),
				PDXContainerDefinitionMergeType.class,
				(PDXContainerDefinitionMergeType) getModel());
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
		
		// The file argument is ignored; only the exception reaches the handler.
		this.handleUnmarshalException(ex);
	}
}
