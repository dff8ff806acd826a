package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.zip.CRC32;

public class SubCvnChecksumRepository {

    private static final String BINARY_EXTENSION = "bin";

    /**
     * The sub-CVN of a software unit: the CRC32 over its binary data file in the library data. The BLU map files only
     * name updaters and carry no checksums, so they do not change the result.
     */
    public SubCVN requestCVN(ConnectionSessionData pSession, SGBMID pSgbmid, Collection<File> pBluMapFiles) {
        File file = Registry.getInstance().get(ConfigurationBCI.class).getFile(pSgbmid, BINARY_EXTENSION);
        if (file == null || !file.isFile()) {
            throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, BINARY_EXTENSION, pSgbmid, "");
        }
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[8192];
        try (InputStream in = Files.newInputStream(file.toPath())) {
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                crc.update(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e, file.getPath(), pSgbmid, e.getMessage());
        }
        return new SubCVN(pSgbmid, crc.getValue());
    }
}
