package com.torvatec.psdz.system.configuration.spec;

import java.util.Locale;

public interface LanguageMapperBCI {

    String map(String p0, int p1, Object[] p2, String p3, String p4);

    String getLanguageCodeForIsoCode(Locale p0);
}
