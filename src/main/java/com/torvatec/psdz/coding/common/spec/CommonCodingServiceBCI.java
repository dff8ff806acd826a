/*
 * Registry-bound service, implemented by CommonCodingServiceImpl, that loads a CAF as a DOM
 * document, reads its version text and maps CAFs or FDLs to a coding version.
 */
package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.common.ba.CommonCodingServiceImpl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import org.w3c.dom.Document;

@RegistryTypeInternal(implementor = CommonCodingServiceImpl.class)
public interface CommonCodingServiceBCI {

    Document getDecryptedCaf(SGBMID pCaf);

    String readCafVersion(Document pCaf);

    CodingVersion getCodingVersionOfCaf(SGBMID pCaf);

    CodingVersion getCodingVersionOf(FDL pFdl);
}
