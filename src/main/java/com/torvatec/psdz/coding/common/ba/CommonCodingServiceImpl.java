package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.common.data.CodingFdl;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.CafDocumentUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.io.File;

import org.w3c.dom.Document;

/** Decrypts the CAFs of the PSdZ data (through the SAD service) and reads their coding version. */
public class CommonCodingServiceImpl implements CommonCodingServiceBCI {

    private static final String CAF_EXTENSION = "caf";

    @Override
    public Document getDecryptedCaf(SGBMID pCaf) {
        File file = Registry.getInstance().get(ConfigurationBCI.class).getFile(pCaf, CAF_EXTENSION);
        if (file == null || !file.isFile()) {
            throw new PSdZResourceException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, pCaf);
        }
        return Registry.getInstance().get(SadBCI.class).decryptVerifyXML(file);
    }

    @Override
    public String readCafVersion(Document pCaf) {
        return CafDocumentUtil.readVersion(pCaf);
    }

    @Override
    public CodingVersion getCodingVersionOfCaf(SGBMID pCaf) {
        return CodingVersion.valueOfVersionPrefix(readCafVersion(getDecryptedCaf(pCaf)));
    }

    @Override
    public CodingVersion getCodingVersionOf(FDL pFdl) {
        if (pFdl instanceof CodingFdl) {
            return ((CodingFdl) pFdl).getCodingVersion();
        }
        return CodingVersion.UNKNOWN;
    }
}
