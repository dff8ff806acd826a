/*
 * Reads CAF documents of coding version 2 into Caf2 models, with Caf2Utils as the second class for
 * the base. Encrypted files are decrypted and verified into a DOM document before binding, and
 * plain files use the inherited open. getCodingVersion returns CODING_2 for callers that choose
 * between the CAF formats.
 */
package com.torvatec.esys.domain.caf;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.psdz.PsdzLogic;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class Caf2Logic extends AbstractLogicJaxb2 {

	public Caf2Logic() {
		super(Caf2.class, Caf2Utils.class,
				new QName(CodingUtils.getCafNamespaceURI(),
						CodingUtils.getCafRootLocalPart()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object open(final File file) throws EsysException {
		// Null is refused with an unchecked IllegalArgumentException before any file access.
		if (file == null) {
			throw new IllegalArgumentException("Can not open file null!");
		}
		if (CodingUtils.isEncrypted(file)) {
			// The PsdzLogic singleton decrypts and verifies the file; the resulting DOM document
			// is bound through the Document overload of open.
			final Document w3cDoc = PsdzLogic.getInstance().decryptVerifyCAF(file);
			final Caf2 caf = (Caf2) open(w3cDoc);
			// The model is marked not encrypted once it holds the decrypted content, whatever the
			// file on disk was.
			caf.setIsEncrypted(false);
			return caf;
		} else {
			// Plain files are left to the base class open.
			return super.open(file);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/caf_V020200.xsd";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<Caf2>(this.getRootElement(), Caf2.class,
				(Caf2) getModel());
	}

	/**
	 * @return the coding version of this CAF format
	 */
	public CodingVersion getCodingVersion() {
		return CodingVersion.CODING_2;
	}
}
