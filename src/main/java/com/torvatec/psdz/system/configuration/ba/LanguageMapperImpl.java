package com.torvatec.psdz.system.configuration.ba;

import java.util.Locale;

import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.system.configuration.spec.LanguageMapperBCI;

/**
 * Maps message ids to their text with the arguments filled in. The library carries its message texts in one
 * language (English) only, so every language gets that text.
 */
public class LanguageMapperImpl implements LanguageMapperBCI {

    @Override
    public String map(String pLanguage, int pID, Object[] pArgs, String pPackageName, String pClassName) {
        PSdZCode code = PSdZCodes.getPSdZCode(pID);
        return StringUtil.replaceSignWithArguments(code.getMessage(), pArgs, "%");
    }

    /** The three-letter ISO 639-2 code of the locale's language, e.g. "eng" for English. */
    @Override
    public String getLanguageCodeForIsoCode(Locale pLocale) {
        return pLocale.getISO3Language();
    }
}
