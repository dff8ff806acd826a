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

    byte[] getCertificate4fscClassic(byte[] p0);

    Document decryptVerifyXML(File p0);

    SignatureKeyStatusEnum readKeyStatus(String p0);

    boolean isHashAlgorithmKnown(String p0);

    PsdzNcdSecurityValues signCodingData(PsdzNcdSecurityParams p0, SGBMID p1, boolean p2);

    byte[] signCodingData2(byte[] p0, byte[] p1, byte[] p2, String p3);

    byte[] signCodingData3(byte[] p0, byte[] p1, byte[] p2, String p3, byte[] p4);
}
