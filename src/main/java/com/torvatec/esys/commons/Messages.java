package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.Text;

import java.util.ResourceBundle;

/**
 *
 * Wrapper handler for esys GUI Text-Messages.
 * <p>
 * Format of the Messages.properties file: <br>
 * - <idNumberKey>=Pattern{<argument-number>} <br>
 * Example: <br>
 * - 0001=Log: Pattern{arg0} <br>
 * Get string intended as log message. <br>
 * </p>
 * <p>
 * Using GUI messages:
 * <ul>
 * <li>Add the message String to the messages.properties</li>
 * <li>Get the message String with the above methods</li>
 * </ul>
 * </p>
 *
 */
public final class Messages {

	/**
	 * Constant for log messages; uses the log locale bundle and adds the key.
	 */
	public static final int LOG = 0;

	/**
	 * Constant for GUI label texts; the key is not added.
	 */
	public static final int LABEL = 1;

	/**
	 * Constant for GUI message text.
	 * GUI message key text will prefixed with <Keyname> <br>
	 * e.g. 0001=esys_initialised <br>
	 * - "0001: Esys initialised" <br>
	 */
	public static final int GUI_MSG = 2;

	/**
	 * Constant for GUI message text.
	 * GUI message key text will not be prefixed with <Keyname> <br>
	 * e.g. 0001=Esys initialised <br>
	 * - "Esys initialised" <br>
	 */
	public static final int GUI_MSG_SHORT = 3;

	private static String bundleName = "com.torvatec.esys.messages";
	private static ResourceBundle bundle;
	private static ResourceBundle bundleLog;
	static {
		// Both bundles load once, on first use of the class. If a bundle is missing, getBundle
		// throws MissingResourceException, class initialization fails and every later call fails
		// too. This bundle uses the default locale and serves LABEL, GUI_MSG and GUI_MSG_SHORT.
		bundle = ResourceBundle.getBundle(bundleName);
		// Only LOG reads this bundle, which is resolved with Text.LOCALE_LOG instead of the
		// default locale.
		bundleLog = ResourceBundle.getBundle(bundleName, Text.LOCALE_LOG);
	}

	/**
	 *
	 * This class transcribes a value as
	 * a value without quotes.
	 */
	public static class ParameterWithoutQuotes {
		private String value;

		public ParameterWithoutQuotes(String value) {
			this.value = value;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final String toString() {
			// Returns the held value unchanged, null included.
			return value;
		}
	}

	/**
	 * Avoid instances of this class.
	 */
	private Messages() {
	}

	/**
	 * Get an internationalized String with a elem[] object
	 * parameter from the {@link ResourceBundle}.
	 *
	 * @param bsdKey
	 * 			The key related to a translated text.
	 * @param args
	 * 			Objects for parameterized messages
	 * @param msgType
	 *
	 * @return String a translated key related text
	 */
	public static String getString(String bsdKey, Object[] args, int msgType) {
		return doGetString(bsdKey, args, msgType);
	}

	/**
	 * Get an internationalized label String
	 * from the {@link ResourceBundle}.
	 *
	 * @param bsdKey
	 * 			The key related to a translated text.
	 * @return A translated key related text.
	 */
	public static String getString(String bsdKey) {
		// Labels always use the default-locale bundle and never carry the key.
		return doGetString(bsdKey, null, LABEL);
	}

	/**
	 * Get an internationalized String with a elem[] object
	 * parameter from the {@link ResourceBundle}.
	 *
	 * @param msgType
	 *
	 * @param args
	 * 			Objects for parameterized messages
	 * @param key
	 * 			The key related to a translated text.
	 * @return A translated key related text.
	 */
	private static String doGetString(String key, Object[] args, int msgType) {
		// Java evaluates arguments left to right, so an unsupported msgType throws from
		// getResourceBundle before addKey runs. No lookup happens in either case.
		String rc = Text.i18n(getResourceBundle(msgType), key, args, addKey(msgType));
		return rc;
	}

	/**
	 * Create a boolean that determines if the key should
	 * be added to the output.
	 *
	 * @param msgType
	 * @return boolean
	 */
	private static boolean addKey(int msgType) {
		boolean rc = false;
		// LOG and GUI_MSG add the key, while LABEL and GUI_MSG_SHORT do not. A new message type
		// needs a case here and in getResourceBundle, or it throws.
		switch (msgType) {
			case LOG: {
				rc = true;
				break;
			}
			case LABEL: {
				rc = false;
				break;
			}
			case GUI_MSG: {
				rc = true;
				break;
			}
			case GUI_MSG_SHORT: {
				rc = false;
				break;
			}
			default: {
				throw new IllegalArgumentException(
						"Unsupported message type \"" + msgType + "\" for Messages.getString() methode!");
			}
		}
		return rc;
	}

	/**
	 *
	 * @param msgType
	 * @return ResourceBundle
	 */
	private static ResourceBundle getResourceBundle(int msgType) {
		ResourceBundle rc = null;
		switch (msgType) {
			case LOG: {
				rc = bundleLog;
				break;
			}
			case LABEL: {
				rc = bundle;
				break;
			}
			case GUI_MSG: {
				rc = bundle;
				break;
			}
			case GUI_MSG_SHORT: {
				rc = bundle;
				break;
			}
			default: {
				throw new IllegalArgumentException(
						"Unsupported message type \"" + msgType + "\" for Messages.getString() methode!");
			}
		}
		return rc;
	}

}
