package com.torvatec.psdz.pdx.repository;

import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;

import java.io.File;

/** The global part of the library data repository: the mapping files under &lt;root&gt;/mapping. */
public class GlobalRepository {

    static final String MAPPING_DIRECTORY = "mapping";

    private final ConfigurationBCI mConfiguration;

    public GlobalRepository(ConfigurationBCI pConfiguration) {
        mConfiguration = pConfiguration;
    }

    /** The directory holding the mapping files. */
    public File getMappingRoot() {
        return new File(mConfiguration.getRootDirectory(), MAPPING_DIRECTORY);
    }

    /** A mapping file by name (it need not exist). */
    public File getMappingFile(String pFileName) {
        return new File(getMappingRoot(), pFileName);
    }
}
