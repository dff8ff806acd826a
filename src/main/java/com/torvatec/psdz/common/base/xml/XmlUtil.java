package com.torvatec.psdz.common.base.xml;

import org.w3c.dom.Element;

/**
 * DOM helpers.
 */
public final class XmlUtil {

	private XmlUtil() {
	}

	/**
	 * @return the text content of the element without leading and trailing whitespace; "" for
	 *         null
	 */
	public static String getContent(Element pElement) {
		if (pElement == null || pElement.getTextContent() == null) {
			return "";
		}
		return pElement.getTextContent().trim();
	}
}
