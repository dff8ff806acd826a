package com.torvatec.esys.commons.util;

import java.awt.Color;

/**
 * Small HTML texts for Swing labels and tree nodes.
 */
public final class HtmlUtils {

	/**
	 * A short label shown in its own color behind a text, e.g. the marks of an ECU node.
	 */
	public interface ColoredLabel {

		String getLabel();

		Color getColor();
	}

	private HtmlUtils() {
	}

	/**
	 * @return e.g. "&lt;html&gt;text &lt;font color='#FF0000'&gt;[SFA]&lt;/font&gt;&lt;/html&gt;"
	 */
	public static String toHtml(String text, ColoredLabel... labels) {
		StringBuilder buff = new StringBuilder("<html>").append(escape(text));
		if (labels != null) {
			for (ColoredLabel label : labels) {
				Color c = label.getColor();
				buff.append(" <font color='#")
						.append(String.format("%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue()))
						.append("'>[").append(escape(label.getLabel())).append("]</font>");
			}
		}
		return buff.append("</html>").toString();
	}

	/**
	 * Replaces the characters that HTML treats specially.
	 */
	public static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
