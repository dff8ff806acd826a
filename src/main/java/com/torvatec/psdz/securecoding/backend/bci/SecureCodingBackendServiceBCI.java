package com.torvatec.psdz.securecoding.backend.bci;

import com.torvatec.psdz.api.data.FA;
import java.io.File;
import java.util.List;
import java.util.Set;

public interface SecureCodingBackendServiceBCI {

    Set requestCalculationNcdAndSignatureOffline(List p0, File p1, FA p2);
}
