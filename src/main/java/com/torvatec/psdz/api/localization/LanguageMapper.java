package com.torvatec.psdz.api.localization;

import com.torvatec.psdz.api.Service;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Turns a message id and its arguments into the text of a language.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.LanguageMapperBF")
public interface LanguageMapper extends Service {

	/**
	 * @param pLanguage
	 *            language code, e.g. "eng"; null for the default language
	 * @param pID
	 *            id of the message
	 * @param pArgs
	 *            message arguments
	 * @param pPackageName
	 *            package of the code that raised the message
	 * @param pClassName
	 *            class of the code that raised the message
	 * @return the localized message
	 */
	String map(String pLanguage, int pID, Object[] pArgs, String pPackageName, String pClassName);
}
