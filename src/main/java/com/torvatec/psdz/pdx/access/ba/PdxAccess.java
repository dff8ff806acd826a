package com.torvatec.psdz.pdx.access.ba;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

/** Access to the files of the imported PDX data, through the configuration's data directory. */
public class PdxAccess implements PdxAccessBCI {

    private final ConfigurationBCI mConfigurationBCI;

    PdxAccess(ConfigurationBCI pConfigurationBCI) {
        mConfigurationBCI = pConfigurationBCI;
    }

    @Override
    public File getFile(SGBMID pSGBMID, String pExtension) {
        return mConfigurationBCI.getFile(pSGBMID, pExtension);
    }

    /** The SWESeq of the bootloader from its "sweseq" file; without one the units are not ordered. */
    @Override
    public SWESeq getSWESeq(SGBMID pBootloaderId) {
        File file = getFile(pBootloaderId, "sweseq");
        if (file == null) {
            return new SWESeq("no SWESeq file for " + pBootloaderId + ", the software units are not ordered");
        }
        try {
            return SWESeq.parse(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8), file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException("SWESeq file " + file + " could not be read", e);
        }
    }
}
