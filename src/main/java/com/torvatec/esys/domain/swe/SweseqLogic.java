package com.torvatec.esys.domain.swe;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.sweseq.SWERBD;

/**
 * Logic of SWE sequence files (order and dependencies of the software units of the ECUs).
 */
public class SweseqLogic extends AbstractLogicJaxb2 {

	private static final QName ROOT = new QName("", "SWERBD");

	public SweseqLogic() {
		super(SWERBD.class, null, ROOT);
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/sweseq.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<>(ROOT, SWERBD.class, (SWERBD) getModel());
	}
}
