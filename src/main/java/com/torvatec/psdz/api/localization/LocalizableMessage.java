package com.torvatec.psdz.api.localization;

/**
 * A message that can be shown in different languages.
 */
public interface LocalizableMessage {

	int getMessageId();

	/**
	 * @param pLanguageID
	 *            language code; null for the default language
	 */
	String getLocalizedMessage(String pLanguageID);

	String getLocalizedMessageInDefaultLanguage();
}
