/*
 * Handles FSC files as raw bytes. open decodes the whole file into an Fsc and makes it the model.
 * save writes that model's encoded bytes back, so it needs a prior open or setModel. readFscCert
 * loads the certificate from the path held in the settings. Each read or write failure becomes an
 * FscException naming the file.
 */
package com.torvatec.esys.domain.fsc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.swt.fstool.core.Fsc;

/**
 * Logic of FSC files (enabling codes of software functions, binary): the model is the
 * {@link Fsc} of the file.
 */
public class FSCLogic extends AbstractLogicCommon implements ILogicXml {

	public FSCLogic() {
		super(Fsc.class, null, null);
	}

	@Override
	public Object open(File file) throws EsysException {
		try {
			// The whole file is read into memory before decoding; a read failure is reported as
			// C037 with the file path.
			Fsc fsc = new Fsc(Files.readAllBytes(file.toPath()));
			setModel(fsc);
			return fsc;
		} catch (IOException ex) {
			throw new FscException("C037", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	@Override
	public void save(File file) throws EsysException {
		Fsc fsc = (Fsc) getModel();
		// Saving with no model fails with C038 before any file is touched.
		if (fsc == null) {
			throw new FscException("C038", new Object[] { file.getAbsolutePath() });
		}
		try {
			Files.write(file.toPath(), fsc.getEncoded());
		} catch (IOException ex) {
			throw new FscException("C038", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Reads the FSC certificate of the file named by the setting FSC_CERT_PATH.
	 */
	public static byte[] readFscCert() throws EsysException {
		String path = PropertyManager.getProperty(PropertyConstants.PROPERTY_FSC_CERT_PATH);
		// A missing or blank setting fails with D002 naming the setting. Surrounding spaces are
		// trimmed off the path before it is used.
		if (path == null || path.trim().isEmpty()) {
			throw new FscException("D002", new Object[] { PropertyConstants.PROPERTY_FSC_CERT_PATH });
		}
		File file = new File(path.trim());
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException ex) {
			throw new FscException("C037", new Object[] { file.getAbsolutePath() }, ex);
		}
	}
}
