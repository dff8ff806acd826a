package com.torvatec.psdz.system.configuration.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.configuration.ba.LanguageMapperImpl;

import java.util.Locale;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = LanguageMapperImpl.class)
public interface LanguageMapperBCI {

    String map(String p0, int p1, Object[] p2, String p3, String p4);

    String getLanguageCodeForIsoCode(Locale p0);
}
