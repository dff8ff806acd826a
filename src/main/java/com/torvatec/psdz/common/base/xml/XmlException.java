package com.torvatec.psdz.common.base.xml;

/**
 * A file could not be read or parsed as XML.
 */
public class XmlException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
