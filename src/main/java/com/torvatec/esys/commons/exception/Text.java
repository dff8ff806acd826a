package com.torvatec.esys.commons.exception;

import com.torvatec.esys.commons.Messages;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up message texts by id and fills in their parameters.<br>
 * Parameters are shown in double quotes, except numbers, booleans and
 * {@link Messages.ParameterWithoutQuotes}. An id that the bundle does not know is used as the
 * text itself.
 */
public final class Text {

	/** Locale of the texts written to the log. */
	public static final Locale LOCALE_LOG = Locale.ENGLISH;

	private Text() {
	}

	/**
	 * @param bundle the bundle to look in
	 * @param key the message id
	 * @param args the parameters, may be null
	 * @param addKey true to put "key: " before a text found in the bundle
	 * @return the text
	 */
	public static String i18n(ResourceBundle bundle, String key, Object[] args, boolean addKey) {
		if (key == null) {
			return null;
		}
		String pattern;
		boolean found;
		try {
			pattern = bundle.getString(key);
			found = true;
		} catch (MissingResourceException ex) {
			pattern = key;
			found = false;
		}
		String text;
		if (args == null || args.length == 0) {
			text = pattern;
		} else if (found) {
			text = new MessageFormat(escape(pattern), bundle.getLocale()).format(quote(args));
		} else {
			StringBuilder buff = new StringBuilder(pattern);
			for (Object arg : quote(args)) {
				buff.append(' ').append(arg);
			}
			text = buff.toString();
		}
		if (addKey && found) {
			return key + ": " + text;
		}
		return text;
	}

	/**
	 * GUI text of an exception (the message id is put before the text).
	 */
	public static String i18nExceptionMsg(String creatorClass, String msgId, Object[] params) {
		return Messages.getString(msgId, params, Messages.GUI_MSG);
	}

	/**
	 * Log text of an exception, in {@link #LOCALE_LOG}.
	 */
	public static String i18nExceptionMsgLog(String creatorClass, String msgId, Object[] params) {
		return Messages.getString(msgId, params, Messages.LOG);
	}

	/**
	 * Single quotes are literal in the bundle texts; MessageFormat needs them doubled.
	 */
	private static String escape(String pattern) {
		return pattern.replace("'", "''");
	}

	private static Object[] quote(Object[] args) {
		Object[] result = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			if (arg == null || arg instanceof Number || arg instanceof Boolean
					|| arg instanceof Messages.ParameterWithoutQuotes) {
				result[i] = String.valueOf(arg);
			} else if (arg instanceof File) {
				result[i] = "\"" + ((File) arg).getAbsolutePath() + "\"";
			} else {
				result[i] = "\"" + arg + "\"";
			}
		}
		return result;
	}
}
