/*
 * Forwards language lookups unchanged to the LanguageMapperBCI given at construction, adding no
 * logic of its own, so all mapping behaviour and its handling of null or unknown input come from
 * that delegate.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.system.configuration.spec.LanguageMapperBCI;

import java.util.Locale;

public class LanguageMapperBF implements LanguageMapper {

  private final LanguageMapperBCI mLanguageMapperBCI;

  public LanguageMapperBF(LanguageMapperBCI pLanguageMapperBCI) {
    super();
    mLanguageMapperBCI = pLanguageMapperBCI;
  }

  @Override
  public String map(String pLanguage, int pID, Object[] pArgs, String pPackageName,
      String pClassName) {
    return mLanguageMapperBCI.map(pLanguage, pID, pArgs, pPackageName, pClassName);
  }

  /**
   * The Locale is passed through as is, and whatever code the delegate returns, including null,
   * reaches the caller unchanged.
   */
  public String getLanguageCodeForIsoCode(Locale pLocale) {
    return mLanguageMapperBCI.getLanguageCodeForIsoCode(pLocale);
  }

}
