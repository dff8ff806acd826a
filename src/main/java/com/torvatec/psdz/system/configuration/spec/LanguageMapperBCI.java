/*
 * Registered as a singleton implemented by LanguageMapperImpl, whose map uses only the message id
 * and arguments and ignores the language, package and class name.
 */
package com.torvatec.psdz.system.configuration.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.configuration.ba.LanguageMapperImpl;

import java.util.Locale;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LanguageMapperImpl.class)
public interface LanguageMapperBCI {

    String map(String pLanguage, int pID, Object[] pArgs, String pPackageName, String pClassName);

    String getLanguageCodeForIsoCode(Locale pLocale);
}
