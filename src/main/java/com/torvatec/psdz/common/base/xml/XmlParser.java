package com.torvatec.psdz.common.base.xml;

import com.torvatec.psdz.common.base.Precondition;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Reads XML files into JAXB classes.
 */
public final class XmlParser<T> {

	private final Class<T> mType;
	private final JAXBContext mContext;

	private XmlParser(Class<T> pType, JAXBContext pContext) {
		mType = pType;
		mContext = pContext;
	}

	/**
	 * @throws XmlException
	 *             if the type is no valid JAXB class
	 */
	public static <T> XmlParser<T> newInstance(Class<T> pType) throws XmlException {
		Precondition.notNull(pType, "pType");
		try {
			return new XmlParser<>(pType, JAXBContext.newInstance(pType));
		} catch (JAXBException e) {
			throw new XmlException("cannot create a JAXB context for " + pType.getName(), e);
		}
	}

	/**
	 * @throws XmlException
	 *             if the file cannot be read or does not hold the expected XML
	 */
	public T parse(File pFile) throws XmlException {
		Precondition.notNull(pFile, "pFile");
		try {
			Unmarshaller unmarshaller = mContext.createUnmarshaller();
			return mType.cast(unmarshaller.unmarshal(pFile));
		} catch (JAXBException | ClassCastException e) {
			throw new XmlException("cannot parse " + pFile.getAbsolutePath(), e);
		}
	}
}
