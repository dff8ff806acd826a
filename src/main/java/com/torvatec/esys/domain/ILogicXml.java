package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;

import java.io.File;

/**
 * A logic that holds a model read from and written to an XML file.
 */
public interface ILogicXml {

	/**
	 * Reads the file and makes its content the model.
	 *
	 * @return the model
	 */
	Object open(File file) throws EsysException;

	/**
	 * Writes the model to the file.
	 */
	void save(File file) throws EsysException;

	Object getModel();

	void setModel(Object model) throws InvalidDataException;
}
