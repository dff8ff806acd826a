/*
 * Declares the local security service, a registry singleton implemented by SadBF: FSC
 * certificates, CAF decryption, key status, hash algorithm checks and NCD signing. signCodingData
 * works on parameter objects, while signCodingData2 and signCodingData3 take raw bytes; the latter
 * also takes a structure hash.
 */
package com.torvatec.psdz.sad.bci;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import org.w3c.dom.Document;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.bf.SadBF;
import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SadBF.class)
public interface SadBCI {

    byte[] getCertificate4fscClassic(byte[] pRequest);

    Document decryptVerifyXML(File pFile);

    SignatureKeyStatusEnum readKeyStatus(String pUseFlag);

    boolean isHashAlgorithmKnown(String pHashAlgorithm);

    PsdzNcdSecurityValues signCodingData(PsdzNcdSecurityParams pParams, SGBMID pBootloader, boolean pLittleEndian);

    byte[] signCodingData2(byte[] pUserData, byte[] pCafId, byte[] pCps, String pBootloaderId);

    byte[] signCodingData3(byte[] pUserData, byte[] pCafId, byte[] pCps, String pBootloaderId, byte[] pStructHash);
}
